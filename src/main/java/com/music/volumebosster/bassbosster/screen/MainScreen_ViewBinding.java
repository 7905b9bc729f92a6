/*
 * Wires a MainScreen's views from its layout into the activity's fields and routes clicks on the
 * four tab icons to onTabsSelect, then undoes all of it in unbind. This constructor must run
 * before the activity touches those fields. unbind can run only once, since it clears target and
 * throws on a second call. The four view-holding fields exist only so unbind can detach the click
 * listeners attached here.
 */
package com.music.volumebosster.bassbosster.screen;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.common.NonSwipeableViewPager;

public class MainScreen_ViewBinding implements Unbinder {

  private MainScreen target;

  /**
   * Kept from construction so unbind can remove the listener set on this view; the other three
   * view fields do the same for their icons.
   */
  private View view2131296413;

  private View view2131296418;

  private View view2131296430;

  private View view2131296429;

  public MainScreen_ViewBinding(MainScreen target) {
    // Uses the window's decor view as the search root, so every id looked up below must be
    // somewhere in the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MainScreen_ViewBinding(final MainScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change that drops or retypes one of these views fails here at bind time rather than on first
    // use.
    target.bottomNavigationView = Utils
        .findRequiredViewAsType(source, R.id.tabs, "field 'bottomNavigationView'",
            BottomNavigationView.class);
    target.viewPager = Utils
        .findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'",
            NonSwipeableViewPager.class);
    target.toolbar = Utils
        .findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // findRequiredView plus castView is used when the same view needs both a field and a click
    // listener; the view is also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_booster, "field 'ivBooster' and method 'onTabsSelect'");
    target.ivBooster = Utils.castView(view, R.id.iv_booster, "field 'ivBooster'", ImageView.class);
    view2131296413 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a quick
    // double tap calls onTabsSelect once. All four icons share this handler, which tells them
    // apart by the view it is passed.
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
    MainScreen target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.viewPager = null;
    target.toolbar = null;
    target.ivBooster = null;
    target.ivEqualizer = null;
    target.ivVolumeControl = null;
    target.ivTrackList = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // anonymous listeners, each of which captures target.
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
