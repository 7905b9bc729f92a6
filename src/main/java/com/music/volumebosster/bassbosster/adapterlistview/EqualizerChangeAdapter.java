/*
 * Adapts equalizer presets to RecyclerView rows made from the itm_equalizer layout, each with an
 * icon and a name label. Rows are inflated and cached in onCreateViewHolder. onBindViewHolder
 * takes the preset at the given position from the base adapter's list and calls bindData, which
 * maps known preset names to fixed icon resources.
 */
package com.music.volumebosster.bassbosster.adapterlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapter.BaseRecyclerAdapter;
import com.music.volumebosster.bassbosster.models.EqualizerModel;

import java.util.List;

/**
 * The list and layoutInflater fields used below are inherited from BaseRecyclerAdapter, and this
 * constructor only hands the context and list up to it.
 */
public class EqualizerChangeAdapter extends BaseRecyclerAdapter<EqualizerModel, EqualizerChangeAdapter.ViewHolder> {
    public EqualizerChangeAdapter(Context mContext, List<EqualizerModel> list) {
        super(mContext, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EqualizerModel item=list.get(position);
        holder.bindData(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the inflated row gets layout params sized for the RecyclerView
        // parent but is not added to it, which RecyclerView requires since it attaches rows
        // itself.
        View view= layoutInflater.inflate(R.layout.itm_equalizer,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivIcon;
        private TextView name;
        /**
         * Both child views are looked up once here so that later binds of a recycled holder skip
         * the view lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon=itemView.findViewById(R.id.iv_items);
            name=itemView.findViewById(R.id.tv_equalizer);
        }

        public void bindData(EqualizerModel item){
            // The name must equal a case label exactly, including case and spaces. For example,
            // "Heavy Metal" selects the heavy metal icon, while "HeavyMetal" falls to default and
            // no icon is set.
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
