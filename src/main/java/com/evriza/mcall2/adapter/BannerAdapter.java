/*
 * Binds BannerBean items into fixed-width cells of R.layout.item_action_list, each showing a
 * rounded image and the banner name. A tap on a cell either opens OpenBoxDetailActivity directly
 * or is handed to CommonUtils.jumpToTargetView with the banner's URL and name. The cell width is
 * computed once in the constructor, and every bound row reuses that value.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.activity.OpenBoxDetailActivity;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class BannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    private Context context;
    private int itemWidth;

    public BannerAdapter(Context context) {
        super(R.layout.item_action_list);
        this.context = context;
        // Three cells share the screen width minus 30dp. For example, a 1080px screen at 3x
        // density gives (1080 - 90) / 3 = 330px, and integer division drops any remainder.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30)) / 3;
    }

    private void onBannerClick(final BannerBean bannerBean, View view) {
        // Any Android URL containing the text OpenBoxDetailActivity opens that screen with an
        // empty intent, so the rest of the URL is not passed on. Null or empty URLs fall through
        // to jumpToTargetView.
        if (!TextUtils.isEmpty(bannerBean.getAndroidUrl()) && bannerBean.getAndroidUrl().contains("OpenBoxDetailActivity")) {
            Intent intent = new Intent(context, OpenBoxDetailActivity.class);
            context.startActivity(intent);
        } else {
            CommonUtils.jumpToTargetView(bannerBean.getAndroidUrl(), bannerBean.getBannerName());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final BannerBean item) {
        RoundedImageView img = helper.getView(R.id.img);
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llMain = helper.getView(R.id.ll_main);
        ImageLoader.getInstance().loadImage(context, img, item.getImg());
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        tvName.setText(item.getBannerName() + "");
        // The new params replace whatever the layout declared, so the width always equals
        // itemWidth while the height wraps its content.
        ViewGroup.LayoutParams relativeParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        llMain.setLayoutParams(relativeParams);
        llMain.setOnClickListener((view) -> onBannerClick(item, view));
    }
}
