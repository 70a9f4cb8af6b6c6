/*
 * Lays out the views an adapter supplies as tags in rows, moving to a new row when the next tag no
 * longer fits the width, and tracks which tags are selected. setAdapter registers an observer, and
 * each data-set change reaches populateTags, which rebuilds every child and attaches its click
 * handler, so tags appear only after the adapter reports a change. The click handlers,
 * setDefaultSelectData and initSelectedData all read and write checkedTagArray, keyed by adapter
 * position, and copy it into each child's selected state. onMeasure adds up rows to size the
 * group, and onLayout places children with the same wrapping rule.
 */
package com.evriza.mcall2.view.flowtagslayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 *  标签布局
 *  选择模式: 0 无选择(仅点击), 1 单选, 2 多选, 3 必须选择一项
 */
public class FlowTagLayout extends ViewGroup {

    private static final String TAG = "FlowTagLayout";
    /**
     * Read when a click happens, so a new value takes effect on the next click without a rebuild;
     * a value outside 0 to 3 makes clicks do nothing.
     */
    private int tagCheckMode = 0; // 默认无选择模式
    /**
     * Only checked in mode 2 and only when greater than zero, so zero or a negative value leaves
     * multi-select unlimited.
     */
    private int tagNum = 0; // 多选的数量上限
    ListAdapter adapter;

    OnTagSelectListener onTagSelectListener;
    OnTagClickListener onTagClickListener;

    /**
     * Keys are adapter positions, which match child indices because populateTags adds exactly one
     * child per position, in order.
     */
    private SparseBooleanArray checkedTagArray = new SparseBooleanArray(); // 记录标签的选择状态


    AdapterDataObserver adapterObserver;

    class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // Every change rebuilds all tag views and resets every selection to false, so a
            // selection made earlier is lost on each notify.
            populateTags();
        }
        @Override
        public void onInvalidated() {
            // Invalidation only calls the base method; the current tags stay as they are.
            super.onInvalidated();
        }
    }


    public FlowTagLayout(Context context) {
        super(context);
    }
    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void populateTags() {
        // Old children and states are cleared first so positions restart at zero and the
        // getChildAt indices used by the click handlers line up with adapter positions.
        removeAllViews();
        checkedTagArray.clear();
        for (int i = 0; i < adapter.getCount(); ++i) {
            // 首次重置标签选择状态
            checkedTagArray.put(i, false);
            // convertView is null, so the adapter builds a fresh view for each position;
            // MarginLayoutParams is required because onMeasure and onLayout cast each child's
            // params to it.
            final View tagView = adapter.getView(i, null, this);
            addView(tagView , new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A final local lets the anonymous listener capture this tag's position rather than
            // the loop variable.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (tagCheckMode == 0) {
                        if(onTagClickListener != null){
                            onTagClickListener.onItemClick(FlowTagLayout.this, tagView, position);
                        }
                    }else{
                        if (tagCheckMode == 1) {
                            // 单选：再次点击已选中项则取消选中
                            if (checkedTagArray.get(position)) {
                                checkedTagArray.put(position, false);
                                tagView.setSelected(false);
                                if(onTagSelectListener != null) {
                                    // The empty list tells the listener nothing is selected, and
                                    // the return skips the reset loop below.
                                    onTagSelectListener.onItemSelect(FlowTagLayout.this, new ArrayList<Integer>());
                                }
                                return ;
                            }
                            // Example: with tag 1 selected, clicking tag 4 unselects tag 1 here,
                            // then selects tag 4 and reports [4], so at most one tag stays
                            // selected.
                            for (int i = 0; i < adapter.getCount(); ++i) {
                                // 重置所有标签的选择状态
                                checkedTagArray.put(i, false);
                                getChildAt(i).setSelected(false);
                            }

                            checkedTagArray.put(position, true);
                            tagView.setSelected(true);
                            if(onTagSelectListener != null) {
                                onTagSelectListener.onItemSelect(FlowTagLayout.this, Arrays.asList(position));
                            }
                        } else  if (tagCheckMode == 2) {
                            // 多选
                            if (!checkedTagArray.get(position)) {
                                // The tag is selected before counting, so the count below includes
                                // it.
                                checkedTagArray.put(position, true);
                                tagView.setSelected(true);
                                if(tagNum > 0){
                                    int num = 0;
                                    // Example: with tagNum 3 and three tags selected, clicking a
                                    // fourth gives num 4, which exceeds 3, so the click is undone
                                    // and the listener still receives the same three positions.
                                    for (int i = 0; i < checkedTagArray.size(); ++i) {
                                        if (checkedTagArray.get(i)) {
                                            ++num;
                                        }
                                    }
                                    // 超出可选数量则撤销本次选中
                                    if(num>tagNum){
                                        checkedTagArray.put(position, false);
                                        tagView.setSelected(false);
                                    }
                                }
                            } else {
                                checkedTagArray.put(position, false);
                                tagView.setSelected(false);
                            }
                            // Sent after every mode-2 click, including an undone one; the list is
                            // rebuilt in ascending position order.
                            if(onTagSelectListener != null) {
                                List<Integer> result = new ArrayList<>();
                                for (int i = 0; i < adapter.getCount(); ++i) {
                                    if (checkedTagArray.get(i)) {
                                        result.add(i);
                                    }
                                }
                                onTagSelectListener.onItemSelect(FlowTagLayout.this, result);
                            }
                        }else if (tagCheckMode == 3) {
                            // 必须选择一项：已选中的项再次点击不做处理
                            if (checkedTagArray.get(position)) {
                                return ;
                            }
                            for (int i = 0; i < adapter.getCount(); ++i) {
                                // 重置所有标签的选择状态
                                checkedTagArray.put(i, false);
                                getChildAt(i).setSelected(false);
                            }

                            checkedTagArray.put(position, true);
                            tagView.setSelected(true);
                            if(onTagSelectListener != null) {
                                onTagSelectListener.onItemSelect(FlowTagLayout.this, Arrays.asList(position));
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * 使子View支持外边距
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML carry margins and gives them the MarginLayoutParams type
        // that onMeasure and onLayout cast to.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 获取适配器
     * @return
     */
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     *  记录每个item的选中状态
     * @return
     */
    public SparseBooleanArray getmCheckedTagArray() {
        // Returns the same array the click handlers update, so it reflects later selections.
        return checkedTagArray;
    }

    /**
     *  获取标签的选择模式
     * @return
     */
    public int getmTagCheckMode() {
        return tagCheckMode;
    }

    /**
     *  获取多选的个数
     * @return
     */
    public int getmTagNum() {
        return tagNum;
    }

    public void initSelectedData(){
        // Only marks children as selected and never clears any, treating keys 0 to size-1 as child
        // indices, so the children must be built and the array no larger than the child count.
        if(checkedTagArray!=null && checkedTagArray.size()!=0){
            for(int i=0;i<checkedTagArray.size();i++){
                if(checkedTagArray.get(i)){
                    getChildAt(i).setSelected(true);
                }
            }
        }
    }


    /**
     * 按行依次摆放子View，一行放不下时换到下一行
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int childCount = getChildCount();
        int left = 0, top = 0, right = 0, bottom = 0;
        int lineHeight = 0;
        for (int j = 0; j < childCount; j++) {
            View childView = getChildAt(j);
            // GONE children take no space and do not affect the row height.
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            // 子 的度量
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // Example: with width 300 and children 120 wide with 10 margins, the first two land at
            // 10 to 130 and 150 to 270; the third gives 120 plus 280 plus 20, which is 420 and
            // over 300, so it starts a new row at left 0.
            if (childWidth + left + lp.leftMargin + lp.rightMargin > width) {
                // 布局布不下,换第二行

                top += lineHeight;
                lineHeight = 0;
                left = 0;
            }
            // 孩子的right 和 bottom
            right = left + lp.leftMargin + childWidth;
            bottom = top + lp.topMargin + childHeight;
            // 布置孩子
            childView.layout(left + lp.leftMargin, top + lp.topMargin, right, bottom);
            // 孩子的left往右移动,准备布局下一个孩子
            left += lp.leftMargin + childWidth + lp.rightMargin;
            // Row height is the tallest child including vertical margins, and is added to top only
            // when a later child wraps.
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     *  测量子View，非EXACTLY模式时按流式排列计算自身宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base call sets a default size, which is the one that stands when there are no
        // children, because setMeasuredDimension below runs only inside the loop.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int fatherMeasureSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        int fatherMeasureSpecHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = 0, measureHeight = 0; // 父度量 的宽高

        int fatherModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int fatherModeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int eachLineWidth = 0; // 每行的宽
        int eachLineHeight = 0; // 每行的高
        int childWidth, childHeight;
        int childMarginLeft, childMarginRight, childMarginTop, childMarginBottom;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            childWidth = childView.getMeasuredWidth();
            childHeight = childView.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            childMarginLeft = lp.leftMargin;
            childMarginRight = lp.rightMargin;
            childMarginTop = lp.topMargin;
            childMarginBottom = lp.bottomMargin;

            int childTotalWidth = childWidth + childMarginLeft + childMarginRight;
            int childTotalHeight = childHeight + childMarginTop + childMarginBottom;

            // Example: spec width 300 in AT_MOST mode and three children each 140 wide and 40 high
            // in total: the first two share a row 280 wide, the third starts a second row, and the
            // result is 280 by 80.
            if (eachLineWidth + childTotalWidth > fatherMeasureSpecWidth) {
                // 换行
                measureWidth = Math.max(measureWidth, eachLineWidth);
                measureHeight += eachLineHeight;
                eachLineWidth = childTotalWidth;
                eachLineHeight = childTotalHeight;
            } else {
                // 同一行：累加宽度，取最大行高
                eachLineHeight = Math.max(eachLineHeight, childTotalHeight);
                eachLineWidth += childTotalWidth;
            }
            // 最后一个子View
            if (i == childCount - 1) {
                measureWidth = Math.max(eachLineWidth, measureWidth);
                measureHeight += eachLineHeight;
            }
            // EXACTLY keeps the parent's size and any other mode uses the flow size; it runs each
            // iteration, and the last call carries the full totals.
            setMeasuredDimension(fatherModeWidth == MeasureSpec.EXACTLY ? fatherMeasureSpecWidth : measureWidth,
                    fatherModeHeight == MeasureSpec.EXACTLY ? fatherMeasureSpecHeight : measureHeight);

        }
    }

    /**
     *  设置标签的adapter
     * @param adapter
     */
    public void setAdapter(ListAdapter adapter) {

        // Detaching from the old adapter first stops its later changes from rebuilding this
        // layout.
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        // Only clears the tags; new ones appear once the new adapter reports a data change, and a
        // null adapter leaves the layout empty with no observer.
        removeAllViews(); // 首先移除所有已有标签
        this.adapter = adapter;
        if (this.adapter != null) {
            adapterObserver = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(adapterObserver);
        }

    }

    /**
     * 设置默认的选中项：默认选中的位置
     * @param position
     */
    public void setDefaultSelectData(int position){
        // The tags must already be built, because each position below the adapter count is looked
        // up with getChildAt; every other tag is unselected in any mode.
        for (int i = 0; i < adapter.getCount(); ++i) {
            if(i==position){
                checkedTagArray.put(i, true);
                getChildAt(i).setSelected(true);
            }else{
                checkedTagArray.put(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        // 返回给外部使用
        if(onTagSelectListener != null){
            onTagSelectListener.onItemSelect(FlowTagLayout.this, Arrays.asList(position));
        }
    }

    /**
     *  设置Item的点击事件（选择模式是默认时）
     * @param onTagClickListener
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     *  设置Item的选择事件（选择模式是单选，多选，必须选一项时）
     * @param onTagSelectListener
     */
    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    /**
     * 设置选择模式
     * @param tagCheckMode
     */
    public void setTagCheckedMode(int tagCheckMode) {
        this.tagCheckMode = tagCheckMode;
    }

    /**
     *  记录每个item的选中状态
     * @param mCheckedTagArray
     */
    public void setmCheckedTagArray(SparseBooleanArray mCheckedTagArray) {
        // Replaces the state the click handlers use. Its keys must be adapter positions, and
        // populateTags clears it and sets keys 0..count-1 to false.
        this.checkedTagArray = mCheckedTagArray;
    }

    /**
     *  设置要多选的标签数
     * @param mTagNum
     */
    public void setmTagNum(int mTagNum) {
        this.tagNum = mTagNum;
    }
}
