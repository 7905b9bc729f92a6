/*
 * Inflates the static vl_frmt_discover_1 layout and holds no state or logic.
 */
package com.music.volumebosster.bassbosster.frmtpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.volumebosster.bassbosster.R;

public class FrmtDiscover1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.vl_frmt_discover_1, container, false);
    }

}
