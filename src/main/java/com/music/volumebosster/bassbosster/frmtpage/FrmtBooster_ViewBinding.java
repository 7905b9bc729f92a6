/*
 * Connects a FrmtBooster to its inflated layout. It looks up the four tick images, the play area,
 * the rotating ring and the booster button by id. The button's click calls boosterVolume, and the
 * four row containers call checkMedia, checkNotify, checkPhone and checkAlarm. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls the fragment's fields,
 * detaches every listener and may run only once.
 */
package com.music.volumebosster.bassbosster.frmtpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class FrmtBooster_ViewBinding implements Unbinder {
  private FrmtBooster target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners. The rows have no
   * field on the fragment.
   */
  private View btnBoosterView;
  private View rlMediaView;
  private View rlNotifyView;
  private View rlPhoneView;
  private View rlAlarmView;

  @UiThread
  public FrmtBooster_ViewBinding(final FrmtBooster target, View source) {
    this.target = target;

    // One local is reused for each lookup whose view also needs a click listener.
    View view;
    target.ivCheckAlarm = Utils.findRequiredViewAsType(source, R.id.iv_check_alarm, "field 'ivCheckAlarm'", ImageView.class);
    target.ivCheckMedia = Utils.findRequiredViewAsType(source, R.id.iv_check_media, "field 'ivCheckMedia'", ImageView.class);
    target.ivCheckNotify = Utils.findRequiredViewAsType(source, R.id.iv_check_notify, "field 'ivCheckNotify'", ImageView.class);
    target.ivCheckPhone = Utils.findRequiredViewAsType(source, R.id.iv_check_phone, "field 'ivCheckPhone'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", RelativeLayout.class);
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
    // The button is both a field and a click target. It is found as a plain View for the listener,
    // then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_booster, "field 'btnBooster' and method 'boosterVolume'");
    target.btnBooster = Utils.castView(view, R.id.btn_booster, "field 'btnBooster'", Button.class);
    btnBoosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boosterVolume();
      }
    });
    // The media row is used only as a click target. checkMedia toggles the tick image itself.
    view = Utils.findRequiredView(source, R.id.rl_media, "method 'checkMedia'");
    rlMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify, "method 'checkNotify'");
    rlNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkNotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'checkPhone'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm, "method 'checkAlarm'");
    rlAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAlarm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmtBooster target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckAlarm = null;
    target.ivCheckMedia = null;
    target.ivCheckNotify = null;
    target.ivCheckPhone = null;
    target.ivPlay = null;
    target.ivRound = null;
    target.btnBooster = null;

    // Each anonymous listener captures target. Clearing them means the views no longer reach the
    // fragment after unbind.
    btnBoosterView.setOnClickListener(null);
    btnBoosterView = null;
    rlMediaView.setOnClickListener(null);
    rlMediaView = null;
    rlNotifyView.setOnClickListener(null);
    rlNotifyView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlAlarmView.setOnClickListener(null);
    rlAlarmView = null;
  }
}
