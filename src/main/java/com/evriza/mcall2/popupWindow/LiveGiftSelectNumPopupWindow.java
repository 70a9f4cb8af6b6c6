/*
 * Shows a small popup list of gift quantities next to an anchor view and records the quantity the
 * user taps. The show method stores the list, refreshes the adapter when the count or the list
 * changes, preselects the last entry, sizes the popup and places it. A tap stores the parsed
 * number and dismisses, so the caller reads getSelectNum afterwards. numList, lastCount and
 * selectedNum carry over between calls.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.GiftNumAdapter;
import com.evriza.mcall2.util.ScreenUtils;

import java.util.List;

public class LiveGiftSelectNumPopupWindow extends FadePopWindow {

    @BindView(R.id.ll_selectGiftNum)
    LinearLayout llSelectGiftNum;
    @BindView(R.id.listView)
    ListView listView;

    private List<String> numList;
    private GiftNumAdapter adapter;
    private int selectedNum;
    private View contentView;
    private int lastCount;

    public LiveGiftSelectNumPopupWindow(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_gift_select_num, null);
        setContentView(contentView);
        // The bind has to come before the listView calls below, because it is what fills listView.
        ButterKnife.bind(this,contentView);
        this.setBackgroundDrawable(null);
        setOutsideTouchable(true);

        this.setAnimationStyle(R.style.PopupWindow);
        // The width is fixed at 120dp; the height is set on each show from the entry count.
        this.setWidth(ScreenUtils.dip2px(context,120.0F));

        listView.setOnItemClickListener((adapterView, view, position, l) -> {onNumItemClick(adapterView, view, position, l);
        });

        adapter = new GiftNumAdapter(context);
        listView.setAdapter(adapter);
    }

    private void onNumItemClick(AdapterView adapterView, View view, int position, long l) {
        // Each entry must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        selectedNum = Integer.valueOf(numList.get(position));
        dismiss();
    }

    /**
     * Returns the last tapped number, or the last list entry set by the latest refresh, or 0 if
     * neither has happened.
     */
    public int getSelectNum(){
        return selectedNum;
    }

    public void showGiftSelectNumPopupWindow(View view, int count,List<String> numList) {

        // The refresh below runs when count or the list contents change.
        boolean listChanged = this.numList == null || !this.numList.equals(numList);
        this.numList = numList;
        // A null or empty list returns without showing, but it has already replaced the stored
        // list and leaves selectedNum unchanged.
        if (this.numList == null || this.numList.isEmpty()) {
            return;
        }

        // 数量发生变化时刷新列表，默认选中最后一项
        if(lastCount == 0 || lastCount != count || listChanged){
            lastCount = count;
            adapter.notifyData(this.numList);
            selectedNum = Integer.valueOf(this.numList.get(this.numList.size() - 1));
        }
        com.orhanobut.logger.Logger.d("mNumList =" + this.numList.get(0));
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        // The height is 43dp per entry, so 5 entries give 215dp, converted to pixels.
        setHeight(ScreenUtils.dip2px(getContext(),numList.size() * 43));
        int location[] = new int[2] ;
        view.getLocationOnScreen(location);
        com.orhanobut.logger.Logger.d("location[1] =" + location[1] + ",v.getHeight() =" + view.getHeight());
        // Top offset: 360dp minus 40dp per entry. For example, 5 entries give 160dp, and 9 entries
        // give 0.
        int y = ScreenUtils.dip2px(getContext(),360 - numList.size() * 40);
        com.orhanobut.logger.Logger.d("y =" + y );
        // x is the anchor's screen left minus half its width, which shifts the popup left of the
        // anchor.
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] - view.getWidth()/2, y);
    }

}
