/*
 * Fills SplashScreen's panel, checkbox and text fields from its layout and forwards clicks on the
 * start and enable buttons to onStartApp and onEnable. The start button is both stored in a field
 * and given a listener, while the enable button only gets a listener, so it has no field on the
 * activity. unbind clears every field and both listeners and may be called once.
 */
package com.music.volumebosster.bassbosster.screen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class SplashScreen_ViewBinding implements Unbinder {

  private SplashScreen target;

  /**
   * Held only so unbind can detach the start button's listener; the next field plays the same role
   * for the enable button.
   */
  private View view2131296321;

  private View view2131296318;

  public SplashScreen_ViewBinding(SplashScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreen_ViewBinding(final SplashScreen target, View source) {
    this.target = target;

    View view;
    target.loStart = Utils
        .findRequiredViewAsType(source, R.id.lo_start, "field 'loStart'", LinearLayout.class);
    target.loEnable = Utils
        .findRequiredViewAsType(source, R.id.lo_enable, "field 'loEnable'", LinearLayout.class);
    target.loTitle = Utils
        .findRequiredViewAsType(source, R.id.lo_title, "field 'loTitle'", LinearLayout.class);
    target.checkBox = Utils
        .findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils
        .findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onStartApp'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    view2131296321 = view;
    // Debouncing means a quick double tap calls onStartApp only once, so one burst of taps does
    // not start MainScreen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartApp();
      }
    });
    target.tvPolicy = Utils
        .findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvEnableTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_enable_title, "field 'tvEnableTitle'", TextView.class);
    // Only the click matters for this button, so it is looked up without a type cast and stored
    // nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.btn_enable, "method 'onEnable'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnable();
      }
    });
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loStart = null;
    target.loEnable = null;
    target.loTitle = null;
    target.checkBox = null;
    target.btnStart = null;
    target.tvPolicy = null;
    target.tvEnableTitle = null;

    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
