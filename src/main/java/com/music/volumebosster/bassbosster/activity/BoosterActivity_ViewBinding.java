/*
 * Wires BoosterActivity's annotated fields to views found under a root view and attaches click
 * listeners that call its goToEqualizer, goToVisualizer and addShortcut handlers; unbind undoes
 * both. The one-argument constructor uses the activity window's decor view as the root. Every
 * lookup is required, so a layout missing one of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.music.volumebosster.bassbosster.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class BoosterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private BoosterActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296297;

  private View view2131296298;

  private View view2131296342;

  @UiThread
  public BoosterActivity_ViewBinding(BoosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoosterActivity_ViewBinding(final BoosterActivity target, View source) {
    this.target = target;

    View view;
    target.layoutAnimContainer = Utils.findRequiredViewAsType(source, R.id.layout_anim_container, "field 'layoutAnimContainer'", RelativeLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.loEffect = Utils.findRequiredViewAsType(source, R.id.lo_effect, "field 'loEffect'", ConstraintLayout.class);
    target.loBoosted = Utils.findRequiredViewAsType(source, R.id.lo_boosted, "field 'loBoosted'", ScrollView.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btn_rate, "field 'btnRate'", Button.class);
    // One lookup serves both the field and the click handler: the view is found once, cast to
    // TextView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.activated_equalizer, "field 'tvEqualizer' and method 'goToEqualizer'");
    target.tvEqualizer = Utils.castView(view, R.id.activated_equalizer, "field 'tvEqualizer'", TextView.class);
    view2131296297 = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEqualizer();
      }
    });
    view = Utils.findRequiredView(source, R.id.activated_visualizer, "field 'tvVisualizer' and method 'goToVisualizer'");
    target.tvVisualizer = Utils.castView(view, R.id.activated_visualizer, "field 'tvVisualizer'", TextView.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVisualizer();
      }
    });
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", ImageView.class);
    target.ivNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
    target.tvFuntion = Utils.findRequiredViewAsType(source, R.id.tv_funtion, "field 'tvFuntion'", TextView.class);
    target.loFuntion = Utils.findRequiredViewAsType(source, R.id.lo_funtion, "field 'loFuntion'", LinearLayout.class);
    // create_shortcut has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.create_shortcut, "method 'addShortcut'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShortcut();
      }
    });
  }

  @Override
  public void unbind() {
    BoosterActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAnimContainer = null;
    target.tvPercent = null;
    target.loEffect = null;
    target.loBoosted = null;
    target.btnRate = null;
    target.tvEqualizer = null;
    target.tvVisualizer = null;
    target.ivMedia = null;
    target.ivNotify = null;
    target.ivPhone = null;
    target.ivAlarm = null;
    target.tvFuntion = null;
    target.loFuntion = null;

    // Listeners are removed so these views no longer reach the activity through them.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
