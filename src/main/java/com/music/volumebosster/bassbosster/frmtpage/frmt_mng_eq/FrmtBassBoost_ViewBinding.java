/*
 * Fills FrmtBassBoost's four view fields from the inflated layout and routes clicks on the
 * ll_reverb row to onSelectReverb. unbind reverses this by clearing the fields and the click
 * listener, and may be called only once.
 */
package com.music.volumebosster.bassbosster.frmtpage.frmt_mng_eq;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.widget.AnalogController;

public class FrmtBassBoost_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FrmtBassBoost target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewLlReverb;

  public FrmtBassBoost_ViewBinding(final FrmtBassBoost target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type, so a layout
    // change fails here rather than later.
    target.bassController = Utils.findRequiredViewAsType(source, R.id.analog_bass, "field 'bassController'", AnalogController.class);
    target.virsualizerController = Utils.findRequiredViewAsType(source, R.id.analog_3d, "field 'virsualizerController'", AnalogController.class);
    target.tvReverb = Utils.findRequiredViewAsType(source, R.id.tv_reverb_value, "field 'tvReverb'", TextView.class);
    target.spinnerReverb = Utils.findRequiredViewAsType(source, R.id.spinner_reverb, "field 'spinnerReverb'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.ll_reverb, "method 'onSelectReverb'");
    viewLlReverb = view;
    // The debouncing listener filters rapid repeated clicks before calling onSelectReverb.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectReverb();
      }
    });
  }

  @Override
  public void unbind() {
    FrmtBassBoost target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bassController = null;
    target.virsualizerController = null;
    target.tvReverb = null;
    target.spinnerReverb = null;

    // Removing the listener drops the row's reference to the fragment through the anonymous class.
    viewLlReverb.setOnClickListener(null);
    viewLlReverb = null;
  }
}
