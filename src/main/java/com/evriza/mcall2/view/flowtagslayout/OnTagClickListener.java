package com.evriza.mcall2.view.flowtagslayout;

import android.view.View;

/**
 * 点击TagView的回调接口,带TagParent和位置;此接口用于 选择模式==默认
 */
public interface OnTagClickListener {
    /**
     * 一个点击TagView的回调接口
     * @param parent
     * @param view 子View
     * @param position 位置
     */
    void onItemClick(FlowTagLayout parent,View view,int position);
}
