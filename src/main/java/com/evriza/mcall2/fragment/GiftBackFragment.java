/*
 * Shows the user's backpack gifts as pages of eight in a ViewPager, where each page is a
 * four-column RecyclerView grid and a row of dots marks the current page. Once the views are bound
 * and the fragment is visible, loadGiftData fetches the list from the server. On success it
 * refills gifts and calls setupPages, which builds the adapters, then pageData to pick the default
 * gift, then setOvalLayout for the dots. Grid taps, page changes and the "send_back_gift" and
 * "send_atm_gift" bus events all edit the one shared gifts list and then notify the page adapters.
 * selectedIndex, currentPage and the static selectedGift together track the selection. The
 * fragment stays registered on EventBus from onCreateView until onDestroy.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.GiftListAdapter;
import com.evriza.mcall2.adapter.ViewPagerAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.LiveGiftBackBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftBackFragment extends BaseFragment {
    @BindView(R.id.mViewPager)
    ViewPager mMViewPager;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Set to true once the views are bound in onCreateView; the load callbacks return early while
     * it is false, so they never touch unbound views.
     */
    private boolean isPrepared;
    private Context context;
    private List<GiftListBean> backPackGiftList;
    private List<GiftListBean> gifts = new ArrayList<>();
    /**
     * The ceiling of gifts.size() / pageSize; it is both the number of grid pages and the number
     * of dots.
     */
    private int pageCount;
    /**
     * Updated only by onPageSelected; the tap handler adds currentPage * pageSize to a grid
     * position to get an index into gifts.
     */
    private int currentPage = 0;
    private RecyclerView recyclerView;
    /**
     * Index into gifts of the selected gift. It stays -1 until a load succeeds, goes back to -1
     * when the selected gift is used up, and the "send_back_gift" handler ignores events while it
     * is -1.
     */
    private int selectedIndex = -1;
    private LayoutInflater inflater;
    private final int pageSize = 8;
    /**
     * One adapter per page, in page order, so adapters.get(i) shows getPageGifts(i); setupPages
     * appends to this list and does not clear it.
     */
    private List<GiftListAdapter> adapters = new ArrayList<>();
    private List<View> pageViews;
    OnDataChangeListener listener;
    private List<List<GiftListBean>> pages = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares it; getCurrentGiftInfo returns it.
     */
    public static GiftListBean selectedGift;
    private boolean needClose;

    /**
     * Copies the slice from position*8 up to position*8+8 of gifts, cut off at the end of the
     * list; with 10 gifts, page 1 gets indexes 8 and 9 and page 2 gets an empty list.
     */
    private List<GiftListBean> getPageGifts(int position) {
        List<GiftListBean> pages = new ArrayList<>();
        int start = position * pageSize;
        int end = start + pageSize;

        while (start < gifts.size() && start < end) {
            pages.add(gifts.get(start));
            start++;
        }

        return pages;
    }

    /** Every page's adapter is given its slice of the gift list. */
    private void refreshPages() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).setNewData(getPageGifts(i));
        }
    }

    /**
     * isInitialized is set only after a successful load, so a failed or empty response lets a
     * later call request again.
     */
    @Override
    protected void loadData() {
        Logger.d("isPrepared =" + isPrepared);
        Logger.d("isVisible =" + visibleToUser);
        Logger.d("mHasLoadedOnce =" + isInitialized);
        if (isPrepared && visibleToUser && !isInitialized) {
            Logger.d("initData");
            loadGiftData();
        }
    }

    /**
     * Returning false leaves the touch to the ViewPager; the only effect is one "need_close" post,
     * after which the flag is cleared.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (needClose) {
            EventBus.getDefault().post(new MessageEvent("need_close"));
            needClose = false;
        }
        return false;
    }

    /**
     * Sends the user id and the control name; the response decides between the paged grid and the
     * no-data text.
     */
    private void loadGiftData() { //获取背包氛围礼物
        Logger.d("----");
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "GetMyAtmGiftInfo");
        ApiRequestSender.getInstance().getMyAtmGiftInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Skips the view changes once the hosting activity is finishing.
                if (getActivity() != null && getActivity().isFinishing()) return;
                if (!isPrepared) return;
                mMViewPager.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取背包氛围礼物 ---- " + baseResponse.toString());
                // A failed status shows the no-data text but, unlike showNoData, posts no
                // "hide_send_btn".
                if (!baseResponse.isReturnStatus()) {
                    if (!isPrepared) return;
                    mMViewPager.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    LiveGiftBackBean liveGiftBackBean = (LiveGiftBackBean) baseResponse.getData();
                    if (liveGiftBackBean != null) {
                        backPackGiftList = liveGiftBackBean.getBackPackGiftList();
                        if (backPackGiftList == null || backPackGiftList.isEmpty()) {
                            showNoData();
                            return;
                        }
                    } else {
                        showNoData();
                        return;
                    }
                    // Selection starts at the first gift unless pageData below selects another
                    // default gift.
                    selectedIndex = 0;
                    Logger.d(" --packGiftList = " + liveGiftBackBean.getBackPackGiftList().size());
                    isInitialized = true;
                    mMViewPager.setVisibility(View.VISIBLE);
                    mTvNoData.setVisibility(View.GONE);
                    // gifts is refilled in place before setupPages, because setupPages and
                    // pageData both read it.
                    if (gifts == null) gifts = new ArrayList<>();
                    gifts.clear();
                    gifts.addAll(liveGiftBackBean.getBackPackGiftList());
                    setupPages();
                    // The listener gets the same list object that later sends and removals keep
                    // editing.
                    if (listener != null) listener.initData(gifts);
                    EventBus.getDefault().post(new MessageEvent("show_send_btn"));
                }
            }
        });
    }

    private void showNoData() {
        mMViewPager.setVisibility(View.GONE);
        mTvNoData.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new MessageEvent("hide_send_btn"));
    }

    private void setupPages() { //初始化礼物列表（vp + rv）
        if (gifts == null || gifts.isEmpty()) return;
        // Ceiling division: 17 gifts give 17 / 8 = 2, plus 1 for the remainder, so 3 pages.
        pageCount = gifts.size() / pageSize;
        if (gifts.size() % pageSize > 0) pageCount++;
        inflater = LayoutInflater.from(context);
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GiftListAdapter giftListAdapter = new GiftListAdapter(context, 102);
            giftListAdapter.setNewData(getPageGifts(i));
            // Each page gets its own RecyclerView; the field keeps only the last one built.
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
            recyclerView.setAdapter(giftListAdapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.addOnItemTouchListener(
                    new OnItemChildClickListener() {
                        @Override
                        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // While needClose is set, the first tap only posts "need_close" and
                            // selects nothing.
                            if (needClose) {
                                EventBus.getDefault().post(new MessageEvent("need_close"));
                                needClose = false;
                                return;
                            }
                            if (gifts == null) return;
                            // position is counted within the tapped page, so tapping item 3 on
                            // page 2 gives 3 + 2 * 8 = 19; this relies on currentPage having been
                            // kept up to date by onPageSelected.
                            selectedIndex = position + currentPage * pageSize;
                            selectedGift = gifts.get(selectedIndex);
                            EventBus.getDefault().post(new MessageEvent("backpack_click_gift", gifts.get(selectedIndex)));
                            // Every flag is cleared before one is set, so exactly one gift is
                            // marked. Every adapter is notified because the old selection may sit
                            // on another page.
                            for (int i = 0; i < gifts.size(); i++) {
                                gifts.get(i).setSelect(false);
                            }
                            gifts.get(selectedIndex).setSelect(true);
                            for (int i = 0; i < adapters.size(); i++) {
                                adapters.get(i).notifyDataSetChanged();
                            }
                        }
                    });
            adapters.add(giftListAdapter);
            pageViews.add(recyclerView);
        }
        // pageData sets select flags on the same gift objects the adapters hold, so they show once
        // the ViewPager adapter is set just below.
        pageData();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews, context);
        mMViewPager.setAdapter(viewPagerAdapter);
        setOvalLayout();
    }

    /**
     * The list travels in the arguments Bundle as a Serializable, so it must be a serializable
     * List; onCreate reads it back into gifts, and a successful load later replaces its contents.
     */
    public static GiftBackFragment newInstance(List<GiftListBean> giftBeans) {
        GiftBackFragment giftBackFragment = new GiftBackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("giftList", (Serializable) giftBeans);
        giftBackFragment.setArguments(bundle);
        return giftBackFragment;
    }

    public GiftBackFragment() {
    }

    public GiftListBean getCurrentGiftInfo() {
        return selectedGift;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gifts = (List<GiftListBean>) getArguments().getSerializable("giftList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("onCreateView");
        context = getActivity();
        View adView = View.inflate(context, R.layout.gift_back_fragment, null);
        ButterKnife.bind(this, adView);
        isPrepared = true;
        // EventBus throws if an already registered subscriber registers again, and onCreateView
        // can run more than once for one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Covers the case where the fragment is already visible when its view is created.
        loadData();
        return adView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // dismiss receives gifts with every count change and removal made while the fragment was
        // open.
        if (listener != null) listener.dismiss(gifts);
    }

    /**
     * MAIN delivery lets the handler touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "send_back_gift":
                // The event's count is stored as the selected gift's new count, not subtracted
                // from it.
                double num = messageEvent.getCount();
                Logger.d("LiveAtmGiftInfo =" + num);
                Logger.d("LiveAtmGiftInfo =" + selectedIndex);
                if (gifts == null || gifts.isEmpty()) return;
                if (selectedIndex == -1) return;
                synchronized (gifts.get(selectedIndex)) {
                    gifts.get(selectedIndex).setGiftCount(num);
                    if (adapters == null || adapters.isEmpty()) return;
                    Logger.d("LiveAtmGiftInfo num=" + gifts.get(selectedIndex).getGiftCount());
                    // When the count reaches 0 or below, the gift is removed, nothing stays
                    // selected, and every page's adapter is given its slice of the remaining list.
                    if (num <= 0.0) {
                        gifts.remove(selectedIndex);
                        selectedIndex = -1;
                        refreshPages();
                    } else {
                        // The page and row come from the index: selectedIndex 19 maps to adapter
                        // 19 / 8 = 2 and item 19 % 8 = 3, and the gift is passed as the change
                        // payload.
                        adapters.get(selectedIndex / pageSize).notifyItemChanged(selectedIndex % pageSize, gifts.get(selectedIndex));
                    }
                }
                break;
            case "send_atm_gift":
                // For this event, the new count for the first gift arrives in the page id field.
                int atmCount = messageEvent.getPageId();
                Logger.d("LiveAtmGiftInfo =" + atmCount);
                if (gifts == null || gifts.isEmpty()) return;
                if (atmCount <= 0) {
                    // If the last server list held fewer than two gifts, a zero count hides the
                    // whole grid; otherwise the first gift is dropped and the pages are re-sliced.
                    if (backPackGiftList != null && backPackGiftList.size() < 2) {
                        showNoData();
                    } else if (gifts != null && gifts.size() > 0) {
                        gifts.remove(0);
                        if (adapters != null) {
                            refreshPages();
                        }
                    }
                    return;
                }
                // This path updates only gifts[0], which is item 0 of adapter 0.
                synchronized (gifts.get(0)) {
                    gifts.get(0).setGiftCount(atmCount);
                    if (adapters == null || adapters.isEmpty()) return;
                    Logger.d("LiveAtmGiftInfo num=" + gifts.get(0).getGiftCount());
                    adapters.get(0).notifyItemChanged(0, gifts.get(0));
                }
                break;
        }
    }

    /**
     * 背包vp &礼物rv处理*
     */
    public void pageData() {
        // Selects the first gift whose isIsVIPCanBuy() is false, stores it in selectedGift and
        // selectedIndex, and announces it with "lucky_gift_click_gift".
        if (gifts == null || gifts.isEmpty()) return;
        // closeOtherGift stops after the first match; if every gift is VIP-buyable, nothing is
        // flagged here and selectedIndex keeps the 0 set by the load.
        boolean closeOtherGift = false;
        List<GiftListBean> list = null;
        for (int i = 0; i < gifts.size(); i++) {
            //默认选中第一个 isIsVIPCanBuy 为 false 的礼物
            if (!gifts.get(i).isIsVIPCanBuy() && !closeOtherGift) {
                gifts.get(i).setSelect(true);
                selectedGift = gifts.get(i);
                selectedIndex = i;
                EventBus.getDefault().post(new MessageEvent("lucky_gift_click_gift", gifts.get(i)));
                closeOtherGift = true;
            }

            // A new list starts at each multiple of pageSize and is added to pages when it is
            // created; the next seven gifts append to that same list. pages is never cleared, so
            // each call appends again.
            int position = i % pageSize;
            if (position == 0) {
                list = new ArrayList<>();
            }
            list.add(gifts.get(i));
            if (position == 0) {
                pages.add(list);
            }
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 添加小点表示滚动的pager位置*
     */
    public void setOvalLayout() {
        // Old dots are removed first so there is one dot per page; highlighting child 0 needs
        // pageCount to be at least 1, which holds because setupPages returns early on an empty
        // list.
        mLlDot.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        mMViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The page coming into view is redrawn so that selection changes made while it was
                // off screen appear. The old dot is found through currentPage before currentPage
                // is reassigned.
                adapters.get(position).notifyDataSetChanged();
                mLlDot.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.lucky_dot_normal);
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mMViewPager.setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    /**
     * initData receives gifts after each successful load, and dismiss receives it from onDestroy.
     */
    public interface OnDataChangeListener {
        void initData(List<GiftListBean> data);

        void dismiss(List<GiftListBean> data);
    }
}
