/*
 * Connects FragmentVolumeDetails's five SeekBar fields to views found by id under the given root
 * view, and clears them again in unbind. The constructor throws through
 * Utils.findRequiredViewAsType when an id is missing or the view has the wrong type. unbind may
 * run only once per binding.
 */
package com.music.volumebosster.bassbosster.fragment;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class FragmentVolumeDetails_ViewBinding implements Unbinder {
  private FragmentVolumeDetails target;

  public FragmentVolumeDetails_ViewBinding(FragmentVolumeDetails target, View source) {
    // Kept so that unbind can null the same fields later.
    this.target = target;

    target.seekbarMedia = Utils.findRequiredViewAsType(source, R.id.seekbar_media, "field 'seekbarMedia'", SeekBar.class);
    target.seekbarSystem = Utils.findRequiredViewAsType(source, R.id.seekbar_system, "field 'seekbarSystem'", SeekBar.class);
    target.seekbarNotify = Utils.findRequiredViewAsType(source, R.id.seekbar_notify, "field 'seekbarNotify'", SeekBar.class);
    target.seekbarRing = Utils.findRequiredViewAsType(source, R.id.seekbar_ring, "field 'seekbarRing'", SeekBar.class);
    target.seekbarAlarm = Utils.findRequiredViewAsType(source, R.id.seekbar_alarm, "field 'seekbarAlarm'", SeekBar.class);
  }

  @Override
  public void unbind() {
    FragmentVolumeDetails target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbarMedia = null;
    target.seekbarSystem = null;
    target.seekbarNotify = null;
    target.seekbarRing = null;
    target.seekbarAlarm = null;
  }
}
