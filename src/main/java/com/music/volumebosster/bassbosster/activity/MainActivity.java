/*
 * Hosts the app's four main tabs in one pager: booster, equalizer manager, volume details and
 * track list. The pager is kept in step with a row of icon buttons and the toolbar title. Icon
 * clicks, page changes and a show tag equalizer bus message all change tabs through onTabs plus
 * setCurrentItem. The track list loads only once storage access is settled: askForPermission
 * either requests permissions, leaving onRequestPermissionsResult to do the load, or calls the
 * fragment's initData and initControl at once. A Song in the launching intent under the
 * notification key makes the screen open on the track list.
 */
package com.music.volumebosster.bassbosster.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.iap.libs.DialogUtils;
import com.android.iap.libs.PurchaseUtils;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapter.CustomFragmentPagerAdapter;
import com.music.volumebosster.bassbosster.common.NonSwipeableViewPager;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.fragment.FragmentBooster;
import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.fragment.FragmentVolumeDetails;
import com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager.FragmentEqualizerManager;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.service.MyService;
import com.music.volumebosster.bassbosster.widget.BottomNavigationViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    /**
     * Request code shared by both request calls and checked in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;
    private FragmentTractList fragmentTractList;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.iv_booster)
    ImageView ivBooster;
    @BindView(R.id.iv_equalizer)
    ImageView ivEqualizer;
    @BindView(R.id.iv_volume_control)
    ImageView ivVolumeControl;
    @BindView(R.id.iv_track_list)
    ImageView ivTrackList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    public NonSwipeableViewPager viewPager;
    private CustomFragmentPagerAdapter adapter;
    /**
     * Song from the launching intent; null unless the activity was opened with that extra.
     */
    public Song song;

    public Song getSong() {
        return song;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurchaseUtils.init(this);
        DialogUtils.showDialog(this);
        setContentView(R.layout.activity_main);
        // ButterKnife fills the @BindView fields here, so code that touches them must run after
        // this line.
        ButterKnife.bind(this);

        // Registered so onEventClick receives bus messages; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //DisableShiftMode to Bottom Navigation View
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        song = (Song) getIntent().getSerializableExtra("open app from notification");
        initViews();
        initControll();
    }

    @Subscribe
    public void onEventClick(EvenBusService evenBusService) {
        // DetailActivity posts show tag equalizer from its equalizer button just before it
        // finishes, and this handler turns it into a switch to tab 1. Other messages are ignored.
        switch (evenBusService.getMsg()) {
            case "show tag equalizer":
                onTabs(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Runtime permissions don't exist below Android 6.0, so there the track list loads at once.
     * From 6.0 on, a request is made if read storage or wake lock is not yet granted, and loading
     * waits for onRequestPermissionsResult. If both are granted, the list loads immediately.
     */
    public void askForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WAKE_LOCK)
                    != PackageManager.PERMISSION_GRANTED) {
                // When the system says a rationale should be shown, the activity's own
                // requestPermissions asks without READ_PHONE_STATE; otherwise the compat call adds
                // READ_PHONE_STATE. Neither branch shows a rationale itself.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WAKE_LOCK)) {
                    this.requestPermissions(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WAKE_LOCK,
                                    Manifest.permission_group.STORAGE},
                            MY_PERMISSIONS_REQUEST_ACCOUNTS);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WAKE_LOCK,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission_group.STORAGE},
                            MY_PERMISSIONS_REQUEST_ACCOUNTS);
                }
            } else {
                fragmentTractList.initData();
                fragmentTractList.initControl();
            }
        } else {
            fragmentTractList.initData();
            fragmentTractList.initControl();
        }
    }

    /**
     * Tints every tab icon white, then marks the icon for position yellow and sets that tab's
     * toolbar title and subtitle. Positions follow the pager order built in initViews: 0 booster,
     * 1 equalizer, 2 volume control, 3 track list. Any other value leaves all icons white and the
     * toolbar unchanged.
     */
    public void onTabs(int position) {
        ivBooster.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivEqualizer.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivVolumeControl.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivTrackList.setColorFilter(getResources().getColor(R.color.colorWhite));

        switch (position) {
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
        // Sets the MyService flag back to true before unregistering, as DetailActivity does when
        // it is destroyed.
        MyService.CANCLICKNOTIFI = true;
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
                // Fires on every page change, including setCurrentItem calls, so the icons and
                // toolbar follow the page however it moved.
                onTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting:
                // Only the settings item is handled here; any other item goes straight to the
                // superclass.
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        // The bottom navigation selection and onTabs(0) set the booster tab as the start state
        // before any pages exist.
        bottomNavigationView.setSelectedItemId(R.id.action_booster);
        onTabs(0);
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // Pages are added in the order onTabs uses. The track list instance is kept in
        // fragmentTractList so that permission handling can call it.
        adapter.addFragment(FragmentBooster.newInstance(), "");
        adapter.addFragment(FragmentEqualizerManager.newInstance(), "");
        adapter.addFragment(FragmentVolumeDetails.newInstance(), "");
        fragmentTractList = FragmentTractList.newInstance();
        adapter.addFragment(fragmentTractList, "");
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all four fragments alive, so fragmentTractList can
        // load while another tab is shown.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        // Opened from the notification, with a song present, the screen jumps to the track list
        // page and selects its bottom navigation item.
        if (song != null) {
            onTabs(3);
            viewPager.setCurrentItem(3);
            bottomNavigationView.setSelectedItemId(R.id.action_tract_list);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCOUNTS) {
            // Only the first result decides, and in both request arrays that is
            // READ_EXTERNAL_STORAGE. A denial leaves the track list unloaded until
            // askForPermission runs again.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fragmentTractList.initData();
                fragmentTractList.initControl();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * ButterKnife binds this handler to the four tab icons; each one calls onTabs and then moves
     * the pager to the same index.
     */
    @OnClick({R.id.iv_booster, R.id.iv_equalizer, R.id.iv_track_list, R.id.iv_volume_control})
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
                // Each tap on the track list tab checks permissions while no value is stored under
                // check permission; once a value is stored, the tab opens without the check.
                if (UntilVolume.getSetting(this, "check permission") == null) {
                    askForPermission();
                }
                break;
        }
    }
}
