/*
 * Fills a RecyclerView with song rows built from the vl_itm_song layout, each showing the title,
 * the getArctis value, a duration formatted by UntilVolume and cover art fetched with Picasso.
 * Each bind looks up MyMediaManager.song in FrmTractList.listSong. When that index equals the
 * row's position, the row hides its duration and shows an EqualizerView whose bars animate or stop
 * according to CmService.cmMediaManager.isPlay(). The marked row is settled only at bind time, so
 * moving it to another song or refreshing the play state takes a rebind of the rows.
 */
package com.music.volumebosster.bassbosster.adapterlistview;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapter.BaseRecyclerAdapter;
import com.music.volumebosster.bassbosster.frmtpage.FrmTractList;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.service.MyMediaManager;
import com.music.volumebosster.bassbosster.models.services.CmService;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.squareup.picasso.Picasso;

import eu.gsottbauer.equalizerview.EqualizerView;

import java.util.List;

public class ListSongsAdapter extends BaseRecyclerAdapter<Song, ListSongsAdapter.ViewHolder> {

    public ListSongsAdapter(Context mContext, List<Song> list) {
        super(mContext, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Song item = list.get(position);
        // The position goes along with the song so the holder can tell whether it is the row of
        // the current song.
        holder.binData(item,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.vl_itm_song, parent,false);
        ViewHolder viewHolder=new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Being an inner, non-static class gives binData access to the outer adapter's mContext, which
     * the Picasso call needs.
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
            // The placeholder ic_music stays visible until the image arrives. Loading into an
            // ImageView that already has a pending request cancels that request, so a
            // fast-scrolled, recycled row does not end up with a stale cover.
            Picasso.with(mContext)
                    .load(uri)
                    .placeholder(R.mipmap.ic_music)
                    .into(imSong);


            // Starting at -1 guarantees no row matches when there is no current song, since
            // adapter positions are never negative.
            int index = -1;
            if (MyMediaManager.song != null)
                index = UntilVolume.getIndexSong(MyMediaManager.song, FrmTractList.listSong);
            // The index comes from FrmTractList.listSong but is checked against this adapter's
            // position, so both lists must hold songs in the same order. For example, if the
            // current song is found at index 5, row 5 gets the bars and every other row keeps its
            // duration.
            if (index == position) {
                // INVISIBLE keeps the hidden view's space reserved, so swapping the duration and
                // the bars leaves the row's layout unchanged.
                tvDurations.setVisibility(View.INVISIBLE);
                equalizer.setVisibility(View.VISIBLE);
                if (CmService.cmMediaManager!= null) {
                    if (CmService.cmMediaManager.isPlay()) {
                        equalizer.animateBars();
                    } else {
                        equalizer.stopBars();
                    }
                }
            } else {
                // The non-current state is set explicitly because the holder may have been
                // recycled from the highlighted row.
                tvDurations.setVisibility(View.VISIBLE);
                equalizer.setVisibility(View.INVISIBLE);
            }
        }

    }
}
