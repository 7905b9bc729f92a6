/*
 * Runs a three-page swipeable introduction. initData fills the pager with FrmtDiscover1 to
 * FrmtDiscover3 and binds the dot indicator. initControl shows tvSkip on the first two pages and
 * tvLetgo on the last, and either label closes the screen.
 */
package com.music.volumebosster.bassbosster.screen;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.BaseActivity;
import com.music.volumebosster.bassbosster.adapter.CustomFragmentPagerAdapter;
import com.music.volumebosster.bassbosster.frmtpage.FrmtDiscover1;
import com.music.volumebosster.bassbosster.frmtpage.FrmtDiscover2;
import com.music.volumebosster.bassbosster.frmtpage.FrmtDiscover3;

import me.relex.circleindicator.CircleIndicator;

public class DiscoverScreen extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private CustomFragmentPagerAdapter custmFrmPageAdapter;
    private TextView tvSkip,tvLetgo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vl_atv_discover);
        initView();
        initData();
        initControl();
    }

    private void initControl() {
        tvSkip.setOnClickListener(this);
        tvLetgo.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 show only tvSkip, and page 2 shows only tvLetgo. ViewPager does
                // not call onPageSelected for the first page on load, so the starting visibility
                // comes from the layout.
                if(position==0||position==1) {
                    tvSkip.setVisibility(View.VISIBLE);
                    tvLetgo.setVisibility(View.INVISIBLE);
                }
                if(position==2) {
                    tvSkip.setVisibility(View.INVISIBLE);
                    tvLetgo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initData() {
        custmFrmPageAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        custmFrmPageAdapter.addFragment(new FrmtDiscover1(), "");
        custmFrmPageAdapter.addFragment(new FrmtDiscover2(), "");
        custmFrmPageAdapter.addFragment(new FrmtDiscover3(), "");
        viewPager.setAdapter(custmFrmPageAdapter);
        // A limit of 3 keeps all three pages' fragments alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        indicator.setViewPager(viewPager);
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
        tvSkip=findViewById(R.id.tvSkip);
        tvLetgo=findViewById(R.id.tvLetgo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both labels simply finish, so leaving early and reaching the end close the screen
            // the same way.
            case R.id.tvSkip:
                finish();
                break;
            case R.id.tvLetgo:
                finish();
                break;
            default:
                break;
        }
    }
}
