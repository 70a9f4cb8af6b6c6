/*
 * Callback that receives the layout and the currently selected positions after each selection
 * change.
 */
package com.evriza.mcall2.view.flowtagslayout;

import java.util.List;

/**
 * 返回当前选中的位置List,带TagParent;此接口用于 选择模式== 单选/多选/必须选择一项
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
