/*
 * Every constructor ends in the three-argument one, which installs a vertical, non-reversed
 * LinearLayoutManager, so layouts and code that create this view need not set one.
 */
package com.music.volumebosster.bassbosster.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that lays its rows out as a vertical list by itself.
 */
public class CRecyclerView extends RecyclerView {
    public CRecyclerView(Context context) {
        // Chains down rather than calling super, so the layout manager is set on this path too.
        this(context, null);
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
