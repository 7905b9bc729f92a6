/*
 * Shows a three-page introduction in a pager with a dot indicator and closes itself from either of
 * two labels. A page change swaps which label is visible: the first two pages show tvSkip and the
 * last shows tvLetgo. A click on either one finishes the activity.
 */
package com.music.volumebosster.bassbosster.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapter.CustomFragmentPagerAdapter;
import com.music.volumebosster.bassbosster.fragment.discover.FragmentDiscover1;
import com.music.volumebosster.bassbosster.fragment.discover.FragmentDiscover2;
import com.music.volumebosster.bassbosster.fragment.discover.FragmentDiscover3;

import me.relex.circleindicator.CircleIndicator;

public class DiscoverActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private TextView tvSkip, tvLetgo;
    private CustomFragmentPagerAdapter customFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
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

                if (position == 0 || position == 1) {
                    tvSkip.setVisibility(View.VISIBLE);
                    tvLetgo.setVisibility(View.INVISIBLE);
                }
                if (position == 2) {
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
        customFragmentPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        customFragmentPagerAdapter.addFragment(new FragmentDiscover1(),"");
        customFragmentPagerAdapter.addFragment(new FragmentDiscover2(),"");
        customFragmentPagerAdapter.addFragment(new FragmentDiscover3(),"");
        viewPager.setAdapter(customFragmentPagerAdapter);
        // A limit of 3 keeps all three pages alive once they are built.
        viewPager.setOffscreenPageLimit(3);
        // Attached after setAdapter, because the indicator takes its dot count from the pager's
        // adapter.
        indicator.setViewPager(viewPager);
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
        tvSkip = findViewById(R.id.tvSkip);
        tvLetgo = findViewById(R.id.tvLetgo);
    }

    @Override
    public void onClick(View v) {
        // Both labels end the screen the same way, so the user returns to whatever was below it on
        // the activity stack.
        switch (v.getId()) {
            case R.id.tvSkip:
                finish();
                break;
            case R.id.tvLetgo:
                finish();
                break;
        }
    }


}
