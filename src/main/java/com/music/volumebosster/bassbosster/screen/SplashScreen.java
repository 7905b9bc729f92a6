/*
 * Runs the launch sequence: a title fades in at 700 ms, and at 1500 ms the screen either shows the
 * start panel, shows the enable panel, or goes straight to MainScreen, based on two flags in the
 * private "Pref" preferences. The start and enable panels lead to onStartApp and onEnable, which
 * write their flag and then open MainScreen. Both delayed tasks run on the handler created in
 * onCreate, which onDestroy clears.
 */
package com.music.volumebosster.bassbosster.screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.BaseActivity;

public class SplashScreen extends BaseActivity {

    LinearLayout loStart;
    LinearLayout loEnable;
    LinearLayout loTitle;
    CheckBox checkBox;
    TextView btnStart;
    TextView tvPolicy;
    TextView tvEnableTitle;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Owns both delayed tasks so onDestroy can cancel them together.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_fragment);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("Pref", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // commit writes synchronously, so the value is stored before the delayed check at 1500 ms
        // reads it.
        editor.putBoolean("enable", true).commit();
        handler = new Handler();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so neither delayed task touches views or
        // starts MainScreen after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        tvPolicy.setText(Html.fromHtml(getResources().getString(R.string.text_policy)));
        tvEnableTitle.setText(Html.fromHtml(getResources().getString(R.string.floating_button_permission_detail)));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Branches are tried in order: an unset or false first_start flag wins first, then
                // a false enable flag, and only with both true does it move on to MainScreen.
                if (!sharedPreferences.getBoolean("first_start", false))
                {
                    loStart.setVisibility(View.VISIBLE);
                    ViewAnimator.animate(loStart)
                            .duration(1000L)
                            .alpha(0.0F, 1.0F)
                            .repeatCount(0)
                            .start();
                }
                else if (!sharedPreferences.getBoolean("enable", false))
                {
                    loEnable.setVisibility(View.VISIBLE);
                }
                else
                {
                    startActivity(new Intent(SplashScreen.this,MainScreen.class));
                    finish();
                }
            }
        },1500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loTitle.setVisibility(View.VISIBLE);
                ViewAnimator.animate(loTitle)
                        .duration(1000L)
                        .alpha(0.0F, 1.0F)
                        .repeatCount(0)
                        .start();
            }
        },700);
    }

    void onStartApp(){
        // Without the box checked nothing is stored and the screen stays, showing a toast instead.
        if (checkBox.isChecked()){
            editor.putBoolean("first_start", true).commit();
            startActivity(new Intent(this, MainScreen.class));
            finish();
        }
        else Toast.makeText(this, getResources().getString(R.string.splash_uncheck_notify), Toast.LENGTH_SHORT).show();
    }

    void onEnable(){
        startActivity(new Intent(this, MainScreen.class));
        editor.putBoolean("enable", true).commit();
        finish();
    }
}
