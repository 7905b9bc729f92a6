/*
 * Dialog that lists EqualizerModel items in a CRecyclerView through an EqualizerAdapter and
 * reports the tapped position to an OnSelectItems callback. onCreate builds the adapter from
 * arrEqualizer as it stands at that moment, so setData and setOnItemSelect must come before show;
 * both return this for chaining. A click on the view bound as R.id.layout dismisses the dialog.
 */
package com.music.volumebosster.bassbosster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.adapter.EqualizerAdapter;
import com.music.volumebosster.bassbosster.common.CRecyclerView;
import com.music.volumebosster.bassbosster.common.RecyclerItemClickListener;
import com.music.volumebosster.bassbosster.models.EqualizerModel;

import java.util.ArrayList;

public class DialogEqualizer extends Dialog {

    CRecyclerView rcvEqualizer;
    private ArrayList<EqualizerModel> arrEqualizer = new ArrayList<>();
    private EqualizerAdapter adapter;
    private OnSelectItems onSelectItems;

    public interface OnSelectItems {
        void onSelectItems(int index);
    }

    public DialogEqualizer(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only replaces the list reference, so data set after onCreate never reaches the adapter.
     */
    public DialogEqualizer setData(ArrayList<EqualizerModel> arrEqualizer) {
        this.arrEqualizer = arrEqualizer;
        return this;
    }


    public DialogEqualizer setOnItemSelect(OnSelectItems onSelectItems) {
        this.onSelectItems = onSelectItems;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equalizer);
        // Binding fills rcvEqualizer, so it has to follow setContentView and precede initViews,
        // which uses that view.
        ButterKnife.bind(this);
        initViews();
        initControl();
    }

    private void initControl() {
        rcvEqualizer.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is the tapped row's adapter index, which matches the index in
                // arrEqualizer; setOnItemSelect must have been called before any tap.
                onSelectItems.onSelectItems(position);
            }
        }));
    }

    private void initViews() {
        adapter = new EqualizerAdapter(getContext(), arrEqualizer);
        rcvEqualizer.setAdapter(adapter);
    }

    /**
     * Runs on clicks of the R.id.layout view wired in DialogEqualizer_ViewBinding.
     */
    void onLayout() {
        this.dismiss();
    }
}
