/*
 * Shows the now-playing screen for a Song handed over in the launching intent. A two-page pager
 * holds a song list page and a play page, beside transport buttons, a seek bar and random/replay
 * toggles. Playback state comes in through EventBus: EvenBusService messages set the play/pause
 * icon or move the seek bar, and Song events refresh the labels, cover image and list position.
 * User actions go out in one of two ways, chosen by MyService.CLOSENOTIFI: by starting MyService
 * with equalizer and song-index extras, or by broadcasting named actions through ServiceConfig.
 * onCreate must call initView before initData and initControl, since both of those use the view
 * fields.
 */
package com.music.volumebosster.bassbosster.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapter.CustomFragmentPagerAdapter;
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;
import com.music.volumebosster.bassbosster.common.NonSwipeableViewPager;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.fragment.FragmentPlaySong;
import com.music.volumebosster.bassbosster.fragment.FragmentShowList2;
import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.SettingsFucn;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.service.MyService;
import com.music.volumebosster.bassbosster.service.ServiceConfig;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
    private FragmentShowList2 fragmentShowList2;
    private FragmentPlaySong fragmentPlaySong;
    private ImageView imBack, imRandomSong, imReplay, imPrevious, imNext, imPager, imEqualizer;
    private TextView tvArctis, tvName;
    private TextView tvTimeStart, tvTimeEnd;
    private ImageView btnPlayOrPause;
    private Song song;
    private SeekBar seekBar;
    /**
     * Last playback position reported by a progress tick; despite the name it is not the track
     * length. Both seek listeners compare the bar's progress against it to tell service updates
     * apart from user drags.
     */
    private int duration = 0;

    private CustomFragmentPagerAdapter pagerAdapter;
    private NonSwipeableViewPager viewPager;
    private CircleIndicator indicator;
    /**
     * Index of the page the pager shows: 0 is the song list and 1 is the play page. Here only
     * initData, imPager clicks and onBackPressed change it, and each moves the pager to the same
     * value, so the toggle and back handling rely on it matching the pager.
     */
    private int positionPager = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        EventBus.getDefault().register(this);
        // The launcher must put a Song under this exact key; initData fills every label from it
        // through showDetailSong.
        song = (Song) getIntent().getExtras().getSerializable("put song to main detail");
        initView();
        initData();
        initControl();
    }

    /**
     * Known messages only set the play/pause icon, or are ignored. Any other message counts as a
     * progress tick:
     * getMsg holds the bar maximum and getContent the position, and both must parse as int.
     */
    @Subscribe
    public void onEventClick(EvenBusService evenBusService) {
        switch (evenBusService.getMsg()) {
            case "pause song":
                btnPlayOrPause.setImageResource(R.mipmap.ic_play_notify);
                // notifi runs after each play-state change so the list page can redraw; close
                // notification changes only the icon.
                fragmentShowList2.notifi();
                break;
            case "play song":
                btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                fragmentShowList2.notifi();
                break;
            case "start service":
                btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                fragmentShowList2.notifi();
                break;
            case "close notification":
                btnPlayOrPause.setImageResource(R.mipmap.ic_play_notify);
                break;
            case "show tag equalizer":
                // Meant for MainActivity's tabs; nothing to show here.
                break;
            default:
                // Storing the position before setProgress makes the listener see a difference of
                // 0. For example, a tick of 42000 sets duration to 42000, setProgress(42000) gives
                // a difference of 0, and no seek is sent back to the service.
                duration = Integer.parseInt(evenBusService.getContent().toString());
                tvTimeStart.setText(UntilVolume.converstTime(duration) + "");
                seekBar.setMax(Integer.parseInt(evenBusService.getMsg().toString()));
                seekBar.setProgress(duration);
        }
    }

    @Subscribe
    public void onEventUpdateDetail(Song song) {
        // A Song posted on the bus marks a new current track: it is stored, showDetailSong resets
        // the labels and seek bar, the play page gets the new image and the list page scrolls to
        // its row.
        this.song = song;
        showDetailSong(song);
        updateImageSong(song);
        fragmentShowList2.scrollToItem(song);
    }

    public Song getSong() {
        return song;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Restores the flag that initData and onStart clear; onStop does the same.
        MyService.CANCLICKNOTIFI = true;
        super.onDestroy();
    }

    public void setSong(Song song) {
        this.song = song;
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        tvArctis = findViewById(R.id.tvArctis);
        tvName = findViewById(R.id.tvName);
        // A marquee-ellipsized TextView scrolls only while selected, so this lets long titles run.
        tvName.setSelected(true);
        tvTimeStart = findViewById(R.id.tvTimeStart);
        tvTimeEnd = findViewById(R.id.tvTimeEnd);
        btnPlayOrPause = findViewById(R.id.btnPlayOrPause);
        imBack = findViewById(R.id.imBack);
        imRandomSong = findViewById(R.id.imRandomSong);
        imReplay = findViewById(R.id.imReplay);
        seekBar = findViewById(R.id.seekBar);
        imPrevious = findViewById(R.id.imPrevious);
        imNext = findViewById(R.id.imNext);
        indicator = findViewById(R.id.indicator);
        imPager = findViewById(R.id.imPager);
        imEqualizer = findViewById(R.id.imEqualizer);
    }

    private void initData() {
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        fragmentPlaySong = new FragmentPlaySong();
        fragmentShowList2 = new FragmentShowList2();
        // The order of addFragment sets the page indexes: the list is page 0 and the play page is
        // page 1, the numbers that positionPager uses.
        pagerAdapter.addFragment(fragmentShowList2, "");
        pagerAdapter.addFragment(fragmentPlaySong, "");
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so bus events can call fragmentShowList2 and
        // fragmentPlaySong while their page is off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(1);
        // Set to match setCurrentItem(1), so the first imPager click goes to the list.
        positionPager = 1;
        indicator.setViewPager(viewPager);

        // A stored setting of any value means the mode is on and null means off; onClick toggles
        // the same keys, so these start-up tints match what it shows.
        if (UntilVolume.getSetting(DetailActivity.this, "save random song") != null)
            imRandomSong.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
        else
            imRandomSong.setColorFilter(getResources().getColor(R.color.colorWhite));

        if (UntilVolume.getSetting(DetailActivity.this, "replay song") != null)
            imReplay.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
        else
            imReplay.setColorFilter(getResources().getColor(R.color.colorWhite));

        showDetailSong(song);
        // Stays false while this screen is up; onStop and onDestroy set it back to true, and
        // onStart clears it again on a return.
        MyService.CANCLICKNOTIFI = false;

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a jump of more than 1000 from the last reported position counts as a user
                // seek. For example, with duration 30000 a drag to 45000 gives a difference of
                // -15000, so a seek to 45000 is broadcast.
                if (Math.abs(duration - progress) > 1000) {
                    ServiceConfig.broadcastIntent(getApplicationContext(), "seek to seerBar", "" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyService.CANCLICKNOTIFI = false;
    }

    @Override
    protected void onStop() {
        MyService.CANCLICKNOTIFI = true;
        super.onStop();
    }

    private void initControl() {
        imEqualizer.setOnClickListener(this);
        imPager.setOnClickListener(this);
        imReplay.setOnClickListener(this);
        btnPlayOrPause.setOnClickListener(this);
        imBack.setOnClickListener(this);
        imRandomSong.setOnClickListener(this);
        imPrevious.setOnClickListener(this);
        imNext.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values under 500 are ignored. Without this, the reset to 0 in showDetailSong,
                // while duration still holds the old position (say 42000), would give a difference
                // of 42000 and broadcast a seek to 0.
                if (progress < 500) return;
                if (Math.abs(duration - progress) > 1000) {
                    ServiceConfig.broadcastIntent(getApplicationContext(), "seek to seerBar", "" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Resets the screen to the start of the given track: 00:00, progress 0, and an end time
     * formatted from song.getDuration by converstTime. The icon follows
     * MyService.myMediaManager.isPlay when the manager exists; when it is null, the icon keeps its
     * last image.
     */
    public void showDetailSong(Song song) {
        tvName.setText(song.getTitle().toString());
        tvArctis.setText(song.getArctis().toString());
        tvTimeStart.setText("00:00");
        seekBar.setProgress(0);
        tvTimeEnd.setText(UntilVolume.converstTime(song.getDuration()));
        setSong(song);
        if (MyService.myMediaManager != null) {
            if (!MyService.myMediaManager.isPlay()) {
                btnPlayOrPause.setImageResource(R.mipmap.ic_play_notify);
            } else btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
        }
    }

    public void updateImageSong(Song song) {
        fragmentPlaySong.setImageSong(song);
    }


    /**
     * Play, previous and next take one of two paths, chosen by MyService.CLOSENOTIFI. When it is
     * set, MyService is started with the equalizer levels and the current song's index, and the
     * icon switches to pause at once. Otherwise an action string is broadcast and onEventClick
     * updates the icon later.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imBack:
                onBackPressed();
                break;
            case R.id.btnPlayOrPause:
                if (MyService.CLOSENOTIFI) {
                    btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                    Intent serviceIntent = new Intent(DetailActivity.this, MyService.class);
                    // getEqualizerBandLevel's band levels are turned into JSON by the app's shared
                    // Gson, and the song's index is looked up in FragmentTractList.listSong.
                    serviceIntent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(getEqualizerBandLevel()));
                    serviceIntent.putExtra("position song", UntilVolume.getIndexSong(song, FragmentTractList.listSong));
                    startService(serviceIntent);
                } else
                    ServiceConfig.broadcastIntent(DetailActivity.this, "action play", "");
                break;
            case R.id.imRandomSong:
                // Random and replay are on/off toggles kept as settings: saving null clears the
                // mode, saving a SettingsFucn named after the key sets it, and the icon tint
                // follows.
                if (UntilVolume.getSetting(DetailActivity.this, "save random song") != null) {
                    UntilVolume.saveSettings(DetailActivity.this, "save random song", null);
                    imRandomSong.setColorFilter(getResources().getColor(R.color.colorWhite));
                } else {
                    UntilVolume.saveSettings(DetailActivity.this, "save random song", new SettingsFucn("save random song"));
                    imRandomSong.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
                }
                break;
            case R.id.imPrevious:
                if (MyService.CLOSENOTIFI) {
                    btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                    Intent serviceIntent = new Intent(DetailActivity.this, MyService.class);
                    serviceIntent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(getEqualizerBandLevel()));
                    serviceIntent.putExtra("position song", UntilVolume.getIndexSong(song, FragmentTractList.listSong));
                    // The same start as play, plus an action next extra of previous or next to
                    // pick the direction.
                    serviceIntent.putExtra("action next", "previous");
                    startService(serviceIntent);
                } else
                    ServiceConfig.broadcastIntent(DetailActivity.this, "action previous", "");
                break;
            case R.id.imNext:
                if (MyService.CLOSENOTIFI) {
                    btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                    Intent serviceIntent = new Intent(DetailActivity.this, MyService.class);
                    serviceIntent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(getEqualizerBandLevel()));
                    serviceIntent.putExtra("position song", UntilVolume.getIndexSong(song, FragmentTractList.listSong));
                    serviceIntent.putExtra("action next", "next");
                    startService(serviceIntent);
                } else
                    ServiceConfig.broadcastIntent(DetailActivity.this, "action next", "");
                break;
            case R.id.imReplay:
                if (UntilVolume.getSetting(DetailActivity.this, "replay song") != null) {
                    UntilVolume.saveSettings(DetailActivity.this, "replay song", null);
                    imReplay.setColorFilter(getResources().getColor(R.color.colorWhite));

                } else {
                    UntilVolume.saveSettings(DetailActivity.this, "replay song", new SettingsFucn("replay song"));
                    imReplay.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));

                }
                break;
            case R.id.imPager:
                // Switches between the list (0) and the play page (1); positionPager changes
                // before the move so the two stay equal.
                if (positionPager == 1) {
                    positionPager = 0;

                } else {
                    positionPager = 1;
                }
                viewPager.setCurrentItem(positionPager);
                break;
            case R.id.imEqualizer:
                // The event is posted before finish so that MainActivity, which subscribes to it,
                // switches to its equalizer tab as this screen closes.
                EventBus.getDefault().post(new EvenBusService("show tag equalizer", ""));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the list page returns to the play page; only from the play page does the
        // activity close.
        if (positionPager == 0) {
            positionPager = 1;
            viewPager.setCurrentItem(positionPager);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lets other code run the same toggle as a tap on imPager, including its positionPager update.
     */
    public void imPagerOnclick() {
        imPager.callOnClick();
    }
}
