/*
 * Binding for FragmentBooster that assigns its seven view fields from the given root and wires
 * five debounced click listeners. btn_booster goes to boosterVolume, and the rows rl_media,
 * rl_notify, rl_phone and rl_alarm go to the matching toggle methods. Each clickable view is kept
 * in a viewSource field so unbind can detach its listener; unbind also nulls the view fields and
 * may run only once.
 */
package com.music.volumebosster.bassbosster.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class FragmentBooster_ViewBinding implements Unbinder {
  private FragmentBooster target;

  private View viewSource;

  private View viewSource_1;

  private View viewSource_2;

  private View viewSource_3;

  private View viewSource_4;

  /**
   * source is the root inflated in onCreateView, and every id looked up below must exist in
   * frm_booster or the lookup throws.
   */
  public FragmentBooster_ViewBinding(final FragmentBooster target, View source) {
    this.target = target;

    View view;
    target.ivCheckAlarm = Utils.findRequiredViewAsType(source, R.id.iv_check_alarm, "field 'ivCheckAlarm'", ImageView.class);
    target.ivCheckMedia = Utils.findRequiredViewAsType(source, R.id.iv_check_media, "field 'ivCheckMedia'", ImageView.class);
    target.ivCheckNotify = Utils.findRequiredViewAsType(source, R.id.iv_check_notify, "field 'ivCheckNotify'", ImageView.class);
    target.ivCheckPhone = Utils.findRequiredViewAsType(source, R.id.iv_check_phone, "field 'ivCheckPhone'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", RelativeLayout.class);
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
    // btn_booster is looked up once and serves both as the field and as the click target; castView
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_booster, "field 'btnBooster' and method 'boosterVolume'");
    target.btnBooster = Utils.castView(view, R.id.btn_booster, "field 'btnBooster'", Button.class);
    viewSource = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start
    // BoosterActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boosterVolume();
      }
    });
    // The whole row, not just its tick icon, is the click target for each toggle.
    view = Utils.findRequiredView(source, R.id.rl_media, "method 'checkMedia'");
    viewSource_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify, "method 'checkNotify'");
    viewSource_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkNotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'checkPhone'");
    viewSource_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm, "method 'checkAlarm'");
    viewSource_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAlarm();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBooster target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.ivCheckAlarm = null;
    target.ivCheckMedia = null;
    target.ivCheckNotify = null;
    target.ivCheckPhone = null;
    target.ivPlay = null;
    target.ivRound = null;
    target.btnBooster = null;

    // Each listener is removed so the views no longer call back into the fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource_1.setOnClickListener(null);
    viewSource_1 = null;
    viewSource_2.setOnClickListener(null);
    viewSource_2 = null;
    viewSource_3.setOnClickListener(null);
    viewSource_3 = null;
    viewSource_4.setOnClickListener(null);
    viewSource_4 = null;
  }
}
