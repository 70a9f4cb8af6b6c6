/*
 * Binds evaluation entries into friend_evaluate_list_item rows. Each row gets a display name,
 * comment date, optional comment text, a sex-coloured age tag, optional impression and accent
 * labels, a five-star score and the avatar. The showNickName flag fixed at construction chooses
 * between the item's nickname and a masked form of its meter number. Each optional text view is
 * hidden when its value is empty, so a reused row does not keep the previous item's text.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.EvaluateBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FriendEvaluateAdapter extends BaseQuickAdapter<EvaluateBean.OnlyOneDataBean.EvaluateListBean, BaseViewHolder> {
    Context context;
    private boolean showNickName;

    public FriendEvaluateAdapter(Context context, boolean showNickName) {
        super(R.layout.friend_evaluate_list_item);
        this.context = context;
        this.showNickName = showNickName;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.OnlyOneDataBean.EvaluateListBean item) {
        String name = "";
        // Keeps the first two and last two characters of the meter number and puts "****" between
        // them after the fixed prefix. For example, "1234567890" becomes "12****90".
        if (!showNickName) {
            String meterNo = item.getMeterNo();
            int len = meterNo.length();
            StringBuffer sb = new StringBuffer(meterNo);
            String maskedNo = sb.replace(2, len - 2, "****").toString();
            name = "悦声网友" + maskedNo;
        } else {
            name = item.getNickName();
        }
        helper.setText(R.id.txt_user_name, name);
        // A timestamp containing "T" keeps only the part before the first "T", so
        // "YYYY-MM-DDThh:mm:ss" shows as "YYYY-MM-DD". Other values are shown as they are.
        helper.setText(R.id.txt_date, (!TextUtils.isEmpty(item.getCommentTime()) && item.getCommentTime().contains("T")) ? item.getCommentTime().split("T")[0] + "" : item.getCommentTime() + "");

        TextView textView = helper.getView(R.id.txt_info);
        if (TextUtils.isEmpty(item.getComment())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_info, item.getComment());
        }

        TextView ageView = helper.getView(R.id.txt_age);
        int ageDrawable = 0;
        // Sex 1 gets the man icon on light blue, and every other value gets the woman icon on
        // light pink.
        if (item.getSex() == 1) {
            ageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.man, 0, 0, 0);
            ageDrawable = R.drawable.tag_light_blue;
        } else {
            ageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.woman, 0, 0, 0);
            ageDrawable = R.drawable.tag_light_pink;
        }
        helper.setBackgroundRes(R.id.txt_age, ageDrawable);

        //设置印象
        TextView impressionView = helper.getView(R.id.txt_user_impress);
        String impression = item.getTimbre();
        if (!TextUtils.isEmpty(impression)) {
            impressionView.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_user_impress, impression);
        } else {
            impressionView.setVisibility(View.GONE);
        }

        //设置口音
        TextView accentView = helper.getView(R.id.txt_user_accent);
        String accent = item.getAccent();
        if (!TextUtils.isEmpty(accent)) {
            accentView.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_user_accent, accent);
        } else {
            accentView.setVisibility(View.GONE);
        }

        //评分
        ImageView img1 = helper.getView(R.id.img_star1);
        ImageView img2 = helper.getView(R.id.img_star2);
        ImageView img3 = helper.getView(R.id.img_star3);
        ImageView img4 = helper.getView(R.id.img_star4);
        ImageView img5 = helper.getView(R.id.img_star5);
        List<ImageView> imgs = new ArrayList<ImageView>();
        imgs.add(img1);
        imgs.add(img2);
        imgs.add(img3);
        imgs.add(img4);
        imgs.add(img5);
        // All five stars are cleared first so a reused row does not keep a higher score from its
        // previous item.
        for (int i = 0; i < imgs.size(); i++) {
            imgs.get(i).setSelected(false);
        }
        int score = item.getScore();
        // Selects the first score stars, capped at five by the size check. Score 3 selects stars 1
        // to 3, score 7 stops after star 5, and zero or negative selects none.
        for (int i = 0; i < score; i++) {
            if (imgs.isEmpty()) {
                break;
            }
            if (i >= imgs.size()) {
                break;
            }
            imgs.get(i).setVisibility(View.VISIBLE);
            imgs.get(i).setSelected(true);
        }

        helper.setText(R.id.txt_start, item.getScore() + "分");
        RoundedImageView imageView = helper.getView(R.id.img_user_head);
        ImageLoader.getInstance().loadImage(context, imageView, item.getDataUrl());
    }
}
