/*
 * Shows the device's song list and a bottom now-playing bar, and drives playback by sending
 * commands to MyService. onCreateView binds the views. Once the "check permission" setting exists,
 * initData starts a background load into the static listSong and restores the current song, and
 * initControl then wires list taps and the bar's buttons. EventBus messages change the play/pause
 * icon, the elapsed-time text and the current Song; registration starts in onCreate and ends in
 * onDestroy. Each playback command either starts MyService with an intent carrying the equalizer
 * band levels and a song index, or broadcasts an action string, depending on
 * MyService.CLOSENOTIFI.
 */
package com.music.volumebosster.bassbosster.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.music.volumebosster.bassbosster.activity.BaseActivity;
import com.music.volumebosster.bassbosster.activity.DetailActivity;
import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.adapter.ListSongAdapter;
import com.music.volumebosster.bassbosster.common.CRecyclerView;
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;
import com.music.volumebosster.bassbosster.common.RecyclerItemClickListener;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.contentProvider.MyMedia;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.SettingsFucn;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.service.MyService;
import com.music.volumebosster.bassbosster.service.ServiceConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentTractList extends Fragment implements View.OnClickListener{
    private CRecyclerView lvSong;
    private LinearLayout loDetails;
    private TextView tvName,tvArctis,tvDurations,tvNoSong;
    private ImageView imSong,imPrevious,imPlay,imNext;
    private ListSongAdapter adapter;
    /**
     * Static, so the loaded songs outlive this fragment instance and are read by index in several
     * places; onPostExecute replaces the list object rather than clearing it.
     */
    public static ArrayList<Song> listSong = new ArrayList<>();
    private loadSongAsyncTask loadSongAsyncTask;
    private MainActivity mainActivity;
    /**
     * Song shown in the bottom bar, set from a list tap, from the main activity or from a Song
     * event; it stays null until one of those happens.
     */
    private Song song;
    private int currentDuration = 0;
    private RelativeLayout loBottom;
    /**
     * Attaches an empty Bundle, so getArguments() is non-null but holds no values.
     */
    public static FragmentTractList newInstance() {
        Bundle args = new Bundle();
        FragmentTractList fragment = new FragmentTractList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_tract_list,container,false);
        Log.e("Frm","TractList");
        // The cast throws ClassCastException if any activity other than MainActivity hosts this
        // fragment; mainActivity later supplies the current song and equalizer levels.
        mainActivity = (MainActivity) getActivity();
        initView(view);
        // Without the setting, the list gets no adapter and no click handlers here, so initData
        // and initControl must run before the list or buttons can work.
        if(UntilVolume.getSetting(getActivity(),"check permission")!=null) {
            initData();
            initControl();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy, so this instance receives EvenBusService and
        // Song events from create to destroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }
    @Subscribe
    public void onEventClick(EvenBusService event){
        String message = event.getMsg();
        switch (message){
            case "close notification":{
                imPlay.setImageResource(R.mipmap.ic_play_notify);
                updateAdapter(song);
                break;
            }
            case "pause song":{
                imPlay.setImageResource(R.mipmap.ic_play_notify);
                updateAdapter(song);
                break;
            }
            case "play song":{
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
                updateAdapter(song);
                break;
            }
            case "start service":{
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
                updateAdapter(song);
                break;
            }
            default:{
                // any other message carries the current playback position
                currentDuration = Integer.parseInt(event.getContent().toString());
                tvDurations.setText(UntilVolume.converstTime(currentDuration));
            }
        }
    }

    /**
     * Redraws every row and scrolls to the index that UntilVolume.getIndexSong finds for the song
     * in listSong.
     */
    public void updateAdapter(Song song){
        adapter.notifyDataSetChanged();
        lvSong.scrollToPosition(UntilVolume.getIndexSong(song,listSong));
    }

    @Subscribe
    public void onEventUpdateDetail(Song song){
        this.song = song;
        setloDetails(song,true);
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

    public void initData() {
        // Saving the setting here means later onCreateView calls run initData and initControl
        // directly.
        if(UntilVolume.getSetting(getActivity(),"check permission")==null){
            UntilVolume.saveSettings(getActivity(),"check permission",new SettingsFucn("check permission"));
        }
        // The adapter starts empty and the async task fills it in onPostExecute.
        adapter = new ListSongAdapter(getActivity(), new ArrayList<Song>());
        lvSong.setAdapter(adapter);
        // Cancelling a running load keeps two tasks from both adding songs, since onPostExecute
        // reads the adapter field, which now points at the new adapter.
        if (loadSongAsyncTask != null) {
            loadSongAsyncTask.cancel(true);
        }
        loadSongAsyncTask = new loadSongAsyncTask(getActivity());
        loadSongAsyncTask.execute();
        // With no song from the activity, the bar falls back to listSong at MyService.position,
        // but only while CLOSENOTIFI is false. The load has only just started, so this reads
        // whatever listSong already held. The empty catch swallows any failure, such as an
        // out-of-range index on an empty list.
        if(mainActivity.getSong()==null){
            if(MyService.CLOSENOTIFI==false) {
                try {
                    song = listSong.get(MyService.position);
                    setloDetails(song, true);
                } catch (Exception e) {}
            }
        }else {
            // A song handed over by the activity also opens DetailActivity right away.
            song = mainActivity.getSong();
            openDetailActivity(song);
            setloDetails(mainActivity.getSong(), true);
        }
    }
    /**
     * When display is false it returns before touching any view. Otherwise it fills the bar, loads
     * the artwork through Picasso with a placeholder, sets the play/pause icon from
     * MyService.myMediaManager when that exists, and refreshes the list.
     */
    public void setloDetails(Song song, boolean display){
        if(!display){
            return;
        }
        // If the layout gives tvName marquee ellipsizing, the text scrolls only while the view is
        // selected.
        tvName.setSelected(true);
        loDetails.setVisibility(View.VISIBLE);
        // Concatenating with "" turns a null title or artist into the text "null".
        tvName.setText(""+song.getTitle());
        tvArctis.setText(""+song.getArctis());
        Picasso.with(getContext()).load(song.getUriImage()).placeholder(R.mipmap.ic_mediaplayer_nowplaying_play).into(imSong);
        // With no media manager yet, the icon keeps whatever it last showed.
        if(MyService.myMediaManager!=null){
            if(MyService.myMediaManager.isPlay()==false){
                imPlay.setImageResource(R.mipmap.ic_play_notify);
            }else{
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
            }
        }
        updateAdapter(song);
    }

    public void initControl() {
        // Tapping the row of the song already shown acts like tapping the bottom bar. Tapping any
        // other row makes that song current, opens details, and starts MyService with the row's
        // position and the equalizer levels as JSON.
        lvSong.addOnItemTouchListener(new
                RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Long.compare(...)==0 is plain id equality; the null check covers the
                        // case where no song has been chosen yet.
                        if(song!=null && Long.compare(song.getId(),listSong.get(position).getId())==0){
                            loBottom.callOnClick();
                        }else {
                            song = listSong.get(position);
                            openDetailActivity(song);
                            setloDetails(song, true);
                            // Uses the parent activity when this activity is embedded in one,
                            // otherwise the fragment's own context, as the base for starting the
                            // service.
                            Context context = ((Activity)getContext()).getParent();
                            if(context==null){
                                context = getContext();
                            }
                            ContextWrapper contextWrapper = new ContextWrapper(context);
                            Intent intent = new Intent(getActivity(), MyService.class);
                            intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(((BaseActivity)getActivity()).getEqualizerBandLevel()));
                            intent.putExtra("position song",position);
                            contextWrapper.startService(intent); //bat dau chay service
                            // Resets the elapsed-time text until the next position message
                            // arrives.
                            tvDurations.setText("00:00");
                        }
                    }
                }));
        loBottom.setOnClickListener(this);
        imPlay.setOnClickListener(this);
        imNext.setOnClickListener(this);
        imPrevious.setOnClickListener(this);
    }

    /**
     * putExtra accepts a Song here, so Song must be Serializable or Parcelable; a null song is
     * passed through as a null extra.
     */
    public void openDetailActivity(Song song){
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("put song to main detail",song);
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus holds registered subscribers strongly, so without this call the destroyed
        // fragment would stay reachable and keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imPrevious:{
                if(MyService.CLOSENOTIFI==true){
                    // The pause icon is set before the service reacts; a later "pause song" or
                    // "close notification" event can still switch it back.
                    imPlay.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(getContext(),MyService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(mainActivity.getEqualizerBandLevel()));
                    intent.putExtra("position song",UntilVolume.getIndexSong(song,listSong));
                    // "action next" tells the service which way to move ("previous" or "next");
                    // the play branch leaves this extra out.
                    intent.putExtra("action next","previous");
                    getContext().startService(intent);
                }else{
                    ServiceConfig.broadcastIntent(getContext(),"action previous","");
                }
                break;
            }
            case R.id.imNext:{
                if(MyService.CLOSENOTIFI==true) {
                    imPlay.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(getContext(), MyService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(mainActivity.getEqualizerBandLevel()));
                    intent.putExtra("position song", UntilVolume.getIndexSong(song,listSong));
                    intent.putExtra("action next", "next");
                    getContext().startService(intent); //bat dau chay service
                }else{
                    ServiceConfig.broadcastIntent(getContext(),"action next","");
                }
                break;
            }
            case R.id.imPlay:{
                // Unlike previous and next, this branch leaves the icon for the service's events
                // to update.
                if(MyService.CLOSENOTIFI==true) {
                    Intent intent = new Intent(getContext(), MyService.class);
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(((BaseActivity)getActivity()).getEqualizerBandLevel()));
                    intent.putExtra("position song", UntilVolume.getIndexSong(song,listSong));
                    getContext().startService(intent); //bat dau chay service
                }else {
                    ServiceConfig.broadcastIntent(getActivity(),"action play","");
                }
                break;
            }
            case R.id.lo_bottom:{
                openDetailActivity(song);
                break;
            }
        }
    }
    /**
     * Loads the song list off the main thread; only onPreExecute and onPostExecute touch views.
     */
    private class loadSongAsyncTask extends AsyncTask<Void, Void, ArrayList<Song>> {

        private Context context;

        public loadSongAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The no-song text shows during the load and remains only if the result is empty.
            tvNoSong.setVisibility(View.VISIBLE);
            lvSong.setVisibility(View.INVISIBLE);
        }

        @Override
        protected ArrayList<Song> doInBackground(Void... params) {
            return new MyMedia(context).getAllListSong();
        }

        @Override
        protected void onPostExecute(ArrayList<Song> songs) {
            // The views flip back only for a non-empty result; an empty list leaves the no-song
            // text visible and the list invisible.
            if (songs == null || songs.size() != 0) {
                tvNoSong.setVisibility(View.INVISIBLE);
                lvSong.setVisibility(View.VISIBLE);
            }
            // A new list object replaces the static one, so a reference taken earlier still sees
            // the old contents; the adapter receives the same songs separately.
            listSong = new ArrayList<>();
            listSong.addAll(songs);
            adapter.addAll(songs);
        }
    }


}
