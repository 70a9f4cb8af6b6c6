/*
 * Shows one list of the current user's own published items in a pull-to-refresh RecyclerView with
 * paged loading, and the type argument picks the kind: 100 posts (dynamics), 200 articles, 300
 * reward offers, 400 sound offers. onCreate reads the type and registers on EventBus, and
 * onCreateView binds the views. initView then builds the matching adapter, item listeners and
 * typed dataList, and ends by asking loadData for the first refresh. onRefresh and
 * onLoadMoreRequested set the request mode and page, then dispatch on type to one loader. Each
 * loader's network callback replaces or appends rows and finishes in showEmptyView. dataList is
 * shared by the loaders, the click handlers and the EventBus handlers, which trigger refreshes or
 * remove rows.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.SoundOfferDetailActivity;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.adapter.DynamicListAdapter;
import com.evriza.mcall2.adapter.ExpertArticleAdapter;
import com.evriza.mcall2.adapter.OfferListAdapter;
import com.evriza.mcall2.adapter.OfferListAdapter2;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.NewExpertArticleBean;
import com.evriza.mcall2.entity.bean.OfferListBean;
import com.evriza.mcall2.entity.bean.RewardVoiceItemBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ReWardEvent;
import com.evriza.mcall2.entity.event.RefreshOfferListEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.entity.event.SoundReWardEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.popupWindow.OperateContentPopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the SwipeRefreshLayout's refresh listener and the adapter's load-more listener,
 * so a pull calls onRefresh and reaching the list end calls onLoadMoreRequested.
 */
public class MyPublishFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set in onCreateView before initView runs, and then used by initView, the item listeners and
     * deleteArticle's popup.
     */
    private Context context;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.main)
    RelativeLayout mainLayout;
    @BindView(R.id.iv_top)
    ImageView ivtop;
    /**
     * One of four adapter classes, chosen by type in initView. It is null until then, which is why
     * onRefresh checks it before use.
     */
    private BaseQuickAdapter adapter;
    /**
     * Raw list whose element type depends on type. The casts in the click handlers and the loaders
     * only hold because each type creates, fills and reads the same bean class. After the first
     * refreshAdapterData it is also the list the adapter displays.
     */
    private List dataList;
    /**
     * Becomes true on the first response with a successful status, whatever its mode. From then on
     * loadData no longer starts a refresh.
     */
    private boolean dataLoaded = false;
    /**
     * Page number sent as PAGE_INDEX. onRefresh resets it to 1 and each load-more raises it by
     * one, so the first load-more after a refresh sends 2.
     */
    private int pageIndex = 1;
    /**
     * A refresh that returns fewer rows than this turns load-more off, and a load-more page this
     * short ends the list. For example, 10 rows keep paging open, while 7 rows show the end
     * footer. Only loadRewardOffers sends it as PAGE_SIZE.
     */
    private final int pageSize = 10;
    /**
     * Mode of the most recently started request. Each loader reads it to choose its cursor and
     * copies it into a final local for its callbacks.
     */
    private boolean isRefresh = true;

    private int type;

    /**
     * Stores type in the fragment arguments under the key "type", which onCreate reads back.
     * Because Android restores a fragment's arguments, the chosen tab survives recreation.
     */
    public static MyPublishFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyPublishFragment fragment = new MyPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // The first refresh runs only after the view is built (hasLoaded is set in onCreateView),
        // while the fragment is visible, and only until one request succeeds. Each loader sets
        // dataLoaded on a successful status, so later visibility changes do not reload.
        if (hasLoaded && visibleToUser && !dataLoaded) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // The registration lasts from onCreate to onDestroy, which is longer than the view's life.
        // For that reason several handlers check isDetached before touching the list.
        EventBus.getDefault().register(this);
        if (arguments != null) {
            type = arguments.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // against the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_publish_fragment, null);
        context=getContext();
        // The binding must come before initView, because initView dereferences every bound view.
        ButterKnife.bind(this, view);
        // Set before initView because initView ends with loadData, and loadData only refreshes
        // once this flag is true.
        hasLoaded = true;
        initView();
        return view;
    }


    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // This no-op listener is added for every type. Types 200 and 400 add their own click
        // listener in the switch below.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // These white-background and hidden-top-image defaults remain for types 100 and 200, while
        // types 300 and 400 override both in their cases.
        mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        ivtop.setVisibility(View.GONE);
        // Each case names a page key for AppUtils.mobclickAgent, creates the adapter and an empty
        // dataList of the bean class its loader fills, and optionally adds a divider and click
        // listener.
        switch (type) {
            case 100:
                AppUtils.mobclickAgent(context, "comment_list_page");
                adapter = new DynamicListAdapter(getActivity(), 302);
                dataList = new ArrayList<DynamicListBean.OnlyOneDataBean>();
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                ivtop.setVisibility(View.GONE);
                break;
            case 200:
                AppUtils.mobclickAgent(context, "article_list_page");
                DividerItemDecoration listDivider = CommonUtils.getRecyclerViewDividerLine(context);
                mRecyclerView.addItemDecoration(listDivider);
                adapter = new ExpertArticleAdapter(getActivity());
                dataList = new ArrayList<NewExpertArticleBean.OnlyOneDataBean>();
                mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // A click can arrive before the first page has loaded, and in that case
                        // get(position) would throw.
                        if (dataList == null || dataList.isEmpty()) {
                            Logger.d("articleData =null");
                            return;
                        }
                        // position indexes dataList directly, which matches the row because the
                        // adapter shows dataList itself.
                        NewExpertArticleBean.OnlyOneDataBean articleData = (NewExpertArticleBean.OnlyOneDataBean)dataList.get(position);
                        if (view.getId() == R.id.iv_more) {
                            // The popup is anchored to the RecyclerView. Nothing happens until it
                            // is dismissed, and then the listener inspects how it was closed.
                            final OperateContentPopupWindow popupWindow = new OperateContentPopupWindow(context);
                            popupWindow.showPopupWindow(mRecyclerView, true);
                            // The lambda captures the position and bean from the time of the
                            // click, so the later delete uses those values even though the list
                            // may have changed.
                            popupWindow.setOnDismissListener(() -> onMoreDismissed(popupWindow, position, articleData));
                        }
                    }

                    private void onMoreDismissed(OperateContentPopupWindow popupWindow, int position, NewExpertArticleBean.OnlyOneDataBean articleData) {
                        // dismiss type 50: the user chose to delete the article
                        if (popupWindow.getDismissType() == OperateContentPopupWindow.DISMISS_DELETE) {
                            deleteArticle(position, articleData);
                        }
                    }

                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Logger.d("onSimpleItemClick");
                        if (dataList == null || dataList.isEmpty()) {
                            Logger.d("articleData =null");
                            return;
                        }
                        // Tapping an article row opens its URL from the bean in ViewUrlActivity,
                        // passing a title string and true.
                        NewExpertArticleBean.OnlyOneDataBean item = (NewExpertArticleBean.OnlyOneDataBean) dataList.get(position);
                        ViewUrlActivity.openUrlActivity(context, "文章详情", item.getUrl(), true);
                    }
                });
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                ivtop.setVisibility(View.GONE);
                break;
            case 300:
                AppUtils.mobclickAgent(context, "offer_list_page");
                // Offer and sound lists use a divider built from the line colour and the
                // offer_list_split_line dimension, while articles use the default divider.
                mRecyclerView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(context, R.color.line, R.dimen.offer_list_split_line));
                adapter = new OfferListAdapter(getActivity());
                dataList = new ArrayList<OfferListBean.OnlyOneDataBean.RewardListBean>();
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white_tv));
                ivtop.setVisibility(View.VISIBLE);
                break;
            case 400:
                AppUtils.mobclickAgent(context, "sound_list_page");
                mRecyclerView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(context, R.color.line, R.dimen.offer_list_split_line));
                adapter = new OfferListAdapter2(context);
                dataList = new ArrayList<RewardVoiceItemBean.OnlyOneDataBean>();
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white_tv));
                ivtop.setVisibility(View.VISIBLE);
                mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    }

                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // This guard plays the same role as the article handler's guard, since
                        // tapping before data arrives would otherwise index an empty list.
                        if (dataList == null || dataList.isEmpty()) {
                            return;
                        }
                        RewardVoiceItemBean.OnlyOneDataBean needBean = (RewardVoiceItemBean.OnlyOneDataBean) dataList.get(position);
                        // Passes the row's AutoID and its list position to the detail screen.
                        SoundOfferDetailActivity.openSoundOfferDetailActivity(context, needBean.getAutoID(), position);
                    }
                });
                break;
        }
        mRecyclerView.setAdapter(adapter);
        // isFirstOnly(false) makes the adapter replay its load animation every time a row scrolls
        // into view, not only the first time.
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        // Attaching to mRecyclerView lets the adapter call onLoadMoreRequested when the last row
        // comes into view while load-more is enabled.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        // Posts the scroll direction on EventBus for other subscribers. With a threshold of 0, any
        // vertical movement counts: dy 12 posts "up", dy -3 posts "down", and dy 0 posts nothing.
        // This fragment's own MessageEvent handler receives these events but ignores them.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollThreshold = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > scrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        EventBus.getDefault().post(new MessageEvent("up", 0));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("down", 0));
                    }
                }
            }
        });
        
        // Called last so that the adapter and list exist before onRefresh can use them.
        loadData();
    }

    /**
     * Sends a DelUserArticle request carrying the article's AutoID. On a successful status it
     * shows the server message, posts "delete_article" on EventBus and removes the row. On a
     * failed status it does nothing.
     */
    private void deleteArticle(int position, NewExpertArticleBean.OnlyOneDataBean articleData) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.ACTION, "DelUserArticle");
        params.put("articleid", String.valueOf(articleData.getAutoID()));
        ApiRequestSender.getInstance().delUserArticle(params, new ResultSubscriber<BaseResponse>() {

            @Override
            public void onNext(BaseResponse model) {
                super.onNext(model);
                // The response can arrive after the screen has closed, and in that case no toast
                // or list change is made.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (model.isReturnStatus()) {
                    ToastUtils.showToast(model.getMessageCN());
                    EventBus.getDefault().post(new MessageEvent("delete_article", 0));
                    // The list may have shrunk since the click, for example through a refresh. If
                    // it now holds 3 rows and position is 3, no removal happens.
                    if (dataList != null && dataList.size() > position) {
                        adapter.remove(position);
                    }
                }
            }
        });
    }

    /**
     * 问题悬赏
     */
    private void loadRewardOffers() {
        // Requests GetRewardData for the current user. Both the page index and a LAST_ID cursor
        // are sent.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.PAGE_INDEX, String.valueOf(pageIndex));
        params.put(Constants.PAGE_SIZE, String.valueOf(pageSize));
        int lastId = 0;
        // A refresh sends LAST_ID 0. Otherwise it sends the AutoID of the last row already shown;
        // if that row has AutoID 857, the request carries "857".
        if (isRefresh) {
        } else if (dataList != null && !dataList.isEmpty()) {
            OfferListBean.OnlyOneDataBean.RewardListBean itemData = (OfferListBean.OnlyOneDataBean.RewardListBean) dataList.get(dataList.size() - 1);
            lastId = itemData.getAutoID();
        }
        params.put(Constants.LAST_ID, String.valueOf(lastId));
        params.put("status", "5");
        params.put(Constants.ACTION, "GetRewardData");
        params.put(Constants.USER_ID, User.getInstance().getStringUserId());
        // The callbacks below run after the request completes, so they use this snapshot instead
        // of the field.
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().getRewardList(params, new ResultSubscriber<BaseResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Once detached, the adapter and views are no longer touched.
                if (isDetached()) {
                    return;
                }
                if (!refresh) {
                    // Only a failed load-more shows the retry footer, because a failed refresh has
                    // no footer to update.
                    adapter.loadMoreFail();
                }
                // Always stops the spinner, and shows the empty view when nothing is loaded.
                showEmptyView();
            }

            @Override
            public void onNext(BaseResponse model) {
                super.onNext(model);
                Logger.d("悬赏列表 ---- " + model.toString());
                // Only a successful status marks the first load done, so a failed status leaves
                // the automatic first refresh available for a later loadData.
                if (model.isReturnStatus()) {
                    dataLoaded = true;
                    OfferListBean offerListBean = (OfferListBean) model.getData();
                    if(offerListBean!=null){
                        OfferListBean.OnlyOneDataBean onlyOneData = offerListBean.getOnlyOneData();
                        if (refresh) {
                            // Clearing and refilling the same list object, rather than replacing
                            // it, keeps the adapter and the click handlers working on one shared
                            // list.
                            dataList.clear();
                            dataList.addAll(onlyOneData.getRewardList());
                            Logger.d("listData =" + dataList.size());
                            refreshAdapterData();
                        } else {
                            if (onlyOneData.getRewardList() != null) {
                                adapter.addData(onlyOneData.getRewardList());
                            }
                            // A full page of at least 10 rows means more may follow, and the
                            // footer resets for another request. A shorter page or a null list
                            // shows the end footer; the false argument keeps that footer visible
                            // rather than gone.
                            if (onlyOneData.getRewardList() != null && onlyOneData.getRewardList().size() >= pageSize) {
                                adapter. loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(false);
                                Logger.d("loadMoreEnd");
                            }
                        }
                    }

                } else if (!refresh) {
                    adapter.loadMoreFail();
                }
                showEmptyView();
            }
        });

    }

    /**
     * 声音悬赏
     */
    private void loadRewardVoices() {
        // Requests GetRewardVoiceList with the same LAST_ID rule as loadRewardOffers: 0 on
        // refresh, otherwise the last row's AutoID. It sends a page index but no page size.
        Map<String, String> params = new HashMap<>();
        int lastId = 0;
        if (isRefresh) {
        } else if (dataList != null && !dataList.isEmpty()) {
            RewardVoiceItemBean.OnlyOneDataBean itemData = (RewardVoiceItemBean.OnlyOneDataBean) dataList.get(dataList.size() - 1);
            lastId = itemData.getAutoID();
        }
        params.put(Constants.LAST_ID, String.valueOf(lastId));
        params.put("status", "5");
        params.put(Constants.ACTION, "GetRewardVoiceList");
        params.put(Constants.PAGE_INDEX, String.valueOf(pageIndex));
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().getRewardVoiceList(params, new ResultSubscriber<BaseResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDetached()) {
                    return;
                }
                if (!refresh) {
                    adapter.loadMoreFail();
                }
                showEmptyView();
            }

            @Override
            public void onNext(BaseResponse model) {
                super.onNext(model);
                Logger.d("赏声列表 ---- " + model.toString());
                if (model.isReturnStatus()) {
                    dataLoaded = true;
                    RewardVoiceItemBean data = (RewardVoiceItemBean) model.getData();
                    // A success without a body stops the spinner here and returns early, so the
                    // final showEmptyView call below is skipped. Nothing appends to the list and
                    // the footer state is left unchanged.
                    if (data == null || data.getOnlyOneData() == null) {
                        showEmptyView();
                        return;
                    }
                    List<RewardVoiceItemBean.OnlyOneDataBean> list = data.getOnlyOneData();
                    if (refresh) {
                        dataList.clear();
                        dataList.addAll(list);
                        refreshAdapterData();
                    } else {
                        // Past the check above, list is non-null, so the page is appended. The
                        // length test that follows then decides whether paging continues.
                        adapter.addData(list);
                        if (list != null && list.size() >= pageSize) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }
                } else if (!refresh) {
                    adapter.loadMoreFail();
                }
                showEmptyView();
            }
        });
    }



    /**
     * 用户主页文章列表
     */
    private void loadUserArticles() {
        // Requests LoadUserArticleList for the current user as MEMBER_ID. Paging relies on
        // PAGE_INDEX alone, with no LAST_ID cursor.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.MEMBER_ID, User.getInstance().getStringUserId());
        params.put(Constants.ACTION, "LoadUserArticleList");
        params.put(Constants.PAGE_INDEX, String.valueOf(pageIndex));
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().getUserArticleList(params, new ResultSubscriber<BaseResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDetached()) {
                    return;
                }
                // Unlike the other loaders, this one stops the spinner before marking the
                // load-more as failed. The two calls are independent, so the order has no effect
                // on the result.
                showEmptyView();
                if (!refresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse model) {
                super.onNext(model);
                Logger.d("用户主页文章列表 ---- " + model.toString());
                // This loader also checks detachment on success, so a late page is dropped instead
                // of being written into the list.
                if (isDetached()) {
                    return;
                }
                if (model.isReturnStatus()) {
                    dataLoaded = true;
                    NewExpertArticleBean articleListBean = (NewExpertArticleBean) model.getData();
                    List<NewExpertArticleBean.OnlyOneDataBean> articleList = articleListBean.getOnlyOneData();
                    if (refresh) {
                        dataList.clear();
                        dataList.addAll(articleList);
                        refreshAdapterData();
                    } else {
                        if (articleList != null) {
                            adapter.addData(articleList);
                        }
                        if (articleList != null && articleList.size() >= pageSize) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                } else if (!refresh) {
                    adapter.loadMoreFail();
                }
                showEmptyView();
            }
        });

    }

    /**
     * 动态列表
     */
    private void loadUserDynamics() {
        // Requests LoadUserDynamicList for the current user with both PAGE_INDEX and a LAST_ID
        // cursor. The cursor is taken from the last row, as in the reward loaders.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.MEMBER_ID, User.getInstance().getUserId());
        params.put(Constants.PAGE_INDEX, String.valueOf(pageIndex));
        params.put(Constants.ACTION, "LoadUserDynamicList");
        int lastID = 0;
        if (isRefresh) {
        } else if (dataList != null && !dataList.isEmpty()) {
            DynamicListBean.OnlyOneDataBean itemData = (DynamicListBean.OnlyOneDataBean) dataList.get(dataList.size() - 1);
            lastID = itemData.getAutoID();
        }
        params.put(Constants.LAST_ID, String.valueOf(lastID));
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().getUserDynamicList(params, new ResultSubscriber<BaseResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDetached()) {
                    return;
                }
                showEmptyView();
                if (!refresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse model) {
                super.onNext(model);
                Logger.d("个人主页动态列表 ---- " + model.toString());
                if (isDetached()) {
                    return;
                }
                if (model.isReturnStatus()) {
                    dataLoaded = true;
                    DynamicListBean dynamicListBean = (DynamicListBean) model.getData();
                    List<DynamicListBean.OnlyOneDataBean> dynamicList = dynamicListBean.getOnlyOneData();
                    if (refresh) {
                        dataList.clear();
                        dataList.addAll(dynamicList);
                        refreshAdapterData();
                    } else {
                        if (dynamicList != null) {
                            adapter.addData(dynamicList);
                        }
                        if (dynamicList != null && dynamicList.size() >= pageSize) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                } else if (!refresh) {
                    adapter.loadMoreFail();
                }
                showEmptyView();
            }
        });
    }

    /**
     * Passes dataList itself to the adapter and decides whether paging stays on. For example, 4
     * rows show the end footer and switch load-more off, while 10 rows switch it back on after
     * onRefresh turned it off.
     */
    private void refreshAdapterData() {
        adapter.setNewData(dataList);
        if (dataList.size() < pageSize) {
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }


    /**
     * Every loader outcome ends here, so the refresh spinner always stops. The empty view is
     * attached only when no rows are held, and the adapter shows it only while its data is empty.
     */
    private void showEmptyView() {
        // The check on getContext guards against the inflation below running after the fragment
        // has lost its host.
        if (isDetached() || getContext() == null) {
            return;
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (dataList == null || dataList.isEmpty()) {
            View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.no_data, null);
            TextView textView = (TextView) noDataView.findViewById(R.id.txt_no_data);
            ImageView noDataImgView = (ImageView) noDataView.findViewById(R.id.img_no_data);
            // The message and image follow the tab type. Any other value leaves the layout's
            // default text and image.
            switch (type) {
                case 100://评论
                    textView.setText("你还没有发布任何动态信息哦~");
                    noDataImgView.setImageResource(R.drawable.comment_empty);
                    break;
                case 300://悬赏
                    textView.setText("你还没有发布任何悬赏信息哦~");
                    noDataImgView.setImageResource(R.drawable.offer_empty);
                    break;
                case 200://文章
                    textView.setText("悄悄告诉你，文章只能在电脑上发布哦~");
                    noDataImgView.setImageResource(R.drawable.article_empty);
                    break;
                case 400://赏声
                    textView.setText("你还没有发布任何赏声信息哦~");
                    noDataImgView.setImageResource(R.drawable.sound_empty);
                    break;
            }
            adapter.setEmptyView(noDataView);
        }
    }

    /**
     * This handler is delivered on the main thread and reloads page 1 from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SoundReWardEvent event) {
        onRefresh();
    }

    /**
     * Logs the event's position and reloads page 1.
     */
    @Subscribe
    public void onEventMainThread(ReWardEvent event) {
        Logger.d("-- event --", event.getPostion());
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        if (isDetached()) return;
        if (dataList == null || dataList.isEmpty())
            return;
        // Each tab takes only deletions of its own kind: posts (5), offers (7), sound offers (9).
        if (event.type != (type == 100 ? 5 : type == 300 ? 7 : type == 400 ? 9 : -1))
            return;
        // The adapter's list is dataList; its remove also rebinds the rows below, whose bound
        // positions move up by one.
        adapter.remove(event.position);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only "share_success" and "success_send" start a refresh. The "up", "down" and
        // "delete_article" messages that this fragment posts itself fall through without effect.
        String message = event.getMessage();
        switch (message) {
            case "share_success":
                onRefresh();
                break;
            case "success_send":
                onRefresh();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshVoiceNewListEvent event) {
        // Reloads the list from page 1 when another screen reports that the sound offer list has
        // changed.
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(RefreshOfferListEvent event) {
        // Reloads the list from page 1 when another screen reports that the reward offer list has
        // changed.
        onRefresh();
    }
    @Override
    public void onLoadMoreRequested() {
        // isRefresh is set before calling the loader: the loader reads it to pick the cursor, and
        // its callbacks use the value the request was sent with to decide between replacing and
        // appending, so a refresh started in the meantime doesn't change how a pending page is
        // handled.
        isRefresh = false;
        // The loaders that do not send a cursor depend on this increment to ask for the next page.
        pageIndex++;
        switch (type) {
            case 100://评论
                loadUserDynamics();
                break;
        case 300://悬赏
            loadRewardOffers();
            break;
        case 200://文章
            loadUserArticles();
            break;
        case 400://赏声
            loadRewardVoices();
            break;

        }
    }

    @Override
    public void onRefresh() {
        // Events can still arrive after detachment because the bus registration lasts until
        // onDestroy, and this check stops a refresh from starting then.
        if (isDetached()) {
            return;
        }
        Logger.d(" -- onRefresh -- ");
        if (mSwipeRefreshLayout != null) {
            // Shows the spinner for refreshes that come from events or loadData, not only for
            // those started by a pull. showEmptyView hides it again.
            mSwipeRefreshLayout.setRefreshing(true);
        }
        if (adapter != null) {
            // Load-more is turned off while page 1 reloads so that the footer cannot request
            // another page during the refresh. refreshAdapterData turns it back on when the result
            // is a full page.
            adapter.setEnableLoadMore(false);
        }
        isRefresh = true;
        // Paging restarts at page 1, and isRefresh makes the loader send LAST_ID 0 and replace the
        // rows instead of appending.
        pageIndex = 1;
        switch (type) {
            case 100://评论
                loadUserDynamics();
                break;
            case 300://悬赏
                loadRewardOffers();
                break;
            case 200://文章
                loadUserArticles();
                break;
            case 400://赏声
                loadRewardVoices();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Unregistering ends event delivery to this
        // fragment, and the bus releases its reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
