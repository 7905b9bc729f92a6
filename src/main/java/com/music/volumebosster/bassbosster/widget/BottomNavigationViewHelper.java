package com.music.volumebosster.bassbosster.widget;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Turns off the shifting mode of a BottomNavigationView.
 */
public class BottomNavigationViewHelper {
    /**
     * Every item keeps its label and its place, whichever item is selected and however many there
     * are.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
