/*
 * A header bar holding a tab strip and a rank icon. showLiveUiByIndex must run first: it stores
 * the fragment manager, column list, pager and column index that the other methods use. Only index
 * 2 builds the tabs. The rank icon's action depends on that stored index: indices 0 and 2 open the
 * rank list, and index 3 opens a status dialog. A pick in that dialog is stored and posted on
 * EventBus according to selectType.
 */
package com.evriza.mcall2.view.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.HallRankListActivity;
import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.dialog.SelectStatusDialog;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.view.ZoomTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OppoHeadView extends RelativeLayout {
    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;
    List<String> tabTitles = new ArrayList<>();

    /**
     * 上次展示时间
     */
    private long lastShowTime;
    /**
     * Set by showLiveUiByIndex and read only by setupTabs.
     */
    private List<LiveColumnList.OnlyOneDataBean> columnList;
    private ViewPager viewPager;

    private Context context;
    /**
     * Stored index that decides the rank-icon click. It stays 0 until showLiveUiByIndex runs, so
     * earlier clicks take the rank-list branch.
     */
    private int columnIndex;
    FragmentManager fragmentManager;
    private int offerTypeSelected = 0;
    private int soundSelected = 0;
    /**
     * Chooses which selection the dialog edits: 1 is offer type, 2 is sound. Nothing shown changes
     * it from 0, and with 0 the dialog opens at 0 and a pick posts no event.
     */
    private int selectType = 0;

    public OppoHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public OppoHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void setupTabs() {
        tabTitles.clear();
        ArrayList<Integer> tabTypes = new ArrayList<>();
        ArrayList<LiveColumnList.OnlyOneDataBean> beanList = new ArrayList<>();
        // Only the second column (index 1) becomes a page, with tab type 0. A list with 0 or 1
        // entries gives the adapter no pages.
        if (null != columnList) {
            if (columnList.size() > 1) {
                final LiveColumnList.OnlyOneDataBean bean1 = columnList.get(1);
                tabTypes.add(0);
                beanList.add(bean1);

            }
        }
        // One fixed title. It is added after clear(), so repeated calls do not pile up titles.
        tabTitles.add("推荐");
        Logger.d("直播栏目 --- " + tabTypes.size());
        RankFragmentAdapter adapter = new RankFragmentAdapter(fragmentManager, tabTypes, beanList, 200);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Keeps up to 4 pages on each side alive.
        viewPager.setOffscreenPageLimit(4);
        mHeadTabLayout.setDataList(tabTitles);
        viewPager.setAdapter(adapter);
        // The tab strip is linked only after its titles and the pager's adapter are set.
        mHeadTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(1);
    }

    private void postStatusEvent(int pos) {
        // Saves the picked position in the field for the current selectType, so the next dialog
        // reopens at it. The event key tells subscribers which setting changed.
        if (selectType == 1) {
            offerTypeSelected = pos;
            EventBus.getDefault().post(new MessageEvent("offer_type", offerTypeSelected));
        } else if (selectType == 2) {
            soundSelected = pos;
            EventBus.getDefault().post(new MessageEvent("offer_sound", soundSelected));
        }
        Logger.d("当前选中的 ----- " + soundSelected);
    }

    private void showStatusDialog() {
        int selected = 0;
        if (selectType == 1) {
            selected = offerTypeSelected;
        } else if (selectType == 2) {
            selected = soundSelected;
        }
        SelectStatusDialog sd = new SelectStatusDialog(getContext(), selected, selectType);
        sd.show();
        // The listener is attached after show(); picks go through postStatusEvent.
        sd.setListener(pos -> postStatusEvent(pos));
    }


    public void initView() {
        // Inflating with this as root attaches the layout here, and ButterKnife then binds the tab
        // field and click handler against it.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.oppo_head_view, this));
    }

    @OnClick({R.id.iv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rank://跳转排行榜
                switch (columnIndex) {
                    case 0:
                    case 2:
                        // Columns 0 and 2 open the rank list with argument 6. Column 1 and any
                        // other value do nothing.
                        HallRankListActivity.openRankListActivity(context, 6);
                        break;
                    case 3:
                        showStatusDialog();
                        break;
                }
                break;
        }
    }

    public void showLiveUiByIndex(int index, FragmentManager fragmentManager, List<LiveColumnList.OnlyOneDataBean>
            columnList, ViewPager viewPager) {
        this.columnList = columnList;
        this.viewPager = viewPager;
        this.columnIndex = index;
        this.fragmentManager = fragmentManager;
        // Recorded in epoch seconds before the null checks, so it updates even when no tabs are
        // built.
        lastShowTime = System.currentTimeMillis() / 1000;

        if (viewPager == null) {
            return;
        }

        if (columnList == null) {
            return;
        }

        switch (index) {
            case 2:
                setupTabs();
                break;
        }
    }

}
