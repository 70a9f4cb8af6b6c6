/*
 * Binds the participant rows shown after a multi-party call ends, each with an avatar, name,
 * evaluate button and gift button. Besides the adapter's own user list, it reads two parallel
 * lists, orderList and callDetails, by the row's layout position, so all three must line up entry
 * for entry. The evaluate button opens CallEvaluateActivity with the order ID, the gift button
 * opens ShowGiftActivity with a built MUserBean, and tapping the row opens the profile.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.activity.CallEvaluateActivity;
import com.evriza.mcall2.activity.ShowGiftActivity;
import com.evriza.mcall2.entity.bean.DetailMultiCallBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.MulCallDetailBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;

import java.util.List;

public class MultiCallFinishAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;
    /**
     * Must be set through setEndCallUserState before rows bind, since convert reads it for every
     * row.
     */
    List<DetailMultiCallBean.OnlyOneDataBean.OrderListBean> orderList;
    /**
     * Read only when evaluate or gift is tapped, at the row's current layout position, so
     * setCallDetails must run before those taps.
     */
    List<MulCallDetailBean.OnlyOneDataBean> callDetails;

    public MultiCallFinishAdapter(Context context) {
        super(R.layout.detail_multi_calls_finish_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        ImageView user_head = (ImageView) helper.getView(R.id.user_head);
        TextView user_name = (TextView) helper.getView(R.id.user_name);
        TextView evaluate = (TextView) helper.getView(R.id.evaluate);
        TextView gift = (TextView) helper.getView(R.id.gift);
        evaluate.setOnClickListener(view -> {
            AppUtils.mobclickAgent(context, "multicalls_calling", "立即评价");
            Intent intent = new Intent();
            intent.setClass(context, CallEvaluateActivity.class);
            intent.putExtra("orderid", callDetails.get(helper.getLayoutPosition()).getOrderID());
            intent.putExtra("sex", item.getSex());
            intent.putExtra("nick_name", item.getNickName());
            intent.putExtra("data_url", item.getDataUrl());
            intent.putExtra("position", helper.getLayoutPosition());
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

        gift.setOnClickListener(view -> {
            AppUtils.mobclickAgent(context, "multicalls_calling", "赠送礼物");
            MUserBean user = new MUserBean();
            user.setDataUrl(item.getSmallDataUrl());
            user.setNickName(item.getNickName());
            user.setAge(item.getAge());
            user.setSex(item.getSex());
            // The meter number comes from the call detail at the same position, and every other
            // field comes from the row's item.
            user.setMeterNo(callDetails.get(helper.getLayoutPosition()).getToMeterNo());
            user.setUserID(item.getUserID());
            Intent intent = new Intent(context, ShowGiftActivity.class);
            intent.putExtra("tnum", item.getUserID());
            intent.putExtra("tnick", item.getNickName());
            intent.putExtra("user_info", user);
            intent.putExtra("page_id", 0);
            intent.putExtra("from_page_id", 0);
            intent.putExtra("classify", 18);
            intent.putExtra("source", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

        // The avatar loads only when the formatted path is non-empty; otherwise the view keeps
        // whatever it showed before.
        String imgPath = CommonUtils.formatPath(item.getSmallDataUrl());
        if (!TextUtils.isEmpty(imgPath)) {
            ImageLoader.getInstance().loadCircleImage(context, user_head, imgPath);
        }
        user_name.setText(item.getNickName());
        // Evaluation is offered only when the order's call time is above 3. For example, 4 shows
        // the button unless the item is already evaluated, while 3 or less hides and disables it.
        if (orderList.get(helper.getLayoutPosition()).getCalltime() > 3) {
            evaluate.setEnabled(true);
            if (item.isEvaluate()) {
                evaluate.setVisibility(View.GONE);
            } else {
                evaluate.setVisibility(View.VISIBLE);
            }
        } else {
            evaluate.setVisibility(View.GONE);
            evaluate.setEnabled(false);
        }
        helper.convertView.setOnClickListener(view ->
                AppUtils.toUserInfoActivity(context, item.getUserID(), ""));
    }

    public void setEndCallUserState(List<DetailMultiCallBean.OnlyOneDataBean.OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public void setCallDetails(List<MulCallDetailBean.OnlyOneDataBean> callDetails) {
        this.callDetails = callDetails;
    }
}
