/*
 * Makes a click on the btn_ads view of a DialogGuide call its ads method, which dismisses the
 * dialog. Unbind removes that listener and marks the binding as cleared.
 */
package com.music.volumebosster.bassbosster.models;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class DialogGuide_ViewBinding implements Unbinder {
  private DialogGuide target;

  private View viewBtnAds;

  public DialogGuide_ViewBinding(DialogGuide target) {
    // Searches from the window's decor view, so it must be created after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DialogGuide_ViewBinding(final DialogGuide target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ads, "method 'ads'");
    viewBtnAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ads();
      }
    });
  }

  @Override
  public void unbind() {
    DialogGuide target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnAds.setOnClickListener(null);
    viewBtnAds = null;
  }
}
