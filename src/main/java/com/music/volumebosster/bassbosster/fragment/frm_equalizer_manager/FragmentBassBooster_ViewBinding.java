/*
 * Connects FragmentBassBooster to its inflated layout. The constructor looks up the two
 * AnalogController views, the reverb text and the spinner by id and assigns them straight into the
 * fragment's package-visible fields. It also routes clicks on the reverb row to onSelectReverb.
 * The required-view lookups fail when an id is missing or has another type. unbind clears those
 * fields and the row's click listener. It works once only: a second call finds target null and
 * throws.
 */
package com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.widget.AnalogController;

public class FragmentBassBooster_ViewBinding implements Unbinder {
  private FragmentBassBooster target;

  private View viewReverb;

  public FragmentBassBooster_ViewBinding(final FragmentBassBooster target, View source) {
    this.target = target;

    View view;
    target.bassController = Utils.findRequiredViewAsType(source, R.id.analog_bass, "field 'bassController'", AnalogController.class);
    target.virsualizerController = Utils.findRequiredViewAsType(source, R.id.analog_3d, "field 'virsualizerController'", AnalogController.class);
    target.tvReverb = Utils.findRequiredViewAsType(source, R.id.tv_reverb_value, "field 'tvReverb'", TextView.class);
    target.spinnerReverb = Utils.findRequiredViewAsType(source, R.id.spinner_reverb, "field 'spinnerReverb'", Spinner.class);
    // The row is kept in viewReverb so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ll_reverb, "method 'onSelectReverb'");
    viewReverb = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectReverb();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBassBooster target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bassController = null;
    target.virsualizerController = null;
    target.tvReverb = null;
    target.spinnerReverb = null;

    viewReverb.setOnClickListener(null);
    viewReverb = null;
  }
}
