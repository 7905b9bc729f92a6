/*
 * Hosts a two-page ViewPager with FrmtEqualizerVolume at index 0 and FrmtBassBoost at index 1,
 * showing the selected page's tab label in yellow and the other in white. Tapping a tab row moves
 * the pager to that page. It also holds the static OnChangeEqualizer callback through which the
 * bass page sends effect changes. Being static, the callback is shared by all instances and stays
 * set until replaced; it is null until someone calls setOnChangeEqualizer, and the senders check
 * for null before each call.
 */
package com.music.volumebosster.bassbosster.frmtpage.frmt_mng_eq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapter.CustomFragmentPagerAdapter;

public class FrmtEqualizerManager extends Fragment {

    /**
     * Filled by FrmtEqualizerManager_ViewBinding; null before binding and after unbind.
     */
    ViewPager viewPager;
    TextView tvBassBooster;
    TextView tvEqualizer;

    private CustomFragmentPagerAdapter adapter;

    public static FrmtEqualizerManager newInstance() {
        Bundle args = new Bundle();
        FrmtEqualizerManager fragment = new FrmtEqualizerManager();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vl_frmt_equalizer_manager, container, false);
        // Binding must come first because initViews and initControl use the bound views.
        ButterKnife.bind(this, view);

        initViews();
        initControl();

        return view;
    }

    private void initControl() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist; any other position leaves both colors unchanged.
                switch (position) {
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
        // The child fragment manager nests the pages in this fragment's lifecycle.
        adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        // Order of addFragment sets the page indices that onPageSelected, onEqualizer and
        // onBassBooster rely on.
        adapter.addFragment(FrmtEqualizerVolume.newInstance(), "");
        adapter.addFragment(FrmtBassBoost.newInstance(), "");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The page listener is attached only later in initControl, so the starting highlight is
        // set here by hand.
        tvEqualizer.setTextColor(getResources().getColor(R.color.colorYellow));
    }

    /**
     * Called by the binding class when the ll_equalizer row is clicked.
     */
    void onEqualizer() {
        viewPager.setCurrentItem(0);
    }

    /**
     * Called by the binding class when the ll_bass_booster row is clicked.
     */
    void onBassBooster() {
        viewPager.setCurrentItem(1);
    }

    /**
     * Public and static, so it can also be assigned directly, bypassing the setter.
     */
    public static OnChangeEqualizer onChangeEqualizer;

    public static OnChangeEqualizer getOnChangeEqualizer() {
        return onChangeEqualizer;
    }

    /**
     * Passing null unregisters the callback; changes made afterwards are only saved.
     */
    public static void setOnChangeEqualizer(OnChangeEqualizer onChangeEqualizer) {
        FrmtEqualizerManager.onChangeEqualizer = onChangeEqualizer;
    }

    public interface OnChangeEqualizer {
        void changeEqualizer(short bard0, short bard1, short bard2, short bard3, short bard4);

        /**
         * changeBass and changeVirtualizer receive the (progress + 1) * (1000 / max) strengths from
         * the bass page. changeReverb receives 0–6 in the order of the reverb cases there.
         */
        void changeBass(int prograss);

        void changeVirtualizer(int prograss);

        void changeReverb(short val);
    }
}
