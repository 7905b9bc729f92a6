/*
 * Shows the device's songs and a bottom panel for the current song, and controls playback through
 * CmService. The fragment registers with EventBus on creation. Once the 'check permission' setting
 * exists, it loads songs in the background into the static listSong and restores the current song
 * into the panel. List taps and the previous, play and next buttons either broadcast an action to
 * the running service or, when CmService.CLOSENOTIFI is set, start the service with the equalizer
 * levels and a song index. Service events update the play icon and the elapsed-time label.
 */
package com.music.volumebosster.bassbosster.frmtpage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapterlistview.ListSongsAdapter;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.SettingsFucn;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.models.services.CmService;
import com.music.volumebosster.bassbosster.service.ServiceConfig;
import com.music.volumebosster.bassbosster.activity.BaseActivity;
import com.music.volumebosster.bassbosster.screen.DetailScreen;
import com.music.volumebosster.bassbosster.screen.MainScreen;
import com.music.volumebosster.bassbosster.common.RecyclerItemClickListener;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;
import com.music.volumebosster.bassbosster.volumeutils.VolumeMedia;
import com.music.volumebosster.bassbosster.common.CRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FrmTractList extends Fragment implements View.OnClickListener {
    /**
     * Static and public, so it outlives the fragment. Each finished load replaces it with a new
     * list, and positions in it are the indexes sent to the service.
     */
    public static ArrayList<Song> listSong = new ArrayList<>();
    private CRecyclerView lvSong;
    private LinearLayout loDetails;
    private ListSongsAdapter adapter;
    private TextView tvName;
    private TextView tvDurations;
    private TextView tvArctis;
    private TextView tvNoSong;
    private loadSongAsyncTask loadSongAsyncTask;
    private ImageView imSong;
    private int currentDuration = 0;
    /**
     * True for 500 ms after a list tap; any tap during that window is ignored.
     */
    private boolean isClick;
    private RelativeLayout loBottom;
    private ImageView imPrevious, imPlay, imNext;
    /**
     * The song shown in the bottom panel; list taps compare their id against it to choose between
     * opening details and starting a new song.
     */
    private Song song;
    private MainScreen mainActivity;

    public FrmTractList() {

    }

    public static FrmTractList newInstance() {

        Bundle args = new Bundle();
        FrmTractList fragment = new FrmTractList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vl_frmt_tract_list, container, false);
        Log.e("Frm", "TractList");
        mainActivity = (MainScreen) getActivity();
        initView(rootView);
        // Data loading and click wiring wait until the 'check permission' setting exists;
        // otherwise only the views are looked up, and the list stays empty until initData is
        // called.
        if (UntilVolume.getSetting(getActivity(), "check permission") != null) {
            initData();
            initControl();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void onEventClick(EvenBusService event) {
        String message = event.getMsg();
        int messageCode = -1;

        // Maps the four known message strings to codes 0 to 3; any other string keeps -1 and falls
        // to the default branch. For example, 'pause song' gives 1, which shows the play icon.
        switch (message) {
            case "close notification":
                messageCode = 0;
                break;
            case "pause song":
                messageCode = 1;
                break;
            case "play song":
                messageCode = 2;
                break;
            case "start services":
                messageCode = 3;
                break;
        }
        switch (messageCode) {
            // Codes 0 and 1 show the play icon and codes 2 and 3 show the pause icon; all four
            // then refresh the list and scroll to the current song.
            case 0:
                imPlay.setImageResource(R.mipmap.ic_play_notify);
                updateAdapter(song);
                break;
            case 1:
                imPlay.setImageResource(R.mipmap.ic_play_notify);
                updateAdapter(song);
                break;
            case 2:
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
                updateAdapter(song);
                break;
            case 3:
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
                updateAdapter(song);
                break;
            default:
                // any other message carries the current playback position
                currentDuration = Integer.parseInt(event.getContent().toString());
                tvDurations.setText(UntilVolume.converstTime(currentDuration));
                break;


        }
    }

    /**
     * Redraws every row and scrolls to the song's index in listSong, as found by
     * UntilVolume.getIndexSong.
     */
    public void updateAdapter(Song song) {
        adapter.notifyDataSetChanged();
        lvSong.scrollToPosition(UntilVolume.getIndexSong(song, FrmTractList.listSong));
    }


    /**
     * Receives a Song posted on EventBus, makes it the current song and shows it in the panel.
     */
    @Subscribe
    public void onEventUpdateDetail(Song song) {
        this.song = song;
        setloDetails(song, true);
    }


    private void initView(View view) {
        lvSong = view.findViewById(R.id.lvSong);
        loDetails = view.findViewById(R.id.loDetails);
        tvName = view.findViewById(R.id.tvName);
        imSong = view.findViewById(R.id.imSong);
        tvDurations = view.findViewById(R.id.tvDuration);
        tvArctis = view.findViewById(R.id.tvArctis);
        tvNoSong = view.findViewById(R.id.tvNoSong);

        imPrevious = view.findViewById(R.id.imPrevious);
        imPlay = view.findViewById(R.id.imPlay);
        imNext = view.findViewById(R.id.imNext);
        loBottom = view.findViewById(R.id.lo_bottom);

    }


    /**
     * The adapter must be set before the load task starts, because onPostExecute adds the loaded
     * songs into it.
     */
    public void initData() {

        // Saving the setting lets later onCreateView calls pass the check and load the data
        // themselves.
        if (UntilVolume.getSetting(getActivity(), "check permission") == null) {
            UntilVolume.saveSettings(getActivity(), "check permission", new SettingsFucn("check permission"));
        }
        adapter = new ListSongsAdapter(getActivity(), new ArrayList<Song>());
        lvSong.setAdapter(adapter);
        // A task still running from an earlier call is cancelled, so two loads do not both fill
        // the adapter.
        if (loadSongAsyncTask != null) {
            loadSongAsyncTask.cancel(true);
        }

        loadSongAsyncTask = new loadSongAsyncTask(getActivity());
        loadSongAsyncTask.execute();

        // If the main screen already holds a song, its detail screen opens and the panel shows it.
        // Otherwise, while CLOSENOTIFI is false, the panel shows the song at the service's
        // position.
        if (mainActivity.getSong() != null) {
            song = mainActivity.getSong();

            openDetailActivity(song);

            setloDetails(mainActivity.getSong(), true);
        } else {
            if (!CmService.CLOSENOTIFI) {
                // Any exception here is ignored and the panel is left unchanged. One example is an
                // index outside listSong, which may still be empty because loading runs in the
                // background.
                try {
                    song = listSong.get(CmService.position);
                    setloDetails(song, true);

                } catch (Exception e) {

                }
            }

        }

    }

    public void setloDetails(Song song, boolean display) {
        // With display false, nothing on screen changes.
        if (!display) {
            return;
        }

        tvName.setSelected(true);
        this.loDetails.setVisibility(View.VISIBLE);
        tvName.setText("" + song.getTitle());
        tvArctis.setText("" + song.getArctis());
        Picasso.with(getContext()).load(song.getUriImage()).placeholder(R.mipmap.ic_mediaplayer_nowplaying_play).into(imSong);

        // The play/pause icon is synced only when the service's media manager exists; otherwise it
        // keeps its last image.
        if (CmService.cmMediaManager != null) {
            if (!CmService.cmMediaManager.isPlay()) {
                imPlay.setImageResource(R.mipmap.ic_play_notify);
            } else {
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
            }
        }

        updateAdapter(song);

    }

    public void initControl() {

        // A tap on the current song opens its details through the bottom panel's click handler. A
        // tap on any other song opens details, updates the panel and starts CmService with the
        // equalizer levels and the tapped position.
        lvSong.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isClick) return;
                isClick = true;
                // Clears the debounce flag 500 ms later on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                    }
                }, 500);
                if (song != null) {
                    if (Long.compare(song.getId(), listSong.get(position).getId()) == 0) {
                        loBottom.callOnClick();
                        return;
                    }
                }
                song = listSong.get(position);
                openDetailActivity(song);
                setloDetails(song, true);

                // The service is started from the parent activity when the host is embedded in
                // one, and otherwise from the fragment's own context.
                Context context = ((Activity) getContext()).getParent();
                if (context == null) {
                    context = FrmTractList.this.getContext();
                }

                ContextWrapper contextWrapper = new ContextWrapper(context);
                Intent intent = new Intent(getActivity(), CmService.class);
                intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(((BaseActivity) getActivity()).getEqualizerBandLevel()));
                intent.putExtra("position song", position);
                contextWrapper.startService(intent);

                // The elapsed time is reset here and is updated again when the service reports a
                // position to onEventClick.
                tvDurations.setText("00:00");


            }
        }));

        loBottom.setOnClickListener(this);
        imPlay.setOnClickListener(this);
        imNext.setOnClickListener(this);
        imPrevious.setOnClickListener(this);
    }

    public void openDetailActivity(Song song) {
        Intent intent = new Intent(getContext(), DetailScreen.class);
        intent.putExtra("put song to main detail", song);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each transport button has two paths. When CLOSENOTIFI is false, the service gets a
        // broadcast action. Otherwise the service is started with the equalizer levels and the
        // current song's index, plus an 'action next' extra naming the direction for the previous
        // and next buttons.
        switch (v.getId()) {
            case R.id.lo_bottom:

                openDetailActivity(song);
                break;
            case R.id.imPrevious:

                if (!CmService.CLOSENOTIFI) {
                    ServiceConfig.broadcastIntent(getContext(), "action previous", "");
                } else {
                    // Shows the pause icon immediately, before the started service reports
                    // anything.
                    imPlay.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(getContext(), CmService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(mainActivity.getEqualizerBandLevel()));
                    intent.putExtra("position song", UntilVolume.getIndexSong(song, listSong));
                    intent.putExtra("action next", "previous");
                    getContext().startService(intent);
                }
                break;
            case R.id.imPlay:
                if (!CmService.CLOSENOTIFI) {
                    ServiceConfig.broadcastIntent(getActivity(), "action play", "");
                } else {
                    // Unlike previous and next, this path leaves the icon unchanged and sends no
                    // direction extra.
                    Intent intent = new Intent(getContext(), CmService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(((BaseActivity) getActivity()).getEqualizerBandLevel()));
                    intent.putExtra("position song", UntilVolume.getIndexSong(song, listSong));
                    getContext().startService(intent);
                }

                break;
            case R.id.imNext:

                if (!CmService.CLOSENOTIFI) {
                    ServiceConfig.broadcastIntent(getContext(), "action next", "");
                } else {
                    imPlay.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(getContext(), CmService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(mainActivity.getEqualizerBandLevel()));
                    intent.putExtra("position song", UntilVolume.getIndexSong(song, listSong));
                    intent.putExtra("action next", "next");
                    getContext().startService(intent);
                }
                break;
        }
    }

    /**
     * Loads all songs off the main thread; the 'no songs' label stays visible and the list stays
     * hidden until a non-empty result arrives.
     */
    private class loadSongAsyncTask extends AsyncTask<Void, Void, ArrayList<Song>> {
        private Context context;

        public loadSongAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            tvNoSong.setVisibility(View.VISIBLE);
            lvSong.setVisibility(View.INVISIBLE);
        }

        @Override
        protected ArrayList<Song> doInBackground(Void... params) {

            return new VolumeMedia(context).getAllListSong();
        }

        @Override
        protected void onPostExecute(ArrayList<Song> songs) {

            if (songs == null || songs.size() != 0) {
                tvNoSong.setVisibility(View.INVISIBLE);
                lvSong.setVisibility(View.VISIBLE);
            }

            // A fresh list replaces the static one instead of being appended to, so a reload does
            // not duplicate songs in listSong.
            listSong = new ArrayList<>();
            listSong.addAll(songs);

            adapter.addAll(songs);

        }
    }
}
