/*
 * Page transformer that shrinks ViewPager pages down to 85% as they move away from the centre.
 */
package com.evriza.mcall2.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewPager缩放效果
 */
public class GPageTransformer implements ViewPager.PageTransformer {

    private  static  final float min_scale=0.85f;


    @Override
    public void transformPage(View page, float position) {

        if (position < -1 || position > 1) {//view已滑动区域
            page.setScaleX(min_scale);
            page.setScaleY(min_scale);
        } else if (position <= 0 || position < 1) {
            // Scales linearly from full size at the centre to min_scale one page away: position
            // 0.5 gives 0.5 * 0.15 + 0.85 = 0.925.
            float scaleFactor = (1 - Math.abs(position)) * (1 - min_scale) + min_scale;
            page.setScaleX(scaleFactor);//0.85~1
            page.setScaleY(scaleFactor);
        } else {//其它情况
            page.setScaleX(min_scale);
            page.setScaleY(min_scale);
        }
    }
}
