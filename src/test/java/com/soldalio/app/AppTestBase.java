package com.soldalio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;



import com.soldalio.app.bean.Login;
import com.soldalio.app.utils.netconfig.APi;
import com.soldalio.app.utils.netconfig.LoginRetrofit;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.utils.token.TokenUtils;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.stub.StubServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against one StubServer for the whole run (the app's Retrofit
 * singletons keep the base URL they were built with). Tests share its state, so each uses its
 * own phones and names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Seeded account with a bound WeChat identity and projects. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "Soldalio2024";
    protected static final String WX_BOUND = "wx-union-demo";

    protected static StubServer server;
    private static final Random RANDOM = new Random();
    /** RxJava tasks scheduled and not yet run: requests in flight and answers not yet delivered. */
    private static final AtomicInteger RX_PENDING = new AtomicInteger();

    @Before
    public void startServerAndLogOut() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("soldalio.loginUrl", server.baseUrl());
            System.setProperty("soldalio.mainUrl", server.baseUrl());
            RxJavaPlugins.setScheduleHandler(task -> {
                RX_PENDING.incrementAndGet();
                return () -> {
                    try {
                        task.run();
                    } finally {
                        RX_PENDING.decrementAndGet();
                    }
                };
            });
        }
        Url.token = null;
        MainActivity.token = null;
    }

    /**
     * Work that outlives a test posts to the main looper, and Robolectric runs those posts while
     * it sets up the next test, before that test has an application, so they fail there. Each
     * test therefore stops the SMS countdown threads it started (an interrupted tick is skipped,
     * and each prints its exception, muted here) and lets its server answers arrive.
     */
    @After
    public void finishBackgroundWork() throws InterruptedException {
        PrintStream err = System.err;
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        try {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (runsAppRunnable(thread)) {
                    while (thread.isAlive()) {
                        thread.interrupt();
                        thread.join(1);
                    }
                }
            }
        } finally {
            System.setErr(err);
        }
        waitFor(() -> RX_PENDING.get() == 0);
    }

    /** A plain Thread started on one of the app's Runnables, as RegisterActivity's countdown is. */
    private static boolean runsAppRunnable(Thread thread) {
        StackTraceElement[] stack = thread.getStackTrace();
        int n = stack.length;
        return n >= 2 && stack[n - 1].getClassName().equals(Thread.class.getName())
                && stack[n - 2].getClassName().startsWith("com.soldalio.app.") && stack[n - 2].getMethodName().equals("run");
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The token as the app stores it (encrypted) in its "Token" prefs, or null. */
    protected static String storedToken() {
        return context().getSharedPreferences("Token", Context.MODE_PRIVATE).getString("token", null);
    }

    /** Logs in through the app's own API and stores the token as LoginActivity does. */
    protected static String logIn(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("type", "app");
        Login login = LoginRetrofit.getInstance().getApi().postAccountLogin("app", map).blockingFirst();
        String token = login.getData().getToken();
        context().getSharedPreferences("Token", Context.MODE_PRIVATE).edit()
                .putString("token", TokenUtils.encryption(token)).commit();
        Url.token = token;
        MainActivity.token = TokenUtils.encryption(token);
        return token;
    }

    /** Registers a new account through the app's API (as RegisterActivity does) and returns its phone. */
    protected static String newAccount(String password) {
        APi api = LoginRetrofit.getInstance().getApi();
        String phone;
        do {
            phone = "1370000" + String.format("%04d", RANDOM.nextInt(10000));
        } while (!"000000".equals(api.getRegisterSMS("app", phone).blockingFirst().getCode()));
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("reenterPassword", password);
        map.put("code", server.smsCode(phone));
        Assert.assertEquals("000000", api.postRegister("app", map).blockingFirst().getCode());
        return phone;
    }

    /** Lets the main looper run posted work (server answers) until the condition holds, 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's latest custom toast (ToastUtils), or null. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent waitForStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
