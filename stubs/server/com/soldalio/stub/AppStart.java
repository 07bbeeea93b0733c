package com.soldalio.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldalio.app.R;
import com.soldalio.app.StarActivity;
import com.soldalio.app.view.main.MainActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's host: stands in for a device. It starts StubServer on a free localhost
 * port, points the app's LoginRetrofit and MainRetrofit at it, launches the launcher activity
 * (StarActivity) under Robolectric, follows it past the splash and prints what the home screen
 * shows. Run from the project root:
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("soldalio.loginUrl", server.baseUrl());
        System.setProperty("soldalio.mainUrl", server.baseUrl());
        try {
            StarActivity splash = Robolectric.buildActivity(StarActivity.class).setup().get();
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            ViewPager pager = main.findViewById(R.id.fragment_main_viewpager);
            RecyclerView hot = main.findViewById(R.id.main_fragment_gridrecyclerview);
            Banner banner = main.findViewById(R.id.main_fragment_banner);
            waitFor(() -> pager.getAdapter() != null && banner.getRealCount() > 0);

            System.out.println("Tabs: " + text(main, R.id.fragment_main_tv) + " | "
                    + text(main, R.id.fragment_visualization_tv) + " | " + text(main, R.id.fragment_my_tv));
            List<CharSequence> classes = new ArrayList<>();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) classes.add(pager.getAdapter().getPageTitle(i));
            System.out.println("Case classes: " + classes);
            System.out.println("Slideshow: " + banner.getRealCount() + " slides");
            List<CharSequence> cells = new ArrayList<>();
            RecyclerView.Adapter adapter = hot.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(hot, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                cells.add(((TextView) holder.itemView.findViewById(R.id.gridrecyclerview_text)).getText());
            }
            System.out.println("Hot cases: " + cells);
        } finally {
            server.stop();
        }
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /** Lets the main looper run the posted responses until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("the app did not get there within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
