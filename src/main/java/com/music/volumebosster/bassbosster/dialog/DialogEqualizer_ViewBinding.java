/*
 * Binding for DialogEqualizer that finds the required views under a root view and assigns
 * rcvEqualizer. It also routes clicks on R.id.layout to onLayout through a debouncing listener. It
 * keeps the target and the clicked view so that unbind can undo both, and unbind may run only
 * once.
 */
package com.music.volumebosster.bassbosster.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.common.CRecyclerView;

public class DialogEqualizer_ViewBinding implements Unbinder {
  private DialogEqualizer target;

  private View viewSource;

  public DialogEqualizer_ViewBinding(DialogEqualizer target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DialogEqualizer_ViewBinding(final DialogEqualizer target, View source) {
    this.target = target;

    View view;
    target.rcvEqualizer = Utils.findRequiredViewAsType(source, R.id.rcv_equalizer, "field 'rcvEqualizer'", CRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout, "method 'onLayout'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayout();
      }
    });
  }

  @Override
  public void unbind() {
    DialogEqualizer target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvEqualizer = null;

    // Removing the listener drops the click path back into the dialog.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
