package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView without selector lines that takes the full height of its cells, for use inside a ScrollView. */
public class MyNoLineGridView extends GridView {

    public MyNoLineGridView(Context context) {
        this(context, null);
    }

    public MyNoLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
