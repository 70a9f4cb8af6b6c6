/*
 * Shows one column of live rooms as a two-column grid with pull-to-refresh and load-more, plus,
 * when the type argument is 0, a header with an image banner and a rotating notice banner.
 * newInstance packs the arguments and onCreate reads them back. onCreateView inflates the layout
 * once, binds the views, builds the adapter and header, then loadData fetches the first page.
 * loadLiveList serves both refresh and load-more. The resetList and pageIndex values, set by
 * onRefresh or onLoadMoreRequested before each call, decide whether a reply replaces liveItems or
 * is appended, and a failed load-more steps pageIndex back.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.adapter.FirstPageLiveAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.bean.LiveItemBean;
import com.evriza.mcall2.entity.bean.RotationNoticeBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.WallChoiceEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播 子列表（包含轮播推荐列表和排行榜列表）
 */
public class LiveRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by LiveRecommendFragment_ViewBinding through ButterKnife.bind in onCreateView, so it
     * is null before that call.
     */
    @BindView(R.id.data_list)
    RecyclerView mDataList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * True for the first page or a refresh, so a reply replaces the list. False during load-more,
     * so a reply is appended and a failure undoes the pageIndex step.
     */
    private boolean resetList = true;
    /**
     * Page number starting at 1, sent as pageIndex. Raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;// 当前页数
    /**
     * Comes from the type argument. Only type 0 gets the banner header and the header-plus-empty
     * setting.
     */
    private int liveType;
    /**
     * Used for click lookups and empty checks. A refresh reply replaces it, while later pages are
     * passed to adapter.addData.
     */
    private List<LiveItemBean.OnlyOneDataBean> liveItems = new ArrayList<>();
    /**
     * Sent as recordId in every live list request.
     */
    private int columnId;

    /**
     * Created on the first initRecyclerView call and kept after that.
     */
    private FirstPageLiveAdapter adapter;
    private Context context;
    /**
     * Inflated only when liveType is 0. setupRankBanner looks up the notice banner inside it.
     */
    private View headerView;
    private BGABanner headerBanner;
    private BGABanner rankBanner;

    /**
     * Taken from the column data argument, and only for type 0. A null or empty list hides the
     * image banner.
     */
    private List<BannerBean> bannerList;

    /**
     * Chooses the adapter's mode argument: 1002 when true, 1001 otherwise.
     */
    private boolean attention;
    /**
     * Kept so a re-created view reuses the inflated layout and skips binding and setup.
     */
    private View rootView;
    LiveColumnList.OnlyOneDataBean columnData;

    private void bindBannerItem(View view, BannerBean model) {
        // The image width is the screen width minus 30dp. An entry with an empty image URL leaves
        // the view untouched.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30.0F);
        RoundedImageView img_live = view.findViewById(R.id.img_live);
        if (!TextUtils.isEmpty(model.getImg())) {
            ImageLoader.getInstance().loadBannerImage(context, img_live, model.getImg(), width, headerBanner);
        }
    }

    //绑定轮播公告
    private void bindNoticeItem(View view, RotationNoticeBean.OnlyOneDataBean bannerModel) {
        // Fills one notice page according to its type. Types 0, 2 and 3 fill both users and both
        // heads, and type 1 hides the second user. An unknown type leaves the views as inflated.
        LinearLayout ll_main = view.findViewById(R.id.ll_main);
        RoundedImageView iv_one_head = view.findViewById(R.id.iv_one_head);
        RoundedImageView iv_two_head = view.findViewById(R.id.iv_two_head);
        TextView tv_one_name = view.findViewById(R.id.tv_one_name);
        TextView tv_two_name = view.findViewById(R.id.tv_two_name);
        TextView tv_notice = view.findViewById(R.id.tv_notice);
        TextView tv_gift_name = view.findViewById(R.id.tv_gift_name);
        // Final so the click lambda can capture it. Types 2 and 3 both post 2, and unknown types
        // post 0.
        final int type;
        switch (bannerModel.getType()) {
            case 0: //打赏树
                // Names are shortened by textOmit and wrapped in quotes.
                tv_one_name.setText("“" + textOmit(bannerModel.getFromNickName()) + "”");
                tv_two_name.setText("“" + textOmit(bannerModel.getToNickName()) + "”");
                ImageLoader.getInstance().loadImage(context, iv_one_head, bannerModel.getFromSmallDataUrl());
                ImageLoader.getInstance().loadImage(context, iv_two_head, bannerModel.getToSmallDataUrl());
                tv_gift_name.setText(bannerModel.getPriceShowMsg());
                tv_notice.setText("送给");
                type = 0;
                break;
            case 1: //抽奖房
                // luckyType 1 picks one action text, and every other value picks the other.
                tv_notice.setText(bannerModel.getLuckyType() == 1 ? "抽中幸运宝藏" : "在开宝箱抽出");
                tv_one_name.setText("“" + textOmit(bannerModel.getFromNickName()) + "”");
                ImageLoader.getInstance().loadImage(context, iv_one_head, bannerModel.getFromSmallDataUrl());
                iv_two_head.setVisibility(View.GONE);
                tv_two_name.setVisibility(View.GONE);
                tv_gift_name.setText(bannerModel.getPriceShowMsg());
                type = 1;
                break;
            case 2: //牵手公告
                tv_one_name.setText("“" + textOmit(bannerModel.getFromNickName()) + "”");
                tv_two_name.setText("“" + textOmit(bannerModel.getToNickName()) + "”");
                ImageLoader.getInstance().loadImage(context, iv_one_head, bannerModel.getFromSmallDataUrl());
                ImageLoader.getInstance().loadImage(context, iv_two_head, bannerModel.getToSmallDataUrl());
                tv_gift_name.setText(bannerModel.getPriceShowMsg());
                tv_notice.setText("与");
                // Replaces the price text that was set just above it.
                tv_gift_name.setText("牵手成功！");
                type = 2;
                break;
            case 3: //守护公告
                tv_one_name.setText("“" + textOmit(bannerModel.getFromNickName()) + "”");
                tv_two_name.setText("“" + textOmit(bannerModel.getToNickName()) + "”");
                ImageLoader.getInstance().loadImage(context, iv_one_head, bannerModel.getFromSmallDataUrl());
                ImageLoader.getInstance().loadImage(context, iv_two_head, bannerModel.getToSmallDataUrl());
                tv_gift_name.setText("的守护！");
                tv_notice.setText("成为");
                type = 2;
                break;
            default:
                type = 0;
                break;
        }
        // A tap anywhere on the page posts a WallChoiceEvent with the captured type on the default
        // EventBus.
        ll_main.setOnClickListener(view1 ->
                EventBus.getDefault().post(new WallChoiceEvent(type)));
    }

    /**
     * banner 点击事件
     *
     * @param view 父控件
     * @param item 每一项内容实体
     * @param i    当前点击索引
     */
    private static void onBannerClick(BGABanner banner, View view, BannerBean item, int i) {
        // Null entries are ignored. Otherwise the banner's Android URL and name are passed to the
        // jump helper.
        if (item == null) {
            return;
        }
        CommonUtils.jumpToTargetView(item.getAndroidUrl(), item.getBannerName());
    }

    private static void onRankBannerClick(BGABanner banner, View view, RotationNoticeBean.OnlyOneDataBean item, int i) {
        if (item == null) {
            return;
        }
        // Only logs the position. Notice pages react to taps through the ll_main listener set in
        // bindNoticeItem.
        Logger.d("banner position =" + i);
    }


    /**
     * 公告轮播
     *
     * @param banner    公告管理控件
     * @param itemView  公告父控件
     * @param bannerMod 公告实体类
     */
    private void fillNoticeBanner(BGABanner banner, View itemView,
                                  RotationNoticeBean.OnlyOneDataBean bannerMod, int pager) {
        // Used as the notice banner's adapter in setupRankBanner. Null models are skipped.
        if (bannerMod == null) {
            return;
        }
        bindNoticeItem(itemView, bannerMod);
    }

    private void setupRankBanner(List<RotationNoticeBean.OnlyOneDataBean> models) {
        // Runs from the notice reply, so headerView must already exist. It does, because
        // loadRotationNotice is called only from initHeaderView.
        rankBanner = headerView.findViewById(R.id.bannerRank);
        BGABanner.Adapter<View, RotationNoticeBean.OnlyOneDataBean>
                adapter = this::fillNoticeBanner;
        // When auto-play is on, pages advance every 5000 ms.
        rankBanner.setAutoPlayInterval(5000);
        rankBanner.setAdapter(adapter);

        rankBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A null or empty list hides the banner. One item is shown without auto-play, and two or
        // more rotate.
        if (models != null && models.size() > 0) {
            rankBanner.setVisibility(View.VISIBLE);
            rankBanner.setData(R.layout.item_live_room_rotation, models, null);
            if (models.size() <= 1) {
                rankBanner.setAutoPlayAble(false);
            } else {
                rankBanner.setAutoPlayAble(true);
            }
            rankBanner.setDelegate((BGABanner.Delegate<View, RotationNoticeBean.OnlyOneDataBean>) LiveRecommendFragment::onRankBannerClick);
        } else {
            rankBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mDataList.setItemAnimator(new DefaultItemAnimator());
        // Two items per row.
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(context, 2); //设置两列
        mDataList.setLayoutManager(gridLayoutManager);
        // Taps are refused with a toast while a phone call or a ZegoLiveManager call is active.
        // Otherwise the tapped position indexes liveItems directly.
        mDataList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CommonUtils.isTelephonyCalling(context) && !ZegoLiveManager.getInstance().isCalling()) {
                    if (liveItems == null || liveItems.isEmpty()) {
                        return;
                    }
                    // The live ID is turned into a String for the join call.
                    AppUtils.joinLiveRoom(context, liveItems.get(position).getLiveID() + "");
                } else {
                    ToastUtils.showToast("正在通话中，请稍后再试");
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        // Only the first call builds the adapter, so the header, animation and load-more hookup
        // are set up once.
        if (adapter == null) {
            adapter = attention ? new FirstPageLiveAdapter(context, 1002) : new FirstPageLiveAdapter(context, 1001);

            // Type 0 gets the banner header, which is added before the adapter is attached to the
            // list.
            if (liveType == 0) {
                initHeaderView();
                adapter.addHeaderView(headerView);
            }
            mDataList.setAdapter(adapter);
            adapter.isFirstOnly(false);
            adapter.openLoadAnimation();
            // Registers this fragment so that reaching the end of the list calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, mDataList);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
    }

    private void initHeaderView() {
        // Inflated with no parent because the adapter inserts it as a header.
        headerView = LayoutInflater.from(context).inflate(R.layout.live_recommend_header, null);
        headerBanner = headerView.findViewById(R.id.banner);
        BGABanner.Adapter<View, BannerBean> adapter =
                new BGABanner.Adapter<View, BannerBean>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View itemView, BannerBean model, int pager) {
                        if (model == null) {
                            return;
                        }
                        bindBannerItem(itemView, model);
                    }
                };

        headerBanner.setAutoPlayInterval(5000);
        headerBanner.setAdapter(adapter);
        headerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Follows the same rules as the notice banner: empty hides it, one item stays still, and
        // more items rotate.
        if (bannerList == null || bannerList.isEmpty()) {
            headerBanner.setVisibility(View.GONE);
        } else {
            headerBanner.setData(R.layout.banner_liverecommend_item, bannerList, null);
            if (bannerList.size() <= 1) {
                headerBanner.setAutoPlayAble(false);
            } else {
                headerBanner.setAutoPlayAble(true);
            }
            headerBanner.setDelegate((BGABanner.Delegate<View, BannerBean>) LiveRecommendFragment::onBannerClick);
        }
        // The notice list is fetched each time a header is built, and its reply fills the notice
        // banner later.
        loadRotationNotice();
    }


    private void loadRotationNotice() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetFlowBulletinWallList");
        ApiRequestSender.getInstance().getLiveRoomRotation(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d(" -- e =  " + e.toString());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d(" --直播首页轮播公告  = " + response.toString());
                // Drops the reply once the fragment is detached, so the header is not touched.
                if (isDetached()) {
                    return;
                }

                // When the data is null, setupRankBanner is not called and the notice banner stays
                // unfilled.
                RotationNoticeBean model = (RotationNoticeBean) response.getData();
                if (model != null) {
                    List<RotationNoticeBean.OnlyOneDataBean> bannerList = model.getOnlyOneData();
                    setupRankBanner(bannerList);
                }
            }
        });
    }

    /**
     * 加载直播数据
     */
    private void loadLiveList() {
        // A signed-out user sees the empty view at once, but the request below is still sent.
        if (User.getInstance().isSignOut()) {
            //没有请求到就展示一个空白view
            showEmptyView();
        }
        // The request carries the user id, the column id as recordId, and the current page.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetLiveIndex");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.recordId, String.valueOf(columnId));
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        ApiRequestSender.getInstance().getLiveList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showEmptyView();
                // After a failed load-more the page step is undone, so the next load-more asks for
                // the same page again. A failed refresh leaves pageIndex at 1.
                if (!resetList) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("直播列表 ----  " + response.toString());
                if (response.isReturnStatus()) {
                    // Marks the data as loaded, so later loadData calls skip the automatic fetch.
                    isInitialized = true;
                    LiveItemBean liveItem = (LiveItemBean) response.getData();
                    // A first page replaces liveItems. A later page is added to the adapter only.
                    if (resetList) {
                        liveItems = liveItem.getOnlyOneData();
                        showLiveList();
                    } else {
                        List<LiveItemBean.OnlyOneDataBean> items = liveItem.getOnlyOneData();
                        if (items != null) {
                            adapter.addData(items);
                        }
                        // A page with fewer than 10 rows ends paging. For example, a page of 7
                        // calls loadMoreEnd, while a page of 10 allows another request.
                        if (items == null || items.size() < 10) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (!resetList) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Runs after every reply to stop the spinner and to show the empty layout if
                // liveItems is still empty.
                showEmptyView();
            }
        });
    }

    private void showLiveList() {
        // Passes the first page to the adapter. Load-more stays on only when the page has at least
        // 10 rows, so 9 rows ends paging and 10 rows keeps it.
        adapter.setNewData(liveItems);
        // A null page becomes an empty list, so the size check and the click guard keep working.
        if (liveItems == null) {
            liveItems = new ArrayList<>();
        }
        if (liveItems.size() < 10) {
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * 没有数据时展示的view
     */
    private void showEmptyView() {
        // Stops the refresh spinner whether or not there is data.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (liveItems == null || liveItems.isEmpty()) {
            View view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            // With a header present, this keeps the banners on screen together with the empty
            // layout.
            if (liveType == 0) {
                adapter.setHeaderAndEmpty(true);
            }
            adapter.setEmptyView(view);
        }
    }


    /**
     * onCreate reads the arguments back under the same keys. The column data travels as a
     * Serializable under rankDic.
     */
    public static LiveRecommendFragment newInstance(int type, int columnId,
                                                    LiveColumnList.OnlyOneDataBean columnList, boolean attention) {
        LiveRecommendFragment liveRecommend = new LiveRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", columnId);
        bundle.putBoolean("attention", attention);
        bundle.putSerializable("rankDic", columnList);
        liveRecommend.setArguments(bundle);
        return liveRecommend;
    }

    @Override
    protected void loadData() {
        // Loads only after the view exists, while the fragment is visible, and before any
        // successful reply. These flags are inherited from BaseFragment.
        if (hasLoaded && visibleToUser && !isInitialized) {
            mSwipeLayout.setRefreshing(true);
            loadLiveList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments, such as those set by newInstance.
        liveType = bundle.getInt("type");
        columnId = bundle.getInt("id");
        attention = bundle.getBoolean("attention");

        Logger.d("当前类型 ---- " + liveType);

        // Banner data is read only for type 0, which is the only type that builds the header.
        if (liveType == 0) {
            columnData = (LiveColumnList.OnlyOneDataBean) bundle.getSerializable("rankDic");
            if (columnData != null) {
                bannerList = columnData.getBanners();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call because other methods use it for inflation, image loading and
        // call checks.
        context = getActivity();
        // Inflation, binding and setup run once per instance. Later calls return the same root
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment, container, false);
            ButterKnife.bind(this, rootView);
            initRecyclerView();
            // hasLoaded is set before loadData, so its guard passes if the fragment is already
            // visible.
            hasLoaded = true;
            loadData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner when the view is torn down. rootView and the bindings are kept for
        // reuse.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and moves to the next page. loadLiveList undoes the increment if
        // the request fails.
        resetList = false;
        pageIndex++;
        loadLiveList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        mSwipeLayout.setRefreshing(true);
        // Load-more is turned off during a refresh. showLiveList turns it back on when the first
        // page has 10 or more rows.
        adapter.setEnableLoadMore(false);
        resetList = true;
        pageIndex = 1;
        loadLiveList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public String textOmit(String s) {
        // Null or empty input gives an empty string. Strings of 5 or more characters keep their
        // first 5 plus "...", so "abcdefg" becomes "abcde..." and "abcde" also becomes "abcde...".
        // Shorter strings are returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s.length() >= 5 ? s.substring(0, 5) + "..." : s;
    }
}
