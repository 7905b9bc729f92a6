/*
 * Shows a list of equalizer entries in a dialog and reports which row the user taps. A caller
 * chains setData and setOnItemSelect before the dialog is first shown, because onCreate builds the
 * adapter from whatever list is held then. A tap on a row passes its position to the listener, and
 * a click on the view with id layout dismisses the dialog.
 */
package com.music.volumebosster.bassbosster.models;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapterlistview.EqualizerChangeAdapter;
import com.music.volumebosster.bassbosster.common.RecyclerItemClickListener;
import com.music.volumebosster.bassbosster.common.CRecyclerView;

import java.util.ArrayList;

public class DialogEqualizer extends Dialog {
    CRecyclerView rcvEqualizer;
    private EqualizerChangeAdapter adapter;
    private ArrayList<EqualizerModel> arrEqualizer = new ArrayList<>();
    private OnSelectItems onSelectItems;

    public DialogEqualizer(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnSelectItems {
        /**
         * index is the adapter position of the tapped row, starting at 0.
         */
        void onSelectItems(int index);
    }

    /**
     * Read only when onCreate builds the adapter, so a list set after the dialog is first created
     * never reaches it.
     */
    public DialogEqualizer setData(ArrayList<EqualizerModel> arrEqualizer){
        this.arrEqualizer = arrEqualizer;
        return this;
    }

    public DialogEqualizer setOnItemSelect(OnSelectItems onSelectItems){
        this.onSelectItems = onSelectItems;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vl_dl_equalizer);
        // Must run before initViews, since it fills rcvEqualizer, which initViews and initControl
        // both use.
        ButterKnife.bind(this);
        initViews();
        initControl();
    }
    private void initControl() {
        rcvEqualizer.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Requires a listener set through setOnItemSelect before the first tap; the dialog
                // stays open after a selection, and only onLayout dismisses it.
                onSelectItems.onSelectItems(position);
            }
        }));
    }

    private void initViews() {
        adapter = new EqualizerChangeAdapter(getContext(),arrEqualizer);
        rcvEqualizer.setAdapter(adapter);
    }

    /**
     * Package-private so the binding in this package can call it when the view with id layout is
     * clicked.
     */
    void onLayout(){
        dismiss();
    }
}
