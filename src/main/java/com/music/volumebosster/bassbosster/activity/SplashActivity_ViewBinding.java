/*
 * Binds SplashActivity's panels, check box and text views by id under a root view. It wires the
 * start and enable buttons to onStartApp and onEnable through debounced click listeners. The two
 * clickable views are kept so unbind can remove their listeners while also nulling the activity's
 * fields.
 */
package com.music.volumebosster.bassbosster.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131296321;

  private View view2131296318;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.loStart = Utils.findRequiredViewAsType(source, R.id.lo_start, "field 'loStart'", LinearLayout.class);
    target.loEnable = Utils.findRequiredViewAsType(source, R.id.lo_enable, "field 'loEnable'", LinearLayout.class);
    target.loTitle = Utils.findRequiredViewAsType(source, R.id.lo_title, "field 'loTitle'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // btn_start is both stored in a field and given a listener, so it is fetched once as a plain
    // view and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onStartApp'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartApp();
      }
    });
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvEnableTitle = Utils.findRequiredViewAsType(source, R.id.tv_enable_title, "field 'tvEnableTitle'", TextView.class);
    // btn_enable only gets a listener and the activity has no field for it, so no cast is done.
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
    SplashActivity target = this.target;
    // A null target shows that unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loStart = null;
    target.loEnable = null;
    target.loTitle = null;
    target.checkBox = null;
    target.btnStart = null;
    target.tvPolicy = null;
    target.tvEnableTitle = null;

    // Clearing the listeners releases the anonymous listeners, which each hold the activity.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
