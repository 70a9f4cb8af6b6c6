/*
 * Shows the signed-in user's own published items as tabs whose titles carry a count of each kind,
 * with one MyPublishFragment per tab in a ViewPager. onCreate reads the counts from the launch
 * intent, builds the tab titles and page types in setupIndicator, and then fills the pager from
 * them in setupViewPager; that order matters because the pager uses the arrays the indicator step
 * fills. When AppUtils.isSpecialist() is true there are four tabs, with an extra type-200 tab in
 * second place; otherwise there are three. EventBus events change a count, rebuild the titles and
 * move to the affected tab, and the floating publish button is animated in or out by scroll
 * messages.
 */
package com.evriza.mcall2.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.dialog.ShareInfoDialog;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ReWardEvent;
import com.evriza.mcall2.entity.event.RefreshOfferListEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.entity.event.SoundReWardEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.MyPublishFragment;
import com.evriza.mcall2.util.AppUtils;

import com.orhanobut.logger.Logger;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的发布页面
 */
public class MinePublishActivity extends MCallFragmentActivity {

    /**
     * 动态
     */
    private static final int PAGE_VOICE_SHOW = 100;

    /**
     * 悬赏
     */
    private static final int PAGE_OFFER = 300;

    /**
     * 赏声
     */
    private static final int PAGE_SOUND = 400;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.img_left)
    ImageView mImgLeft;

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.iv_show_dialog)
    ImageView mIvShowDialog;

    /**
     * Kept as a field so the anonymous navigator adapter and the dialog get the activity rather
     * than their own parameters; it serves for colours, the navigator, analytics and the dialog.
     */
    private Context context = this;
    private MainFragmentAdapter adapter;
    /**
     * The four counts come from intent extras and default to 0; events raise or lower them by one
     * and then call setupIndicator so the titles show the new value.
     */
    private int voiceShowCount;
    private int articleCount;
    private int offerCount;
    private int soundCount;
    /**
     * False until the first setupIndicator call binds the indicator to the pager; after that,
     * rebuilds only resync the selected tab.
     */
    private boolean indicatorBound;

    /**
     * Empty until setupIndicator runs; its length decides both the tab count and the number of
     * fragments created.
     */
    private String[] titles = {};
    /**
     * Holds the three-tab order for non-specialists; setupIndicator swaps in a four-element array
     * for specialists, so index i always matches titles[i].
     */
    private int[] pageTypes = {PAGE_VOICE_SHOW, PAGE_OFFER, PAGE_SOUND};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_publish);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        immersionBar.statusBarDarkFont(true).init();
        // Counts must be read before setupIndicator formats them into titles, and setupIndicator
        // must run before setupViewPager reads titles and pageTypes.
        initArguments();
        setupIndicator();
        setupViewPager();
    }

    private void initArguments() {
        mTxtTitle.setText(R.string.mine_publish);
        mImgLeft.setVisibility(View.VISIBLE);
        // Each missing extra leaves its count at 0, so the title reads e.g. "动态0".
        voiceShowCount = getIntent().getIntExtra("voice_show", 0);
        offerCount = getIntent().getIntExtra("offer", 0);
        soundCount = getIntent().getIntExtra("sound", 0);
        articleCount = getIntent().getIntExtra("article", 0);
    }

    private void setupIndicator() {
        // Example: with voiceShowCount 3, articleCount 1, offerCount 2 and soundCount 0, a
        // specialist gets "动态3", "文章1", "悬赏2", "赏声0" on page types 100, 200, 300, 400. Only this
        // branch reassigns pageTypes; the other keeps whatever the array already holds.
        if (AppUtils.isSpecialist()) {
            titles = new String[]{"动态" + voiceShowCount, "文章" + articleCount, "悬赏" + offerCount, "赏声" + soundCount};
            pageTypes = new int[]{PAGE_VOICE_SHOW, 200, PAGE_OFFER, PAGE_SOUND};
        } else {
            titles = new String[]{"动态" + voiceShowCount, "悬赏" + offerCount, "赏声" + soundCount};
        }
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // A new navigator is built on every call so the adapter's titles pick up the current
        // counts; it replaces the one the indicator held.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly over the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read on each call, so it follows the titles array assigned just above.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(titles[i]);
                // Tapping tab i moves the pager there, and the bound indicator then follows the
                // page change.
                simplePagerTitleView.setOnClickListener(v -> selectPage(i, v));
                return simplePagerTitleView;
            }

            private void selectPage(final int i, View v) {
                mViewPager.setCurrentItem(i);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(4);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // MODE_EXACTLY draws the underline at the fixed 30dp width set above rather than
                // the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling. Bound once only, since the indicator
        // forwards to whichever navigator it currently holds; a new navigator is set to the
        // current page.
        if (!indicatorBound) {
            ViewPagerHelper.bind(mIndicator, mViewPager);
            indicatorBound = true;
        } else {
            mIndicator.onPageSelected(mViewPager.getCurrentItem());
        }
    }

    private void setupViewPager() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        // One fragment per tab, typed by the pageTypes entry at the same index. This runs only
        // from onCreate, so later count changes rebuild the titles but never the fragments.
        for (int i = 0; i < titles.length; i++) {
            fragmentList.add(MyPublishFragment.newInstance(pageTypes[i]));
        }
        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.notifyData(fragmentList);
        // Keeps up to two pages on each side of the current one alive, so with three tabs none is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's fragment data before the base teardown; unregistering afterwards
        // stops further events from reaching this activity.
        if (adapter != null) {
            adapter.releaseData();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_show_dialog, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_show_dialog:
                //发布按钮点击
                AppUtils.mobclickAgent(context, "main_aboutme", "我的发布页面-发布按钮点击");
                // A signed-out user goes to the visitor login instead of getting the publish
                // dialog.
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("推荐页");
                } else {
                    showPublishDialog();
                }
                break;
        }
    }

    private void showPublishDialog() {
        ShareInfoDialog shareInfoDialog = new ShareInfoDialog(context);
        shareInfoDialog.show();
    }

    /**
     * 根据消息隐藏/显示发布按钮，或更新文章、赏声数量
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // "up" and "down" hide or show the publish button. "delete_article" lowers the article
        // count and returns to the first tab. "success_send" raises the sound count and opens the
        // last tab. Any other message is ignored.
        switch (event.getMessage()) {
            case "up":
                onHide();
                break;
            case "down":
                onShow();
                break;
            case "delete_article":
                articleCount--;
                // The rebuild keeps the currently selected page, because indicatorBound is already
                // true by this point; the setCurrentItem call that follows then picks the target
                // tab.
                setupIndicator();
                mViewPager.setCurrentItem(0);
                break;
            case "success_send":
                soundCount++;
                setupIndicator();
                if (AppUtils.isSpecialist()) {
                    // The 赏声 tab is last: index 3 of four tabs for specialists, index 2 of three
                    // otherwise.
                    mViewPager.setCurrentItem(3);
                } else {
                    mViewPager.setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 动态发布成功后，重新加载
     */
    @Subscribe
    public void onEventMainThread(RefreshVoiceNewListEvent event) {
        switch (event.getMessage()) {
            case "success_public":
                voiceShowCount++;
                setupIndicator();
                // The 动态 tab is index 0 in both layouts.
                mViewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    /**
     * 悬赏数量加一并刷新标题
     */
    @Subscribe
    public void onEventMainThread(RefreshOfferListEvent offerListEvent) {
        offerCount++;
        setupIndicator();
        if (AppUtils.isSpecialist()) {
            // The 悬赏 tab sits after 文章 for specialists (index 2) and second otherwise (index 1).
            mViewPager.setCurrentItem(2);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 悬赏数量减一并刷新标题
     */
    @Subscribe
    public void onEventMainThread(ReWardEvent event) {
        Logger.d("-- event --", event.getPostion());
        offerCount--;
        setupIndicator();
        if (AppUtils.isSpecialist()) {
            mViewPager.setCurrentItem(2);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 赏声数量减一并刷新标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SoundReWardEvent event) {
        soundCount--;
        setupIndicator();
        if (AppUtils.isSpecialist()) {
            mViewPager.setCurrentItem(3);
        } else {
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Fades the button and shrinks it to zero scale over 500 ms, and disables it so that taps on
     * the invisible button do not run onClick.
     */
    public void onHide() {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", (float) 0);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mIvShowDialog, alphaHolder, scaleXHolder, scaleYHolder).setDuration(500);
        objectAnimator.start();
        mIvShowDialog.setEnabled(false);
    }

    /**
     * Reverses onHide: restores full alpha and scale over 500 ms and re-enables clicks.
     */
    public void onShow() {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mIvShowDialog, alphaHolder, scaleXHolder, scaleYHolder).setDuration(500);
        objectAnimator.start();
        mIvShowDialog.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        // Only a post's deletion (type 5, as the 动态 list takes it) lowers the count; a
        // comment's deletion posts another type.
        if (event.type != 5) return;
        voiceShowCount--;
        setupIndicator();
        mViewPager.setCurrentItem(0);
    }
}
