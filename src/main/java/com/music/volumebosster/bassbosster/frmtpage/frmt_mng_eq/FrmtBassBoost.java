/*
 * Shows the bass boost and virtualizer dials and a reverb preset spinner. When the view is created
 * it restores their saved settings. On each user change it sends the new value to the static
 * FrmtEqualizerManager callback and stores it in shared preferences under "bass_boost",
 * "virtualizer" or "reverb". ButterKnife.bind fills the view fields, so it must run before
 * initViews and initControl, and saved values are applied before any listener is attached.
 */
package com.music.volumebosster.bassbosster.frmtpage.frmt_mng_eq;

import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.widget.AnalogController;
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;

public class FrmtBassBoost extends Fragment {

    /**
     * Filled by FrmtBassBoost_ViewBinding from analog_bass, analog_3d, tv_reverb_value and
     * spinner_reverb; all four are null before binding and after unbind.
     */
    AnalogController bassController;
    AnalogController virsualizerController;
    TextView tvReverb;
    Spinner spinnerReverb;

    /**
     * Gives the page an empty argument bundle; this class never reads it back.
     */
    public static FrmtBassBoost newInstance() {
        Bundle args = new Bundle();
        FrmtBassBoost fragment = new FrmtBassBoost();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.vl_frmt_bass_booster, container, false);
        ButterKnife.bind(this, view);

        initViews();
        initControl();

        return view;
    }

    private void initControl() {
        bassController.setOnProgressChangedListener(new AnalogController.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                Log.e("Bass", progress + "");
                // Any exception is swallowed; since the callback runs before the save, a throwing
                // callback leaves the value unsaved, and a max of 0 makes 1000 / max throw
                // ArithmeticException, so neither step happens.
                try {
                    // Strength is (progress + 1) * (1000 / max) with integer division. With max 10
                    // the step is 100, so progress 0..9 maps to 100..1000. For progress of 0 or more
                    // the result is at least one step, so a stored 0 means nothing was saved. With no
                    // callback set, the value is still saved.
                    if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                        FrmtEqualizerManager.getOnChangeEqualizer().changeBass((progress + 1) * (1000 / bassController.getMaxProgress()));

                    // commit writes synchronously, storing the same number the callback received,
                    // which initViews turns back into a dial position.
                    VolumeApplication.getEditor().putInt("bass_boost", (progress + 1) * (1000 / bassController.getMaxProgress())).commit();
                } catch (Exception e) {
                }
            }
        });
        // Same flow as the bass dial, for the analog_3d dial under the key "virtualizer".
        virsualizerController.setOnProgressChangedListener(new AnalogController.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                Log.e("Virsualizer", progress + "");
                try {
                    if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                        FrmtEqualizerManager.getOnChangeEqualizer().changeVirtualizer((progress + 1) * (1000 / virsualizerController.getMaxProgress()));

                    VolumeApplication.getEditor().putInt("virtualizer", (progress + 1) * (1000 / virsualizerController.getMaxProgress())).commit();
                } catch (Exception e) {
                }
            }
        });
        spinnerReverb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                tvReverb.setText(spinnerReverb.getItemAtPosition(position).toString());
                // Matches on the displayed label, so entries of R.array.reverb must equal these
                // literals exactly; an unmatched label changes no reverb, but its position is
                // still saved below.
                switch (spinnerReverb.getItemAtPosition(position).toString()) {
                    case "None":
                        if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                            FrmtEqualizerManager.getOnChangeEqualizer().changeReverb(PresetReverb.PRESET_NONE);
                        break;
                    case "Small Room":
                        if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                            FrmtEqualizerManager.getOnChangeEqualizer().changeReverb(PresetReverb.PRESET_SMALLROOM);
                        break;
                    case "Medium Room":
                        if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                            FrmtEqualizerManager.getOnChangeEqualizer().changeReverb(PresetReverb.PRESET_MEDIUMROOM);
                        break;
                    case "Large Room":
                        if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                            FrmtEqualizerManager.getOnChangeEqualizer().changeReverb(PresetReverb.PRESET_LARGEROOM);
                        break;
                    case "Medium Hall":
                        if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                            FrmtEqualizerManager.getOnChangeEqualizer().changeReverb(PresetReverb.PRESET_MEDIUMHALL);
                        break;
                    case "Large Hall":
                        if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                            FrmtEqualizerManager.getOnChangeEqualizer().changeReverb(PresetReverb.PRESET_LARGEHALL);
                        break;
                    case "Plate":
                        if (FrmtEqualizerManager.getOnChangeEqualizer() != null)
                            FrmtEqualizerManager.getOnChangeEqualizer().changeReverb(PresetReverb.PRESET_PLATE);
                        break;
                }
                // Stores the list position, not the preset constant; initViews restores by
                // position, so reordering R.array.reverb changes which preset a saved value means.
                VolumeApplication.getEditor().putInt("reverb", position).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void initViews() {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.vl_itm_text_spinner, R.id.tv_text_items, getResources().getStringArray(R.array.reverb));
        spinnerReverb.setAdapter(spinnerAdapter);
        spinnerReverb.setSelection(0);
        spinnerReverb.setSelection(VolumeApplication.getSharedPreferences().getInt("reverb", 0));

        // Restore the stored strengths as controller progress steps
        int bassBosstVal = VolumeApplication.getSharedPreferences().getInt("bass_boost", 0);
        // A stored 0 is taken as nothing saved, so the dial keeps its own starting progress.
        if (bassBosstVal!=0){
            // Inverts the saving formula: with a max of 5 the step is 200, so a stored 600 gives
            // 600 / 200 - 1 = 2, and (2 + 1) * 200 gives 600 back.
            bassController.setProgress(bassBosstVal/ (1000 / bassController.getMaxProgress())-1);
        }
        int virtualizerVal = VolumeApplication.getSharedPreferences().getInt("virtualizer", 0);
        if (virtualizerVal!=0){
            virsualizerController.setProgress(virtualizerVal/ (1000 / virsualizerController.getMaxProgress())-1);
        }
    }

    /**
     * Runs on clicks of the ll_reverb row and opens the spinner's dropdown as if the spinner
     * itself were tapped.
     */
    void onSelectReverb() {
        spinnerReverb.performClick();
    }
}
