/*
 * Renders message rows with a title, timestamp, text body, optional cover image and optional link
 * block, and routes taps on them. Each bound row gets ItemClickListener instances holding the
 * adapter position. On a tap, the listener reads that entry from the adapter data and either opens
 * the sender's profile for the avatar or follows the Android link for the link block and sender
 * area. The readOnly flag, set at construction or through notifyData, blocks only the avatar
 * route.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.MessageDetailBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class MessageDetailAdapter extends BaseQuickAdapter<MessageDetailBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;
    private boolean readOnly;

    public MessageDetailAdapter(Context context, boolean readOnly) {
        super(R.layout.message_detail_item);
        this.context = context;
        this.readOnly = readOnly;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetailBean.OnlyOneDataBean item) {

        TextView txt_tittle = (TextView) helper.getView(R.id.tv_tittle);
        View view_title = helper.getView(R.id.view_title);
        RelativeLayout rl_from_user = (RelativeLayout) helper.getView(R.id.rl_from_user);
        RoundedImageView img_from_head = (RoundedImageView) helper.getView(R.id.img_from_head);
        img_from_head.setOnClickListener(new ItemClickListener(helper.getAdapterPosition()));
        TextView txt_from_msg = (TextView) helper.getView(R.id.txt_from_msg);
        TextView txt_info = (TextView) helper.getView(R.id.txt_warn_info);
        RelativeLayout rl_from_msg_url = (RelativeLayout) helper.getView(R.id.rl_from_msg_url);
        RoundedImageView iv_horseCover = (RoundedImageView) helper.getView(R.id.iv_horseCover);
        txt_tittle.setText(item.getTitle());
        txt_tittle.setVisibility(View.VISIBLE);
        txt_info.setText(item.getAddTime());
        // The message text may carry a literal backslash followed by n, which is turned into a
        // real line break, so a stored "a\\nb" shows as two lines.
        String content = item.getMessage();
        if (!TextUtils.isEmpty(content) && content.contains("\\n")) {
            content = content.replace("\\n", "\n");
        }
        txt_from_msg.setText(content);
        txt_from_msg.setMinWidth(40);
        // With an image, the divider is hidden and the cover loads with a default placeholder.
        // Without one, the divider shows unless the title is empty, in which case both the title
        // and the divider are hidden.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            view_title.setVisibility(View.GONE);
            txt_from_msg.setText(content);
            iv_horseCover.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(context, iv_horseCover, item.getImgUrl(), R.drawable.default_app_bg);
        } else {
            view_title.setVisibility(View.VISIBLE);
            txt_from_msg.setText(content);
            iv_horseCover.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getTitle())) {
                view_title.setVisibility(View.GONE);
                txt_tittle.setVisibility(View.GONE);
            }
        }
        // The link block and sender area become clickable only when an Android link exists.
        // Otherwise the sender area's listener is cleared, so a recycled row does not keep the
        // previous message's link target.
        if (!TextUtils.isEmpty(item.getAndRoidUrl())) {
            rl_from_msg_url.setVisibility(View.VISIBLE);
            rl_from_msg_url.setOnClickListener(new ItemClickListener(helper.getAdapterPosition()));
            rl_from_user.setOnClickListener(new ItemClickListener(helper.getAdapterPosition()));
        } else {
            rl_from_msg_url.setVisibility(View.GONE);
            rl_from_user.setOnClickListener(null);
        }
    }

    class ItemClickListener implements View.OnClickListener {
        private int position;

        /**
         * The position is fixed when the row binds, so onClick indexes the data as it stood at
         * that bind.
         */
        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            MessageDetailBean.OnlyOneDataBean item = mData.get(position);
            switch (v.getId()) {
                case R.id.img_from_head:
                    if (readOnly) {
                        return;
                    }
                    AppUtils.toUserInfoActivity(context, item.getUserID()+"","消息");
                    break;
                default:
                    CommonUtils.jumpToTargetView(item.getAndRoidUrl(),"");
                    break;
            }
        }
    }

    /**
     * Changes the flag and rebinds every row. onClick reads readOnly at tap time, so the new value
     * already governs the next avatar tap.
     */
    public void notifyData(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }



}
