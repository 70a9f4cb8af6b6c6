/*
 * Shows server search results for one of five search types in a pull-to-refresh list that loads
 * more pages as it scrolls. The arguments set the type and the text, onCreateView binds the views
 * and builds the adapter for that type, and then either the lazy loadData hook or a sticky
 * SearchEvent starts onRefresh. onRefresh and onLoadMoreRequested both go through requestData into
 * the one shared resultCallback. The callback reads the refreshing flag to decide whether to
 * replace the list or append to it, advances pageIndex on each successful response, and ends in
 * finishLoading. initViews must have run before a response arrives, because the callback uses the
 * adapter and the swipe layout.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evriza.mcall2.adapter.DynamicListAdapter;
import com.evriza.mcall2.adapter.OfferListAdapter;
import com.evriza.mcall2.adapter.OfferListAdapter2;
import com.evriza.mcall2.adapter.SearchUserAdapter;
import com.evriza.mcall2.adapter.TopicShowAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.OfferListBean;
import com.evriza.mcall2.entity.bean.RewardVoiceItemBean;
import com.evriza.mcall2.entity.bean.SearchResult;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.SearchEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果
 */
public class SearchResultFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by ButterKnife.bind in onCreateView through the binding class and cleared by its
     * unbind, so these views are null outside that window.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.main)
    RelativeLayout mainLayout;
    @BindView(R.id.iv_top)
    ImageView ivtop;
    /**
     * Taken in onCreateView just before initViews, which needs it for colours, dividers and
     * adapters.
     */
    private Context context;
    /**
     * One-based number of the next page to request. onRefresh resets it to 1 and each successful
     * response adds one, so after the first page load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * A page holding fewer items than this is treated as the last one, in both refreshData and the
     * load-more branch of the callback.
     */
    private final int pageSize = 10;
    /**
     * Raw list because the element type depends on searchType: users, dynamics, topics or one of
     * two reward item types.
     */
    private List dataList;
    private int searchType;
    private BaseQuickAdapter adapter;
    /**
     * Set by onRefresh (true) or onLoadMoreRequested (false) just before a request, so the shared
     * callback knows which kind of request it is answering.
     */
    private boolean refreshing = true;
    private String searchContent;
    /**
     * Set when a SearchEvent brings new text, so loadData reloads even after a first load;
     * loadData clears it.
     */
    private boolean newSearch = false;
    /**
     * Becomes true after the first successful response; from then on loadData skips reloading
     * unless newSearch is set.
     */
    private boolean hasLoadOnce = false;
    /**
     * Every request made by this fragment reports here, whether it comes from a refresh or from
     * load-more.
     */
    ResultSubscriber resultCallback = new ResultSubscriber() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            com.orhanobut.logger.Logger.d("onError =" + e.getMessage());
            // Only the load-more footer has a failed state; a failed refresh just stops the
            // spinner in finishLoading and keeps the old rows.
            if (!refreshing) {
                adapter.loadMoreFail();
            }
            finishLoading();
        }

        @Override
        public void onNext(BaseResponse baseResponse) {
            super.onNext(baseResponse);
            // Returns before touching any view if the fragment is detached or its activity is
            // closing; finishLoading is skipped in that case too.
            if (null == getActivity() || getActivity().isFinishing()) return;
            com.orhanobut.logger.Logger.d("搜索数据 ---- " + baseResponse.toString());
            if (baseResponse.isReturnStatus()) {
                hasLoadOnce = true;
                // Advanced only on success, so a failed page is requested again with the same
                // index next time.
                pageIndex++;
                if (refreshing) {
                    // A refresh swaps in a fresh parsed list, and refreshData hands it to the
                    // adapter.
                    dataList = parseResponse(baseResponse);
                    refreshData();
                } else {
                    List data = parseResponse(baseResponse);
                    if (data != null) {
                        adapter.addData(data);
                    }
                    // With a full page of 10 the footer goes back to idle so another page can
                    // load. With 7 it calls loadMoreEnd(false), which shows the end footer instead
                    // of hiding it.
                    if (data != null && data.size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(false);
                    }
                }
            } else if (!refreshing) {
                adapter.loadMoreFail();
            }
            finishLoading();
        }

    };

    /**
     * Parses the response text again and reads Data.OnlyOneData as the list type matching
     * searchType 1 to 5. Any other type, a missing Data or OnlyOneData, or a JSONException,
     * yields an empty list.
     */
    private List parseResponse(BaseResponse baseResponse) {
        List list = new ArrayList<>();
        try {
            // Depends on BaseResponse.toString producing the JSON text of the response, since the
            // whole body is parsed again here.
            JSONObject object = new JSONObject(baseResponse.toString());
            JSONObject dataJsObj = object.optJSONObject("Data");
            JSONArray dataArray = dataJsObj == null ? null : dataJsObj.optJSONArray("OnlyOneData");
            if (dataArray == null) return list;
            com.orhanobut.logger.Logger.d("搜索数据 ---- " + dataArray);
            Gson gson = new Gson();
            switch (searchType) {
                case 1:
                    // Each case uses an anonymous TypeToken subclass so Gson keeps the generic
                    // element type and builds bean objects rather than generic maps.
                    list = gson.fromJson(dataArray.toString(), new com.google.gson.reflect.TypeToken<List<SearchResult.OnlyOneDataBean>>
                            () {
                    }.getType());
                    com.orhanobut.logger.Logger.d("搜索数据 ---- " + list);
                    break;
                case 2:
                    list = gson.fromJson(dataArray.toString(), new com.google.gson.reflect.TypeToken<List<DynamicListBean.OnlyOneDataBean>>() {
                    }.getType());
                    break;
                case 3:
                    list = gson.fromJson(dataArray.toString(), new com.google.gson.reflect.TypeToken<List<TopicShowBean.OnlyOneDataBean>>() {
                    }.getType());
                    break;
                case 4:
                    list = gson.fromJson(dataArray.toString(), new com.google.gson.reflect.TypeToken<List<OfferListBean.OnlyOneDataBean
                            .RewardListBean>>() {
                    }.getType());
                    break;
                case 5:
                    list = gson.fromJson(dataArray.toString(), new com.google.gson.reflect.TypeToken<List<RewardVoiceItemBean.OnlyOneDataBean>>
                            () {
                    }.getType());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        DividerItemDecoration divider = null;
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }
        });
        // Picks the divider, adapter and background for the type. Only types 1 and 3 add their
        // divider to the list; types 1–3 get a white background and types 4–5 get white_tv.
        switch (searchType) {
            case 1:
                divider = CommonUtils.getRecyclerViewDividerLine(context, R.color.et_gray, R.dimen.list_split_line);
                recyclerView.addItemDecoration(divider);
                adapter = new SearchUserAdapter(getActivity());
                dataList = new ArrayList();
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                ivtop.setVisibility(View.GONE);
                break;
            case 2:
                adapter = new DynamicListAdapter(getActivity(), 301);
                dataList = new ArrayList();
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                ivtop.setVisibility(View.GONE);
                break;
            case 3:
                divider = CommonUtils.getRecyclerViewDividerLine(context);
                recyclerView.addItemDecoration(divider);
                adapter = new TopicShowAdapter(getActivity());
                dataList = new ArrayList();
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                ivtop.setVisibility(View.GONE);
                break;
            case 4:
                divider = CommonUtils.getRecyclerViewDividerLine(context, R.color.line, R.dimen.offer_list_split_line);
                adapter = new OfferListAdapter(getActivity());
                dataList = new ArrayList();
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white_tv));
                ivtop.setVisibility(View.GONE);
                break;
            case 5:
                divider = CommonUtils.getRecyclerViewDividerLine(context, R.color.line, R.dimen.offer_list_split_line);
                adapter = new OfferListAdapter2(context);
                dataList = new ArrayList();
                mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white_tv));
                ivtop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Connects load-more to onLoadMoreRequested on this fragment, with the custom footer view.
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        // false makes the load animation play each time an item comes into view, not only the
        // first time.
        adapter.isFirstOnly(false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
    }

    /**
     * Sends the current pageIndex, the type and the trimmed search text. searchContent must be
     * non-null here, or trim fails.
     */
    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SearchByTxt");
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        params.put(Constants.type, String.valueOf(searchType));
        params.put("txt", searchContent.trim());
        ApiRequestSender.getInstance().searchByTxt(params, resultCallback);
    }

    /**
     * If the first page has fewer than 10 rows, for example 4, it shows the end footer and turns
     * load-more off. With 10 rows load-more stays on, and the next scroll requests page 2.
     */
    private void refreshData() {
        adapter.setNewData(dataList);
        if (dataList.size() < pageSize) {
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * Runs at the end of each handled response, success or failure. It stops the spinner and shows
     * the no-data layout when the list is empty.
     */
    private void finishLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (dataList == null || dataList.isEmpty()) {
            View empty = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(empty);
        }
    }

    /**
     * Passes type and text through the arguments Bundle, which onCreate reads back, so they
     * survive when the fragment is recreated.
     */
    public static SearchResultFragment newInstance(int searchType, String searchContent) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("searchContent", searchContent);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lazy-load hook. It does nothing until onCreateView has set hasLoaded. After that it loads
     * only if nothing has loaded yet, or if newSearch is pending, in which case it clears the flag
     * and refreshes. For example, hasLoaded and hasLoadOnce true with newSearch false means it
     * returns at once.
     */
    @Override
    protected void loadData() {
        com.orhanobut.logger.Logger.d("isPrepare =" + hasLoaded);
        com.orhanobut.logger.Logger.d("mHasLoadOnce =" + hasLoadOnce);
        com.orhanobut.logger.Logger.d("newSearch =" + newSearch);
        if (!hasLoaded || (hasLoadOnce && !newSearch)) {
            return;
        }
        com.orhanobut.logger.Logger.d("lazyLoad");
        if (newSearch) {
            newSearch = false;
        }
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchType = bundle.getInt("searchType");
            searchContent = bundle.getString("searchContent");
        }
    }

    /**
     * The layout is inflated without a parent. The isRegistered check prevents double registration
     * when the view is rebuilt, because unregistering happens only in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_result_fragment, null);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        context = getContext();
        initViews();
        // Tells loadData and the SearchEvent handler that the views and the adapter now exist.
        hasLoaded = true;
        return view;
    }

    /**
     * Matches the registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the dynamics list (type 2) reacts, and only to event type 113 with a valid position. It
     * removes that row from dataList and animates its removal.
     */
    @Subscribe
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        if (dataList == null || dataList.isEmpty()) return;
        if (searchType != 2) return;
        if (event.type == 113 && event.position >= 0) {
            dataList.remove(event.position);
            adapter.notifyItemRemoved(event.position);
        }
    }

    /**
     * Sticky, so the latest search is delivered as soon as the fragment registers. The text is
     * replaced only when the current text is non-empty and differs. A refresh runs only when the
     * event's type matches this fragment, and the spinner is shown only once the views are bound.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event) {
        com.orhanobut.logger.Logger.d("searchType =" + event.searchType + ",searchContent =" + event.searchContent);
        if (!TextUtils.isEmpty(searchContent) && !searchContent.equals(event.searchContent)) {
            searchContent = event.searchContent;
            newSearch = true;
        }
        if (searchType == event.searchType) {
            if (hasLoaded) {
                swipeRefreshLayout.setRefreshing(true);
            }
            onRefresh();
        }
    }

    /**
     * Requests the page after the last loaded one, and the callback appends the results.
     */
    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        requestData();
    }

    /**
     * Starts again from page 1, and the callback replaces the list with the results.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        pageIndex = 1;
        requestData();
    }
}
