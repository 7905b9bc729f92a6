/*
 * Hosts four main tabs in a non-swipeable pager, with a row of icon buttons and a toolbar whose
 * text follows the selected tab. Tab changes from icon taps, from the pager listener or from an
 * EventBus "show tag equalizer" message all go through onTabs, which recolours the icons and sets
 * the toolbar text. The track list is loaded by calling frmTractList.initData and then
 * initControl. That happens only once storage and wake-lock permission checks pass, either
 * directly or when the permission result arrives. When launched with a Song under "open app from
 * notification", the track-list tab opens first.
 */
package com.music.volumebosster.bassbosster.screen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.BaseActivity;
import com.music.volumebosster.bassbosster.adapter.CustomFragmentPagerAdapter;
import com.music.volumebosster.bassbosster.frmtpage.FrmTractList;
import com.music.volumebosster.bassbosster.frmtpage.FrmVolumeDetails;
import com.music.volumebosster.bassbosster.frmtpage.FrmtBooster;
import com.music.volumebosster.bassbosster.frmtpage.frmt_mng_eq.FrmtEqualizerManager;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.models.services.CmService;
import com.music.volumebosster.bassbosster.widget.BottomNavigationViewHelper;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.common.NonSwipeableViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainScreen extends BaseActivity {
    ImageView ivBooster;
    ImageView ivEqualizer;
    ImageView ivVolumeControl;
    ImageView ivTrackList;
    public Song song;
    public NonSwipeableViewPager viewPager;
    private CustomFragmentPagerAdapter adapter;
    /**
     * The same request code is used by both permission requests and checked in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;
    private FrmTractList frmTractList;
    Toolbar toolbar;

    public Song getSong() {
        return song;
    }

    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vl_atv_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        // Non-null only when the activity is opened with a Song under this key; initViews then
        // starts on the track-list tab.
        song = (Song) getIntent().getSerializableExtra("open app from notification");
        initViews();
        initControll();

    }

    @Subscribe
    public void onEventClick(EvenBusService evenBusService) {
        // Only "show tag equalizer" is acted on; DetailScreen's equalizer button posts it before
        // finishing. Other messages of the same event type are ignored here.
        switch (evenBusService.getMsg()) {
            case "show tag equalizer":
                onTabs(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    public void askForPermission() {

        // Below API 23 the track list is loaded straight away. From API 23, READ_EXTERNAL_STORAGE
        // and WAKE_LOCK must both report granted before loading, otherwise a request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED) {
                frmTractList.initData();
                frmTractList.initControl();
            } else {
                // Both branches ask with the same request code, and the second also asks for
                // READ_PHONE_STATE. Loading then waits for onRequestPermissionsResult.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WAKE_LOCK)) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WAKE_LOCK, Manifest.permission_group.STORAGE}
                            , MY_PERMISSIONS_REQUEST_ACCOUNTS);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WAKE_LOCK, Manifest.permission.READ_PHONE_STATE, Manifest.permission_group.STORAGE}
                            , MY_PERMISSIONS_REQUEST_ACCOUNTS);
                }
            }
        } else {
            frmTractList.initData();
            frmTractList.initControl();
        }

    }

    public void onTabs(int index) {

        // All four icons are reset to white first, so exactly one is yellow afterwards. An index
        // outside 0 to 3 leaves every icon white and the toolbar unchanged.
        ivBooster.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivEqualizer.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivVolumeControl.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivTrackList.setColorFilter(getResources().getColor(R.color.colorWhite));

        switch (index) {
            case 0:
                ivBooster.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.app_name));
                toolbar.setSubtitle(getResources().getString(R.string.sub_title_splash));
                break;
            case 1:
                ivEqualizer.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.equalizer_title));
                toolbar.setSubtitle(getResources().getString(R.string.equalizer_subtitle));
                break;
            case 2:
                ivVolumeControl.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.header_volume_control));
                toolbar.setSubtitle(getResources().getString(R.string.description_volume_control));
                break;
            case 3:

                toolbar.setTitle(getResources().getString(R.string.visualizer_title));
                toolbar.setSubtitle(getResources().getString(R.string.visualizer_subtitle));
                ivTrackList.setColorFilter(getResources().getColor(R.color.colorYellow));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Sets the CmService flag back to true when this screen is destroyed.
        CmService.CANCLICKNOTIFI = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initControll() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the icons and toolbar in step with the page shown, including page changes
                // made through setCurrentItem.
                onTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cm_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the setting item is handled here; every item is still passed on to the superclass.
        if (id == R.id.setting) {
            Intent intent = new Intent(this, SettingScreen.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        bottomNavigationView.setSelectedItemId(R.id.action_booster);
        onTabs(0);
        // Fragments are added in the same order as the onTabs indices: 0 booster, 1 equalizer
        // manager, 2 volume details, 3 track list.
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FrmtBooster.newInstance(), "");
        adapter.addFragment(FrmtEqualizerManager.newInstance(), "");
        adapter.addFragment(FrmVolumeDetails.newInstance(), "");
        frmTractList = FrmTractList.newInstance();
        adapter.addFragment(frmTractList, "");
        viewPager.setAdapter(adapter);
        // Setting the limit to the page count keeps every tab's fragment alive, so switching tabs
        // never tears one down.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        if (song != null) {
            onTabs(3);
            viewPager.setCurrentItem(3);
            bottomNavigationView.setSelectedItemId(R.id.action_tract_list);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCOUNTS:
                // Only the first result is checked, and that is READ_EXTERNAL_STORAGE in both
                // request arrays. If it is granted the track list loads, otherwise nothing
                // happens; an empty result array counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    frmTractList.initData();
                    frmTractList.initControl();
                }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_booster, R.id.iv_equalizer, R.id.iv_volume_control, R.id.iv_track_list})
    void onTabsSelect(View v) {
        switch (v.getId()) {
            case R.id.iv_booster:
                onTabs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.iv_equalizer:
                onTabs(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_volume_control:
                onTabs(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.iv_track_list:
                onTabs(3);
                viewPager.setCurrentItem(3);
                // Permission is checked only while no "check permission" setting is stored; once
                // one exists, the tab opens without asking.
                if (UntilVolume.getSetting(this, "check permission") == null) {
                    askForPermission();
                }
                break;
        }
    }

}
