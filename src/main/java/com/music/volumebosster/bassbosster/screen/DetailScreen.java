/*
 * Shows the current song with transport controls, a seek bar and a two-page pager: the song list
 * is at index 0 and the play view is at index 1. It is launched with a Song in its extras.
 * onCreate must run initView before initData and initControl, because both use the views it looks
 * up. Playback state arrives over EventBus: string messages switch the play/pause icon or move the
 * seek bar, and Song events swap the track shown. User actions go the other way, either by
 * starting CmService with an intent or by broadcasting an action string through ServiceConfig, and
 * the static CmService.CANCLICKNOTIFI flag is false while this screen is started.
 */
package com.music.volumebosster.bassbosster.screen;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.BaseActivity;
import com.music.volumebosster.bassbosster.adapter.CustomFragmentPagerAdapter;
import com.music.volumebosster.bassbosster.frmtpage.FrmTractList;
import com.music.volumebosster.bassbosster.frmtpage.FrmtPlaySong;
import com.music.volumebosster.bassbosster.frmtpage.FrmtShowList2;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.SettingsFucn;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.models.services.CmService;
import com.music.volumebosster.bassbosster.service.ServiceConfig;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.common.NonSwipeableViewPager;
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailScreen extends BaseActivity implements View.OnClickListener {
    private Song song;
    private CircleIndicator indicator;
    private NonSwipeableViewPager viewPager;
    private CustomFragmentPagerAdapter pagerAdapter;
    private FrmtPlaySong frmtPlaySong;
    private FrmtShowList2 frmtShowList2;
    private TextView tvArctis, tvName, tvTimeStart, tvTimeEnd;
    private ImageView imPager, imEqualizer, btnPlayOrPause, imBack;
    private ImageView imRandomSong, imReplay;
    private ImageView imPrevious, imNext;
    private SeekBar seekBar;
    /**
     * Holds the last playback position received in a progress event, not the track length. The
     * seek listener compares against it to tell a user drag from an update made by code.
     */
    private int duration = 0;
    /**
     * Records the page shown: 1 is the play view (frmtPlaySong) and 0 is the list (frmtShowList2),
     * matching the order the fragments are added in initData.
     */
    private int positionPager = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vl_atv_play_music);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Paired with the unregister in onDestroy; until then both @Subscribe methods receive
        // posts of their event types.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a Song under this key. It feeds showDetailSong in
        // initData, which reads its title, its getArctis text and its duration.
        song = (Song) extras.getSerializable("put song to main detail");
        initView();
        initData();
        initControl();
    }

    @Subscribe
    public void onEventClick(EvenBusService evenBusService) {
        // Any msg not listed below falls to default and is parsed as a progress update. Such
        // messages must therefore carry integer strings in both msg and content, or parseInt
        // throws NumberFormatException.
        switch (evenBusService.getMsg()) {
            case "start services":
                btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                frmtShowList2.notifi();
                break;
            case "play song":
                btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                frmtShowList2.notifi();
                break;
            case "pause song":
                btnPlayOrPause.setImageResource(R.mipmap.ic_play_notify);
                frmtShowList2.notifi();
                break;
            case "close notification":
                btnPlayOrPause.setImageResource(R.mipmap.ic_play_notify);
                break;
            case "show tag equalizer":
                // Meant for MainScreen's tabs; nothing to show here.
                break;
            default:
                // progress update: content is the current position, msg the seek bar maximum
                duration = Integer.parseInt(evenBusService.getContent().toString());
                tvTimeStart.setText("" + UntilVolume.converstTime(Integer.parseInt(evenBusService.getContent().toString())));
                seekBar.setMax(Integer.parseInt(evenBusService.getMsg().toString()));
                seekBar.setProgress(Integer.parseInt(evenBusService.getContent().toString()));
                break;
        }
    }

    @Subscribe
    public void onEventUpdateDetail(Song song) {
        // A Song event replaces the shown track: showDetailSong resets the text and seek bar, the
        // play page gets the new artwork, and the list scrolls to the same item.
        this.song = song;
        showDetailSong(song);
        updateImageSong(song);
        frmtShowList2.scrollToItem(song);
    }

    public Song getSong() {
        return song;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Restores the flag that initData and onStart clear while this screen exists; onStop does
        // the same.
        CmService.CANCLICKNOTIFI = true;
        super.onDestroy();
    }

    public void setSong(Song song) {
        this.song = song;
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        tvArctis = findViewById(R.id.tvArctis);
        tvName = findViewById(R.id.tvName);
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
        frmtPlaySong = new FrmtPlaySong();
        frmtShowList2 = new FrmtShowList2();
        // The add order fixes the page indices, list at 0 and play view at 1, which positionPager,
        // onClick and onBackPressed rely on.
        pagerAdapter.addFragment(frmtShowList2, "");
        pagerAdapter.addFragment(frmtPlaySong, "");
        viewPager.setAdapter(pagerAdapter);
        // Keeps the other page's fragment alive while one page is shown, so frmtShowList2 and
        // frmtPlaySong can still be updated from the event handlers.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(1);
        positionPager = 1;
        // Bound after setAdapter, because the indicator takes its page count from the pager's
        // adapter.
        indicator.setViewPager(viewPager);
        // A stored setting object means the option is on and null means it is off. The icon tint
        // mirrors that: the highlight colour for on, white for off.
        if (UntilVolume.getSetting(this, "save random song") != null) {
            imRandomSong.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
        } else {
            imRandomSong.setColorFilter(getResources().getColor(R.color.colorWhite));
        }

        if (UntilVolume.getSetting(this, "replay song") != null) {
            imReplay.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
        } else {
            imReplay.setColorFilter(getResources().getColor(R.color.colorWhite));
        }
        // Fills the labels and the play/pause icon from the song passed in the intent.
        showDetailSong(song);
        CmService.CANCLICKNOTIFI = false;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                if ((Math.abs(duration - progress)) > 1000) {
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
        // Cleared each time the screen is started again, because onStop sets it back to true.
        CmService.CANCLICKNOTIFI = false;
    }

    @Override
    protected void onStop() {
        CmService.CANCLICKNOTIFI = true;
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
                // Progress below 500 is ignored. This covers the reset to 0 in showDetailSong:
                // that setProgress call fires this listener, and without the guard it would
                // broadcast a seek back to the start.
                if (progress < 500) {
                    return;
                }
                // Only a jump of more than 1000 from the last reported position is sent to the
                // player. Example: with duration 30000, a drag to 45000 gives a gap of 15000, so
                // "seek to seerBar" is broadcast with "45000"; a progress event that itself sets
                // 30000 gives a gap of 0 and is skipped.
                if ((Math.abs(duration - progress)) > 1000) {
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
     * Resets the position display to the start and shows the song's total time. The play/pause
     * icon follows CmService.cmMediaManager.isPlay() and is left unchanged when no manager exists
     * yet.
     */
    public void showDetailSong(Song song) {
        tvName.setText(song.getTitle().toString());
        tvArctis.setText(song.getArctis().toString());
        tvTimeStart.setText("00:00");
        seekBar.setProgress(0);
        tvTimeEnd.setText(UntilVolume.converstTime(song.getDuration()));
        setSong(song);
        if (CmService.cmMediaManager != null) {
            if (!CmService.cmMediaManager.isPlay()) {
                btnPlayOrPause.setImageResource(R.mipmap.ic_play_notify);
            } else {
                btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
            }

        }
    }

    /**
     * Hands the artwork to the play-page fragment, which owns that image.
     */
    public void updateImageSong(Song song) {
        frmtPlaySong.setImageSong(song);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imEqualizer:
                // MainScreen subscribes to this message and switches to its equalizer tab; this
                // screen's own subscriber ignores it. The screen then finishes.
                EventBus.getDefault().post(new EvenBusService("show tag equalizer", ""));
                finish();
                break;
            case R.id.imPager:
                // Toggles between the two pages. positionPager is kept in step so onBackPressed
                // knows which page is shown.
                if (positionPager == 1) {

                    positionPager = 0;

                } else {
                    positionPager = 1;
                }
                viewPager.setCurrentItem(positionPager);
                break;

            case R.id.imReplay:
                // Toggles the setting: it removes the stored value if present, otherwise stores a
                // SettingsFucn, and tints the icon to match the new state.
                if (UntilVolume.getSetting(this, "replay song") != null) {
                    UntilVolume.saveSettings(this, "replay song", null);
                    imReplay.setColorFilter(getResources().getColor(R.color.colorWhite));
                } else {
                    UntilVolume.saveSettings(this, "replay song", new SettingsFucn("replay song"));
                    imReplay.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
                }
                break;
            case R.id.btnPlayOrPause:
                // When CmService.CLOSENOTIFI is set, the icon switches to pause at once and the
                // service is started. Its intent carries the current equalizer band levels as JSON
                // and the song's index in FrmTractList.listSong. Otherwise an "action play"
                // broadcast is sent and the icon is left for onEventClick to change.
                if (CmService.CLOSENOTIFI) {
                    btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(this, CmService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(getEqualizerBandLevel()));
                    intent.putExtra("position song", UntilVolume.getIndexSong(song, FrmTractList.listSong));
                    startService(intent);
                } else {
                    ServiceConfig.broadcastIntent(this, "action play", "");
                }
                break;
            case R.id.imBack:
                onBackPressed();
                break;
            case R.id.imRandomSong:
                if (UntilVolume.getSetting(this, "save random song") != null) {
                    UntilVolume.saveSettings(this, "save random song", null);
                    imRandomSong.setColorFilter(getResources().getColor(R.color.colorWhite));
                } else {
                    UntilVolume.saveSettings(this, "save random song", new SettingsFucn("save random song"));
                    imRandomSong.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
                }
                break;
            case R.id.imPrevious:
                if (CmService.CLOSENOTIFI) {
                    btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(this, CmService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(getEqualizerBandLevel()));
                    intent.putExtra("position song", UntilVolume.getIndexSong(song, FrmTractList.listSong));
                    // Uses the same start path as play, plus an "action next" extra that names the
                    // direction; the next button below passes "next".
                    intent.putExtra("action next", "previous");
                    startService(intent);
                } else {
                    ServiceConfig.broadcastIntent(this, "action previous", "");
                }
                break;
            case R.id.imNext:
                if (CmService.CLOSENOTIFI) {
                    btnPlayOrPause.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(this, CmService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(getEqualizerBandLevel()));
                    intent.putExtra("position song", UntilVolume.getIndexSong(song, FrmTractList.listSong));
                    intent.putExtra("action next", "next");
                    startService(intent);
                } else {
                    ServiceConfig.broadcastIntent(this, "action next", "");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the list page returns to the play page instead of closing; the activity closes
        // only from the play page.
        if (positionPager == 0) {
            positionPager = 1;
            viewPager.setCurrentItem(positionPager);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lets other code trigger the page toggle exactly as a tap on imPager would, including the
     * positionPager update.
     */
    public void imPagerOnclick() {
        imPager.callOnClick();
    }
}
