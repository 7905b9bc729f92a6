/*
 * Connects an equalizer screen's widgets to fields of a FrmtEqualizerVolume and routes three
 * clickable views to its handler methods. The constructor looks up each view under the given root
 * by id, stores it on the target and attaches debouncing click listeners. Unbind clears every
 * field and detaches those listeners. Create the binding once the layout exists, and unbind it at
 * most once, because a second call throws.
 */
package com.music.volumebosster.bassbosster.frmtpage.frmt_mng_eq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.ChartView;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.widget.VerticalSeekBar;

public class FrmtEqualizerVolume_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is the guard against clearing twice.
   */
  private FrmtEqualizerVolume target;

  /**
   * Held only so unbind can detach the listener; the same view also sits in the target's
   * llCoasting field.
   */
  private View viewLlCoasting;

  private View viewIvSwitch;

  private View viewBtnOptions;

  public FrmtEqualizerVolume_ViewBinding(final FrmtEqualizerVolume target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, if the id is absent or the view
    // has another type, so a layout that drops or retypes any id fails here instead of leaving a
    // null field.
    target.tvBand1 = Utils.findRequiredViewAsType(source, R.id.tv_50hz, "field 'tvBand1'", TextView.class);
    target.tvBand2 = Utils.findRequiredViewAsType(source, R.id.tv_130hz, "field 'tvBand2'", TextView.class);
    target.tvBand3 = Utils.findRequiredViewAsType(source, R.id.tv_320hz, "field 'tvBand3'", TextView.class);
    target.tvBand4 = Utils.findRequiredViewAsType(source, R.id.tv_800hz, "field 'tvBand4'", TextView.class);
    target.tvBand5 = Utils.findRequiredViewAsType(source, R.id.tv_2khz, "field 'tvBand5'", TextView.class);
    // Five frequency text views keyed by band position 1 to 5, alongside the labels above, which
    // are keyed by frequency.
    target.tvFrequency1 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_1, "field 'tvFrequency1'", TextView.class);
    target.tvFrequency2 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_2, "field 'tvFrequency2'", TextView.class);
    target.tvFrequency3 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_3, "field 'tvFrequency3'", TextView.class);
    target.tvFrequency4 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_4, "field 'tvFrequency4'", TextView.class);
    target.tvFrequency5 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_5, "field 'tvFrequency5'", TextView.class);
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tvOptions'", TextView.class);
    target.seekBarBand1 = Utils.findRequiredViewAsType(source, R.id.seekbar_50hz, "field 'seekBarBand1'", VerticalSeekBar.class);
    target.seekBarBand2 = Utils.findRequiredViewAsType(source, R.id.seekbar_130hz, "field 'seekBarBand2'", VerticalSeekBar.class);
    target.seekBarBand3 = Utils.findRequiredViewAsType(source, R.id.seekbar_320hz, "field 'seekBarBand3'", VerticalSeekBar.class);
    target.seekBarBand4 = Utils.findRequiredViewAsType(source, R.id.seekbar_800hz, "field 'seekBarBand4'", VerticalSeekBar.class);
    target.seekBarBand5 = Utils.findRequiredViewAsType(source, R.id.seekbar_2khz, "field 'seekBarBand5'", VerticalSeekBar.class);
    target.swEqualizer = Utils.findRequiredViewAsType(source, R.id.sw_equalizer, "field 'swEqualizer'", Switch.class);
    // Clickable views are fetched untyped so an error can name both the field and the handler,
    // then cast for the field; the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_coasting, "field 'llCoasting' and method 'onClickCoasting'");
    target.llCoasting = Utils.castView(view, R.id.ll_coasting, "field 'llCoasting'", LinearLayout.class);
    viewLlCoasting = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable it posts to the
    // main thread has run, so a fast double tap calls onClickCoasting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCoasting();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onSwitch'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitch();
      }
    });
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", ChartView.class);
    // No field receives the options button, so its type is never checked and viewBtnOptions is the
    // only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_options, "method 'onOptions'");
    viewBtnOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptions();
      }
    });
  }

  @Override
  public void unbind() {
    FrmtEqualizerVolume target = this.target;
    // The check comes before any clearing, so a failed second call leaves nothing half-reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's view fields read null, so its code must not use them once unbound.
    target.tvBand1 = null;
    target.tvBand2 = null;
    target.tvBand3 = null;
    target.tvBand4 = null;
    target.tvBand5 = null;
    target.tvFrequency1 = null;
    target.tvFrequency2 = null;
    target.tvFrequency3 = null;
    target.tvFrequency4 = null;
    target.tvFrequency5 = null;
    target.tvOptions = null;
    target.seekBarBand1 = null;
    target.seekBarBand2 = null;
    target.seekBarBand3 = null;
    target.seekBarBand4 = null;
    target.seekBarBand5 = null;
    target.swEqualizer = null;
    target.llCoasting = null;
    target.spinner = null;
    target.ivSwitch = null;
    target.chartView = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, each of
    // which captures the target.
    viewLlCoasting.setOnClickListener(null);
    viewLlCoasting = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewBtnOptions.setOnClickListener(null);
    viewBtnOptions = null;
  }
}
