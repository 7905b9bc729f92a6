/*
 * Shows a five-band equalizer screen whose vertical bars, preset spinner and line chart all mirror
 * one EqualizerBandLevel of millibel levels. initViews reads the platform Equalizer for the band
 * range, presets and center frequencies. It also restores the saved preset index, band levels and
 * on/off state from the "Pref" SharedPreferences and builds the chart, and initControl then
 * attaches the listeners. Moving a bar or choosing a preset runs setUpEqualizer and/or
 * onChangeEqualizer, which turn bar progress back into millibels, save it as JSON, hand it to the
 * host activity and the manager's listener, and redraw the chart. A switch stores whether the
 * equalizer is on and toggles an overlay layout.
 */
package com.music.volumebosster.bassbosster.frmtpage.frmt_mng_eq;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;
import com.bullhead.equalizer.Settings;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.view.ChartView;
import com.google.gson.Gson;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.models.DialogEqualizer;
import com.music.volumebosster.bassbosster.models.EqualizerBandLevel;
import com.music.volumebosster.bassbosster.models.EqualizerModel;
import com.music.volumebosster.bassbosster.widget.VerticalSeekBar;
import com.music.volumebosster.bassbosster.activity.BaseActivity;
import com.music.volumebosster.bassbosster.screen.MainScreen;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;

import java.util.ArrayList;

public class FrmtEqualizerVolume extends Fragment {
    /**
     * Creates the fragment with an empty argument bundle; all state is loaded from
     * SharedPreferences when the view is created.
     */
    public static FrmtEqualizerVolume newInstance() {
        Bundle args = new Bundle();
        FrmtEqualizerVolume fragment = new FrmtEqualizerVolume();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.seekBar_band1) VerticalSeekBar seekBarBand1;
    @BindView(R.id.seekBar_band2) VerticalSeekBar seekBarBand2;
    @BindView(R.id.seekBar_band3) VerticalSeekBar seekBarBand3;
    @BindView(R.id.seekBar_band4) VerticalSeekBar seekBarBand4;
    @BindView(R.id.seekBar_band5) VerticalSeekBar seekBarBand5;
    @BindView(R.id.tvFreq1) TextView tvFrequency1;
    @BindView(R.id.tvFreq2) TextView tvFrequency2;
    @BindView(R.id.tvFreq3) TextView tvFrequency3;
    @BindView(R.id.tvFreq4) TextView tvFrequency4;
    @BindView(R.id.tvFreq5) TextView tvFrequency5;
    @BindView(R.id.tv_option)
    TextView tvOptions;
    @BindView(R.id.tvBand1)
    TextView tvBand1;
    @BindView(R.id.tvBand2)
    TextView tvBand2;
    @BindView(R.id.tvBand3)
    TextView tvBand3;
    @BindView(R.id.tvBand4)
    TextView tvBand4;
    @BindView(R.id.tvBand5)
    TextView tvBand5;
    @BindView(R.id.spinner_type) Spinner spinner;
    @BindView(R.id.chart) ChartView chartView;
    @BindView(R.id.llCoasting) LinearLayout llCoasting;
    @BindView(R.id.ivSwitch) ImageView ivSwitch;
    @BindView(R.id.swEqualizer) Switch swEqualizer;
    /**
     * Reads the band count, level range, presets and center frequencies, and applies presets. It
     * is created in initViews and released in onDestroyView, so it lives only as long as the view.
     */
    private Equalizer equalizer;
    /**
     * Band level bounds in millibels from getBandLevelRange; every conversion between progress and
     * level divides them by 100.
     */
    private short maxEQLevel, minEQLevel;
    private LineSet lineSet;
    /**
     * Chart values, one per band, holding raw millibel levels.
     */
    private float[] points;
    private Paint paint;
    /**
     * Current level of each of the five bands in millibels. This object is saved as JSON under
     * "equalizer" and passed on to the host activity.
     */
    private EqualizerBandLevel equalizerBand;
    private SharedPreferences sharedPreferences;
    /**
     * Every preference write in this class goes through this editor with commit(), so each change
     * is written synchronously before the call returns.
     */
    private SharedPreferences.Editor editor;
    private Gson gson;
    private OnSeekBarChangeListener onSeekBarChange;
    private DialogEqualizer dialogEqualizer;
    /**
     * Preset entries for the dialog; index i is equalizer preset i, which is one less than its
     * spinner position.
     */
    private ArrayList<EqualizerModel> arrEqualizer = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences, editor and Gson are set up before initViews because it reads the saved
        // preset, levels and switch state. bind must also come first because initViews uses the
        // bound views.
        View view = inflater.inflate(R.layout.vl_frmt_equalizer, container,false);
        sharedPreferences = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        gson = new Gson();
        ButterKnife.bind(this, view);
        Log.e("Frm", "Equalizer");
        // initViews runs before initControl, so restoring the switch state there happens before
        // the switch listener exists. That restore doesn't rewrite preferences or show the
        // first-use dialog.
        initViews();
        initControl();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Frees the effect created in initViews; a new one is made the next time the view is
        // created.
        equalizer.release();
        super.onDestroyView();
    }

    private void initControl() {
        // Fires on user toggles and on performClick from the image, from the enable dialog's
        // positive button, and from the overlay path.
        swEqualizer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (swEqualizer.isChecked()) {
                    ivSwitch.setImageResource(R.drawable.ic_switch_on);
                    llCoasting.setVisibility(View.GONE);
                    editor.putBoolean("equalizer_turn", true).commit();
                    // The music dialog is shown only on the first switch-on, when no install_first
                    // value is stored yet. The flag is written right after, so later switch-ons
                    // skip the dialog.
                    if (sharedPreferences.getString("install_first", "").isEmpty()) {
                        showDialogMusic();
                    }
                    editor.putString("install_first", "installed").commit();
                } else {
                    ivSwitch.setImageResource(R.drawable.ic_switch_off);
                    llCoasting.setVisibility(View.VISIBLE);
                    editor.putBoolean("equalizer_turn", false).commit();
                }
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Focus flags are cleared so that bar moves made by setUpEqualizer for this
                // selection, if they reach onProgressChanged, are not taken as user edits that
                // would reset the spinner to Custom.
                seekBarBand1.setFocus(false);
                seekBarBand2.setFocus(false);
                seekBarBand3.setFocus(false);
                seekBarBand4.setFocus(false);
                seekBarBand5.setFocus(false);
                // The options label shows the chosen name; tapping it opens the preset dialog.
                tvOptions.setText(parent.getSelectedItem().toString());
                // Spinner position 0 is Custom and has no preset. Any other position maps to preset
                // position-1.
                if (position != 0) {
                    equalizer.usePreset((short) (position-1));
                }
                // For a preset, setUpEqualizer copies the levels the preset just set in the
                // equalizer onto the bars; for Custom it restores equalizerBand. The position is
                // stored so initViews can reselect it.
                setUpEqualizer();
                editor.putInt("preset", position).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        onSeekBarChange = new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A focused bar means the user edited a level, so the selection drops back to
                // Custom. onChangeEqualizer then runs for every progress change, whatever its
                // source.
                if (seekBar instanceof VerticalSeekBar) {
                    Log.e("OnTouchSeekbar", seekBarBand1.isFocus() + "//" + seekBarBand2.isFocus()+ "//" + seekBarBand3.isFocus()+ "//" + seekBarBand4.isFocus()+"//"+seekBarBand5.isFocus());
                    if (seekBarBand1.isFocus() || seekBarBand2.isFocus() || seekBarBand3.isFocus() || seekBarBand4.isFocus()||seekBarBand5.isFocus()) {
                        spinner.setSelection(0);
                    }
                }
                onChangeEqualizer();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekBarBand1.setOnSeekBarChangeListener(onSeekBarChange);
        seekBarBand2.setOnSeekBarChangeListener(onSeekBarChange);
        seekBarBand3.setOnSeekBarChangeListener(onSeekBarChange);
        seekBarBand4.setOnSeekBarChangeListener(onSeekBarChange);
        seekBarBand5.setOnSeekBarChangeListener(onSeekBarChange);
    }

    private void initViews() {
        lineSet = new LineSet();
        paint = new Paint();
        paint.setColor(Color.parseColor("#555555"));
        paint.setStrokeWidth((float) (Settings.ratio * 1.1));
        equalizer = new Equalizer(0, 4);
        points = new float[equalizer.getNumberOfBands()];
        equalizerBand = new EqualizerBandLevel();
        minEQLevel = equalizer.getBandLevelRange()[0];
        maxEQLevel = equalizer.getBandLevelRange()[1];
        // One progress step is 100 mB, i.e. 1 dB. With a range of -1500 to 1500, each bar gets a
        // max of 30 and progress 15 is 0 dB.
        seekBarBand1.setMax((maxEQLevel - minEQLevel) / 100);
        seekBarBand2.setMax((maxEQLevel - minEQLevel) / 100);
        seekBarBand3.setMax((maxEQLevel - minEQLevel) / 100);
        seekBarBand4.setMax((maxEQLevel - minEQLevel) / 100);
        seekBarBand5.setMax((maxEQLevel - minEQLevel) / 100);
        short numberPreset = equalizer.getNumberOfPresets();
        String namePreset = equalizer.getPresetName(numberPreset);
        // Spinner entries are "Custom" followed by the presets in equalizer order, which is why
        // spinner position p maps to preset p-1.
        ArrayList<CharSequence> strings = new ArrayList<>();
        strings.add("Custom");
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            strings.add(equalizer.getPresetName(i));
            arrEqualizer.add(new EqualizerModel(R.mipmap.ic_volume, equalizer.getPresetName(i)));
        }
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.vl_itm_text_spinner, R.id.tv_text_items, strings);
        spinner.setAdapter(adapter);
        // Reselects the stored preset index; the spinner's listener is attached only later, in
        // initControl.
        spinner.setSelection(sharedPreferences.getInt("preset",0));
        // A saved JSON level set replaces the fresh EqualizerBandLevel; without one, the bands
        // keep that object's defaults.
        if (!sharedPreferences.getString("equalizer", "").isEmpty()) {
            String equalizerJson = sharedPreferences.getString("equalizer", "");
            equalizerBand = gson.fromJson(equalizerJson, EqualizerBandLevel.class);
        }
        if (sharedPreferences.getBoolean("equalizer_turn", false)) {
            swEqualizer.setChecked(true);
            ivSwitch.setImageResource(R.drawable.ic_switch_on);
            llCoasting.setVisibility(View.GONE);
        } else {
            swEqualizer.setChecked(false);
            llCoasting.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(R.drawable.ic_switch_off);
        }

        // setUpEqualizer places the bars from the saved levels or the current preset.
        // onChangeEqualizer then reads them back so the labels, stored JSON, activity and points
        // agree before the points are added to the line set below.
        setUpEqualizer();
        onChangeEqualizer();
        for (int i = 0; i < points.length; i++) {
            lineSet.addPoint("Points", points[i]);
        }
        lineSet.setColor(getResources().getColor(R.color.colorBlueNavi));
        lineSet.setSmooth(true);
        lineSet.setThickness(5);
        chartView.setBackgroundResource(R.drawable.background_graph);

        chartView.setPadding(10, 0, 10, 0);
        chartView.setXAxis(false);
        chartView.setYAxis(false);
        chartView.setXLabels(AxisRenderer.LabelPosition.NONE);
        chartView.setYLabels(AxisRenderer.LabelPosition.NONE);
        // Points are raw millibels, plotted against fixed bounds of -3000 to 3000 rather than the
        // device range.
        chartView.setAxisBorderValues(-3000, 3000);
        chartView.addData(lineSet);
        chartView.show();
        dialogEqualizer = new DialogEqualizer(getContext(), R.style.TransparentTheme)
                .setData(arrEqualizer)
                .setOnItemSelect(new DialogEqualizer.OnSelectItems() {
                    @Override
                    public void onSelectItems(int position) {
                        // Dialog positions count presets from 0, so +1 skips the Custom entry; the
                        // spinner listener then applies the preset.
                        spinner.setSelection(position+1);
                        dialogEqualizer.dismiss();
                    }
                });

    }

    private void setUpEqualizer() {
        // Only bands 0 to 4 have bars. For each one the chart point takes the stored level, while
        // the bar follows either the stored level (Custom) or the level the equalizer now reports
        // (a preset).
        for (short i = 0; i < equalizer.getNumberOfBands(); i++) {
            switch (i) {
                case 0:
                    points[i] = equalizerBand.getBand1();
                    if (spinner.getSelectedItemPosition()==0){
                        // In Custom mode the bars follow the saved levels. Progress is level/100 -
                        // minEQLevel/100, so with min -1500, -300 mB gives 12.
                        seekBarBand1.setProgressAndThumb(equalizerBand.getBand1()/100 - minEQLevel/100);
                    } else {
                        seekBarBand1.setProgressAndThumb(equalizer.getBandLevel(i)/100 - minEQLevel/100);
                        // getCenterFreq returns milliHertz, so /1000 gives Hz. Above 1000 Hz the
                        // label shows /1000000 as whole kHz, e.g. 3600000 gives "3kHz" and 60000
                        // gives "60Hz". In Custom mode these labels keep their previous text.
                        tvFrequency1.setText(equalizer.getCenterFreq(i)/1000>1000?equalizer.getCenterFreq(i)/1000000+"kHz":equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                case 1:
                    points[i] = equalizerBand.getBand2();
                    if (spinner.getSelectedItemPosition()==0){
                        seekBarBand2.setProgressAndThumb(equalizerBand.getBand2()/100 - minEQLevel/100);
                    } else {
                        seekBarBand2.setProgressAndThumb(equalizer.getBandLevel(i)/100 - minEQLevel/100);
                        tvFrequency2.setText(equalizer.getCenterFreq(i)/1000>1000?equalizer.getCenterFreq(i)/1000000+"kHz":equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                case 2:
                    points[i] = equalizerBand.getBand3();
                    if (spinner.getSelectedItemPosition()==0){
                        seekBarBand3.setProgressAndThumb(equalizerBand.getBand3()/100 - minEQLevel/100);
                    } else {
                        seekBarBand3.setProgressAndThumb(equalizer.getBandLevel(i)/100 - minEQLevel/100);
                        tvFrequency3.setText(equalizer.getCenterFreq(i)/1000>1000?equalizer.getCenterFreq(i)/1000000+"kHz":equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                case 3:
                    points[i] = equalizerBand.getBand4();
                    if (spinner.getSelectedItemPosition()==0){
                        seekBarBand4.setProgressAndThumb(equalizerBand.getBand4()/100 - minEQLevel/100);
                    } else {
                        seekBarBand4.setProgressAndThumb(equalizer.getBandLevel(i)/100 - minEQLevel/100);
                        tvFrequency4.setText(equalizer.getCenterFreq(i)/1000>1000?equalizer.getCenterFreq(i)/1000000+"kHz":equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                case 4:
                    points[i] = equalizerBand.getBand5();
                    if (spinner.getSelectedItemPosition()==0){
                        seekBarBand5.setProgressAndThumb(equalizerBand.getBand5()/100 - minEQLevel/100);
                    } else {
                        seekBarBand5.setProgressAndThumb(equalizer.getBandLevel(i)/100 - minEQLevel/100);
                        tvFrequency5.setText(equalizer.getCenterFreq(i)/1000>1000?equalizer.getCenterFreq(i)/1000000+"kHz":equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
            }
        }
    }

    /**
     * Called on every bar change and once from initViews. Each band's level is (progress +
     * minEQLevel/100) * 100, e.g. progress 12 with a min of -1500 gives -300 mB.
     */
    private void onChangeEqualizer(){
        tvBand1.setText(getIntensity(seekBarBand1.getProgress()));
        tvBand2.setText(getIntensity(seekBarBand2.getProgress()));
        tvBand3.setText(getIntensity(seekBarBand3.getProgress()));
        tvBand4.setText(getIntensity(seekBarBand4.getProgress()));
        tvBand5.setText(getIntensity(seekBarBand5.getProgress()));
        equalizerBand.setBand1((short)((seekBarBand1.getProgress()+ minEQLevel/100) * 100));
        equalizerBand.setBand2((short)((seekBarBand2.getProgress()+ minEQLevel/100) * 100));
        equalizerBand.setBand3((short)((seekBarBand3.getProgress()+ minEQLevel/100) * 100));
        equalizerBand.setBand4((short)((seekBarBand4.getProgress()+ minEQLevel/100) * 100));
        equalizerBand.setBand5((short)((seekBarBand5.getProgress()+ minEQLevel/100) * 100));
        // Every bar change commits the full five-band JSON and hands the same object to the host
        // activity. When the manager has a registered listener, it also receives the five levels
        // recomputed from the bars.
        String json = gson.toJson(equalizerBand);
        editor.putString("equalizer", json).commit();
        ((BaseActivity) getActivity()).setEqualizerBandLevel(equalizerBand);
        if (FrmtEqualizerManager.onChangeEqualizer!=null){
            FrmtEqualizerManager.onChangeEqualizer.changeEqualizer((short)((seekBarBand1.getProgress()+ minEQLevel/100) * 100),
                    (short)((seekBarBand2.getProgress()+ minEQLevel/100) * 100),
                    (short)((seekBarBand3.getProgress()+ minEQLevel/100) * 100),
                    (short)((seekBarBand4.getProgress()+ minEQLevel/100) * 100),
                    (short)((seekBarBand5.getProgress()+ minEQLevel/100) * 100));
            }
        // The chart refresh comes last and any exception from it is ignored, so the labels, stored
        // levels and listeners above are already updated either way.
        try {
            points[0] = equalizerBand.getBand1();
            points[1] = equalizerBand.getBand2();
            points[2] = equalizerBand.getBand3();
            points[3] = equalizerBand.getBand4();
            points[4] = equalizerBand.getBand5();
            lineSet.updateValues(points);
            chartView.notifyDataUpdate();
        }catch (Exception e){}
    }


    /**
     * Converts only the given bar back to millibels with the same formula as onChangeEqualizer and
     * saves all five levels; the labels, chart and listeners are not touched.
     */
    private void changeEqualizerCustom(VerticalSeekBar seekBar) {
        if (seekBarBand1.equals(seekBar)){
            equalizerBand.setBand1((short)((seekBarBand1.getProgress()+ minEQLevel/100) * 100));
        } else if(seekBarBand2.equals(seekBar)){
            equalizerBand.setBand2((short)((seekBarBand2.getProgress()+ minEQLevel/100) * 100));
        } else if(seekBarBand3.equals(seekBar)){
            equalizerBand.setBand3((short)((seekBarBand3.getProgress()+ minEQLevel/100) * 100));
        } else if(seekBarBand4.equals(seekBar)){
            equalizerBand.setBand4((short)((seekBarBand4.getProgress()+ minEQLevel/100) * 100));
        } else if(seekBarBand5.equals(seekBar)){
            equalizerBand.setBand5((short)((seekBarBand5.getProgress()+ minEQLevel/100) * 100));
        }
        String json = gson.toJson(equalizerBand);
        editor.putString("equalizer", json).commit();
    }

    private String getIntensity(int progress) {
        // Progress -minEQLevel/100 is the 0 dB position, and each step is 1 dB. For example, with
        // min -1500, 18 gives "+3dB" and 11 gives "-4dB".
        if (progress==-minEQLevel/100) return "0dB";
        else if (progress > -minEQLevel/100) return "+" + (progress+minEQLevel/100) + "dB";
        else if (progress < -minEQLevel/100) return  "-" + (-minEQLevel/100-progress)+"dB";
        return "";
    }

    /**
     * Shows a dialog with the given text that an outside touch cannot dismiss. Its positive button
     * clicks the switch, which toggles it and runs the checked listener.
     */
    public MaterialDialog showDialogEnableEqualizer(String content) {
        return new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.boost_volume_noti))
                .content(content)
                .contentColor(getResources().getColor(R.color.colorWhite))
                .positiveText(getResources().getString(R.string.rs_enable_recommend).toUpperCase())
                .positiveColor(getResources().getColor(R.color.colorBlueNavi))
                .titleColor(getResources().getColor(R.color.colorBlueNavi))
                .canceledOnTouchOutside(false)
                .backgroundColorRes(R.color.colorBackground)
                .onPositive(new SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        swEqualizer.performClick();
                    }
                })
                .negativeText(getResources().getString(R.string.close).toUpperCase())
                .negativeColor(getResources().getColor(R.color.colorBlueNavi))
                .show();
    }

    /**
     * Shown the first time the equalizer is switched on. The positive button moves MainScreen to
     * tab and page 3, and calls askForPermission only when UntilVolume returns null for the "check
     * permission" setting.
     */
    public MaterialDialog showDialogMusic() {
        return new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.boost_volume_noti))
                .content(getResources().getString(R.string.equalizer_notice))
                .contentColor(getResources().getColor(R.color.colorWhite))
                .positiveText(getResources().getString(R.string.equalizer_notice_open).toUpperCase())
                .positiveColor(getResources().getColor(R.color.colorBlueNavi))
                .titleColor(getResources().getColor(R.color.colorBlueNavi))
                .canceledOnTouchOutside(false)
                .backgroundColorRes(R.color.colorBackground)
                .onPositive(new SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((MainScreen) getActivity()).onTabs(3);
                        ((MainScreen) getActivity()).viewPager.setCurrentItem(3);
                        if (UntilVolume.getSetting(getActivity(), "check permission") == null) {
                            ((MainScreen) getActivity()).askForPermission();
                        }
                    }
                })
                .negativeText(getResources().getString(R.string.close).toUpperCase())
                .negativeColor(getResources().getColor(R.color.colorBlueNavi))
                .show();
    }
    @OnClick(R.id.tv_option)
    void onOptions() {
        // Lists the presets; picking one selects it in the spinner through the callback set in
        // initViews.
        dialogEqualizer.show();
    }

    @OnClick(R.id.llSwitch)
    void onClickCoasting() {
        // Reached by tapping the llSwitch view; the dialog's positive button can turn the
        // equalizer on from there.
        showDialogEnableEqualizer(getResources().getString(R.string.notify_content));
    }

    @OnClick(R.id.ivSwitch)
    void onSwitch() {
        // The image works as the switch's visible control; performClick toggles swEqualizer and
        // runs its listener.
        swEqualizer.performClick();
    }
}
