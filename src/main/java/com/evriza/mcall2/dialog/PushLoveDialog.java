/*
 * A batch-follow dialog. showDialog takes a PushLoveBean, fills a three-column grid of suggested
 * users, and shows the dialog at screen width. Checking users in the grid enables or disables the
 * follow button. Tapping that button, at most once every two seconds, sends the checked user IDs
 * as one comma-separated string in a BatchAddAttention request. On a successful response, each
 * checked user gets two chat text messages, ReceiveChatMessageEvent is posted, the server message
 * is shown as a toast, and the dialog closes. On failure the error is only logged.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.PushLoveAdapter;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.PushLoveBean;
import com.evriza.mcall2.entity.event.ReceiveChatMessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量关注
 */
public class PushLoveDialog extends BaseDialog {

    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_attention)
    TextView tvAttention;

    /**
     * Set by showDialog and null before that. refreshList needs it non-null, with a non-null
     * getOnlyOneData.
     */
    private PushLoveBean bean;

    /**
     * Holds the entries given to the adapter. Their isChoice flags are read later by
     * getSelectedUserIds and sendAttentionMessages.
     */
    private List<PushLoveBean.OnlyOneDataBean> list = new ArrayList<>();
    public PushLoveDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_push_love);
        ButterKnife.bind(this);
    }


    private void refreshList(){
        // The list is cleared on every refresh so that showing the dialog again does not keep old
        // entries.
        list.clear();

        // When the new data is empty, list stays empty and the RecyclerView is not touched, so any
        // adapter set earlier stays attached.
        if (!bean.getOnlyOneData().isEmpty()) {
            list.addAll(bean.getOnlyOneData());
            //布局
            DefaultItemAnimator animator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(animator);

            recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 3));

            // refreshList runs on every showDialog, so the spacing decoration is added only when
            // none exists; otherwise each call would stack another spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                int margin = ScreenUtils.dip2px(context,10);
                GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(3, margin, true);
                recyclerView.addItemDecoration(spacingDecoration);
            }

            // A new adapter is created each time, and the check listener is tied to that instance.
            PushLoveAdapter adapter = new PushLoveAdapter(list,getContext());
            recyclerView.setAdapter(adapter);
            adapter.setOnCheckListener((position) -> updateAttentionButton(adapter, position));
        }
    }

    private void updateAttentionButton(PushLoveAdapter adapter, int position) {
        // getCheckNum of 0 disables the follow button; one or more checked users enables it.
        tvAttention.setEnabled(adapter.getCheckNum() != 0);
    }

    private void batchAttention(String ToUserIDs){
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "BatchAddAttention");
        params.put("ToUserIDs",ToUserIDs);

        ApiRequestSender.getInstance().setAttentionPushUser(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d(" -- 批量关注 -- error  "+ e.toString());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d(" -- 批量关注 -- "+response.toString());
                // Only a response with return status true sends the messages, posts the event,
                // shows the toast and dismisses. Otherwise the dialog stays open.
                if (response.isReturnStatus()){
                    sendAttentionMessages();
                    EventBus.getDefault().post(new ReceiveChatMessageEvent());
                    ToastUtils.showToast(response.getMessageCN());
                    PushLoveDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * Time in milliseconds of the last accepted follow tap. It starts at 0, so the first tap
     * always passes.
     */
    public long time;
    private boolean isClickTooFast(){
        // A rejected tap does not update time, so the two-second window counts from the last
        // accepted tap. For example, with a tap accepted at 10000 ms, a tap at 11500 is rejected
        // and one at 12000 is accepted.
        if ((System.currentTimeMillis()-time)<2000){
            Logger.d(" -- 点击太快了-- ");
            return true;
        }
        time=System.currentTimeMillis();
        return false;
    }

    /**
     * 获取批量关注的ToUserIDs参数
     * @return 选中用户的ID，以逗号分隔
     */
    private String getSelectedUserIds(){
        StringBuilder ToUserIDs = new StringBuilder();
        if (list!=null){
            for (int i = 0; i < list.size(); i++) {
                PushLoveBean.OnlyOneDataBean bean = list.get(i);
                String userID = ""+bean.getUserID();
                if (bean.isChoice()){
                    // A comma is written only before the second and later IDs. Checked IDs 12 and
                    // 34 give "12,34", and no checked users give "".
                    if (ToUserIDs.length() > 0){
                        ToUserIDs.append(",");
                    }
                    ToUserIDs.append(userID);
                }
            }
        }
        return ToUserIDs.toString();
    }

    /**
     * 发送关注消息
     */
    private void sendAttentionMessages(){
        if (list != null){
            for (PushLoveBean.OnlyOneDataBean bean : list) {
                if (!bean.isChoice()){
                    continue;
                }
                // Both messages go to the chat ID derived from meterNo and carry the same user
                // info, built from the entry's ID, picture URL, nickname, age and sex.
                String meterNo = ""+bean.getMeterNo();

                HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(bean.getUserID()+"", bean.getDataUrl(),
                        bean.getNickName(), bean.getAge(), bean.getSex());

                MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(meterNo), EMMessage.ChatType.Chat,
                        "关注消息",400,4,hxUserInfo,null,null);

                Logger.d("当前考米号 --- "+meterNo);
                Logger.d("当前考米号 --- "+AppUtils.getUserHXChatId(meterNo));

                //我：吸引我关注你的，是我那颗渴望被你关注的心。
                MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(meterNo), EMMessage.ChatType.Chat,
                        "吸引我关注你的，是我那颗渴望被你关注的心",400,1,hxUserInfo,null,null);

            }
        }
    }

    @OnClick({R.id.iv_del, R.id.tv_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_attention:
                // The rate check runs first, so a rejected tap sends no request.
                if (isClickTooFast()) return;
                batchAttention(getSelectedUserIds());
                break;
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        View decorView = window.getDecorView();
        // Zeroing the decor padding lets the screen-width value reach both edges. It must be
        // applied before super.show().
        decorView.setPadding(0, 0, 0, 0);
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);
        super.show();
    }

    public void showDialog(PushLoveBean bean){
        this.bean = bean;
        // The bean is stored even when null. In that case the method returns without refreshing or
        // showing.
        if (bean==null) return;
        refreshList();
        show();
    }

}
