/*
 * Shows a user's lit and unlit gifts as ViewPager pages under a tab strip, opening on the page the
 * caller asked for. onCreate binds the views and reads the user and start position, then
 * loadGiftData sends one LoadLightUpGiftList request. Its callback builds a title and a
 * LightGiftFragment for each list that is present, and only then calls setupViewPager, which
 * attaches the adapter, picks the start page and links the tabs. Nothing appears in the pager
 * until that response arrives.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.VpFragmentAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LightAllBean;
import com.evriza.mcall2.entity.bean.LightGiftMapBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.fragment.LightGiftFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.ZoomTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点亮/未点亮礼物列表
 */
public class LightGiftItemActivity extends MCallFragmentActivity {
    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    private Context context;
    private MUserBean userBean;
    /**
     * Requested start page: 0 for lit or 1 for unlit, as passed by LightGiftAllActivity.
     */
    private int position;

    /**
     * Titles and fragments are added in the same order, so the same index in each list describes
     * the same page.
     */
    private List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    LightGiftFragment lightFragment;
    LightGiftFragment notLightFragment;

    public static void openLightItemActivity(Context context, MUserBean userInfo, int position) {
        Intent intent = new Intent();
        intent.setClass(context, LightGiftItemActivity.class);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_light_item);
        context = this;
        immersionBar.statusBarDarkFont(true).init();
        ButterKnife.bind(this);
        setupPage();
    }

    private void setupPage() {
        readIntentData();
        loadGiftData();
    }

    private void loadGiftData() {
        // Without a user there is no id to ask for, so the pager is never set up.
        if (userBean == null) {
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("ToUserID", userBean.getUserID());
        // Top is sent as 0 here, where the summary screen sends 4.
        maps.put("Top", "0");
        maps.put(Constants.controlName, "LoadLightUpGiftList");
        ApiRequestSender.getInstance().getLightGiftAllList(maps, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("-- error = " + e.toString());
            }

            @Override
            public void onNext(BaseResponse entity) {
                super.onNext(entity);
                Logger.d("-- 点亮/未点亮礼物列表 -- " + entity.toString());
                // Returns once the activity is destroyed, so no fragment or view work runs on it.
                if (isDestroyed()) return;

                if (entity.isReturnStatus()) {
                    LightAllBean data = (LightAllBean) entity.getData();

                    if (data != null) {
                        List<LightGiftMapBean> isLightUp = data.getOnlyOneData().getIsLightUp();
                        List<LightGiftMapBean> notLightUp = data.getOnlyOneData().getNotLightUp();
                        int isLightUpCount = data.getOnlyOneData().getIsLightUpCount();
                        int notLightUpCount = data.getOnlyOneData().getNotLightUpCount();

                        // The list is cleared first so it holds one title for each page below,
                        // lit then unlit.
                        tabTitles.clear();
                        if (isLightUp != null) tabTitles.add("已点亮数 " + isLightUpCount);
                        if (notLightUp != null) tabTitles.add("未点亮数 " + notLightUpCount);

                        // A null list leaves out its page and its title, so the pages shift. For
                        // example, with no lit list the unlit page sits at index 0.
                        if (isLightUp != null) {
                            lightFragment = LightGiftFragment.newInstance(userBean, true, isLightUp);
                            fragments.add(lightFragment);
                        }

                        if (notLightUp != null) {
                            notLightFragment = LightGiftFragment.newInstance(userBean, false, notLightUp);
                            fragments.add(notLightFragment);
                        }

                        setupViewPager();
                    }
                }
            }
        });
    }

    private void setupViewPager() {
        VpFragmentAdapter fragmentAdapter = new VpFragmentAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 2 keeps both pages, the most there can be, alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // A start position past the last page falls back to the first. For example, position 1
        // with only the unlit list gives one page; 1 < 1 fails, so page 0, the unlit one, is
        // shown.
        if (position < fragments.size()) {
            viewPager.setCurrentItem(position);
        } else {
            viewPager.setCurrentItem(0);
        }

        // When neither list came back, the tabs still show two zero counts, even though the pager
        // has no pages.
        if (tabTitles.size() == 0){
            tabTitles.add("已点亮数 0");
            tabTitles.add("未点亮数 0");
        }

        mHeadTabLayout.setDataList(tabTitles);
        mHeadTabLayout.setupWithViewPager(viewPager);
    }


    /**
     * 读取Intent数据
     */
    private void readIntentData() {
        // Reads the same "userInfo" extra that openLightItemActivity puts.
        userBean = (MUserBean) getIntent().getExtras().get("userInfo");
        // Defaults to 0, the lit page, when no position was passed.
        position = getIntent().getIntExtra("position", 0);
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
