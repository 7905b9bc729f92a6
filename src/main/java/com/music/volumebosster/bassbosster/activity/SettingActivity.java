/*
 * Shows the settings screen and handles taps from its rows and back image in one shared onClick.
 * The shortcut row calls addShortcutIcon, the back image finishes the activity, and the discover
 * row opens DiscoverActivity. In onCreate, views are bound before the listeners are attached.
 */
package com.music.volumebosster.bassbosster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

   LinearLayout loShorcut;
   LinearLayout loFloatBtn;
   LinearLayout loDiscover;
   LinearLayout loPolicy;
   ImageView imBack;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_settings);
      // Binding must come before initControl, because initControl calls setOnClickListener on
      // these fields and would fail on nulls.
      ButterKnife.bind(this);
      initView();
      initData();
      initControl();

   }

   private void initControl() {
      loShorcut.setOnClickListener(this);
      loFloatBtn.setOnClickListener(this);
      loDiscover.setOnClickListener(this);
      loPolicy.setOnClickListener(this);
      imBack.setOnClickListener(this);
   }

   private void initData() {

   }

   private void initView() {

   }

   @Override
   public void onClick(View view) {
      switch (view.getId()){
         case R.id.lo_shorcut:
            addShortcutIcon();
            break;
         case R.id.imBack:
            finish();
            break;
         case R.id.lo_Discover:
            startActivity(new Intent(SettingActivity.this,DiscoverActivity.class));
            break;
      }
   }
}
