/*
 * Measures to whatever the parent offers and ignores the video's own size: getDefaultSize(0, spec)
 * yields the spec's size for EXACTLY or AT_MOST and 0 for UNSPECIFIED, so the view fills the space
 * it is given.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class LeeVideoView extends VideoView {

    public LeeVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LeeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeeVideoView(Context context) {
        super(context);
    }

	//测量view的尺寸
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	   // 重新设置尺寸
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
	
}
