/*
 * A horizontally scrolling row of text tabs tied to a ViewPager. Call setupWithViewPager first: it
 * stores the pager and titles, builds one tab per title, registers as a page listener and selects
 * the starting page. Tapping a tab moves the pager. Each page selection marks only the matching
 * tab as selected and scrolls the row to centre that tab on screen.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似viewpagerIndicator 的导航栏
 */
public class HorizontalTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager viewPager;
    private LinearLayout tabContainer;
    //选项卡标题
    private List<String> titles;
    //选项卡view
    private List<TextView> tabViews;
    //屏幕宽度
    private int screenWidth;


    public HorizontalTabLayout(Context context) {
        this(context, null);
    }

    public HorizontalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The row is a single LinearLayout child. Fill-viewport stretches it when the tabs are
     * narrower than this view, and the screen width is cached for centring.
     */
    public HorizontalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);

        setClipChildren(false);
        setClipToPadding(false);

        tabContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(tabContainer, 0, params);

        titles = new ArrayList<>();
        tabViews = new ArrayList<>();
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Rebuilds every tab from titles, inflating layout_tab once per title. The click handlers use
     * viewPager, so call this only after the pager is set.
     */
    public void notifyDataSetChanged() {
        tabContainer.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            View tabItem = inflate(context, R.layout.layout_tab, null);
            TextView tv_title = (TextView) tabItem.findViewById(R.id.tv_title);
            tv_title.setText(titles.get(i));
            tabViews.add(tv_title);

            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            tv_title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                    com.orhanobut.logger.Logger.d("当前点击的是 ---- " + position);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tabContainer.addView(tabItem, params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < tabViews.size(); i++) {
            if (position == i) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }

        // Scrolls so the tab's centre sits at mid-screen. Example: a tab at left 500 with width
        // 200 on a 1080-wide screen scrolls to 500 - (540 - 100) = 60.
        View child = tabContainer.getChildAt(position);
        int w = child.getWidth();
        smoothScrollTo(child.getLeft() - (screenWidth / 2 - w / 2), 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Rejects a null pager or one without an adapter. selectedPos must be a valid index into
     * titles, because tabViews is indexed by it directly.
     */
    public void setupWithViewPager(int selectedPos, ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;

        if (this.viewPager == null) {
            throw new IllegalArgumentException("viewpager not is null");
        }

        if (this.viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("pagerAdapter not is null");
        }

        notifyDataSetChanged();
        this.viewPager.addOnPageChangeListener(this);

        com.orhanobut.logger.Logger.d("当前页面 --- " + selectedPos);
        this.viewPager.setCurrentItem(selectedPos);
        // Marks the starting tab directly, so it is highlighted even without a page-selected
        // callback.
        tabViews.get(selectedPos).setSelected(true);
    }
}
