/*
 * Shows a four-tab call record screen: a MagicIndicator tab strip bound to a ViewPager of four
 * fragments, with a title bar and a count marker (txt_count). onCreate inflates the layout and
 * binds views with ButterKnife. It then calls initialize, which reads the optional start tab,
 * builds the title bar and tabs, sets the marker from the User singleton and fills the pager last.
 * Tab clicks move the pager and log an analytics event. Selecting the last page hides the marker
 * and posts SetRemindCountEvent on the default EventBus. Other screens open it through
 * openCallRecordActivity, which passes the start tab as a string extra.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.dialog.BackgroundShowPermissionDialog;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.floatWindow.rom.RomChecker;
import com.evriza.mcall2.fragment.AllCallRecordsFragment;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.EvaluateRecordsFragment;
import com.evriza.mcall2.fragment.MissedCallRecordsFragment;
import com.evriza.mcall2.fragment.ReceivedCallRecordsFragment;
import com.evriza.mcall2.util.AppUtils;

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

/**
 * 类描述：通话记录 落地页
 */
public class CallRecordActivity extends MCallFragmentActivity {


    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_right)
    ImageView ivRight;
    @BindView(R.id.mViewPager)
    ViewPager mMViewPager;
    @BindView(R.id.txt_count)
    TextView txt_count;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;

    /**
     * Reassigned on every getTitleView call, so it ends up holding only the title view built last,
     * not one per tab.
     */
    private BadgePagerTitleView badgeTitleView;
    /**
     * Set to this in onCreate before initialize runs; initMagicIndicator reads it, so nothing may
     * use it earlier.
     */
    private Context context;
    private MainFragmentAdapter fragmentAdapter;
    /**
     * Positions 0 to 3 here must line up with the fragment order in initViewPager; position 3 is
     * the page whose selection clears the count marker.
     */
    private final String[] tabTitles = {"全部", "拨打", "接听", "未评价"};
    /**
     * Start page, 0 unless the itemIndex extra overrides it.
     */
    private int initialIndex = 0;

    private void initialize() {
        immersionBar.statusBarDarkFont(true).init();

        if (getIntent().hasExtra("itemIndex")) {
            // The extra is read as a string, matching openCallRecordActivity; a null or
            // non-numeric string makes Integer.valueOf throw NumberFormatException. For example
            // "2" opens on the third tab.
            initialIndex = Integer.valueOf(getIntent().getStringExtra("itemIndex"));
        }
        initTitleBar();
        initMagicIndicator();
        // When signed out the marker keeps whatever visibility the layout gives it.
        if (!User.getInstance().isSignOut()) {
            updateCountBadge(User.getInstance().getCallHistoryRed());
        }
        initViewPager();
    }

    /**
     * 未评论数量更新
     */
    private void updateCountBadge(int red) {
        // Any positive count shows the marker; 0 or a negative value removes it from layout with
        // GONE. The number itself is not written into the view here.
        txt_count.setVisibility(red > 0 ? View.VISIBLE : View.GONE);
    }

    private void initTitleBar() {
        mImgLeft.setVisibility(View.VISIBLE);
        mTxtTitle.setText("语聊记录");
        // The help icon is shown only when RomChecker reports a MIUI or Vivo ROM; elsewhere it
        // keeps its layout visibility.
        if (RomChecker.checkIsMiuiRom() || RomChecker.checkIsVivoRom()) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.question_mark);
        }
    }

    private void initMagicIndicator() {
        mIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the four titles evenly across the full width.
        commonNavigator.setAdjustMode(true); //自适应模式

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(4);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView
                        = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context,
                        R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context,
                        R.color.pink_protocol));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(tabTitles[index]);
                // index and context are captured per tab, so each title reports its own position.
                simplePagerTitleView.setOnClickListener(view -> onTabClicked(index, context, view));
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Badge placed 4 dp right of the title text and level with its top edge.
                badgeTitleView.setXBadgeRule(new BadgeRule(
                        BadgeAnchor.CONTENT_RIGHT,
                        UIUtil.dip2px(context, 4)));
                badgeTitleView.setYBadgeRule(new BadgeRule(
                        BadgeAnchor.CONTENT_TOP,
                        0));

                // Keeps a badge in place when its tab is selected.
                badgeTitleView.setAutoCancelBadge(false);
                return badgeTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Bound after the navigator is set, so pager scrolling drives the indicator line and title
        // colours.
        ViewPagerHelper.bind(mIndicator, mMViewPager);
    }

    /**
     * 指示器点击
     */
    private void onTabClicked(int index, Context context, View view) {
        // The page changes before the index check, so an index outside 0 to 3 still moves the
        // pager but logs nothing.
        mMViewPager.setCurrentItem(index);
        String mobic = "";
        if (index == 0) {
            mobic = tabTitles[0];
        } else if (index == 1) {
            mobic = tabTitles[1];
        } else if (index == 2) {
            mobic = tabTitles[2];
        } else if (index == 3) {
            mobic = tabTitles[3];
        } else {
            return;
        }
        // Logs event id "call_records" with the tab's title as its value.
        AppUtils.mobclickAgent(context, "call_records", mobic);
    }


    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // Only the fourth tab hides the marker; selecting other tabs leaves it as it is.
            if (index == 3) {
                updateCountBadge(0);
                // 将 提醒数目设置为0
                EventBus.getDefault().post(new SetRemindCountEvent());
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * 添加 Fragment
     */
    private void initViewPager() {


        List<BaseFragment> fragments = new ArrayList<>();

        // Order matters: the fragment at position i is shown under tabTitles[i].
        fragments.add(AllCallRecordsFragment.newInstance("AllCallRecordsFragment"));
        fragments.add(ReceivedCallRecordsFragment.newInstance("ReceivedCallRecordsFragment"));
        fragments.add(MissedCallRecordsFragment.newInstance("MissedCallRecordsFragment"));
        fragments.add(EvaluateRecordsFragment.newInstance("EvaluateRecordsFragment"));

        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mMViewPager.setAdapter(fragmentAdapter);
        fragmentAdapter.notifyData(fragments);
        // A limit of 3 with four pages keeps every fragment alive while swiping, so no page is
        // rebuilt on return.
        mMViewPager.setOffscreenPageLimit(3);
        mMViewPager.addOnPageChangeListener(pageChangeListener);
        // The listener is added before this call, so opening straight on index 3 also runs
        // onPageSelected(3) and clears the marker.
        mMViewPager.setCurrentItem(initialIndex);
    }

    public static void openCallRecordActivity(Context context, int index) {
        Intent intent = new Intent(context, CallRecordActivity.class);
        // Stored as a string because initialize reads it with getStringExtra.
        intent.putExtra("itemIndex", String.valueOf(index));
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one, and
        // NEW_TASK lets a non-Activity context start it. The extra is only read in onCreate, so an
        // instance brought forward keeps its current tab.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                // Centred dialog that a touch outside does not dismiss.
                new BackgroundShowPermissionDialog()
                        .setSize(326, 340)
                        .setOutCancel(false)
                        .showGravity(Gravity.CENTER)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initialize, which reads context through initMagicIndicator.
        this.context = this;
        setContentView(R.layout.call_record);
        // Views are null until this runs, so it must precede initialize.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // fragmentAdapter stays null if initialize never reached initViewPager.
        if (fragmentAdapter != null) {
            fragmentAdapter.releaseData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
