/*
 * Shows the hosting DetailScreen's current song artwork and can start or cancel a rotate animation
 * on the detail layout. onCreateView casts the activity, finds the views, loads and attaches the
 * animation, then loads the image. The host must be a DetailScreen, or the cast throws
 * ClassCastException.
 */
package com.music.volumebosster.bassbosster.frmtpage;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.screen.DetailScreen;
import com.squareup.picasso.Picasso;

public class FrmtPlaySong extends Fragment {

    private ImageView imSong;

    private DetailScreen detailActivity;
    private Song song;

    private Animation animation;
    private View loDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vl_frmt_play_song, container, false);
        detailActivity = (DetailScreen) getActivity();
        initView(view);
        initData();
        initControl();
        return view;
    }

    private void initView(View view) {
        imSong = view.findViewById(R.id.imSong);

        loDetail = view.findViewById(R.id.loDetail);
    }

    private void initData() {

        // animation must be loaded before rotateImage, which uses it in both branches.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        rotateImage(true);
        setImageSong(song);
    }

    public void setImageSong(Song song) {
        // The image URI comes from detailActivity.getSong(), not from the argument. The
        // placeholder shows until Picasso finishes loading.
        Uri uri = Uri.parse(detailActivity.getSong().getUriImage());
        Picasso.with(getContext()).load(uri).placeholder(R.drawable.round_stroke_white).into(imSong);
    }

    public void rotateImage(boolean isRotate) {
        if (isRotate) {
            loDetail.setAnimation(animation);
        } else {
            // Calling this before initData has run dereferences a null animation.
            animation.cancel();
        }
    }


    private void initControl() {

    }
}
