/*
 * Connects the equalizer fragment to its layout by finding each view by resource id and storing it
 * in the fragment's fields. These are five band labels, five frequency labels, five vertical seek
 * bars, the on/off switch, the spinner, the chart and the options label. Three views also get
 * debounced click listeners that call the fragment's coasting, switch and options handlers. Two of
 * those, the coasting row and the switch icon, are also stored as fields. The views carrying
 * listeners are held privately, so unbind can clear every target field and then detach those
 * listeners.
 */
package com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.ChartView;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.widget.VerticalSeekBar;

public class FragmentEqualizer_ViewBinding implements Unbinder {
    private FragmentEqualizer target;

    public FragmentEqualizer_ViewBinding(final FragmentEqualizer target, View source) {
        this.target = target;

        // Field numbers run 1 to 5 while the ids name fixed frequencies, so tvBand1 is the view
        // with id tv_50hz and tvBand5 the one with tv_2khz; keep that pairing when editing either
        // the layout or the fragment.
        target.tvBand1 = Utils.findRequiredViewAsType(source, R.id.tv_50hz, "field 'tvBand1'", TextView.class);
        target.tvBand2 = Utils.findRequiredViewAsType(source, R.id.tv_130hz, "field 'tvBand2'", TextView.class);
        target.tvBand3 = Utils.findRequiredViewAsType(source, R.id.tv_320hz, "field 'tvBand3'", TextView.class);
        target.tvBand4 = Utils.findRequiredViewAsType(source, R.id.tv_800hz, "field 'tvBand4'", TextView.class);
        target.tvBand5 = Utils.findRequiredViewAsType(source, R.id.tv_2khz, "field 'tvBand5'", TextView.class);
        target.tvFrequency1 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_1, "field 'tvFrequency1'", TextView.class);
        target.tvFrequency2 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_2, "field 'tvFrequency2'", TextView.class);
        target.tvFrequency3 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_3, "field 'tvFrequency3'", TextView.class);
        target.tvFrequency4 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_4, "field 'tvFrequency4'", TextView.class);
        target.tvFrequency5 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_5, "field 'tvFrequency5'", TextView.class);
        target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tvOptions'", TextView.class);
        // The seek bars follow the same order as the labels: seekBarBand1 is seekbar_50hz and
        // seekBarBand5 is seekbar_2khz.
        target.seekBarBand1 = Utils.findRequiredViewAsType(source, R.id.seekbar_50hz, "field 'seekBarBand1'", VerticalSeekBar.class);
        target.seekBarBand2 = Utils.findRequiredViewAsType(source, R.id.seekbar_130hz, "field 'seekBarBand2'", VerticalSeekBar.class);
        target.seekBarBand3 = Utils.findRequiredViewAsType(source, R.id.seekbar_320hz, "field 'seekBarBand3'", VerticalSeekBar.class);
        target.seekBarBand4 = Utils.findRequiredViewAsType(source, R.id.seekbar_800hz, "field 'seekBarBand4'", VerticalSeekBar.class);
        target.seekBarBand5 = Utils.findRequiredViewAsType(source, R.id.seekbar_2khz, "field 'seekBarBand5'", VerticalSeekBar.class);
        target.swEqualizer = Utils.findRequiredViewAsType(source, R.id.sw_equalizer, "field 'swEqualizer'", Switch.class);
        View view;
        // One lookup serves both a field and a click handler; castView then checks that the view
        // is a LinearLayout before assigning it.
        view = Utils.findRequiredView(source, R.id.ll_coasting, "field 'llCoasting' and method 'onClickCoasting'");
        target.llCoasting = Utils.castView(view, R.id.ll_coasting, "field 'llCoasting'", LinearLayout.class);
        llCoastingView = view;
        // The debouncing listener suppresses a rapid repeat click, so a quick double tap calls
        // onClickCoasting only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCoasting();
            }
        });
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onSwitch'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        ivSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitch();
            }
        });
        target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", ChartView.class);
        // btn_options is bound only for its click; no fragment field holds it, unlike tv_options
        // above.
        view = Utils.findRequiredView(source, R.id.btn_options, "method 'onOptions'");
        btnOptionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptions();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentEqualizer target = this.target;
        // Guards against a second unbind: the first call sets target to null, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBand1 = null;
        target.tvBand2 = null;
        target.tvBand3 = null;
        target.tvBand4 = null;
        target.tvBand5 = null;
        target.tvFrequency1 = null;
        target.tvFrequency2 = null;
        target.tvFrequency3 = null;
        target.tvFrequency4 = null;
        target.tvFrequency5 = null;
        target.tvOptions = null;
        target.seekBarBand1 = null;
        target.seekBarBand2 = null;
        target.seekBarBand3 = null;
        target.seekBarBand4 = null;
        target.seekBarBand5 = null;
        target.swEqualizer = null;
        target.llCoasting = null;
        target.spinner = null;
        target.ivSwitch = null;
        target.chartView = null;

        // Listeners are removed through the privately kept views, because the fragment fields that
        // pointed to them were cleared just above.
        llCoastingView.setOnClickListener(null);
        llCoastingView = null;

        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;

        btnOptionsView.setOnClickListener(null);
        btnOptionsView = null;
    }

    /**
     * Kept only so unbind can detach the click listener from the coasting row.
     */
    private View llCoastingView;

    private View ivSwitchView;

    private View btnOptionsView;
}
