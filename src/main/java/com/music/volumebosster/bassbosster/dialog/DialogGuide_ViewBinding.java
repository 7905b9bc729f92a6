/*
 * Binding for DialogGuide that finds the R.id.btn_ads view and sends its clicks to ads() through a
 * debouncing listener. It keeps the target and that view so unbind can remove the listener, and
 * unbind may run only once.
 */
package com.music.volumebosster.bassbosster.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;

public class DialogGuide_ViewBinding implements Unbinder {
  private DialogGuide target;

  private View viewSource;

  public DialogGuide_ViewBinding(DialogGuide target) {
    // The decor view serves as the search root, so the guide layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogGuide_ViewBinding(final DialogGuide target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when btn_ads is missing from the layout, so the layout and this id
    // must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_ads, "method 'ads'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ads();
      }
    });
  }

  @Override
  public void unbind() {
    DialogGuide target = this.target;
    // Calling unbind a second time fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
