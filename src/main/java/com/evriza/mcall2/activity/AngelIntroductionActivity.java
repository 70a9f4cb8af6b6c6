/*
 * Shows a two-page introduction screen with a title bar, a MagicIndicator tab strip and a
 * ViewPager that holds one fragment per tab. onCreate sets the layout and binds the views, then
 * initView builds the title bar, the indicator and the pager in that order. Tab titles and pager
 * fragments are matched by position, and ViewPagerHelper ties the tab strip to the pager's
 * scrolling. The pager adapter's data is released when the activity is destroyed.
 */
package com.evriza.mcall2.activity;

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

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.OrdinaryAngelsFragment;
import com.evriza.mcall2.fragment.SpecialAngelsFragment;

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

/**
 * @Description: 天使介绍
 * @PackAge: com.evriza.mcall2.activity
 */

public class AngelIntroductionActivity extends MCallFragmentActivity implements View.OnClickListener {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Set to this activity in onCreate before initView runs, because initIndicator reads it for
     * colours and to build the navigator.
     */
    private Context context;

    /**
     * Kept so onDestroy can release its data. It stays null if the activity is destroyed before
     * initViewPager runs.
     */
    private MainFragmentAdapter adapter;

    /**
     * Tab labels whose order must match the order of fragments added in initViewPager, so index 0
     * selects the first fragment and index 1 the second.
     */
    private final String[] titles = {"考米咨询师", "特约咨询师"};


    private void initView() {
        immersionBar.statusBarDarkFont(true).init();

        // Runs after ButterKnife.bind, so indicator and mViewPager are already set when these
        // steps use them.
        initTitleBar();
        initIndicator();
        initViewPager();
    }

    /**
     * @Description 模拟TitleBar
     */
    private void initTitleBar() {
        // imgLeft, txtRight and txtTitle are not declared in this class, so they are inherited
        // fields looked up by id in the current layout.
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText("详细介绍");
        // The right-hand link appears only for users allowed full access. When it is GONE it takes
        // no space and gets no clicks, even though a listener is attached below.
        if (User.getInstance().isCanUserAll()) {
            txtRight.setVisibility(View.VISIBLE);
        } else {
            txtRight.setVisibility(View.GONE);
        }
        txtRight.setOnClickListener(this);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("申请咨询师认证");
        txtTitle.setVisibility(View.VISIBLE);
    }

    /**
     * @Description 构建横向指示器
     */
    private void initIndicator() {

        indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode lets the two titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // There are two titles, so getTitleView is asked for index 0 and index 1.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends between the normal and selected colours as the pager
                // scrolls, so the active tab fades into the selected colour.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(titles[index]);
                // Tapping a title only moves the pager. The indicator follows through the
                // ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(4);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // Wrap-content mode sizes the underline to the title text. Its height is 2 dp
                // converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }

            private void selectTab(int index, View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the underline
        // tracks swipes as well as taps.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    private void initViewPager() {
        List<BaseFragment> list = new ArrayList<>();

        // Positions 0 and 1 here line up with titles[0] and titles[1].
        list.add(OrdinaryAngelsFragment.newInstance());
        list.add(SpecialAngelsFragment.newInstance());

        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.notifyData(list);

        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(0);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onClick(View v) {
        // The right link hands H5RuleUtils a rule key and a display string. The back arrow simply
        // finishes.
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right:
                H5RuleUtils.getWebViewUrl(AngelIntroductionActivity.this, "ApplyAngelRule","详细规则");
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.angel_introduct);
        // Binding needs the layout set just above, and initView then relies on the bound indicator
        // and pager.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The adapter is null when initViewPager never ran. Its data is released before the base
        // class tears the activity down.
        if (adapter != null) {
            adapter.releaseData();
        }
        super.onDestroy();
    }
}
