/*
 * Binds user photo and video entries into square grid cells, each sized to a third of the screen
 * width. convert picks the image source by file type and shows the selection checkbox only while
 * delete mode is on. It also flags entries whose verify status is 0 as pending review.
 * setDeleteState flips the shared mode flag and rebinds every visible row, so all checkboxes
 * appear or disappear together. Taps on the checkbox reach the host through the base adapter's
 * child-click listener.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.UserPhoto;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

public class PersonPhotoAdapter extends BaseQuickAdapter<UserPhoto.OnlyOneDataBean, BaseViewHolder> {

    //删除模式开关
    private boolean deleteMode;
    private Context context;

    public PersonPhotoAdapter(Context context) {
        super(R.layout.person_photo_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPhoto.OnlyOneDataBean item) {
        // Registers the checkbox as a clickable child, so the host's child-click listener receives
        // taps on it.
        helper.addOnClickListener(R.id.iv_select);

        ImageView img_photo = helper.getView(R.id.img_photo);
        RelativeLayout rl_videoShadow = helper.getView(R.id.rl_videoShadow);
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_auditing = helper.getView(R.id.tv_auditing);

        ViewGroup.LayoutParams imgParams = img_photo.getLayoutParams();
        // Screen width minus 16 pixels, split in three with integer division; a 1080-pixel-wide
        // screen gives (1080 - 16) / 3 = 354.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - 16) / 3;
        imgParams.width = itemWidth;
        imgParams.height = itemWidth;
        img_photo.setLayoutParams(imgParams);

        // The video overlay gets the same square size, so it covers the thumbnail exactly.
        ViewGroup.LayoutParams shadowParams = rl_videoShadow.getLayoutParams();
        shadowParams.width = itemWidth;
        shadowParams.height = itemWidth;
        rl_videoShadow.setLayoutParams(shadowParams);

        // Type 0 loads the image URL and hides the overlay; type 1 loads the cover frame and shows
        // the overlay. Any other type leaves the image and overlay as the recycled view had them.
        if (item.getFileType() == 0) {// 照片
            ImageLoader.getInstance().loadImage(context,img_photo,
                    item.getImageUrl(), R.drawable.default_app_bg);
            rl_videoShadow.setVisibility(View.GONE);
        } else if (item.getFileType() == 1) {// 视频
            ImageLoader.getInstance().loadImage(context,img_photo,
                    item.getMediaCover(), R.drawable.default_app_bg);
            rl_videoShadow.setVisibility(View.VISIBLE);
        }

        Logger.d("相册 ---- "+item.getSpecialType()+" --- "+AppUtils.isSpecialist());
        if (deleteMode) {
            // For specialists, entries with special type 2 get no checkbox, so they cannot be
            // picked in delete mode.
            if (AppUtils.isSpecialist()) {
                if (item.getSpecialType() == 2) {
                    iv_select.setVisibility(View.GONE);
                } else {
                    iv_select.setVisibility(View.VISIBLE);
                    iv_select.setSelected(item.getIsSelected() == 1);
                }
            } else {
                iv_select.setVisibility(View.VISIBLE);
                iv_select.setSelected(item.getIsSelected() == 1);
            }
        } else {
            iv_select.setVisibility(View.GONE);
        }

        // Verify status 0 means awaiting review and shows the auditing label; any other status
        // hides it.
        if (item.getVerifyStatus() == 0) {  // 待审核
            tv_auditing.setVisibility(View.VISIBLE);
        } else {
            tv_auditing.setVisibility(View.GONE);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so convert re-reads the new mode.
     */
    public void setDeleteState(boolean state) {
        deleteMode = state;
        notifyDataSetChanged();
    }
}
