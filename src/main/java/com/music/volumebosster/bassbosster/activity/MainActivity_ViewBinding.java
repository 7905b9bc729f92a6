/*
 * Binds MainActivity's views from a root view. It looks up the bottom navigation, pager, toolbar
 * and four tab images by resource id and stores them in the activity's fields. Taps on all four
 * images go to the activity's onTabsSelect with the tapped view. The four clickable views are also
 * kept here so unbind can detach their listeners. Construction fills the fields and unbind clears
 * them, and unbind works once per instance because a second call finds the target already null and
 * throws.
 */
package com.music.volumebosster.bassbosster.activity;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.common.NonSwipeableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296413;

  private View view2131296418;

  private View view2131296430;

  private View view2131296429;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent or the
    // view has the wrong type, rather than leaving the field null.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_booster, "field 'ivBooster' and method 'onTabsSelect'");
    target.ivBooster = Utils.castView(view, R.id.iv_booster, "field 'ivBooster'", ImageView.class);
    view2131296413 = view;
    // All four image listeners call the same onTabsSelect, so the activity must tell the tabs
    // apart by the view it is passed, for example by its id. The debouncing listener drops a tap
    // that comes too close after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_equalizer, "field 'ivEqualizer' and method 'onTabsSelect'");
    target.ivEqualizer = Utils.castView(view, R.id.iv_equalizer, "field 'ivEqualizer'", ImageView.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_control, "field 'ivVolumeControl' and method 'onTabsSelect'");
    target.ivVolumeControl = Utils.castView(view, R.id.iv_volume_control, "field 'ivVolumeControl'", ImageView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_track_list, "field 'ivTrackList' and method 'onTabsSelect'");
    target.ivTrackList = Utils.castView(view, R.id.iv_track_list, "field 'ivTrackList'", ImageView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.bottomNavigationView = null;
    target.viewPager = null;
    target.toolbar = null;
    target.ivBooster = null;
    target.ivEqualizer = null;
    target.ivVolumeControl = null;
    target.ivTrackList = null;

    // Each listener holds the activity as its target, so removing them stops the views from
    // calling into an unbound activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
