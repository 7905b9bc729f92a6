/*
 * Runs the splash screen and the first-run consent flow, keeping progress in the private "Pref"
 * preferences under two flags. After 700 ms the title fades in. After 1500 ms the screen shows the
 * start panel if first_start is unset, shows the enable panel if first_start is set but enable is
 * not, or otherwise opens MainActivity and closes. The start button sets first_start only when the
 * check box is ticked. The enable button sets enable and moves to MainActivity, so later launches
 * skip both panels.
 */
package com.music.volumebosster.bassbosster.activity;

import android.content.Context;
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

public class SplashActivity extends BaseActivity {
   LinearLayout loStart;
   LinearLayout loEnable;
   LinearLayout loTitle;
   CheckBox checkBox;
   TextView btnStart;
   TextView tvPolicy;
   TextView tvEnableTitle;


   private SharedPreferences sharedPreferences;
   private SharedPreferences.Editor editor;
   private Handler handler;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.splash_fragment);
      ButterKnife.bind(this);
      // Both flags default to false when absent, so a fresh install always lands on the start
      // panel.
      sharedPreferences = getSharedPreferences("Pref",Context.MODE_PRIVATE);
      editor = sharedPreferences.edit();
      handler = new Handler();
      initViews();
   }
   @Override
   protected void onDestroy() {
      // Drops both pending delayed runnables so they cannot touch views or start MainActivity
      // after this activity is gone.
      handler.removeCallbacksAndMessages(null);
      super.onDestroy();
   }

   private void initViews() {


      tvPolicy.setText(Html.fromHtml(getResources().getString(R.string.text_policy)));
      tvEnableTitle.setText(Html.fromHtml(getResources().getString(R.string.floating_button_permission_detail)));

      // For example, first_start true with enable false shows the enable panel, while both true go
      // straight to MainActivity and finish the splash.
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            if(!sharedPreferences.getBoolean("first_start", false)) {
               loStart.setVisibility(View.VISIBLE);
               ViewAnimator.animate(loStart).duration(1000L).alpha(0.0F, 1.0F).repeatCount(0).start();
            } else {
               if(!sharedPreferences.getBoolean("enable", false)) {
                  loEnable.setVisibility(View.VISIBLE);
               } else {
                  startActivity(new Intent(SplashActivity.this, MainActivity.class));
                  finish();
               }
            }
         }
      },1500L);

      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            loTitle.setVisibility(View.VISIBLE);
            ViewAnimator.animate(loTitle).duration(1000L).alpha(0.0F, 1.0F).repeatCount(0).start();
         }
      },700L);

   }

   void onStartApp() {
      if(checkBox.isChecked()) {
         loEnable.setVisibility(View.VISIBLE);
         // commit writes synchronously, so first_start is stored before the user moves on from the
         // enable panel.
         editor.putBoolean("first_start", true).commit();
      } else
         Toast.makeText(this, getResources().getString(R.string.splash_uncheck_notify), Toast.LENGTH_SHORT).show();
   }

   /**
    * Records enable so the 1500 ms check skips both panels on the next launch.
    */
   void onEnable() {
      startActivity(new Intent(this, MainActivity.class));
      editor.putBoolean("enable", true).commit();
      finish();
   }
}
