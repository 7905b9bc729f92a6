/*
 * Fills the five SeekBar fields of a FrmVolumeDetails from its inflated view by id and clears them
 * again on unbind. A missing id or a view of the wrong type fails inside findRequiredViewAsType
 * when the binding is constructed.
 */
package com.music.volumebosster.bassbosster.frmtpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class FrmVolumeDetails_ViewBinding implements Unbinder {
  private FrmVolumeDetails target;

  @UiThread
  public FrmVolumeDetails_ViewBinding(FrmVolumeDetails target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message if the lookup fails.
    target.seekbarMedia = Utils.findRequiredViewAsType(source, R.id.seekbar_media, "field 'seekbarMedia'", SeekBar.class);
    target.seekbarSystem = Utils.findRequiredViewAsType(source, R.id.seekbar_system, "field 'seekbarSystem'", SeekBar.class);
    target.seekbarNotify = Utils.findRequiredViewAsType(source, R.id.seekbar_notify, "field 'seekbarNotify'", SeekBar.class);
    target.seekbarRing = Utils.findRequiredViewAsType(source, R.id.seekbar_ring, "field 'seekbarRing'", SeekBar.class);
    target.seekbarAlarm = Utils.findRequiredViewAsType(source, R.id.seekbar_alarm, "field 'seekbarAlarm'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmVolumeDetails target = this.target;
    // unbind works once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbarMedia = null;
    target.seekbarSystem = null;
    target.seekbarNotify = null;
    target.seekbarRing = null;
    target.seekbarAlarm = null;
  }
}
