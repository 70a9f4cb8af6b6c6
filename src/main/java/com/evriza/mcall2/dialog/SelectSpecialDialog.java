/*
 * Shows a centered dialog with a three-column grid of specialty items and lets the user pick at
 * most three, then reports the picks in a way that depends on the page type given at construction.
 * The constructor inflates and binds the layout, builds the dialog and calls initSelection, which
 * seeds three parallel selection lists from items whose isSelect flag is 1 and wires up the grid
 * and the confirm button. Item taps go through toggleItem, which flips the item's flag and updates
 * the lists. Confirm (onClick) and dismissal (handleDismiss) both read those lists: type 100
 * submits to the server, while types 200 and 300 call the SelectListener and post a SET_SPECIAL
 * EventBus message.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.SpecialAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人特长选择弹框
 */
public class SelectSpecialDialog implements View.OnClickListener {

    /**
     * 当前页面类型：100、200、300
     */
    private int type;

    private Dialog dialog;
    private Context context;
    private final View view;
    /**
     * 选中项的值、名字和位置
     */
    private List<String> selectedValues = new ArrayList<>();
    /**
     * selectedValues, selectedNames and selectedPositions are kept in step: index i in each refers
     * to the same chosen item, so every add or remove touches all three.
     */
    private List<String> selectedNames = new ArrayList<>();
    private List<Integer> selectedPositions = new ArrayList<>();
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvInfo)
    TextView mTvInfo;
    @BindView(R.id.recycle_View)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_sure_pay)
    TextView mTvSurePay;
    private SelectListener selectListener;
    /**
     * This field holds the caller's own list object, and toggleItem changes each item's isSelect
     * flag in place.
     */
    private List<SetSpecialBean.OnlyOneDataBean> specialBeans;

    /**
     * @param type     当前页面类型：100、200、300
     * @param noCancel 点击外部是否可关闭
     */
    public SelectSpecialDialog(Context context, List<SetSpecialBean.OnlyOneDataBean> list, int type, boolean noCancel) {
        this.context = context;
        this.type = type;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select_special, null);
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.DialogStyle);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(view);
        // The noCancel argument is passed straight to setCanceledOnTouchOutside, so a value of
        // true lets an outside tap close the dialog.
        dialog.setCanceledOnTouchOutside(noCancel);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        specialBeans = list;
        // initSelection needs specialBeans and the bound views, so it runs last.
        initSelection();
    }


    private void initSelection() {
        for (int i = 0; i < specialBeans.size(); i++) {
            SetSpecialBean.OnlyOneDataBean onlyOneDataBean = specialBeans.get(i);
            if (onlyOneDataBean.getIsSelect() == 1) {
                selectedValues.add(onlyOneDataBean.getTypeValue());
                selectedNames.add(onlyOneDataBean.getTypeName());
                selectedPositions.add(i);
            }
        }

        // The confirm button is enabled and drawn white only when at least one item arrived
        // already selected; with none it is disabled and uses the tv_name color.
        mTvSurePay.setEnabled(selectedValues.isEmpty() ? false : true);
        mTvSurePay.setTextColor(selectedValues.isEmpty() ? context.getResources().getColor(R.color.tv_name) : context.getResources().getColor(R.color.white));
        // The item count goes into the title only when there are more than nine items; with nine
        // or fewer, the layout's own title stays.
        if (specialBeans.size() > 9)
            mTvTitle.setText("选择个人特长" + "(共" + specialBeans.size() + "项)");
        mTvNum.setText("已选择" + selectedValues.size() + "项特长");
        SpecialAdapter specialAdapter = new SpecialAdapter(context, specialBeans);
        mRecycleView.setLayoutManager(new GridLayoutManager(context, 3));

        // Sets 30 px spacing over 3 spans, edges included, to match the 3-column GridLayoutManager
        // above.
        int spacingInPixels = 30;
        int spanCount = 3;
        boolean includeEdge = true;
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(spanCount, spacingInPixels, includeEdge);
        mRecycleView.addItemDecoration(gridSpacingDecoration);
        mRecycleView.setAdapter(specialAdapter);
        specialAdapter.setOnItemClickListener(position -> toggleItem(specialAdapter, position));

        mTvSurePay.setOnClickListener(this);
        // Every route that closes the dialog ends up here, including confirm, an outside tap and
        // the dismiss calls in this class.
        dialog.setOnDismissListener(this::handleDismiss);
    }

    /**
     * On dismissal, types 300 and 200 report the current selection to the SelectListener, with
     * mulit true for 300 and false for 200; type 100 does nothing here. Because onClick also
     * dismisses, a confirm in type 200 or 300 reaches the listener once from onClick and once more
     * from here.
     */
    private void handleDismiss(DialogInterface dialog) {
        switch (type) {
            case 300:
                if (selectListener != null) {
                    selectListener.onSelect(true, list2String(), selectedPositions);
                    if (!selectedNames.isEmpty() && !selectedValues.isEmpty()) {
                        // Joins all names with "、": names A, B and C give "A、B、C". Only this path
                        // posts the full list; the others post a summary.
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < selectedNames.size(); i++) {
                            builder.append(selectedNames.get(i));
                            if (i != selectedNames.size() - 1)
                                builder.append("、");
                        }
                        EventBus.getDefault().post(new MessageEvent("SET_SPECIAL", builder.toString()));
                    }
                }
                break;
            case 200:
                if (selectListener != null) {
                    selectListener.onSelect(false, list2String(), selectedPositions);
                    if (!selectedNames.isEmpty() && !selectedValues.isEmpty()) {
                        // Summary form is the first name plus the count, so A and B selected give
                        // "A等2项".
                        EventBus.getDefault().post(new MessageEvent("SET_SPECIAL", selectedNames.get(0) + "等" + selectedValues.size() + "项"));
                    }
                }
                break;
        }

    }

    /**
     * Tapping a selected item clears its flag and removes the entry with the same typeValue from
     * all three lists. Tapping an unselected item adds it, unless three are already chosen. After
     * a change, the adapter is refreshed and the counter and button state are recomputed the same
     * way as in initSelection.
     */
    private void toggleItem(SpecialAdapter specialAdapter, int position) {
        if (specialBeans == null) return;
        SetSpecialBean.OnlyOneDataBean mdata = specialBeans.get(position);
        if (mdata.getIsSelect() == 1) {
            mdata.setIsSelect(0);
            for (int i = 0; i < specialBeans.size(); i++) {
                if (!selectedValues.isEmpty() && mdata.getTypeValue().equals(selectedValues.get(i))) {
                    selectedValues.remove(i);
                    selectedNames.remove(i);
                    selectedPositions.remove(i);
                    break;
                }

            }
        } else {
            // Enforces the cap of three. With three values held, a fourth tap shows the toast and
            // returns before the flag changes, so the grid is not refreshed.
            if (selectedValues.size() >= 3) {
                ToastUtils.showToast("最多只可以选择3项哦~");
                return;
            } else {
                selectedValues.add(mdata.getTypeValue());
                selectedNames.add(mdata.getTypeName());
                selectedPositions.add(position);
                mdata.setIsSelect(1);
            }

        }
        specialAdapter.notifyData(specialBeans);
        mTvNum.setText("已选择" + selectedValues.size() + "项特长");

        mTvSurePay.setEnabled(selectedValues.isEmpty() ? false : true);
        mTvSurePay.setTextColor(selectedValues.isEmpty() ? context.getResources().getColor(R.color.tv_name) : context.getResources().getColor(R.color.white));

    }

    /**
     * 提交我的特长
     */
    private void submitSpecialty() {
        // Sends the comma-joined values under specialtyids with the control name SetUserSpecialty.
        // Only when the response's return status is true does it show the server message, post the
        // summary event, close the dialog and then call the DismissListener; otherwise the dialog
        // stays open.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "SetUserSpecialty");
        map.put("specialtyids", list2String());
        ApiRequestSender.getInstance().setUserSpecialty(map, new ResultSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("设置个人特长 --- " + response.toString());
                if (response.isReturnStatus()) {

                    ToastUtils.showToast(response.getMessageCN());
                    // onClick only calls submitSpecialty with at least one selection, so get(0)
                    // has an element when the request starts.
                    EventBus.getDefault().post(new MessageEvent("SET_SPECIAL", selectedNames.get(0) + "等" + selectedValues.size() + "项"));

                    dialog.dismiss();
                    if (dismissListener != null) {
                        dismissListener.dismiss();
                    }
                }

            }
        });

    }

    /**
     * Joins names with commas and no trailing comma, so A and B give "A,B"; with no selection the
     * result is an empty string.
     */
    public String getName() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedNames.size(); i++) {
            builder.append(i == selectedNames.size() - 1 ? selectedNames.get(i) : selectedNames.get(i) + ",");
        }
        return builder.toString();
    }

    /**
     * 生成以逗号分隔的选中值字符串
     */
    public String list2String() {
        // For example, the values x, y and z give "x,y,z"; with no selection the result is an
        // empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedValues.size(); i++) {
            builder.append(i == selectedValues.size() - 1 ? selectedValues.get(i) : selectedValues.get(i) + ",");
        }
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        // This guard means every branch below runs with at least one selection.
        if (selectedValues.isEmpty()) {
            ToastUtils.showToast("至少选择一项专长");
            return;
        }
        // Type 100 saves to the server. Types 200 and 300 both pass the selection to the listener
        // with mulit true, close the dialog and post the summary; if no listener is set, they do
        // nothing.
        switch (type) {
            case 100:
                submitSpecialty();
                break;
            case 200:
                if (selectListener != null) {
                    selectListener.onSelect(true, list2String(), selectedPositions);
                    dialog.dismiss();
                    if (!selectedNames.isEmpty() && !selectedValues.isEmpty()) {
                        EventBus.getDefault().post(new MessageEvent("SET_SPECIAL", selectedNames.get(0) + "等" + selectedValues.size() + "项"));
                    }
                }
                break;
            case 300:
                if (selectListener != null) {
                    selectListener.onSelect(true, list2String(), selectedPositions);
                    dialog.dismiss();
                    if (!selectedNames.isEmpty() && !selectedValues.isEmpty()) {
                        EventBus.getDefault().post(new MessageEvent("SET_SPECIAL", selectedNames.get(0) + "等" + selectedValues.size() + "项"));
                    }
                }
                break;
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void dismiss();
    }

    /**
     * This listener is called only after a successful submit, which only type 100 performs.
     */
    private DismissListener dismissListener;

    public void setListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface SelectListener {
        void onSelect(boolean mulit, String results, List<Integer> selectedPosition);
    }
}
