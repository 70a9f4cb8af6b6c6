/*
 * Shows one topic's detail screen: a collapsing header and a pager below it. The header has an
 * image, a badge, the title, view and post counts and a description that can expand. The pager
 * holds two or three topic feeds, depending on the is_show_sound extra. Each onResume and each
 * DeleteVoiceShowSuccessEvent runs loadTopicDetail, and its response stores the first
 * OnlyOneDataBean in topicInfo and calls bindTopicData. bindTopicData refreshes the header every
 * time but builds the tab indicator and ViewPager only once, guarded by tabsInitialized, using the
 * tab titles it has just refilled. The publish button also forwards topicInfo, which stays null
 * until the first successful load.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.TopicHaveVoiceFragment;
import com.evriza.mcall2.fragment.TopicNewestFragment;
import com.evriza.mcall2.fragment.TopicSelectionFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import org.greenrobot.eventbus.Subscribe;

/**
 * 话题详情页
 */
public class TopicDetailActivity extends MCallFragmentActivity {

    @BindView(R.id.iv_topic_head)
    ImageView mIvTopicHead;
    @BindView(R.id.tv_topicTipsIcon)
    TextView mTvTopicTipsIcon;
    @BindView(R.id.tv_topic_title)
    TextView mTvTopicTitle;
    @BindView(R.id.tv_heatNum)
    TextView mtvHeatNum;
    @BindView(R.id.tv_topic_description)
    TextView mTvTopicDescription;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_add_topic)
    ImageView mImgAddTopic;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout mCoordinatorlayout;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_open)
    TextView mTvOpen;

    /**
     * Set by setupViewPager so that later reloads refresh only the header and never build the
     * pager or its fragments a second time.
     */
    private boolean tabsInitialized;
    /**
     * Supplies the indicator adapter's count and labels. bindTopicData refills it before the
     * indicator is first built, with two entries, or three when showSoundTab is true.
     */
    private List<String> tabTitles = new ArrayList<>();
    private MainFragmentAdapter pagerAdapter;
    /**
     * Parsed once in onCreate, then sent as the topicid request parameter and passed to each feed
     * fragment.
     */
    private int topicId;
    /**
     * Updated by pageChangeListener to the selected pager position. It starts at 0, matching
     * setCurrentItem(0) in setupViewPager.
     */
    private int currentPage = 0;
    /**
     * Null until a response with a non-empty OnlyOneData list arrives; each later successful load
     * replaces it.
     */
    private TopicShowBean.OnlyOneDataBean topicInfo;

    //右侧查看更多TextView的3个状态的标志
    private final int collapsedLineCount = 6;//折叠状态的行数
    private final int stateCollapsed = 2;//折叠状态标记
    private final int stateExpanded = 3;//展开状态标记
    /**
     * Starts at 0, which matches neither state, so taps on mTvOpen do nothing until the pre-draw
     * check marks the text as collapsed.
     */
    private int descriptionState;//当前状态
    /**
     * Read only in onCreate. It decides both the third tab title and the third fragment, and the
     * two must stay in step.
     */
    private boolean showSoundTab;//是否显示有声（默认隐藏）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_activity);
        // The Intent must carry a topicId extra. The value is turned into text and parsed, so an
        // absent key becomes "null" and Integer.valueOf throws NumberFormatException. An Intent
        // with no extras at all fails on getExtras().
        topicId = Integer.valueOf(getIntent().getExtras().get("topicId") + "");
        showSoundTab = getIntent().getBooleanExtra("is_show_sound", false);
        // Binding must come before setupToolbar, which uses mToolbar and mCollapsingToolbar.
        ButterKnife.bind(this);
        setupToolbar();

        //友盟
        AppUtils.mobclickAgent(mContext, "topic_detail");
    }

    @OnClick({R.id.img_back, R.id.img_add_topic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppUtils.mobclickAgent(mContext, "topic_detail", "返回");
                finish();
                break;
            case R.id.img_add_topic://发帖
                // Signed-out users are sent to visitor login, and users whose getIsMobile() is 0
                // get the verification dialog. The publish screen opens only after both checks
                // pass.
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("话题详情页");
                    return;
                }
                //测试手机号是否验证
                int isMobile = User.getInstance().getIsMobile();
                if (isMobile == 0) {
                    showVerifyDialog();
                    return;
                }
                AppUtils.mobclickAgent(mContext, "topic_detail", "发布话题");
                Intent intent = new Intent();
                intent.setClass(mContext, NewVoiceShowPublicActivity.class);
                // Before any load has succeeded topicInfo is null, and the publish screen opens
                // with no topic attached.
                if (topicInfo != null) {
                    intent.putExtra("topicInfo", topicInfo);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // pagerAdapter exists only after the first successful load has built the pager.
        if (pagerAdapter != null)
            pagerAdapter.releaseData();
        super.onDestroy();
    }

    /**
     * Reloads the header after a post is deleted so the counts change. The feed fragments are not
     * rebuilt here, because tabsInitialized is already set.
     */
    @Subscribe
    public void onEventMainThread(final DeleteVoiceShowSuccessEvent event) {
        //删除成功之后重新加载页面数据
        loadTopicDetail();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from the publish screen refreshes the header; each
        // call shows the loading dialog again.
        loadTopicDetail();
        super.onResume();
    }

    /**
     * 获取数据,更新界面
     */
    private void loadTopicDetail() {
        // Sends GetTopicDetail with the current user id and topicId. The dialog shown here is
        // hidden on both the error path and the normal response path.
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetTopicDetail");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("topicid", "" + topicId);
        ApiRequestSender.getInstance().getTopicDetail(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // A response that arrives after finish() is dropped before any view is touched.
                if (isFinishing()) return;
                Logger.d("话题详情 --- " + baseResponse.toString());
                // A failed status or an empty OnlyOneData list leaves the shown data and topicInfo
                // as they were; only the first list element is ever used.
                if (baseResponse.isReturnStatus()) {
                    TopicShowBean bean = (TopicShowBean) baseResponse.getData();
                    List<TopicShowBean.OnlyOneDataBean> onlyOneData = bean.getOnlyOneData();
                    if (onlyOneData != null && !onlyOneData.isEmpty()) {
                        topicInfo = onlyOneData.get(0);
                        bindTopicData();
                    }
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Opens BindMobileActivity from mContext, then closes the dialog that offered it.
     */
    private void goBindMobile(MessageDialog dialog) {
        Intent intent = new Intent(mContext, BindMobileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        dialog.dismiss();
    }

    private void setupToolbar() {
        // Turns on dark status-bar text through immersionBar before the toolbar becomes the action
        // bar.
        immersionBar.statusBarDarkFont(true).init();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mCollapsingToolbar.setTitle(" ");
        // 设置Toolbar状态栏背景为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(android.R.color.white));
            // 设置状态栏黑色字体
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 初始化标签
     */
    private void setupIndicator() {
        mIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the indicator's width instead of laying
        // them out as a scrolling strip.
        navigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count is read from tabTitles, so the titles must be filled before this
                // adapter is attached.
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(4);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // 指示器的绘制模式
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // ColorTransitionPagerTitleView blends each title between the gray and pink colors
                // below as the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(tabTitles.get(position));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. Only positions 0 and 1 report to
                        // AppUtils.mobclickAgent, so the optional third tab sends nothing.
                        mViewPager.setCurrentItem(position);

                        //友盟事件统计
                        if (position == 0) {
                            AppUtils.mobclickAgent(TopicDetailActivity.this.mContext, "topic_detail", "精选");
                        } else if (position == 1) {
                            AppUtils.mobclickAgent(TopicDetailActivity.this.mContext, "topic_detail", "最新");
                        }
                    }
                });
                return simplePagerTitleView;
            }
        };
        navigator.setAdapter(adapter);
        mIndicator.setNavigator(navigator);
        // Links the indicator to the pager so that swipes move the line and title colors along
        // with the page.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * 初始化View
     */
    private void setupViewPager() {
        // Set first, so any later bindTopicData call skips building the tabs again.
        tabsInitialized = true;
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(TopicSelectionFragment.newInstance("TopicSelectionFragment", topicId));
        fragments.add(TopicNewestFragment.newInstance("TopicNewestFragment", topicId));
        // The third fragment is added only when showSoundTab is true, matching the third title
        // added in bindTopicData.
        if (showSoundTab)
            fragments.add(TopicHaveVoiceFragment.newInstance("TopicHaveVoiceFragment", topicId));
        pagerAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyData(fragments);
        // A limit of 2 keeps up to two pages on each side alive, so with two or three tabs every
        // feed fragment stays created while switching.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(0);
    }

    /**
     * 绑定话题信息
     */
    private void bindTopicData() {
        // Guards direct calls; loadTopicDetail calls this only after setting topicInfo.
        if (topicInfo == null) return;
        //话题图片
        ImageLoader.getInstance().loadCenterCropImage(mContext, mIvTopicHead, topicInfo.getTopicImage());
        // Only one badge shows, chosen in the order NEW, HOT, prize. A topic flagged both new and
        // hot shows only NEW, and with no flag the badge is removed from layout.
        if (topicInfo.isNew()) {
            mTvTopicTipsIcon.setVisibility(View.VISIBLE);
            mTvTopicTipsIcon.setText("NEW");
            mTvTopicTipsIcon.setBackgroundResource(R.drawable.top1_shape);
        } else if (topicInfo.isHot()) {
            mTvTopicTipsIcon.setVisibility(View.VISIBLE);
            mTvTopicTipsIcon.setText("HOT");
            mTvTopicTipsIcon.setBackgroundResource(R.drawable.top2_shape);
        } else if (topicInfo.isPrize()) {
            mTvTopicTipsIcon.setVisibility(View.VISIBLE);
            mTvTopicTipsIcon.setText("奖");
            mTvTopicTipsIcon.setBackgroundResource(R.drawable.top3_shape);
        } else {
            mTvTopicTipsIcon.setVisibility(View.GONE);
        }
        mTvTopicTitle.setText(topicInfo.getTopicTitle());
        // Both counts pass through StringFormatUtils.getFormat before their unit text is appended.
        mtvHeatNum.setText(StringFormatUtils.getFormat(topicInfo.getTotalHotsNum()) + "浏览");
        mTvTopicDescription.setText("导语: " + topicInfo.getTopicRemark());
        mTvCommentNum.setText(StringFormatUtils.getFormat(topicInfo.getRealDynamicCount()) + "动态");

        //标签标题，有声标签按需添加
        tabTitles.clear();
        // Rebuilt on each load so that getCount sees them when the indicator is first set up.
        // Later loads put back the same two or three labels.
        tabTitles.add("热门");
        tabTitles.add("最新");
        if (showSoundTab) tabTitles.add("有声");

        // The indicator is built before the pager. setupIndicator reads tabTitles and binds to
        // mViewPager, and setupViewPager then installs the adapter on that pager.
        if (!tabsInitialized) {
            setupIndicator();
            setupViewPager();
        }
        // Measures the description again on every load, since new text may go over or under the
        // six-line limit.
        setupDescriptionToggle();
        // A new listener replaces the old one on each load. It switches between unlimited lines
        // with "收起" and six lines with "全文", and ignores taps while descriptionState is neither
        // state.
        mTvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (descriptionState == stateCollapsed) {
                    mTvTopicDescription.setMaxLines(Integer.MAX_VALUE);
                    mTvOpen.setText("收起");
                    descriptionState = stateExpanded;
                } else if (descriptionState == stateExpanded) {
                    mTvTopicDescription.setMaxLines(collapsedLineCount);
                    mTvOpen.setText("全文");
                    descriptionState = stateCollapsed;
                }
            }
        });

    }

    private void setupDescriptionToggle() {
        // The listener runs after layout with the unlimited maxLines set below, so getLineCount
        // reports the full wrapped length.
        mTvTopicDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on its first call so the check runs once per setupDescriptionToggle
                // call.
                mTvTopicDescription.getViewTreeObserver().removeOnPreDrawListener(this);
                Log.d("01010101", "onPreDraw: " + mTvTopicDescription.getLineCount());
                // For example, a description wrapping to 9 lines is over 6, so it is cut to 6
                // lines, the "全文" toggle appears and the state becomes collapsed. With 6 or fewer
                // lines the toggle is hidden.
                if (mTvTopicDescription.getLineCount() > collapsedLineCount) {// 需要做文字是否超过6行的判断，否则如果原来行数不多也会显示出来
                    mTvTopicDescription.setMaxLines(collapsedLineCount);   // 注意放到OnPreDrawListener中执行，setMaxLines()，否则就不能够获取到全部文字的行数
                    mTvOpen.setVisibility(View.VISIBLE);
                    mTvOpen.setText("全文");
                    descriptionState = stateCollapsed;
                } else {
                    mTvOpen.setVisibility(View.GONE);
                }
                // Returning true lets this frame go on to draw.
                return true;
            }
        });
        // Removes any earlier six-line cap before the next layout, so a description that was
        // capped is measured in full.
        mTvTopicDescription.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * 监听ViewPager页面切换
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (currentPage != position) {
                // Records the newly selected pager position.
                currentPage = position;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 验证手机号码弹窗
     */
    private void showVerifyDialog() {
        final MessageDialog dialog = new MessageDialog(mContext);
        dialog.setMessage("您尚未验证手机，不可发布声音秀动态!");
        // Cancel only dismisses the dialog; confirm goes through goBindMobile, which starts the
        // binding screen and then dismisses it.
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("去验证", () -> goBindMobile(dialog));
        dialog.show();
    }

}
