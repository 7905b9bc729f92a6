/*
 * Shows the settings screen and reacts to taps on its rows: back closes it, the shortcut row calls
 * addShortcutIcon, and the discover row opens DiscoverScreen. onCreate must bind views before
 * initControl, because the row and back fields stay null until ButterKnife.bind fills them through
 * SettingScreen_ViewBinding.
 */
package com.music.volumebosster.bassbosster.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.BaseActivity;

public class SettingScreen extends BaseActivity implements View.OnClickListener {

    LinearLayout loShorcut, loFloatBtn, loDiscover, loPolicy;
    ImageView imBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vl_atv_settings);
        // bind must come before initControl; registering listeners on still-null fields would
        // throw a NullPointerException.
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

    @Override
    public void onClick(View view) {
        // One listener serves every registered view, so the branch is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.imBack:
                finish();
                break;
            case R.id.lo_shorcut:
                addShortcutIcon();
                break;
            case R.id.lo_Discover:
                Intent intent = new Intent(SettingScreen.this, DiscoverScreen.class);
                startActivity(intent);
                break;
            default:
        }
    }

    private void initData() {
    }

    private void initView() {
    }
}
