/*
 * Shows a guide layout in a dialog and records in the "Pref" shared preferences that it was seen.
 * It does this by writing guide = true whenever dismiss runs, whether through the button handled
 * by ads or another path.
 */
package com.music.volumebosster.bassbosster.models;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;

public class DialogGuide extends Dialog {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    public DialogGuide(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vl_dl_guide_boost);
        sharedPreferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ButterKnife.bind(this);
    }

    void ads() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        editor.putBoolean("guide", true).commit();

    }
}
