/*
 * Binds a list of equalizer presets to RecyclerView rows, each showing a preset icon and the
 * preset's name. onCreateViewHolder inflates one row layout and caches its two views in a
 * ViewHolder. onBindViewHolder takes the model at the given position from the inherited list and
 * passes it to bindData, which picks the icon by matching the preset name against fixed strings.
 */
package com.music.volumebosster.bassbosster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.models.EqualizerModel;

import java.util.List;

/**
 * The list and layoutInflater fields used below come from the base adapter, and the constructor
 * only forwards the context and list to it.
 */
public class EqualizerAdapter extends BaseRecyclerAdapter<EqualizerModel,EqualizerAdapter.ViewHolder> {
    public EqualizerAdapter(Context mContext, List<EqualizerModel> list) {
        super(mContext, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EqualizerModel item=list.get(position);
        holder.bindData(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the actual attaching to the RecyclerView.
        View view=layoutInflater.inflate(R.layout.items_equalizer,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        // khai bao
        private ImageView ivIcon;
        private TextView name;
        /**
         * The views are looked up once per holder, so rebinding a recycled row needs no further
         * findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // anh, chu
            ivIcon=itemView.findViewById(R.id.iv_items);
            name=itemView.findViewById(R.id.tv_equalizer);
        }
        public void bindData(EqualizerModel item) {
            // Matching is exact and case-sensitive: "Hip Hop" gets the hip hop icon, but "hip hop"
            // or "HipHop" matches no case. "Normal" is the only preset whose icon comes from
            // mipmap rather than drawable.
            switch (item.getName()){
                case "Normal":
                    ivIcon.setImageResource(R.mipmap.ic_volume);
                    break;
                case "Classical":
                    ivIcon.setImageResource(R.drawable.ic_preset_classical);
                    break;
                case "Dance":
                    ivIcon.setImageResource(R.drawable.ic_preset_dance);
                    break;
                case "Flat":
                    ivIcon.setImageResource(R.drawable.ic_preset_flat);
                    break;
                case "Folk":
                    ivIcon.setImageResource(R.drawable.ic_preset_folk);
                    break;
                case "Heavy Metal":
                    ivIcon.setImageResource(R.drawable.ic_preset_heavy_metal);
                    break;
                case "Hip Hop":
                    ivIcon.setImageResource(R.drawable.ic_preset_hiphop);
                    break;
                case "Jazz":
                    ivIcon.setImageResource(R.drawable.ic_preset_jazz);
                    break;
                case "Pop":
                    ivIcon.setImageResource(R.drawable.ic_preset_pop);
                    break;
                case "Rock":
                    ivIcon.setImageResource(R.drawable.ic_preset_rock);
                    break;
                default:
                    break;
            }

            name.setText(item.getName()==null?"":item.getName());
        }
    }
}
