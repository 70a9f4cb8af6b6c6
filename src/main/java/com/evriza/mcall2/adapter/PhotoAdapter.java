/*
 * Binds a user's album of photos and videos through BaseQuickAdapter, one user_photo_item per
 * entry. File type 0 loads the image into the main view. File type 1 loads the video cover into an
 * overlay and shows a play icon. An item whose verify status is 0 gets an "auditing" label. Taps
 * go to an optional listener as the holder's position.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * 相册
 */
public class PhotoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MUserBean.PhotoTableBean, com.chad.library.adapter.base.BaseViewHolder> {
    private Context context;
    private OnItemClickListener listener;

    public PhotoAdapter(Context context) {
        super(R.layout.user_photo_item);
        this.context = context;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, MUserBean.PhotoTableBean item) {
        RoundedImageView iv_photo_img= (RoundedImageView) helper.getView(R.id.iv_photo_img);
        RoundedImageView iv_shadow= (RoundedImageView) helper.getView(R.id.iv_shadow);
        ImageView iv_playIcon= (ImageView) helper.getView(R.id.iv_playIcon);
        TextView tv_auditing= (TextView) helper.getView(R.id.tv_auditing);

        // Types other than 0 and 1 enter neither branch, so that row's image, overlay and play
        // icon keep whatever state the view already had.
        if (item.getFileType()==0){
            if (!TextUtils.isEmpty(item.getImageUrl())){
                // The image is loaded only when a URL is present, with default_app_bg as the
                // placeholder.
                ImageLoader.getInstance().loadImage(context,iv_photo_img,item.getImageUrl(),
                        R.drawable.default_app_bg);
            }
            iv_playIcon.setVisibility(View.GONE);
            iv_shadow.setVisibility(View.GONE);
        }else if (item.getFileType()==1){
            // A video's cover goes into the shadow overlay view, not the main photo view, and the
            // play icon is shown above it.
            if (!TextUtils.isEmpty(item.getMediaCover())){
                ImageLoader.getInstance().loadImage(context,iv_shadow,item.getMediaCover(),
                        R.drawable.default_app_bg);
            }
            iv_playIcon.setVisibility(View.VISIBLE);
            iv_shadow.setVisibility(View.VISIBLE);
        }
        // The click handler is attached only if a listener was set before this row was bound.
        if (listener!=null){
            helper.convertView.setOnClickListener(v->{
                onPhotoClicked(helper,v);
            });
        }
        // A verify status of 0 shows the auditing label; any other value hides it.
        if (item.getVerifyStatus()==0){
            tv_auditing.setVisibility(View.VISIBLE);
        }else {
            tv_auditing.setVisibility(View.GONE);
        }
    }

    private void onPhotoClicked(com.chad.library.adapter.base.BaseViewHolder helper, View v) {
        // The position is read from the holder when the tap happens, not captured at bind time, so
        // it follows later moves of the item.
        listener.onItemClick(helper.getPosition());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
