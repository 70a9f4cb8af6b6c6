/*
 * Shows a gift list as ViewPager pages of 8 gifts, each page a 4-column RecyclerView grid, with a
 * row of dots marking the current page. The list comes from the fragment arguments or, if those
 * hold none, from a GetGiftList request for giftType. Tapping a gift sets its select flag, updates
 * the static selectedGift and posts "lucky_gift_click_gift" on EventBus. A "visible" event sets
 * needClose, and then the next grid tap or page touch posts "need_close" instead of selecting.
 * onDestroy hands giftList and currentPage to the dismiss callback, so a new instance can reopen
 * on the same page with the same selection. SVGA files for the gifts are downloaded once, each
 * saved to a file named by its autoID.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evriza.mcall2.adapter.GiftListAdapter;
import com.evriza.mcall2.adapter.ViewPagerAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.DownloadListener;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.LiveRoomGift;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyGiftFragment extends BaseFragment {

    /**
     * Holds either the list passed in the arguments or the server list; the select flag on each
     * gift carries the selection from one instance to the next.
     */
    private List<GiftListBean> giftList = new ArrayList<>();//服务器给过来的所有礼物数据
    public final String TAG = "LuckyGiftFragment";
    /**
     * Updated by onPageSelected; it maps taps to list indexes, chooses the highlighted dot and is
     * reported to the dismiss callback.
     */
    private int currentPage = 0;//当前所处的页
    private LayoutInflater inflater;
    private int pageCount;
    private Context context;
    /**
     * Index into the whole giftList, not into one page.
     */
    private int selectedPosition = -1;//被选中的位置
    /**
     * Gifts per page; with the 4-column grid this gives two rows per page.
     */
    private final int pageSize = 8;
    private boolean needClose;//是否需要关闭的标志
    private List<View> pageViews;//ViewPage的每一页的布局容器
    private ViewPager viewPager;
    private LinearLayout dotLayout;//小圆点布局容器
    private RecyclerView gridView;
    private boolean isViewCreated;
    private boolean isDataLoaded;
    private List<GiftListAdapter> pageAdapters = new ArrayList<>();//每一页Viewpager里面的礼物适配器

    private List<List<GiftListBean>> pages = new ArrayList<>();

    /**
     * Index of the gift whose select flag is set, or -1 when none is set yet; used to clear that
     * flag when another gift is tapped.
     */
    private int lastSelectedPosition = -1;//前一次被选中的礼物

    /**
     * Static, so it is shared by every instance and holds whichever gift was chosen last, by a tap
     * or by pageData.
     */
    public static GiftListBean selectedGift;//被选中的礼物
    /**
     * Called from onDestroy with the current list, including its select flags, and the page last
     * shown.
     */
    public interface DismissCallback {
        void dismiss(List<GiftListBean> giftList, int currentPage);
    }
    DismissCallback dismissListener;
    private String giftType = "3";

    public LuckyGiftFragment() {
    }

    public void setOnDismissListener(DismissCallback listener) {
        dismissListener = listener;
    }

    //返回该页的礼物
    private List<GiftListBean> getPageGifts(int currentPage) {
        List<GiftListBean> pageList = new ArrayList<>();
        int startIndex = currentPage * pageSize;
        int endIndex = startIndex + pageSize;
        for (int i = startIndex; i < giftList.size(); i++) {
            if (i < endIndex) {
                pageList.add(giftList.get(i));
            }
        }
        return pageList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = View.inflate(context, R.layout.lucky_gift_fragment, null);
        bindViews(view);
        isViewCreated = true;
        // Reset on every new view, so a rebuilt view builds its pages again instead of keeping the
        // old ones.
        isDataLoaded = false;
        loadData();
        return view;
    }

    private void bindViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        dotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);
        // The check stops a second registration when the view is rebuilt; unregistering happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //下载SVGA文件
    private void downloadSvga(String svga,int autoID) {
        // The target file is named by autoID, and an existing file skips the download entirely.
        String filePath = StorageDirectories.getSvgaFilePath()+autoID+".svga";
        if(new File(filePath).exists()){
            return;
        }
        com.orhanobut.logger.Logger.d("giftId ="+autoID);
        com.orhanobut.logger.Logger.d("giftId ="+svga);
        // Only completion is logged; progress and failure do nothing.
        ApkDownloader.getInstance().downLoadFile(svga, new DownloadListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinishDownload() {
                Log.d(TAG, "onFinishDownload: 下载完成");
            }

            @Override
            public void onFail(String msg) {

            }
        },filePath);
    }

    private void setupPages(boolean hasVIPGift) {
        if (giftList == null || giftList.isEmpty()) return;
        // Ceiling division: 19 gifts give 19 / 8 = 2 plus one for the remainder 3, so 3 pages.
        pageCount = giftList.size() / pageSize;
        if (giftList.size() % pageSize > 0) pageCount += 1;
        inflater = LayoutInflater.from(context);
        pageViews = new ArrayList<>();
        pageAdapters.clear();
        for (int i = 0; i < pageCount; i++) {
            GiftListAdapter adapter = new GiftListAdapter(context, 100);
            adapter.setNewData(getPageGifts(i));
            // Each page gets its own RecyclerView and adapter, stored at the same index in
            // pageViews and pageAdapters; the gridView field keeps only the last one built.
            gridView = new RecyclerView(context);
            WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(context,4);
            //为RecyclerView的添加LayoutManager
            gridView.setLayoutManager(layoutManager);
            //为RecyclerView设置 Adapter
            gridView.setAdapter(adapter);
            //禁用滑动过度属性
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //为RecyclerView添加item点击事件监听
            gridView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // While needClose is set, a tap asks for closing and clears the flag instead
                    // of selecting a gift.
                    if (needClose) {
                        EventBus.getDefault().post(new MessageEvent("need_close"));
                        needClose = false;
                        return;
                    }
                    com.orhanobut.logger.Logger.d("position =" + position);
                    if (giftList == null) return;
                    // Maps a page-local position to the whole list: position 2 on page 1 gives
                    // index 10.
                    selectedPosition = position + currentPage * pageSize;
                    selectedGift = giftList.get(selectedPosition);
                    EventBus.getDefault().post(new MessageEvent("lucky_gift_click_gift", giftList.get(selectedPosition)));
                    // Tapping the already selected gift still posts the event but changes no
                    // flags.
                    if (selectedPosition != lastSelectedPosition) {
                        if (lastSelectedPosition >= 0) {
                            giftList.get(lastSelectedPosition).setSelect(false);//点击其他的礼物，之前的被选中状态变为未被选中
                        }
                        giftList.get(selectedPosition).setSelect(true);//设置当前选中的为被选中状态
                        lastSelectedPosition = selectedPosition;
                        // Only the current page is redrawn; a cleared flag on another page shows
                        // once onPageSelected redraws that page.
                        pageAdapters.get(currentPage).notifyDataSetChanged();
                    }
                }
            });
            pageAdapters.add(adapter);
            pageViews.add(gridView);
        }
        // Select flags are set before the pager gets its adapter, so the first drawing already
        // shows the selection, because page adapters hold the same gift objects.
        pageData(hasVIPGift);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews,context));
        setOvalLayout();
    }

    /**
     * Always returns false, so the ViewPager still handles the swipe after a close request is
     * posted.
     */
    private boolean onPageTouch(View view, MotionEvent event) {
        if (needClose) {
            EventBus.getDefault().post(new MessageEvent("need_close"));
            needClose = false;
            return false;
        }
        return false;
    }

    // 从服务器接口中获取到礼物列表数据
    private void loadGiftList() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put(Constants.userId, User.getInstance().getStringUserId());
        parmas.put("GiftType", giftType);
        com.orhanobut.logger.Logger.d("--- giftType ="+giftType);
        parmas.put(Constants.controlName,"GetGiftList");
        ApiRequestSender.getInstance().getGiftList(parmas, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("直播间礼物列表 --- "+baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    LiveRoomGift data = (LiveRoomGift) baseResponse.getData();
                    List<GiftListBean> onlyOneData = data.getOnlyOneData();
                    // An empty or missing list leaves isDataLoaded false, so a later loadData call
                    // requests again.
                    if (onlyOneData == null || onlyOneData.isEmpty()) return;
                    isDataLoaded = true;
                    giftList = onlyOneData;
                    // A fresh server list carries no selection, so true makes pageData pick the
                    // first gift that is not VIP-only.
                    setupPages(true);
                    //把礼物规则说明发给其他页面
                    EventBus.getDefault().post(new MessageEvent("message", data.getRule()));
                }
            }
        });
    }

    /**
     *
     * @param giftList 直播间礼物列表
     * @param currentPage 当前需要打开的页面
     * @return Fragment
     */
    public static LuckyGiftFragment newInstance(List<GiftListBean> giftList, int currentPage) {
        LuckyGiftFragment fragment = new LuckyGiftFragment();
        Bundle args = new Bundle();
        args.putSerializable("giftList", (Serializable) giftList);
        // Stored as an autoboxed Integer, which getInt in onCreate reads back; this overload
        // leaves giftType to default to "3".
        args.putSerializable("currentPage", currentPage);
        fragment.setArguments(args);
        return fragment;
    }

    public static LuckyGiftFragment newInstance(List<GiftListBean> giftList, int currentPage, String giftType) {
        LuckyGiftFragment fragment = new LuckyGiftFragment();
        Bundle args = new Bundle();
        args.putSerializable("giftList", (Serializable) giftList);
        args.putSerializable("currentPage", currentPage);
        args.putSerializable("giftType", giftType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a null check, so instances need to come from newInstance.
        giftList = (List<GiftListBean>) getArguments().getSerializable("giftList");
        currentPage = getArguments().getInt("currentPage", 0);
        giftType = getArguments().getString("giftType", "3");
    }

    @Override
    protected void loadData() {
        if (!isViewCreated || !visibleToUser) return;
        if (isDataLoaded) return;
        // A list passed in the arguments is used as it is, and false makes pageData restore the
        // gift already flagged as selected.
        if (giftList != null && !giftList.isEmpty()) {
            isDataLoaded = true;
            setupPages(false);
        } else {
            loadGiftList();//如果在主页面没有传礼物列表过来，则从网络上加载
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "visible":
                // isFinish decides whether the next tap or touch requests closing.
                needClose = event.isFinish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in bindViews.
        EventBus.getDefault().unregister(this);
        if (dismissListener != null) {
            // The caller gets the list with its select flags and the last page, which can be
            // passed back into newInstance.
            dismissListener.dismiss(giftList, currentPage);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //下载礼物动画，设置选中的礼物，并按页分组礼物数据
    public void pageData(boolean hasVIPGift) {
        // First downloads every gift's SVGA, then sets the selection, then groups gifts into pages
        // of 8.
        if (giftList == null || giftList.isEmpty()) return;
        boolean isSelectedFirst = false;
        for (int i = 0; i < giftList.size(); i++) {
            GiftListBean giftBean = giftList.get(i);
            String svgaUrl = giftBean.getSvgaUrl();
            if (!TextUtils.isEmpty(svgaUrl)){
                // The catch means one failing download does not stop the loop over the remaining
                // gifts.
                try {
                    downloadSvga(giftBean.getSvgaUrl(),giftBean.getAutoID());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        List<GiftListBean> pageGiftList = null;
        for (int i = 0; i < giftList.size(); i++) {
            //默认选中第一个非VIP专属的礼物
            if (hasVIPGift) {
                // Picks only the first gift that is not VIP-only: for gifts [VIP, VIP, normal],
                // index 2 is selected and announced.
                if (!giftList.get(i).isIsVIPCanBuy() && !isSelectedFirst) {
                    giftList.get(i).setSelect(true);
                    isSelectedFirst = true;
                    lastSelectedPosition = i;
                    selectedGift = giftList.get(i);
                    EventBus.getDefault().post(new MessageEvent("lucky_gift_click_gift", giftList.get(i)));
                }
            } else {
                // Every flagged gift is announced, and selectedGift and lastSelectedPosition end
                // on the last one found.
                if (giftList.get(i).isSelect()) {//恢复之前选中的礼物
                    selectedGift = giftList.get(i);
                    EventBus.getDefault().post(new MessageEvent("lucky_gift_click_gift", giftList.get(i)));
                    lastSelectedPosition = i;
                    isSelectedFirst = true;
                }
            }
            // A new page list starts each time i % 8 is 0 and is added to pages then; later items
            // join that same list object, so 19 gifts give lists of 8, 8 and 3.
            int position = i % pageSize;
            if (position == 0) {
                pageGiftList = new ArrayList<>();
            }
            pageGiftList.add(giftList.get(i));
            if (position == 0) {
                pages.add(pageGiftList);
            }
        }
    }

    //设置小圆点，根据当前页确定选中状态
    public void setOvalLayout() {
        dotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            dotLayout.addView(inflater.inflate(R.layout.dot, null));
        }
        // A negative currentPage falls back to page 0 for the first highlighted dot.
        int i = currentPage > 0 ? currentPage : 0;
        //当前页的小圆点设为选中状态
        dotLayout.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.lucky_dot_select);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the newly shown page so selection changes made while it was off screen
                // appear.
                pageAdapters.get(position).notifyDataSetChanged();
                //将小圆点设置为没被选择的状态
                dotLayout.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.color.translucent);
                //将对应的小圆点设置为被选择状态
                dotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.lucky_dot_select);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is added, so opening on a later page goes through onPageSelected
        // and moves the dot highlight.
        viewPager.setCurrentItem(currentPage);
        viewPager.setOnTouchListener((v, event) -> onPageTouch(v, event));
    }

}
