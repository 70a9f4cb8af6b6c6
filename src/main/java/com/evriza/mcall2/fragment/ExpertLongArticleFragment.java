/*
 * Shows a paged list of articles belonging to the user whose id comes in the arguments, loading
 * page 1 directly from onCreateView instead of through loadData. Tapping a row opens the article
 * URL in a web page; the more button opens a popup whose choice is read when it is dismissed and
 * leads to deleting or reporting that article. Refresh and load-more share pageIndex and isRefresh
 * with the one response callback, and a "user_info_refresh" bus event reloads page 1.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.activity.ReportActivity;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.adapter.ExpertArticleAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.NewExpertArticleBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.OperateContentPopupWindow;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpertLongArticleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    private Activity activity;

    private ExpertArticleAdapter adapter;
    private int pageIndex = 1;//加载更多索引
    /**
     * Page length used to detect the last page during load-more; refreshList compares against the
     * literal 10, which matches it.
     */
    private final int pageSize = 10;
    private boolean isRefresh = true;
    /**
     * Created once and kept: refresh clears and refills this same instance before handing it to
     * the adapter.
     */
    private List<NewExpertArticleBean.OnlyOneDataBean> dataList = new ArrayList<>();
    /**
     * Owner of the article list, read from the "mCallmeNum" argument, sent as toUserId and
     * compared with the signed-in user to decide which popup actions apply.
     */
    private String userId;

    public static ExpertLongArticleFragment newInstance(String Cnum) {

        Bundle args = new Bundle();
        args.putString("mCallmeNum", Cnum);
        ExpertLongArticleFragment fragment = new ExpertLongArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Left empty because loading starts from initRecyclerView when the view is created.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("mCallmeNum");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.expert_article_list_fragment, null);
        ButterKnife.bind(this, view);
        activity = getActivity();
        initRecyclerView();
        // The check keeps a recreated view from registering this fragment twice, which EventBus
        // rejects with an exception; onDestroy unregisters it once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so the event is handled on whatever thread posted it.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "user_info_refresh":
                onRefresh();
                break;
        }
    }


    private void initRecyclerView() {
        //添加分隔线
        DividerItemDecoration itemDecoration = CommonUtils.getRecyclerViewDividerLine(activity,
                R.color.line, R.dimen.expert_article_list_split_line);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.d("onSimpleItemClick");
                if (dataList == null || dataList.isEmpty()) {
                    Logger.d("articleData =null");
                    return;
                }
                // Opens the tapped article's URL; the empty-list guard above keeps get from
                // running on an empty list.
                ViewUrlActivity.openUrlActivity(activity, "\u6587\u7ae0\u8be6\u60c5", dataList.get(position).getUrl(), true);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataList == null || dataList.isEmpty()) {
                    Logger.d("articleData =null");
                    return;
                }
                final NewExpertArticleBean.OnlyOneDataBean data = dataList.get(position);
                int viewId = view.getId();
                if (viewId == R.id.iv_more) {
                    //显示举报或删除
                    OperateContentPopupWindow contentPopupWindow = new
                            OperateContentPopupWindow(activity);
                    // The popup is told whether the list owner is the signed-in user, which
                    // controls the actions it offers.
                    boolean isMine = userId.equals(User.getInstance().getStringUserId());
                    contentPopupWindow.showPopupWindow(ExpertLongArticleFragment.this.recyclerView, isMine);
                    // The chosen action is only known after the popup closes, so it is handled in
                    // the dismiss listener with the captured position and article.
                    contentPopupWindow.setOnDismissListener(() -> {
                        handleOperateResult(contentPopupWindow, position, data);
                    });
                }
            }

            private void handleOperateResult(OperateContentPopupWindow operatePopWindow, int
                    position, NewExpertArticleBean.OnlyOneDataBean data) {
                int dismissType = operatePopWindow.getDismissType();
                // Dismiss type 50 deletes the article and 60 reports it; any other value, such as
                // closing without a choice, does nothing.
                if (dismissType == 50) {
                    deleteArticle(position, data);
                } else if (dismissType == 60) {
                    reportArticle(data);
                }
            }
        });

        // Built only once, so a recreated view reuses the adapter, its split-line header and its
        // rows.
        if (adapter == null) {
            adapter = new ExpertArticleAdapter(activity);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            View headerView = LayoutInflater.from(activity).inflate(R.layout.split_line_view, null);
            adapter.addHeaderView(headerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
        //加载列表数据
        loadArticleList();
    }

    //加载数据
    private void loadArticleList() {
        Map<String, String> params = new HashMap<>();
        // Sends both the viewer's id and the owner's id with the page number.
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, userId);
        params.put(Constants.controlName, "LoadUserArticleList");
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        ApiRequestSender.getInstance().getUserArticleList(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("\u7528\u6237\u4e3b\u9875\u6587\u7ae0\u5217\u8868 ---- " + baseResponse.toString());
                if (isDetached()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    NewExpertArticleBean data = (NewExpertArticleBean) baseResponse.getData();
                    List<NewExpertArticleBean.OnlyOneDataBean> articleList = data.getOnlyOneData();
                    // Refresh replaces the whole list; a null article list leaves it empty.
                    if (isRefresh) {
                        dataList.clear();
                        if (articleList != null) {
                            dataList.addAll(articleList);
                        }
                        refreshList();
                    } else {
                        if (articleList != null) {
                            adapter.addData(articleList);
                        }
                        // Appended pages of at least pageSize keep load-more open; e.g. 10 items
                        // calls loadMoreComplete, 4 calls loadMoreEnd.
                        if (articleList != null && articleList.size() >= pageSize) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                } else if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                updateEmptyView();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Errors update the empty view first, then roll back a load-more like a failed
                // status does.
                updateEmptyView();
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Fewer than 10 items, including none, ends load-more and leaves it disabled; 10 or more
     * enables it.
     */
    private void refreshList() {
        adapter.setNewData(dataList);
        boolean enableLoadMore = false;
        if (dataList.size() < 10) {
            adapter.loadMoreEnd(false);
        } else {
            enableLoadMore = true;
        }
        adapter.setEnableLoadMore(enableLoadMore);
    }


    /**
     * Does nothing once the activity is gone or finishing; otherwise an empty list gets a freshly
     * inflated no-data view set on the adapter.
     */
    private void updateEmptyView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    //删除我的文章
    private void deleteArticle(final int position, NewExpertArticleBean.OnlyOneDataBean data) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "DelUserArticle");
        // The server identifies the article by its AutoID, sent as text.
        params.put("articleid", String.valueOf(data.getAutoID()));
        ApiRequestSender.getInstance().delUserArticle(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // Skips the UI update when the activity is gone or finishing by the time the
                // response arrives.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    // The size check keeps a position that is no longer in dataList from reaching
                    // remove.
                    if (dataList != null && dataList.size() > position) {
                        // The adapter's remove skips the header at position 0 itself.
                        adapter.remove(position);
                    }
                }
            }
        });
    }

    //举报文章
    private void reportArticle(final NewExpertArticleBean.OnlyOneDataBean data) {
        Intent reportIntent = new Intent(getContext(), ReportActivity.class);
        // The new-task flag is set because the intent is started from getContext() rather than
        // from an activity call.
        reportIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reportIntent.putExtra(Constants.tNum, data.getUserID());
        reportIntent.putExtra("name", data.getNickName());
        // The report screen receives the article's author, nickname, source type 4 and the article
        // id as text.
        reportIntent.putExtra("fromType", 4);
        reportIntent.putExtra(Constants.index, String.valueOf(data.getAutoID()));
        getContext().startActivity(reportIntent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and requests the next page; failures undo the increment in the
        // callback.
        isRefresh = false;
        pageIndex++;
        loadArticleList();
    }

    /**
     * Public so the bus handler can call it; load-more is disabled until refreshList sees a full
     * first page.
     */
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        loadArticleList();
    }

}
