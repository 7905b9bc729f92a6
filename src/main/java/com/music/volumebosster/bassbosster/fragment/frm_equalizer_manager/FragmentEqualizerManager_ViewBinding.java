/*
 * Connects the equalizer-manager fragment to its inflated layout. The constructor looks up the
 * pager and two labels by resource id and stores them in the fragment's fields. It also attaches
 * debounced click listeners that pass taps on the two tab containers to the fragment's handlers.
 * Those two clicked views are kept in private fields so unbind can detach their listeners, and
 * unbind then clears every reference.
 */
package com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class FragmentEqualizerManager_ViewBinding implements Unbinder {
    private FragmentEqualizerManager target;

    public FragmentEqualizerManager_ViewBinding(final FragmentEqualizerManager target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has the wrong type, so the layout must contain all of these views.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvBassBooster = Utils.findRequiredViewAsType(source, R.id.tv_bass_booster, "field 'tvBassBooster'", TextView.class);
        target.tvEqualizer = Utils.findRequiredViewAsType(source, R.id.tv_equalizer, "field 'tvEqualizer'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_equalizer, "method 'onEqualizer'");
        llEqualizerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEqualizer();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bass_booster, "method 'onBassBooster'");
        llBassBoosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBassBooster();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentEqualizerManager target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvBassBooster = null;
        target.tvEqualizer = null;

        llEqualizerView.setOnClickListener(null);
        llEqualizerView = null;

        llBassBoosterView.setOnClickListener(null);
        llBassBoosterView = null;
    }

    private View llEqualizerView;

    private View llBassBoosterView;
}
