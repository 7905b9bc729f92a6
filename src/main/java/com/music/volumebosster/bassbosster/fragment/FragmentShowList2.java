/*
 * Lists the songs in the shared FragmentTractList.listSong through a ListSongAdapter and scrolls
 * to DetailActivity's current song. Tapping the current song only calls imPagerOnclick. Tapping
 * any other song starts MyService with the equalizer band levels as JSON and the tapped position,
 * then updates the detail view and calls imPagerOnclick. Adapter positions are used directly as
 * listSong indexes, so the adapter and the list must hold the same order.
 */
package com.music.volumebosster.bassbosster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.DetailActivity;
import com.music.volumebosster.bassbosster.adapter.ListSongAdapter;
import com.music.volumebosster.bassbosster.common.CRecyclerView;
import com.music.volumebosster.bassbosster.common.RecyclerItemClickListener;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.service.MyService;

import java.util.ArrayList;

public class FragmentShowList2 extends Fragment {

    private CRecyclerView lvSongs;
    private ListSongAdapter songAdapter;
    private DetailActivity detailActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.frm_show_list_song_2, container, false);
        detailActivity = (DetailActivity) getActivity();
        initView(myView);
        initData();
        initControl();
        return myView;
    }

    private void initView(View myView) {
        lvSongs = myView.findViewById(R.id.lvSongs);

    }

    private void initData() {
        // Starts empty; showList fills it from the shared list right after.
        songAdapter = new ListSongAdapter(getActivity(), new ArrayList<Song>());
        lvSongs.setAdapter(songAdapter);
        showList();
    }

    private void initControl() {
        lvSongs.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Song song = detailActivity.getSong();
                // Long.compare returning 0 means the ids are equal; when no song is current
                // (null), any tap counts as a new song.
                if (song != null && Long.compare(song.getId(), FragmentTractList.listSong.get(position).getId()) == 0) {
                    detailActivity.imPagerOnclick();
                } else {
                    Intent intent = new Intent(getContext(), MyService.class);
                    // Gson serializes the band levels to a JSON string; the extra keys sent here
                    // are "equalizer_setup" and "position song", with a space, and whatever reads
                    // them must use the same strings.
                    intent.putExtra("equalizer_setup", VolumeApplication.getGson().toJson(detailActivity.getEqualizerBandLevel()));
                    intent.putExtra("position song", position);
                    getContext().startService(intent);
                    // The detail view is updated with the newly chosen song before imPagerOnclick
                    // runs.
                    updateSelect(FragmentTractList.listSong.get(position));
                    detailActivity.imPagerOnclick();
                }
            }
        }));
    }

    public void scrollToItem(Song song) {
        // Scroll target is the index UntilVolume.getIndexSong gives for song in the shared list.
        lvSongs.scrollToPosition(UntilVolume.getIndexSong(song, FragmentTractList.listSong));
    }

    /**
     * Redraws the rows without reloading them from the shared list.
     */
    public void notifi() {
        songAdapter.notifyDataSetChanged();
    }

    public void showList() {
        // Clearing first and then copying listSong keeps adapter positions equal to list indexes;
        // the scroll runs only after the rows are in place.
        songAdapter.clear();
        songAdapter.addAll(FragmentTractList.listSong);
        scrollToItem(detailActivity.getSong());
    }

    /**
     * Passes the song on to DetailActivity, which updates its detail view.
     */
    public void updateSelect(Song song) {
        detailActivity.onEventUpdateDetail(song);
    }

}
