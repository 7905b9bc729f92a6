/*
 * Shows the frm_discover_1 layout as a static page: it is inflated without attaching to the
 * container, and the fragment holds no state and sets no listeners.
 */
package com.music.volumebosster.bassbosster.fragment.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.volumebosster.bassbosster.R;

public class FragmentDiscover1 extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frm_discover_1,container,false);
    }
}
