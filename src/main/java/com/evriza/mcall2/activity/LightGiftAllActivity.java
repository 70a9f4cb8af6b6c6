/*
 * Shows one user's avatar and nickname above two horizontal gift strips, lit and unlit, which are
 * filled from a single LoadLightUpGiftList request. onCreate binds the views, then setupPage reads
 * the MUserBean extra, fills the header, builds both adapters and sends the request. The response
 * callback writes the two counts into the section titles and appends each list to its adapter.
 * Tapping an item or a section container opens LightGiftItemActivity on page 0 for lit and 1 for
 * unlit, and the right title text opens FriendGiftActivity.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.LightGiftAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LightBean;
import com.evriza.mcall2.entity.bean.LightGiftItemBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点亮/未点亮礼物列表
 */
public class LightGiftAllActivity extends MCallFragmentActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_light_title)
    TextView tvLightTitle;
    @BindView(R.id.tv_not_light_title)
    TextView tvNotLightTitle;
    @BindView(R.id.rv_light_list)
    RecyclerView rvLightList;
    @BindView(R.id.rv_not_light_list)
    RecyclerView rvNotLightList;
    @BindView(R.id.ll_light)
    LinearLayout llLight;
    @BindView(R.id.ll_not_light)
    LinearLayout llNotLight;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    /**
     * Set to this in onCreate and used for the layout managers, adapters and screen launches.
     */
    private Context context;
    private MUserBean userBean;
    /**
     * Starts empty, so the request still carries a ToUserID value when no user extra was passed.
     */
    private String userId = "";

    /**
     * True only when the passed user's id is non-empty and equals the signed-in user's id; stays
     * false when no user extra arrives.
     */
    private boolean isSelf;

    /**
     * Both adapters are created in initRecyclerViews and filled by the response callback in
     * loadGiftList.
     */
    private LightGiftAdapter lightAdapter;
    private LightGiftAdapter notLightAdapter;

    /**
     * The extra key "userInfo" must match the one read back in readIntentData.
     */
    public static void openLightGiftActivity(Context context, MUserBean userInfo) {
        Intent intent = new Intent();
        intent.setClass(context, LightGiftAllActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_light_all);
        context = this;
        immersionBar.statusBarDarkFont(true).init();
        // The layout must be set before binding, because every bound view is looked up in it.
        ButterKnife.bind(this);
        setupPage();
    }

    private void setupPage() {
        // Order matters: this step fills userBean and userId for the steps after it, and the
        // adapters must exist before loadGiftList, because its callback calls addData on them.
        readIntentData();
        showUserInfo();
        initRecyclerViews();
        loadGiftList();
    }

    private void showUserInfo() {
        if (userBean != null) {
            // A zero wait-audit flag shows the current avatar URL; any other value shows the URL
            // that is waiting for review.
            if (userBean.getIsWaitAudit() == 0) {
                ImageLoader.getInstance().loadCircleImage(mContext, ivHead, userBean.getDataUrl());
            } else {
                ImageLoader.getInstance().loadCircleImage(mContext, ivHead, userBean.getWaitAuditDataUrl());
            }
            tvNickname.setText(userBean.getNickName() + "");
        }
    }

    /**
     * 读取Intent数据
     */
    private void readIntentData() {
        userBean = (MUserBean) getIntent().getSerializableExtra("userInfo");
        if (userBean != null) {
            userId = userBean.getUserID();
            if (TextUtils.isEmpty(userId) || !userId.equals(User.getInstance().getUserId())) {
                isSelf = false;
            } else {
                isSelf = true;
            }
            if (isSelf) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    private void loadGiftList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("ToUserID", userId);
        // This summary request sends Top as 4, while LightGiftItemActivity sends 0 for its full
        // lists.
        maps.put("Top", 4 + "");
        maps.put(Constants.controlName, "LoadLightUpGiftList");
        ApiRequestSender.getInstance().getLightGiftList(maps, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("-- error = " + e.toString());
            }

            @Override
            public void onNext(BaseResponse entity) {
                super.onNext(entity);
                Logger.d("-- 点亮/未点亮礼物列表 -- " + entity.toString());
                // The reply can arrive after the screen has closed, and returning here keeps the
                // callback from writing into views that are gone.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (entity.isReturnStatus()) {
                    LightBean data = (LightBean) entity.getData();
                    if (data != null) {
                        LightBean.OnlyOneDataBean onlyOneData = data.getOnlyOneData();
                        // Without the single data object there is nothing to show, so both strips
                        // stay empty and the titles keep their layout text.
                        if (onlyOneData == null) return;

                        LightBean.OnlyOneDataBean.IsLightUpBean isLightUp = onlyOneData.getIsLightUp();
                        LightBean.OnlyOneDataBean.NotLightUpBean notLightUp = onlyOneData.getNotLightUp();

                        // Each section is handled on its own: a null section leaves its title and
                        // strip untouched. addData appends, so items from any earlier response
                        // would stay.
                        if (isLightUp != null) {
                            tvLightTitle.setText("已点亮数" + isLightUp.getCount());
                            List<LightGiftItemBean> list = isLightUp.getList();
                            if (list != null) {
                                lightAdapter.addData(list);
                            }
                        }

                        if (notLightUp != null) {
                            tvNotLightTitle.setText("未点亮数" + notLightUp.getCount());
                            List<LightGiftItemBean> list = notLightUp.getList();
                            if (list != null) {
                                notLightAdapter.addData(list);
                            }
                        }

                    }
                }
            }
        });
    }

    private void initRecyclerViews() {
        // Each strip gets its own layout manager, since a RecyclerView cannot share one with
        // another.
        WrapContentLinearLayoutManager lightItemManager = new WrapContentLinearLayoutManager(context, LinearLayout.HORIZONTAL, false);
        rvLightList.setLayoutManager(lightItemManager);
        lightAdapter = new LightGiftAdapter(context,4, true, true);
        rvLightList.setAdapter(lightAdapter);
        rvLightList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Any item opens the detail screen on the lit page (position 0), whatever index i
                // was tapped.
                LightGiftItemActivity.openLightItemActivity(context, userBean, 0);
            }
        });

        WrapContentLinearLayoutManager notLightItemManager = new WrapContentLinearLayoutManager(context, LinearLayout.HORIZONTAL, false);
        rvNotLightList.setLayoutManager(notLightItemManager);
        notLightAdapter = new LightGiftAdapter(context, 4, true, false);
        rvNotLightList.setAdapter(notLightAdapter);
        rvNotLightList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Any item in the unlit strip opens the detail screen on position 1, the unlit
                // page.
                LightGiftItemActivity.openLightItemActivity(context, userBean, 1);
            }
        });

    }

    @OnClick({R.id.img_left, R.id.txt_right, R.id.ll_light, R.id.ll_not_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right:
                // Passes the id taken from the intent, or the empty default when no user was
                // passed.
                FriendGiftActivity.openReceiveGiftActivity(context, userId);
                break;
            case R.id.ll_light:
            case R.id.ll_not_light:
                // Both containers share one case, and the id picks page 0 for lit or 1 for unlit,
                // matching the strip item clicks.
                if (view.getId() == R.id.ll_light) {
                    LightGiftItemActivity.openLightItemActivity(context, userBean, 0);
                } else {
                    LightGiftItemActivity.openLightItemActivity(context, userBean, 1);
                }
                break;
        }
    }
}
