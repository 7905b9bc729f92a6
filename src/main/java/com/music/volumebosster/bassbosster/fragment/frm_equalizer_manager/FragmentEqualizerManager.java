/*
 * Hosts two pages in a ViewPager, the equalizer at index 0 and the bass booster at index 1. Two
 * header labels switch pages on click, and the label of the selected page turns yellow. It also
 * holds the static OnChangeEqualizer listener that FragmentEqualizer calls with band levels; being
 * static, it is shared by every instance and outlives the views.
 */
package com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapter.CustomFragmentPagerAdapter;

public class FragmentEqualizerManager extends Fragment {


    @BindView(R.id.viewPaper)
    ViewPager viewPager;

    @BindView(R.id.tv_equalizer)
    TextView tvEqualizer;

    @BindView(R.id.tv_bass_booster)
    TextView tvBassBooster;

    private CustomFragmentPagerAdapter adapter;

    /**
     * Stays null until setOnChangeEqualizer is called; FragmentEqualizer checks for null before
     * calling it.
     */
    public static OnChangeEqualizer onChangeEqualizer;

    public static FragmentEqualizerManager newInstance() {
        Bundle args = new Bundle();
        FragmentEqualizerManager fragment = new FragmentEqualizerManager();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frm_equalizer_manager, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        initControl();
        return rootView;
    }

    private void initControl() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter holds just these two pages, so indices 0 and 1 are the only ones
                // handled.
                switch (position){
                    case 0:
                        tvEqualizer.setTextColor(getResources().getColor(R.color.colorYellow));
                        tvBassBooster.setTextColor(getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        tvBassBooster.setTextColor(getResources().getColor(R.color.colorYellow));
                        tvEqualizer.setTextColor(getResources().getColor(R.color.colorWhite));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        // Uses the child fragment manager so that the pages belong to this fragment.
        adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(FragmentEqualizer.newInstance(), "");
        adapter.addFragment(FragmentBassBooster.newInstance(), "");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The page listener is attached later in initControl, so the first page's highlight is set
        // here by hand.
        tvEqualizer.setTextColor(getResources().getColor(R.color.colorYellow));
    }

    @OnClick(R.id.tv_equalizer)
    void onEqualizer(){
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_bass_booster)
    void onBassBooster(){
        viewPager.setCurrentItem(1);
    }

    /**
     * Receives level changes: five equalizer band levels in millibels, plus bass, virtualizer and
     * reverb settings.
     */
    public interface OnChangeEqualizer {
        void changeEqualizer(short band1, short band2, short band3, short band4, short band5);
        void changeBass(int bass);
        void changeVirtualizer(int strength);
        void changeReverb(short preset);
    }

    public static OnChangeEqualizer getOnChangeEqualizer() {
        return onChangeEqualizer;
    }

    public static void setOnChangeEqualizer(OnChangeEqualizer onChangeEqualizer) {
        FragmentEqualizerManager.onChangeEqualizer = onChangeEqualizer;
    }
}
