/*
 * Stand-in for ExpandableTextView's DensityUtil (jaydenxiao.com.expandabletextview, unserved):
 * sp to pixels.
 */
package jaydenxiao.com.expandabletextview;

import android.content.Context;

public class DensityUtil {

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
