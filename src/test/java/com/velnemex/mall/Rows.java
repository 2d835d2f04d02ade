/*
 * Lays a RecyclerView out at a fixed 1080 by 1920 pixels and then reads one bound row, or the text
 * of a TextView inside that row, by adapter position. text builds on row, so both lay the list out
 * again before each read.
 */
package com.velnemex.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/**
 * Test support: lays a RecyclerView out on a phone-sized screen and reads its rows.
 */
public final class Rows {

    public static View row(RecyclerView recycler, int position) {
        recycler.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // A position outside the laid-out area has no view holder, so it gives null here, and text
        // then throws.
        return holder == null ? null : holder.itemView;
    }

    public static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) row(recycler, position).findViewById(id)).getText().toString();
    }
}
