/*
 * A GridView subclass with no behaviour of its own. Each constructor passes its arguments straight
 * to GridView, so it can be created from code or from XML layouts.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FriendPhotoGridView extends GridView{
    public FriendPhotoGridView(Context context) {
        super(context);
    }

    public FriendPhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendPhotoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
