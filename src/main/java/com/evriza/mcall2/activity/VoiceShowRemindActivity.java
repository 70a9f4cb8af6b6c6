package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.CommentMeFragment;
import com.evriza.mcall2.fragment.FowardMeFragment;
import com.evriza.mcall2.fragment.PraiseMeFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;

public class VoiceShowRemindActivity extends MCallFragmentActivity {

    private  Context mContext;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private MainFragmentAdapter fragmentAdapter;

    @BindView(R.id.indicator)
    MagicIndicator headIndicator;



    private int commentMeRedCount;
    private  int likeMeRedCount;
    private  int fowardRedCount;

    private String[] titles = {"评论我的", "点赞我的", "转发我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.voiceshow_remind_activity);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();

        if (!User.getInstance().isSignOut()){
            commentMeRedCount = User.getInstance().getCommentMeRed();
            likeMeRedCount = User.getInstance().getLikeMeRed();
            fowardRedCount = User.getInstance().getFowardRed();
        }

        //头部切换
        initIndicator();

        initViewPager();

    }
    private void initTitleBar() {
        txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText("动态消息");
        imgLeft = findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    private void initIndicator() {
        headIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(4);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                BadgePagerTitleView badgePagerTitleView =new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(titles[position]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(position);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                TextView badgeTextView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.remind_shape, null);

                if (position == 0){
                    if (commentMeRedCount >= 100){
                        badgeTextView.setText("99+");
                        badgePagerTitleView.setBadgeView(badgeTextView);
                    }else if (commentMeRedCount > 0){
                        badgeTextView.setText(String.valueOf(commentMeRedCount));
                        badgePagerTitleView.setBadgeView(badgeTextView);
                    }
                }else if (position == 1){
                    if (likeMeRedCount >= 100){
                        badgeTextView.setText("99+");
                        badgePagerTitleView.setBadgeView(badgeTextView);
                    }else if (likeMeRedCount > 0){
                        badgeTextView.setText(String.valueOf(likeMeRedCount));
                        badgePagerTitleView.setBadgeView(badgeTextView);
                    }
                }else {
                    if (fowardRedCount >= 100){
                        badgeTextView.setText("99+");
                        badgePagerTitleView.setBadgeView(badgeTextView);
                    }else if (fowardRedCount > 0){
                        badgeTextView.setText(String.valueOf(fowardRedCount));
                        badgePagerTitleView.setBadgeView(badgeTextView);
                    }
                }
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context,4)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgePagerTitleView.setAutoCancelBadge(true);

                return badgePagerTitleView;
            }
        });
        headIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(headIndicator, mViewPager);
    }

    private void initViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CommentMeFragment.newInstance());
        fragments.add(PraiseMeFragment.newInstance());
        fragments.add(FowardMeFragment.newInstance());
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        fragmentAdapter.notifyData(fragments);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);

        User.getInstance().setCommentMeRed(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int i) {
                switch (i){
                    case 0:
                        User.getInstance().setCommentMeRed(0);
                        EventBus.getDefault().post(new SetRemindCountEvent());
                        break;
                    case 1:
                        User.getInstance().setLikeMeRed(0);
                        EventBus.getDefault().post(new SetRemindCountEvent());
                        break;
                    case 2:
                        User.getInstance().setFowardRed(0);
                        EventBus.getDefault().post(new SetRemindCountEvent());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        EventBus.getDefault().post(new SetRemindCountEvent());

    }


    @OnClick(R.id.img_left)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentAdapter != null) {
            fragmentAdapter.releaseData();
        }
    }
}
