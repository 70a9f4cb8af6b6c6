/*
 * A ViewPager that holds zoomable ImageViewTouch pages and lets them pan before a swipe turns the
 * page.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PreviewViewPager extends ViewPager {

  public PreviewViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    // Reporting true here makes the pager leave the drag to the child while the image can still
    // pan by dx.
    if (v instanceof ImageViewTouch) {
      return ((ImageViewTouch) v).canScroll(dx) || super.canScroll(v, checkV, dx, x, y);
    }
    return super.canScroll(v, checkV, dx, x, y);
  }
}
