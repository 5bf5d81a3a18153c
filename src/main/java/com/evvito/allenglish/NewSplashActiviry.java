/*
 * Shows a splash screen that asks a remote platform endpoint which screen to open next, then
 * animates the logo and text while a three-second countdown runs. The POST reply is parsed with
 * fastjson into a model value and a URL, which are kept in fields that goHome reads when the
 * countdown ends. The countdown starts only once the request succeeds or fails, so navigation
 * always waits for the reply. A failed request sends the user to the main activity.
 */
package com.evvito.allenglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvito.allenglish.bean.pgyer.AppBean;
import com.evvito.allenglish.controller.activities.MainActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class NewSplashActiviry extends Activity {
    private TextView mTime;
    private Message message;
    /**
     * Seconds left on the countdown. Each handler tick takes one off, so starting from 3, goHome
     * runs on the third tick, about three seconds after the first message is sent.
     */
    private int TIME = 3;
    private LinearLayout tv_lin;
    private LinearLayout tv_hide_lin;
    private ImageView logo;
    /**
     * Chooses the next screen in goHome: 1 opens the web view and 2 opens the main activity. It
     * stays 0 until a callback sets it.
     */
    private int code;
    private String url = "";
    // Counts down the splash seconds, then leaves the splash screen.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ignores ticks once the activity is finishing, so a splash already closed by onPause
            // starts no further screen.
            if (msg.what == 1 && !isFinishing()) {
                TIME--;
                if (TIME > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                } else {
                    goHome();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.avtivity_new_splash);
        tv_lin = findViewById(R.id.text_lin);
        tv_hide_lin = findViewById(R.id.text_hide_lin);
        logo = findViewById(R.id.image);
        // Obtained once here and sent by exactly one of the two request callbacks to start the
        // countdown.
        message = handler.obtainMessage(1);

        // The platform.url system property can replace the endpoint, and tag(this) ties the
        // request to this activity in OkGo.
        OkGo.<String>post(System.getProperty("platform.url", "http://203.0.113.10:8080/tg_xmgl/api/platform/info"))
                .tag(this)
                .params("code", "1")
                .params("name", "ACME平台")
                .isMultipart(false)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        String result = response.body();
                        Log.w("tag", result);
                        AppBean appBean = JSON.parseObject(result, AppBean.class);
                        // The URL and model come from the reply's data object, and the model
                        // becomes code.
                        url = appBean.getData().getUrl();
                        code = appBean.getData().getModel();
                        Animation anim = AnimationUtils.loadAnimation(NewSplashActiviry.this, R.anim.splash);
                        logo.startAnimation(anim);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Animation anim = AnimationUtils.loadAnimation(NewSplashActiviry.this, R.anim.text_splash_postion);
                                tv_lin.startAnimation(anim);
                                Animation canvas = AnimationUtils.loadAnimation(NewSplashActiviry.this, R.anim.text_canvas);
                                tv_hide_lin.startAnimation(canvas);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        handler.sendMessageDelayed(message, 1000);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // With no usable reply, forces the main-activity route.
                        code = 2;
                        handler.sendMessageDelayed(message, 1000);
                    }
                });
    }

    private void goHome() {
        // Any other code value starts nothing, so the splash stays on screen.
        if (code == 2) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (code == 1) {
            Intent i = new Intent(this, WebActivity.class);
            i.putExtra("url", url);
            startActivity(i);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause takes the splash out of the back stack, so Back from the next screen
        // does not return here.
        finish();
    }
}
