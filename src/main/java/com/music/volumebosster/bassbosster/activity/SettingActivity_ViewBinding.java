/*
 * Fills SettingActivity's four row layouts and back image by looking each up by id under a root
 * view, and unbind sets those fields back to null. It attaches no listeners, since the activity
 * does that itself in initControl.
 */
package com.music.volumebosster.bassbosster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The decor view holds the whole window, so every id in the layout set by setContentView can be
   * found from it.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.loShorcut = Utils.findRequiredViewAsType(source, R.id.lo_shorcut, "field 'loShorcut'", LinearLayout.class);
    target.loFloatBtn = Utils.findRequiredViewAsType(source, R.id.lo_FloatBtn, "field 'loFloatBtn'", LinearLayout.class);
    target.loDiscover = Utils.findRequiredViewAsType(source, R.id.lo_Discover, "field 'loDiscover'", LinearLayout.class);
    target.loPolicy = Utils.findRequiredViewAsType(source, R.id.lo_Policy, "field 'loPolicy'", LinearLayout.class);
    // A missing id or a view of the wrong type throws here, naming the quoted field, instead of
    // leaving the field null.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind on the same instance throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loShorcut = null;
    target.loFloatBtn = null;
    target.loDiscover = null;
    target.loPolicy = null;
    target.imBack = null;
  }
}
