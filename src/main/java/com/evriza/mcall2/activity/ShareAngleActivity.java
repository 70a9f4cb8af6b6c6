/*
 * Shows the referral reward screen: onCreate inflates the layout, binds the views and starts two
 * separate server requests, one for a banner image and one for the referral count, income and
 * introduction text. Both callbacks check isFinishing before touching views, so a response that
 * arrives while the screen is closing is dropped. In the title bar, the left image closes the
 * screen and the right text opens the rule page. A third button opens a share dialog that is built
 * once and reused.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.ShareInfo;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.Base.BaseShareBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.UrlSigner;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐有奖
 */
public class ShareAngleActivity extends MCallFragmentActivity {

    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView tvRight;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.tv_recommendCount)
    TextView tvRecommendCount;
    @BindView(R.id.tv_rewardRule)
    TextView tvRewardRule;

    /**
     * Holds this activity so the anonymous callbacks and the rule page call can pass a Context
     * without naming the outer class.
     */
    private Context context;

    private BaseShareBean shareBean;
    /**
     * Created on the first share tap and kept for the life of the activity.
     */
    private ShareDialogFragment shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.recommend_reward_activity);
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is inflated, and initialize uses those fields right away.
        ButterKnife.bind(this);

        initialize();
    }

    private void initialize() {
        immersionBar.statusBarDarkFont(true).init();

        setupTitleBar();

        // The two requests run independently. Only the reward request shows the loading dialog, so
        // the banner may arrive before or after that dialog closes.
        loadBanner();
        loadRecommendReward();
    }

    private void setupTitleBar() {
        img_left.setVisibility(View.VISIBLE);
        txtTitle.setText("推荐有奖");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.pink_protocol));
        tvRight.setText("奖励规则");
    }

    /**
     * 加载banner
     */
    private void loadBanner() {

        Map<String, String> params = new HashMap<>();
        // The server handler is chosen by the controlName entry, the same way the reward request
        // chooses its own.
        params.put(Constants.controlName, "GetBannerInfo");
        params.put("AutoID", "3029");

        ApiRequestSender.getInstance().getBannerInfo(params, new ResultSubscriber(){
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (isFinishing()) {
                    return;
                }
                Logger.d("推荐咨询师轮播图  --- " +baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    NewBanner banner = (NewBanner) baseResponse.getData();
                    List<BannerBean> bannerBeanList = banner.getOnlyOneData();
                    // A null or empty list leaves ivReward without an image. Otherwise only the
                    // first entry's image is loaded.
                    if (bannerBeanList != null && bannerBeanList.size() > 0) {
                        ImageLoader.getInstance().loadImage(context, ivReward, bannerBeanList.get(0).getImg(), R.color.white);
                    }
                }
            }
        });
    }

    /**
     * 加载页面奖励信息
     */
    private void loadRecommendReward() {
        // The loading dialog is closed in onError, or at the end of onNext once the response has
        // been handled.
        showLoadingDialog(true);

        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetRecommendRewardInfo");

        ApiRequestSender.getInstance().getRecommendRewardInfo(params, new ResultSubscriber(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (isFinishing()) {
                    return;
                }
                Logger.d("推荐有奖 ----- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    try {
                        // The response is turned back into JSON with Gson so that the Data object
                        // can be read by key without a typed class for this payload. If there is
                        // no Data object, getJSONObject throws and both texts stay unchanged.
                        String result = new Gson().toJson(baseResponse);
                        JSONObject object = new JSONObject(result);
                        JSONObject dataObject = object.getJSONObject("Data");
                        // optInt and optString return defaults when a key is missing, so a partial
                        // Data object still fills the texts instead of throwing.
                        int count = dataObject.optInt("SpreadUserCount");
                        String money = dataObject.optString("SpreadIncome");
                        // With a count of 3 and an income of 12.5, the line reads 已经成功推荐3人，共获得收益
                        // followed by 12.5 in pink and then 元.
                        tvRecommendCount.setText("已经成功推荐" + count + "人，共获得收益");
                        String moneyStr = "<font color='#ff7591'>" + money + "</font>元";
                        // append keeps the sentence set above and adds the coloured amount after
                        // it. Calling setText here would replace the count sentence.
                        tvRecommendCount.append(Html.fromHtml(moneyStr));
                        tvRewardRule.setText(dataObject.optString("Introduce"));// 活动介绍
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached whether or not the status was true, and also after a caught
                // JSONException, so the dialog closes in each of those cases.
                hideLoadingDialog();
            }
        });
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // The dialog fetches what it shares itself (share type 8).
        // The dialog is created once and reused. The isShowing check stops repeated taps from
        // showing it twice.
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(false, 8, 8);
            shareDialog.setShareId("", "").setAnimStyle(R.style.PopupWindow).setSize(0, 0).showGravity(Gravity.BOTTOM);
        }

        if (!shareDialog.isShowing()) {
            shareDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * These ids must match the views given click listeners in the binding. Any other id falls to
     * default and does nothing.
     */
    @OnClick({R.id.img_left, R.id.txt_right, R.id.btn_moreChannel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_moreChannel:
                // 分享
                showShareDialog();
                break;
            case R.id.txt_right:
                // 查看规则
                H5RuleUtils.getWebViewUrl(context, "RecommendRewardRule", "奖励规则");
                break;
            default:
                break;
        }
    }
}
