/*
 * Lists the songs in FrmTractList.listSong inside the hosting DetailScreen and handles taps on
 * them. initData sets up the adapter with an empty list, then showList copies the shared list in
 * and scrolls to the host's current song. Tapping the current song only calls imPagerOnclick.
 * Tapping another song starts CmService with its position, sends it to the host through
 * onEventUpdateDetail, then calls imPagerOnclick. Tap positions index FrmTractList.listSong
 * directly, so the adapter must hold that list in the same order.
 */
package com.music.volumebosster.bassbosster.frmtpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapterlistview.ListSongsAdapter;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.models.services.CmService;
import com.music.volumebosster.bassbosster.screen.DetailScreen;
import com.music.volumebosster.bassbosster.common.RecyclerItemClickListener;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.common.CRecyclerView;

import java.util.ArrayList;

public class FrmtShowList2 extends Fragment {

    private CRecyclerView lvSongs;
    private ListSongsAdapter songAdapter;
    private DetailScreen detailActivity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vl_frmt_show_list_song_2, container, false);
        detailActivity = (DetailScreen) getActivity();
        initView(view);
        initData();
        initControl();
        return view;
    }

    private void initView(View view) {
        lvSongs = view.findViewById(R.id.lvSongs);
    }

    private void initData() {
        // The adapter starts empty and showList fills it right after.
        songAdapter = new ListSongsAdapter(getActivity(), new ArrayList<Song>());
        lvSongs.setAdapter(songAdapter);
        showList();
    }

    private void initControl() {

        lvSongs.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Songs are matched by id. For example, if the host's song and the tapped song
                // both have id 42, the compare gives 0 and only the pager action runs.
                Song song = detailActivity.getSong();
                if (song != null && Long.compare(song.getId(), FrmTractList.listSong.get(position).getId()) == 0) {
                    detailActivity.imPagerOnclick();
                } else {
                    Intent intentMyService = new Intent(getContext(), CmService.class);
                    // The service reads the tapped position under the key "position song".
                    intentMyService.putExtra("position song", position);
                    getContext().startService(intentMyService);
                    updateSelect(FrmTractList.listSong.get(position));
                    detailActivity.imPagerOnclick();
                }

            }
        }));

    }

    public void scrollToItem(Song song) {
        // The shared list is searched, not the adapter, so the index relies on both being in the
        // same order.
        lvSongs.scrollToPosition(UntilVolume.getIndexSong(song, FrmTractList.listSong));
    }

    /**
     * Redraws the rows from the adapter's current contents without reloading
     * FrmTractList.listSong.
     */
    public void notifi() {
        songAdapter.notifyDataSetChanged();
    }

    public void showList() {

        // Clearing first makes this a full replace, so calling it again does not duplicate rows.
        songAdapter.clear();
        songAdapter.addAll(FrmTractList.listSong);

        scrollToItem(detailActivity.getSong());
    }

    public void updateSelect(Song song) {

        detailActivity.onEventUpdateDetail(song);
    }
}
