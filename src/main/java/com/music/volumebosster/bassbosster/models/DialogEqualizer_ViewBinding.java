/*
 * Connects a DialogEqualizer to its content by assigning the list view to the dialog's field and
 * making clicks on the view with id layout call onLayout; unbind undoes both. Construct it only
 * after setContentView, since every lookup searches views already in the window.
 */
package com.music.volumebosster.bassbosster.models;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.common.CRecyclerView;

public class DialogEqualizer_ViewBinding implements Unbinder {
  private DialogEqualizer target;

  private View viewLayout;

  public DialogEqualizer_ViewBinding(DialogEqualizer target) {
    // With no root given, the search starts from the dialog window's decor view, which holds
    // whatever layout setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  public DialogEqualizer_ViewBinding(final DialogEqualizer target, View source) {
    this.target = target;

    View view;
    target.rcvEqualizer = Utils.findRequiredViewAsType(source, R.id.rcv_equalizer, "field 'rcvEqualizer'", CRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout, "method 'onLayout'");
    viewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout();
      }
    });
  }

  @Override
  public void unbind() {
    DialogEqualizer target = this.target;
    // A second unbind throws instead of doing nothing, and the check runs before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvEqualizer = null;

    viewLayout.setOnClickListener(null);
    viewLayout = null;
  }
}
