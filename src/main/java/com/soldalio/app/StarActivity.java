/*
 * Startup screen that shows its layout, checks the stored login token with the server in the
 * background, and after a fixed two-second delay opens MainActivity and finishes itself. The token
 * is read from the private "Token" preferences, passed through TokenUtils.decrypt and sent with
 * getProject. Only a non-network failure of that request clears the stored value. The class also
 * opts into AndroidAutoSize screen adaptation through CustomAdapt.
 */
package com.soldalio.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.app.bean.Project;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.RxUtils;
import com.soldalio.app.utils.token.TokenUtils;
import com.soldalio.app.view.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CustomAdapt;

public class StarActivity extends AppCompatActivity implements CustomAdapt {

    private ImageView imageView;
    private TextView textView;

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);
        imageView = findViewById(R.id.start_image);
        textView = findViewById(R.id.start_tv);

        // getString returns the null default when no "token" key was ever saved.
        SharedPreferences sp = getSharedPreferences("Token", MODE_PRIVATE);
        String token = sp.getString("token", null);
        token = TokenUtils.decrypt(token);

        RxUtils.getInstance().getProject(token, new BaseObserver<Project>() {
            @Override
            public void onSuccess(Project project) {

            }

            // A refused or failed check wipes the stored token; a network error keeps it, since the
            // server could not judge it.
            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
                if (isNetWorkError) {
                    return;
                }
                //登录状态失效
                SharedPreferences.Editor editor = getSharedPreferences("Token",MODE_PRIVATE).edit();
                // Putting null for a key removes it, so the next launch reads the null default.
                editor.putString("token",null);
                // commit writes to disk synchronously, so the key is gone before this callback
                // returns.
                editor.commit();
            }
        });

        //延迟2秒执行
        final Timer timer = new Timer();
        // The delay does not wait for the getProject check above; the two run independently, so
        // MainActivity can start before the stored token is cleared.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(StarActivity.this,MainActivity.class);
                startActivity(intent);
                // Finishing drops the splash from the back stack, so Back from MainActivity does
                // not return here.
                StarActivity.this.finish();
                // The single task has run, so the Timer's thread ends too.
                timer.cancel();
            }
        }, 2000);
    }


    /**
     * Description: 设置屏幕适配尺寸，宽，高
     */
    @Override
    public boolean isBaseOnWidth() {                            //true，宽

        // true makes AndroidAutoSize scale this screen by its width.
        return true;
    }

    @Override
    public float getSizeInDp() {                            //设计图尺寸
        // In AndroidAutoSize, a size of 0 or less falls back to the design width set in the global
        // configuration.
        return 0;
    }
}
