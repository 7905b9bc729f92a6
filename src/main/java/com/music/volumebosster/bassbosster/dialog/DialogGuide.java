/*
 * One-time guide dialog: every dismissal writes "guide" = true into the "Pref" preferences, and
 * FragmentBooster reads that flag to decide whether to show the guide again.
 */
package com.music.volumebosster.bassbosster.dialog;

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
        setContentView(R.layout.dialog_guide_boost);
        sharedPreferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ButterKnife.bind(this);
    }

    /**
     * Click handler for btn_ads, wired in DialogGuide_ViewBinding.
     */
    void ads() {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every close path, including cancel such as the back key, because Dialog.cancel
        // ends in dismiss; commit writes the flag synchronously.
        editor.putBoolean("guide", true).commit();
    }
}
