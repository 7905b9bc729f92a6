/*
 * Looks up the settings screen's four row layouts and back icon in the activity's view tree and
 * stores them in its fields, then nulls them on unbind. No click listeners are attached here;
 * SettingScreen registers itself as the listener after binding, so this class keeps no view
 * references of its own.
 */
package com.music.volumebosster.bassbosster.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class SettingScreen_ViewBinding implements Unbinder {

  private SettingScreen target;

  public SettingScreen_ViewBinding(SettingScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingScreen_ViewBinding(SettingScreen target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, failing at
    // bind time instead of on first use.
    target.loShorcut = Utils
        .findRequiredViewAsType(source, R.id.lo_shorcut, "field 'loShorcut'", LinearLayout.class);
    target.loFloatBtn = Utils.findRequiredViewAsType(source, R.id.lo_FloatBtn, "field 'loFloatBtn'",
        LinearLayout.class);
    target.loDiscover = Utils.findRequiredViewAsType(source, R.id.lo_Discover, "field 'loDiscover'",
        LinearLayout.class);
    target.loPolicy = Utils
        .findRequiredViewAsType(source, R.id.lo_Policy, "field 'loPolicy'", LinearLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loShorcut = null;
    target.loFloatBtn = null;
    target.loDiscover = null;
    target.loPolicy = null;
    target.imBack = null;
  }
}
