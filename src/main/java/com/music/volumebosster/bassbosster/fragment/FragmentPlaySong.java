/*
 * Shows the current song's album art in imSong through Picasso, with a placeholder drawable, and
 * attaches a rotation animation from R.anim.rotate to loDetail. The song always comes from the
 * host DetailActivity, and rotateImage(false) cancels the rotation.
 */
package com.music.volumebosster.bassbosster.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.DetailActivity;
import com.music.volumebosster.bassbosster.models.Song;
import com.squareup.picasso.Picasso;

public class FragmentPlaySong extends Fragment {

    private ImageView imSong;
    private Song song;
    private Animation animation;
    private View loDetail;
    private DetailActivity detailActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.frm_play_song, container, false);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // DetailActivity.
        detailActivity = (DetailActivity) getActivity();
        initView(myView);
        initData();
        initControl();
        return myView;
    }

    private void initView(View myView) {
        imSong = myView.findViewById(R.id.imSong);
        loDetail = myView.findViewById(R.id.loDetail);
    }

    private void initData() {
        // initView must run first so loDetail exists, and the animation must be loaded before
        // rotateImage(true) attaches it.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        rotateImage(true);
        setImageSong(song);
    }

    /**
     * The URI is read from the host's current song on each call, so the art shown is always for
     * detailActivity.getSong(), whatever song is passed in.
     */
    public void setImageSong(Song song) {
        Uri uri = Uri.parse(detailActivity.getSong().getUriImage());
        Picasso.with(getContext()).load(uri).placeholder(R.drawable.round_stroke_white).into(imSong);
    }

    public void rotateImage(boolean play) {
        if (play) {
            loDetail.setAnimation(animation);
        } else
            animation.cancel();
    }

    private void initControl() {
    }
}
