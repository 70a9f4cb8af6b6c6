/*
 * Lists user search results with avatar, nickname, number and fan count, plus a follow button, and
 * handles taps on both the row and the button. Each bind creates one AttentionClickListener that
 * captures the item and its layout position. A row tap opens either the current user's own
 * information screen or another user's profile, and a button tap runs attendUser. attendUser sends
 * the follow request through AppUtils with a ChatRequestObserver; on success it updates the bean
 * in place and refreshes just that row.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.entity.bean.SearchResult;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.hyphenate.easeui.domain.HXUserInfo;

public class SearchUserAdapter extends BaseQuickAdapter<SearchResult.OnlyOneDataBean, BaseViewHolder> {
    private Activity activity;

    public SearchUserAdapter(Activity activity) {
        super(R.layout.search_user_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult.OnlyOneDataBean item) {
        RoundedImageView imageView = helper.getView(R.id.iv_avatar);
        ImageLoader.getInstance().loadImage(activity, imageView, item.getSmallDataUrl());
        helper.setText(R.id.tv_nick, item.getNickName());
        helper.setText(R.id.tv_num, "考米号：" + item.getMeterNo());
        helper.setText(R.id.tv_fansCount, "粉丝数：" + item.getFansCount());
        TextView tv_attention = helper.getView(R.id.tv_attention);
        // The follow button is hidden on the current user's own entry. For anyone else, an isFan
        // of 1 shows a disabled gray followed state, and any other value shows an enabled pink
        // follow button.
        if (User.getInstance().getUserId().equals(String.valueOf(item.getUserID()))) {
            tv_attention.setVisibility(View.GONE);
        } else {
            tv_attention.setVisibility(View.VISIBLE);
            if (item.getIsFan() == 1) {
                tv_attention.setText("已关注");
                tv_attention.setEnabled(false);
                tv_attention.setBackground(activity.getResources().getDrawable(R.drawable.btn_gray_bg));
            } else {
                tv_attention.setText("关注");
                tv_attention.setEnabled(true);
                tv_attention.setBackground(activity.getResources().getDrawable(R.drawable.btn_pink_bg));
            }
        }
        // The position is taken at bind time, and the success callback later refreshes that same
        // position.
        AttentionClickListener listener = new AttentionClickListener(item, helper.getLayoutPosition());

        helper.getView(R.id.tv_attention).setOnClickListener(listener);
        helper.getView(R.id.rl_main).setOnClickListener(listener);
    }

    private void attendUser(SearchResult.OnlyOneDataBean bean, int position) {
        LoadingDialogUtils.showLoadingDialog(activity, true);
        String headPic = bean.getSmallDataUrl();
        HXUserInfo userInfo = AppUtils.getSingleChatUserInfo(bean.getUserID(), headPic, bean.getNickName()
                , bean.getAge(), bean.getSex());

        // The last argument is 1 when the user is not yet a fan and 0 otherwise, read from the
        // bean's isFan at the moment of the tap.
        ChatRequestObserver observer = new ChatRequestObserver(bean.getMeterNo(), userInfo, bean.getIsFan() == 0 ? 1 : 0) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

                // The response can arrive after the screen has closed, so nothing touches the
                // activity or its loading dialog once the activity is finishing or destroyed.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                LoadingDialogUtils.hideLoadingDialog(activity);
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    // On success the bean is changed in place: isFan becomes 1 and fansCount goes
                    // up by one, for example from 12 to 13. notifyItemChanged, with the bean as
                    // payload, then rebinds the row into the disabled followed state.
                    bean.setIsFan(1);
                    bean.setFansCount(bean.getFansCount() + 1);
                    notifyItemChanged(position, bean);

                }
            }
        };
        AppUtils.handleAttentionList(bean.getUserID(), observer);

    }

    class AttentionClickListener implements View.OnClickListener {
        private SearchResult.OnlyOneDataBean bean;

        private int position;

        public AttentionClickListener(SearchResult.OnlyOneDataBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The same listener instance is set on both the row and the follow button, so the two
            // views are told apart by id.
            if (id == R.id.rl_main) {
                if (User.getInstance().getUserId().equals(bean.getUserID())) {
                    Intent intent = new Intent(activity, MyInformationActivity.class);
                    activity.startActivity(intent);
                } else {
                    AppUtils.toUserInfoActivity(activity, bean.getUserID(), "搜索结果");
                }
            } else if (id == R.id.tv_attention) {
                attendUser(bean, position);
            }
        }
    }
}
