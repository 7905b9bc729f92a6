/*
 * Drives a five-band equalizer screen. It builds an android.media.audiofx.Equalizer and fills a
 * preset spinner from it. It maps five vertical seek bars to band levels in millibels and draws
 * those levels as a smoothed line chart. Setup runs in onCreateView as initViews and then
 * initControl, so the saved switch state is applied before the switch listener exists. Every bar
 * change goes through onChangeEqualizer, which rewrites the labels, saves the levels as JSON under
 * "equalizer" in the "Pref" preferences, hands them to BaseActivity and the static
 * FragmentEqualizerManager listener, and redraws the chart; presets and saved levels flow back
 * into the bars through setUpEqualizer.
 */
package com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bullhead.equalizer.Settings;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.view.ChartView;
import com.google.gson.Gson;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.BaseActivity;
import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.dialog.DialogEqualizer;
import com.music.volumebosster.bassbosster.models.EqualizerBandLevel;
import com.music.volumebosster.bassbosster.models.EqualizerModel;
import com.music.volumebosster.bassbosster.widget.VerticalSeekBar;

import java.util.ArrayList;

public class FragmentEqualizer extends Fragment{

    @BindView(R.id.sw_equalizer)
    Switch swEqualizer;

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    @BindView(R.id.chart_view)
    ChartView chartView;

    @BindView(R.id.seekbar_band_1)
    VerticalSeekBar seekBarBand1;

    @BindView(R.id.seekbar_band_2)
    VerticalSeekBar seekBarBand2;

    @BindView(R.id.seekbar_band_3)
    VerticalSeekBar seekBarBand3;

    @BindView(R.id.seekbar_band_4)
    VerticalSeekBar seekBarBand4;

    @BindView(R.id.seekbar_band_5)
    VerticalSeekBar seekBarBand5;

    @BindView(R.id.tv_band_1)
    TextView tvBand1;

    @BindView(R.id.tv_band_2)
    TextView tvBand2;

    @BindView(R.id.tv_band_3)
    TextView tvBand3;

    @BindView(R.id.tv_band_4)
    TextView tvBand4;

    @BindView(R.id.tv_band_5)
    TextView tvBand5;

    @BindView(R.id.tv_frequency_1)
    TextView tvFrequency1;

    @BindView(R.id.tv_frequency_2)
    TextView tvFrequency2;

    @BindView(R.id.tv_frequency_3)
    TextView tvFrequency3;

    @BindView(R.id.tv_frequency_4)
    TextView tvFrequency4;

    @BindView(R.id.tv_frequency_5)
    TextView tvFrequency5;

    @BindView(R.id.ll_coasting)
    LinearLayout llCoasting;

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.tv_options)
    TextView tvOptions;

    //Instance
    private Equalizer equalizer;
    /**
     * Band level bounds in millibels from getBandLevelRange. The bars count in steps of 100 mB
     * offset by minEQLevel/100, so progress 0 means minEQLevel.
     */
    private short minEQLevel;
    private short maxEQLevel;
    /**
     * Chart values, sized to the equalizer's band count; setUpEqualizer and onChangeEqualizer
     * write indices 0 to 4.
     */
    private float[] points;
    private LineSet lineSet;
    private Paint paint;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Gson gson;
    /**
     * Current five band levels in millibels. It is replaced by the JSON saved under "equalizer"
     * when that is present, and it is the object handed to BaseActivity.
     */
    private EqualizerBandLevel equalizerBand;
    /**
     * One listener shared by all five bars, so each bar's change runs the same path.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChange;
    private DialogEqualizer dialogEqualizer;
    /**
     * Presets for DialogEqualizer without the spinner's leading "Custom" entry, so dialog index n
     * is spinner index n+1.
     */
    private ArrayList<EqualizerModel>arrEqualizer = new ArrayList<>();

    public static FragmentEqualizer newInstance() {
        Bundle args = new Bundle();
        FragmentEqualizer fragment = new FragmentEqualizer();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frm_equalizer, container, false);
        // Preferences, the editor and Gson must exist before initViews, which reads the saved
        // preset, levels and switch state. ButterKnife.bind must also run first, since initViews
        // touches the bound views.
        sharedPreferences = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        gson = new Gson();
        ButterKnife.bind(this, rootView);
        Log.e("Frm","Equalizer");
        //Initialize views
        initViews();

        //Initialize control view
        initControl();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Frees the native equalizer made in initViews; a recreated view builds a new one.
        equalizer.release();
        super.onDestroyView();
    }

    /**
     * Attaches listeners only after initViews has set the switch, so restoring the saved switch
     * state does not save it again or show the first-time dialog.
     */
    private void initControl() {
        // On change Switch Equalizer
        swEqualizer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On hides the llCoasting overlay and saves equalizer_turn. The music dialog shows
                // only while install_first is still empty, which happens just the first time the
                // switch goes on, since install_first is set right after.
                if(swEqualizer.isChecked()){
                    ivSwitch.setImageResource(R.drawable.ic_switch_on);
                    llCoasting.setVisibility(View.GONE);
                    editor.putBoolean("equalizer_turn", true).commit();
                    if(sharedPreferences.getString("install_first", "").isEmpty()){
                        showDialogMusic();
                    }
                    editor.putString("install_first", "installed").commit();
                }else{
                    ivSwitch.setImageResource(R.drawable.ic_switch_off);
                    llCoasting.setVisibility(View.VISIBLE );
                    editor.putBoolean("equalizer_turn", false).commit();
                }
                // The playing song's equalizer follows the switch at once.
                onChangeEqualizer();

            }
        });

        //On change Presets
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With focus cleared on every bar, the level changes this selection causes do not
                // send the spinner back to Custom in onProgressChanged.
                seekBarBand1.setFocus(false);
                seekBarBand2.setFocus(false);
                seekBarBand3.setFocus(false);
                seekBarBand4.setFocus(false);
                seekBarBand5.setFocus(false);
                tvOptions.setText(parent.getSelectedItem().toString());
                // Position 0 is Custom and has no device preset, while position n applies preset
                // n-1. For Custom, setUpEqualizer restores the saved levels instead.
                if(position != 0){
                    equalizer.usePreset((short) (position-1));
                }
                setUpEqualizer();
                // Saved so that initViews can reselect it next time.
                editor.putInt("preset", position).commit();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //OnChange Band
        onSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(seekBar instanceof VerticalSeekBar){
                    Log.e("OnTouchSeekbar",seekBarBand1.isFocus() + "//" +
                            seekBarBand2.isFocus() + "//" +
                            seekBarBand3.isFocus() + "//" +
                            seekBarBand4.isFocus() + "//" +
                            seekBarBand5.isFocus());
                    // Only a bar that reports focus switches the spinner to Custom. A change with
                    // no focused bar, such as one from a preset, keeps the preset.
                    if(seekBarBand1.isFocus() ||
                            seekBarBand2.isFocus() ||
                            seekBarBand3.isFocus() ||
                            seekBarBand4.isFocus()||
                            seekBarBand5.isFocus()){
                        spinner.setSelection(0);
                    }
                }
                // Runs for every progress change, whether from the user or from code, so the
                // labels, saved levels and chart follow the bars.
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



    /**
     * Builds the equalizer and sets every view value from it and from preferences, then creates
     * the chart and the preset dialog.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        lineSet = new LineSet();
        paint = new Paint();
        paint.setColor(Color.parseColor("#555555"));
        paint.setStrokeWidth((float) (Settings.ratio * 1.1));
        equalizer = new Equalizer(0, 4);
        points = new float[equalizer.getNumberOfBands()];

        //Initialize Equalizer minlevel and maxlevel
        equalizerBand = new EqualizerBandLevel();
        minEQLevel = equalizer.getBandLevelRange()[0];
        maxEQLevel = equalizer.getBandLevelRange()[1];

        //Set max value for seekbar
        seekBarBand1.setMax((maxEQLevel-minEQLevel)/100);
        seekBarBand2.setMax((maxEQLevel-minEQLevel)/100);
        seekBarBand3.setMax((maxEQLevel-minEQLevel)/100);
        seekBarBand4.setMax((maxEQLevel-minEQLevel)/100);
        seekBarBand5.setMax((maxEQLevel-minEQLevel)/100);

        //Set names for presets
        equalizer.getPresetName(equalizer.getNumberOfPresets());
        // Spinner entries are "Custom" at index 0 and then each device preset, so a spinner index
        // is the preset index plus 1.
        ArrayList listEqualizer = new ArrayList<>();
        listEqualizer.add("Custom");
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            listEqualizer.add(equalizer.getPresetName(i));
            arrEqualizer.add(new EqualizerModel(R.mipmap.ic_volume, equalizer.getPresetName(i)));
        }

        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.items_text_spinner,R.id.tv_text_items,listEqualizer);

        spinner.setAdapter(adapter);

        //Load setting and preset
        spinner.setSelection(sharedPreferences.getInt("preset", 0));
        // Saved custom levels replace the blank EqualizerBandLevel; with nothing saved the blank
        // one stays.
        if(!sharedPreferences.getString("equalizer", "").isEmpty()){
            String equalizerJson = sharedPreferences.getString("equalizer", "");
            equalizerBand = gson.fromJson(equalizerJson, EqualizerBandLevel.class);
        }
        // Shows the saved switch state. The switch listener is not attached yet, so this neither
        // saves the state nor shows the first-time dialog.
        if(sharedPreferences.getBoolean("equalizer_turn", false)){
            swEqualizer.setChecked(true);
            ivSwitch.setImageResource(R.drawable.ic_switch_on);
            llCoasting.setVisibility(View.GONE);
        }else{
            swEqualizer.setChecked(false);
            llCoasting.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(R.drawable.ic_switch_off);
        }


        // Sets the bar positions from the saved levels or the chosen preset. onChangeEqualizer
        // then derives the labels and stored levels from those positions.
        setUpEqualizer();

        // Runs before lineSet has points and before the chart has data, so its chart update sits
        // inside a try whose catch ignores any exception. The loop below then adds the first
        // points.
        onChangeEqualizer();
        for (int i =0 ; i<points.length; i++){
            lineSet.addPoint("Points", points[i]);
        }
        lineSet.setColor(getResources().getColor(R.color.colorBlueNavi));
        lineSet.setSmooth(true);
        lineSet.setThickness(5f);

        chartView.setBackgroundResource(R.drawable.background_graph);
        chartView.setPadding(10,0,10,0);
        chartView.setXAxis(false);
        chartView.setYAxis(false);
        chartView.setXLabels(AxisRenderer.LabelPosition.NONE);
        chartView.setYLabels(AxisRenderer.LabelPosition.NONE);
        // Fixed vertical range of -3000 to 3000, in the same millibel units as the points, not
        // taken from the equalizer's level range.
        chartView.setAxisBorderValues(-3000f, 3000f);

        chartView.addData(lineSet);
        chartView.show();

        // The dialog index plus 1 is the spinner index, since the dialog has no Custom entry. For
        // example, item 0 selects spinner 1, which applies preset 0 through the spinner listener.
        dialogEqualizer = new DialogEqualizer(getContext(), R.style.TransparentTheme)
                .setData(arrEqualizer).setOnItemSelect(new DialogEqualizer.OnSelectItems() {
                    @Override
                    public void onSelectItems(int position) {
                        spinner.setSelection(position+1);
                        dialogEqualizer.dismiss();
                    }
                });
    }

    /**
     * Positions each bar from the saved equalizerBand levels when Custom (index 0) is selected;
     * otherwise it uses the device's current level for that band after usePreset. The points
     * always take the saved levels, and the frequency labels are written only when a preset is
     * selected.
     */
    private void setUpEqualizer() {
        short num = equalizer.getNumberOfBands();
        for(short i =0 ; i<num ; i++){
            switch (i){
                case 0:
                    points[0] = equalizerBand.getBand1();
                    if(spinner.getSelectedItemPosition()==0){
                        // Level to progress is level/100 - minEQLevel/100, the reverse of
                        // onChangeEqualizer. For example, with min -1500, -600 mB gives -6 + 15 = 9.
                        seekBarBand1.setProgressAndThumb(equalizerBand.getBand1()/100-minEQLevel/100);
                    }
                    else{
                        seekBarBand1.setProgressAndThumb(equalizer.getBandLevel(i)/100-minEQLevel/100);
                        // getCenterFreq is in milliHertz. For 60000, 60 is not above 1000, giving
                        // "60Hz"; for 3600000, 3600 is above 1000, so 3600000/1000000 gives
                        // "3kHz", cut down by integer division.
                        tvFrequency1.setText(equalizer.getCenterFreq(i)/1000 > 1000 ?
                                equalizer.getCenterFreq(i)/1000000+"kHz"
                                : equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                case 1:
                    points[1] = equalizerBand.getBand2();
                    if(spinner.getSelectedItemPosition()==0){
                        seekBarBand2.setProgressAndThumb(equalizerBand.getBand2()/100-minEQLevel/100);
                    }
                    else{
                        seekBarBand2.setProgressAndThumb(equalizer.getBandLevel(i)/100-minEQLevel/100);
                        tvFrequency2.setText(equalizer.getCenterFreq(i)/1000 > 1000 ?
                                equalizer.getCenterFreq(i)/1000000+"kHz"
                                : equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                case 2:
                    points[2] = equalizerBand.getBand3();
                    if(spinner.getSelectedItemPosition()==0){
                        seekBarBand3.setProgressAndThumb(equalizerBand.getBand3()/100-minEQLevel/100);
                    }
                    else{
                        seekBarBand3.setProgressAndThumb(equalizer.getBandLevel(i)/100-minEQLevel/100);
                        tvFrequency3.setText(equalizer.getCenterFreq(i)/1000 > 1000 ?
                                equalizer.getCenterFreq(i)/1000000+"kHz"
                                : equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                case 3:
                    points[3] = equalizerBand.getBand4();
                    if(spinner.getSelectedItemPosition()==0){
                        seekBarBand4.setProgressAndThumb(equalizerBand.getBand4()/100-minEQLevel/100);
                    }
                    else{
                        seekBarBand4.setProgressAndThumb(equalizer.getBandLevel(i)/100-minEQLevel/100);
                        tvFrequency4.setText(equalizer.getCenterFreq(i)/1000 > 1000 ?
                                equalizer.getCenterFreq(i)/1000000+"kHz"
                                : equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                case 4:
                    points[4] = equalizerBand.getBand5();
                    if(spinner.getSelectedItemPosition()==0){
                        seekBarBand5.setProgressAndThumb(equalizerBand.getBand5()/100-minEQLevel/100);
                    }
                    else{
                        seekBarBand5.setProgressAndThumb(equalizer.getBandLevel(i)/100-minEQLevel/100);
                        tvFrequency5.setText(equalizer.getCenterFreq(i)/1000 > 1000 ?
                                equalizer.getCenterFreq(i)/1000000+"kHz"
                                : equalizer.getCenterFreq(i)/1000+"Hz");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Treats the bars as the source of the levels. It writes the dB labels, stores and saves the
     * levels, passes them to BaseActivity and the static listener, and updates the chart.
     */
    private void onChangeEqualizer(){

        tvBand1.setText(getIntensity(seekBarBand1.getProgress()));
        tvBand2.setText(getIntensity(seekBarBand2.getProgress()));
        tvBand3.setText(getIntensity(seekBarBand3.getProgress()));
        tvBand4.setText(getIntensity(seekBarBand4.getProgress()));
        tvBand5.setText(getIntensity(seekBarBand5.getProgress()));


        // Progress to millibels is (progress + minEQLevel/100)*100. With min -1500, progress 20
        // gives 500 and 9 gives -600.
        equalizerBand.setBand1((short) ((seekBarBand1.getProgress()+minEQLevel/100)*100));
        equalizerBand.setBand2((short) ((seekBarBand2.getProgress()+minEQLevel/100)*100));
        equalizerBand.setBand3((short) ((seekBarBand3.getProgress()+minEQLevel/100)*100));
        equalizerBand.setBand4((short) ((seekBarBand4.getProgress()+minEQLevel/100)*100));
        equalizerBand.setBand5((short) ((seekBarBand5.getProgress()+minEQLevel/100)*100));

        String json = gson.toJson(equalizerBand);
        editor.putString("equalizer", json).commit();
        ((BaseActivity) getActivity()).setEqualizerBandLevel(equalizerBand);

        // The listener is static and may be unset; then only the saved copy and the activity's
        // copy change.
        if(FragmentEqualizerManager.onChangeEqualizer != null){
            FragmentEqualizerManager.onChangeEqualizer.changeEqualizer(
                    (short)((seekBarBand1.getProgress()+minEQLevel/100)*100),
                    (short)((seekBarBand2.getProgress()+minEQLevel/100)*100),
                    (short)((seekBarBand3.getProgress()+minEQLevel/100)*100),
                    (short)((seekBarBand4.getProgress()+minEQLevel/100)*100),
                    (short)((seekBarBand5.getProgress()+minEQLevel/100)*100)
            );
        }

        // Any exception in the chart update is caught and ignored, so it cannot undo the saving
        // done above.
        try{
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
     * Updates and saves only the band whose bar matches seekBar. It neither notifies BaseActivity
     * or the listener nor redraws the chart.
     */
    private void changeEqualizerCustom(VerticalSeekBar seekBar) {
        if(seekBarBand1.equals(seekBar))
            equalizerBand.setBand1((short) ((seekBarBand1.getProgress()+minEQLevel/100)*100));
        else
        if(seekBarBand2.equals(seekBar))
            equalizerBand.setBand2((short) ((seekBarBand2.getProgress()+minEQLevel/100)*100));
        else
        if(seekBarBand3.equals(seekBar))
            equalizerBand.setBand3((short) ((seekBarBand3.getProgress()+minEQLevel/100)*100));
        else
        if(seekBarBand4.equals(seekBar))
            equalizerBand.setBand4((short) ((seekBarBand4.getProgress()+minEQLevel/100)*100));
        else
        if(seekBarBand5.equals(seekBar))
            equalizerBand.setBand5((short) ((seekBarBand5.getProgress()+minEQLevel/100)*100));
        String json = gson.toJson(equalizerBand);
        editor.putString("equalizer", json).commit();
    }
    /**
     * Progress -minEQLevel/100 is 0 dB. For example, with min -1500, 20 gives "+5dB" and 9 gives
     * "-6dB".
     */
    private String getIntensity(int progress) {
        return  progress==-minEQLevel/100 ? "0dB" : progress > -minEQLevel/100 ?
                    "+"+(progress+minEQLevel/100)+"dB" : "-"+(-minEQLevel/100-progress)+"dB";

    }


    /**
     * The positive button clicks the switch, which flips it and runs the switch listener. It is
     * opened from the llCoasting overlay, which is visible while the equalizer is off.
     */
    public MaterialDialog showDialogEnableEqualizer(String mContent){
        return new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.boost_volume_noti))
                .content(mContent)
                .contentColor(getResources().getColor(R.color.colorWhite))
                .positiveText(getResources().getString(R.string.rs_enable_recommend).toUpperCase())
                .positiveColor(getResources().getColor(R.color.colorBlueNavi))
                .titleColor(getResources().getColor(R.color.colorBlueNavi))
                .canceledOnTouchOutside(false)
                .backgroundColorRes(R.color.colorBackground)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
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
     * Shown on the first enable only. Its positive button moves MainActivity to tab and page 3 and
     * asks for permission when the "check permission" setting is null.
     */
    public MaterialDialog showDialogMusic(){
        return new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.boost_volume_noti))
                .content(getResources().getString(R.string.equalizer_notice))
                .contentColor(getResources().getColor(R.color.colorWhite))
                .positiveText(getResources().getString(R.string.equalizer_notice_open).toUpperCase())
                .positiveColor(getResources().getColor(R.color.colorBlueNavi))
                .titleColor(getResources().getColor(R.color.colorBlueNavi))
                .canceledOnTouchOutside(false)
                .backgroundColorRes(R.color.colorBackground)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((MainActivity)getActivity()).onTabs(3);
                        ((MainActivity)getActivity()).viewPager.setCurrentItem(3);
                        if(UntilVolume.getSetting(getActivity(), "check permission")==null){
                            ((MainActivity)getActivity()).askForPermission();
                        }
                    }
                })
                .negativeText(getResources().getString(R.string.close).toUpperCase())
                .negativeColor(getResources().getColor(R.color.colorBlueNavi))
                .show();
    }
    @OnClick(R.id.tv_options)
    void onOptions(){
        // Preset picker whose choice goes through spinner.setSelection, so the spinner listener
        // applies it.
        dialogEqualizer.show();
    }


    @OnClick(R.id.ll_coasting)
    void onClickCoasting(){
        showDialogEnableEqualizer(getResources().getString(R.string.notify_content));
    }

    @OnClick(R.id.iv_switch)
    void onSwitch(){
        // The image acts as the switch: a click toggles swEqualizer and runs its listener.
        swEqualizer.performClick();
    }
}
