/*
 * Shows songs in a RecyclerView, one row per song with the title, the getArctis value, a formatted
 * duration and cover art loaded through Picasso. On every bind the adapter also finds
 * MyMediaManager.song in FragmentTractList.listSong. The row at that index swaps its duration for
 * an EqualizerView whose bars animate while MyService.myMediaManager reports playback. Because the
 * highlight is worked out only during binding, the rows must be rebound for it to follow a new
 * song or a change in play state.
 */
package com.music.volumebosster.bassbosster.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.service.MyMediaManager;
import com.music.volumebosster.bassbosster.service.MyService;
import com.squareup.picasso.Picasso;

import eu.gsottbauer.equalizerview.EqualizerView;

import java.util.List;

public class ListSongAdapter extends BaseRecyclerAdapter<Song,ListSongAdapter.ViewHolder> {
    public ListSongAdapter(Context mContext, List<Song> list) {
        super(mContext, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Song item = list.get(position);
        // The adapter position is passed along so the holder can compare it with the index of the
        // current song.
        holder.binData(item,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_song, parent,false);
        ViewHolder viewHolder=new ViewHolder(v);
        return viewHolder;
    }

    /**
     * This is a non-static inner class, so binData can reach the adapter's mContext for Picasso.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imSong;
        private TextView tvName, tvArctis, tvDurations;
        private EqualizerView equalizer;
        public ViewHolder(View itemView) {
            super(itemView);
            imSong=itemView.findViewById(R.id.imSong);
            tvName=itemView.findViewById(R.id.tvName);
            tvArctis=itemView.findViewById(R.id.tvArctis);
            tvDurations=itemView.findViewById(R.id.tvDuration);
            equalizer=itemView.findViewById(R.id.equalizer);
        }

        public void binData(Song item, int position) {
            tvName.setText("" + item.getTitle());
            tvArctis.setText("" + item.getArctis());
            tvDurations.setText("" + UntilVolume.converstTime(item.getDuration()));
            Uri uri = Uri.parse(item.getUriImage());
            // Picasso shows ic_music until the cover loads and cancels any earlier request into
            // the same ImageView, which matters when a recycled row is rebound to another song.
            Picasso.with(mContext)
                    .load(uri)
                    .placeholder(R.mipmap.ic_music)
                    .into(imSong);

            // The value -1 matches no adapter position, so when no song is current every row takes
            // the else branch and shows its duration.
            int index = -1;
            if (MyMediaManager.song != null)
                index = UntilVolume.getIndexSong(MyMediaManager.song, FragmentTractList.listSong);
            // This compares an index in FragmentTractList.listSong with this adapter's position,
            // so the right row is marked only while both lists share one order. For example, if
            // the current song is at index 3, only row 3 shows the bars.
            if (index == position) {
                // INVISIBLE rather than GONE keeps each swapped view's space, so the row layout
                // does not shift when the highlight moves.
                tvDurations.setVisibility(View.INVISIBLE);
                equalizer.setVisibility(View.VISIBLE);
                    if (MyService.myMediaManager != null) {
                        if (MyService.myMediaManager.isPlay()) {
                            equalizer.animateBars();
                        } else {
                            equalizer.stopBars();
                        }
                    }
            } else {
                // Both views are set explicitly because a recycled holder may still carry the
                // highlighted state from another row.
                tvDurations.setVisibility(View.VISIBLE);
                equalizer.setVisibility(View.INVISIBLE);
            }
        }
    }
}
