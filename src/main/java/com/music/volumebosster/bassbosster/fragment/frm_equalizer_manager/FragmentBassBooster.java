/*
 * Hosts the bass, virtualizer and reverb controls. onCreateView binds the views, initViews
 * restores the saved reverb index and strengths from VolumeApplication's shared preferences, and
 * then initControl attaches the listeners. Each listener scales the control position to a strength
 * and forwards it through the static FragmentEqualizerManager.onChangeEqualizer when that is set.
 * It then writes the value to the same keys ("bass_boost", "virtualizer", "reverb") it was
 * restored from. With no onChangeEqualizer registered, changes are only persisted. A tap on the
 * reverb row, wired by the generated binding, opens the spinner.
 */
package com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager;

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
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;
import com.music.volumebosster.bassbosster.widget.AnalogController;

public class FragmentBassBooster extends Fragment {

    /**
     * Filled by FragmentBassBooster_ViewBinding from the inflated layout and reset to null by its
     * unbind, so these views must not be used before binding or after unbinding.
     */
    AnalogController bassController;
    AnalogController virsualizerController;
    TextView tvReverb;
    Spinner spinnerReverb;

    /**
     * Attaches an empty arguments Bundle; nothing in the fragment reads arguments.
     */
    public static FragmentBassBooster newInstance() {
        Bundle args=new Bundle();
        FragmentBassBooster fragmentBassBooster=new FragmentBassBooster();
        fragmentBassBooster.setArguments(args);
        return fragmentBassBooster;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frm_bass_booster,container,false);
        // Binding must run first, because initViews and initControl dereference the bound
        // controller and spinner fields.
        ButterKnife.bind(this,view);
        initViews();
        initControl();
        return view;
    }

    private void initControl() {
        bassController.setOnProgressChangedListener(new AnalogController.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int position) {
                Log.e("Bass",""+position);
                try{
                    if(FragmentEqualizerManager.onChangeEqualizer!=null)
                    {
                        // The step is 1000/max in integer division, scaled by position+1. For
                        // example, with getMaxProgress() of 19 the step is 52, so position 0 gives
                        // 52 and position 18 gives 988. Position 0 never yields 0, which lets
                        // initViews treat a stored 0 as unset.
                        FragmentEqualizerManager.onChangeEqualizer.changeBass((position+1)*(1000/bassController.getMaxProgress()));
                    }
                    VolumeApplication.getEditor().putInt("bass_boost",(position+1)*(1000/bassController.getMaxProgress())).commit();
                }catch (Exception e){

                }

            }
        });
        virsualizerController.setOnProgressChangedListener(new AnalogController.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int position) {
                Log.e("Virsualizer",""+position);
                try{
                    if(FragmentEqualizerManager.onChangeEqualizer!=null)
                    {
                        // Same scaling as the bass listener, persisted under the "virtualizer" key
                        // instead.
                        FragmentEqualizerManager.onChangeEqualizer.changeVirtualizer((position+1)*(1000/virsualizerController.getMaxProgress()));
                    }
                    VolumeApplication.getEditor().putInt("virtualizer",(position+1)*(1000/virsualizerController.getMaxProgress())).commit();
                }catch (Exception e){

                }

            }
        });
        spinnerReverb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                tvReverb.setText(spinnerReverb.getItemAtPosition(position).toString());
                // Matches on the displayed text from R.array.reverb, so an entry whose text fits
                // no case changes no effect. Its position is still saved below.
                switch (spinnerReverb.getItemAtPosition(position).toString()) {
                    case "None":
                        if (FragmentEqualizerManager.onChangeEqualizer  != null) {
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_NONE);
                        }
                        break;
                    case "Large Hall":
                        if (FragmentEqualizerManager.onChangeEqualizer != null) {
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_LARGEHALL);
                        }
                        break;
                    case "Plate":
                        if (FragmentEqualizerManager.onChangeEqualizer != null) {
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_PLATE);
                        }
                        break;
                    case "Medium Hall":
                        if (FragmentEqualizerManager.onChangeEqualizer != null) {
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_MEDIUMHALL);
                        }
                        break;
                    case "Large Room":
                        if (FragmentEqualizerManager.onChangeEqualizer != null) {
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_LARGEROOM);
                        }
                        break;
                    case "Medium Room":
                        if (FragmentEqualizerManager.onChangeEqualizer != null) {
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_MEDIUMROOM);
                        }
                        break;
                    case "Small Room":
                        if (FragmentEqualizerManager.onChangeEqualizer != null) {
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_SMALLROOM);
                        }
                        break;
                }
                // Stores the spinner index, not the PresetReverb constant, so reordering
                // R.array.reverb changes which preset a saved index restores.
                VolumeApplication.getEditor().putInt("reverb", position).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initViews() {
        ArrayAdapter adapter=new ArrayAdapter<String>(getActivity(), R.layout.items_text_spinner,R.id.tv_text_items,getResources().getStringArray(R.array.reverb));
        spinnerReverb.setAdapter(adapter);
        spinnerReverb.setSelection(0);
        // Restores the index written by onItemSelected, or 0 when none was saved.
        spinnerReverb.setSelection(VolumeApplication.getSharedPreferences().getInt("reverb",0));
        // Stored strengths are scaled to 0..1000; convert them back to controller steps
        int bassBoost=VolumeApplication.getSharedPreferences().getInt("bass_boost",0);

        // The listeners never store 0, so 0 means nothing was saved. With a step of 52, a stored
        // 988 maps back to 988/52-1 = 18.
        if(bassBoost!=0){
            bassController.setProgress(bassBoost/(1000/bassController.getMaxProgress())-1);
        }
        int virtualizer=VolumeApplication.getSharedPreferences().getInt("virtualizer",0);
        if(virtualizer!=0){
            virsualizerController.setProgress(virtualizer/(1000/virsualizerController.getMaxProgress())-1);
        }
    }

    /**
     * Called by the binding's click listener on the reverb row; performClick on the spinner opens
     * its dropdown.
     */
    void onSelectReverb(){
        spinnerReverb.performClick();
    }
}
