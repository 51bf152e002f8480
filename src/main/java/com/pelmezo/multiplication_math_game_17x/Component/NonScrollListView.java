/*
 * Changes only how tall the list measures, so it takes the height of all its rows.
 */
package com.pelmezo.multiplication_math_game_17x.Component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, so that it shows them whole inside a ScrollView.
 */
public class NonScrollListView extends ListView {

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right twice because a MeasureSpec keeps its mode in the top two
        // bits; AT_MOST with this bound lets ListView add up every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
