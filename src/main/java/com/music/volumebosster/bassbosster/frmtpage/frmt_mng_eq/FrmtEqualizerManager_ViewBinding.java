/*
 * Fills FrmtEqualizerManager's pager and two tab labels from the inflated layout and wires the
 * ll_equalizer and ll_bass_booster rows to onEqualizer and onBassBooster. unbind clears the fields
 * and both click listeners, and may be called only once.
 */
package com.music.volumebosster.bassbosster.frmtpage.frmt_mng_eq;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class FrmtEqualizerManager_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FrmtEqualizerManager target;

  /**
   * Both rows are kept so unbind can remove the listeners set on them.
   */
  private View viewLlEqualizer;

  private View viewLlBassBooster;

  public FrmtEqualizerManager_ViewBinding(final FrmtEqualizerManager target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or has another view type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvBassBooster = Utils.findRequiredViewAsType(source, R.id.tv_bass_booster, "field 'tvBassBooster'", TextView.class);
    target.tvEqualizer = Utils.findRequiredViewAsType(source, R.id.tv_equalizer, "field 'tvEqualizer'", TextView.class);
    // The same local variable is reused for each clickable row; each one is saved to its own field
    // before being overwritten.
    view = Utils.findRequiredView(source, R.id.ll_equalizer, "method 'onEqualizer'");
    viewLlEqualizer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEqualizer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bass_booster, "method 'onBassBooster'");
    viewLlBassBooster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBassBooster();
      }
    });
  }

  @Override
  public void unbind() {
    FrmtEqualizerManager target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvBassBooster = null;
    target.tvEqualizer = null;

    // Removing each listener drops the row's reference to the fragment through the anonymous
    // class.
    viewLlEqualizer.setOnClickListener(null);
    viewLlEqualizer = null;
    viewLlBassBooster.setOnClickListener(null);
    viewLlBassBooster = null;
  }
}
