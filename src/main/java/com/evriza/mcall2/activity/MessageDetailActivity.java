/*
 * Shows a paged list of system messages loaded from the server, with a pull gesture that fetches
 * further pages. onStart runs the first load. Pulling raises pageIndex before the request, and an
 * error or failed status lowers it again. Each response page is reversed; page 1 replaces the
 * adapter's data, and later pages are inserted above it. The screen also has a title bar, a
 * warning banner whose dismissal is saved per user in preferences, and a right-hand button that
 * looks up a fixed user's profile and opens a chat.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MessageDetailAdapter;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.MessageDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MsgReMoveEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private Context context;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_customerServiceQQ)
    TextView tvCustomerServiceQQ;
    private MessageDetailAdapter messageAdapter;
    /**
     * Read by updateEmptyView to decide on the empty view; fetched pages go straight into the
     * adapter instead.
     */
    private List<MessageDetailBean.OnlyOneDataBean> messageList = new ArrayList<>();
    private List<MessageDetailBean.OnlyOneDataBean> pendingList = new ArrayList<>();
    private Map<String, String> requestParams = new HashMap<>();
    /*可以删除的总数*/
    private int removeCount = 0;
    /**
     * Server page number, starting at 1. Pulling raises it before the request, and failures lower
     * it again, never below 1.
     */
    private int pageIndex = 1;
    private boolean isFirstLoad = true;
    private RelativeLayout warningLayout;
    private ImageView warningCloseView;
    /**
     * Set in onPause and cleared in onStart; it tells a returning start from the first one.
     */
    private boolean isPaused = false;
    private boolean isAdmin = false;
    /*标题*/
    private String nick;
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail);
        context = this;
        ButterKnife.bind(this);
        /*判断是否为系统消息*/
        Intent intent = getIntent();
        // The extras are read before initViews and initRecyclerView because the title uses nick,
        // and both the banner and the adapter depend on isAdmin.
        isAdmin = intent.getBooleanExtra("isAdmin", false);
        nick = intent.getStringExtra("nick");
        account = intent.getStringExtra("account");
        initViews();
        AppUtils.mobclickAgent(context, "private_page");
        initRecyclerView();
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                /*页码加1*/
                pageIndex++;
                // The request carries the raised page; for example, a pull after page 1 asks for
                // page 2.
                loadSystemMessages();
            }
        });
        swipeRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }
        });
        messageAdapter = new MessageDetailAdapter(context, isAdmin);
        messageAdapter.isFirstOnly(false);
        recyclerView.setAdapter(messageAdapter);
    }

    private void initViews() {
        initTitleBar();
        warningLayout = (RelativeLayout) findViewById(R.id.rl_msg_warning);
        warningCloseView = (ImageView) findViewById(R.id.img_warning_close);
        warningCloseView.setOnClickListener(this);
        /*客服QQ*/
        tvCustomerServiceQQ.setText("如有疑问请联系,示例小管家QQ：" + AppConfig.serviceQqNumber);
        // This must run after warningLayout is looked up above.
        updateWarningVisibility();
        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 显示或隐藏美层顶部提示
     */
    private void updateWarningVisibility() {
        if (isAdmin) {
            warningLayout.setVisibility(View.GONE);
            return;
        }
        // The key is per user and defaults to true, so the banner shows until that user closes it;
        // admin views always hide it.
        boolean isShow = PreferenceUtils.getBoolean(context, User.getInstance().getStringUserId() + "_msgwarning", true);
        if (isShow)
            warningLayout.setVisibility(View.VISIBLE);
        else
            warningLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // txtTitle, imgLeft and txtRight are not declared in this class; they are inherited
        // fields, filled here by lookup rather than by binding.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(nick)) {
            txtTitle.setText(R.string.message_title);
        } else {
            txtTitle.setText(nick);
        }
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextColor(getResources().getColor(R.color.gray_deep));
        txtRight.setText("联系小管家");
        txtRight.setTextSize(15);
        txtRight.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A later onStart always follows onPause, so only the first start of this instance loads.
        // A return to the screen just clears the flag and keeps the list as it is.
        if (isPaused) {
            isPaused = false;
        } else {
            showLoadingDialog("", true);
            isFirstLoad = true;
            loadSystemMessages();
        }
    }

    /**请求系统消息*/
    private void loadSystemMessages() {
        // The parameter map is shared and cleared on each call, so every request carries only the
        // current pageIndex.
        requestParams.clear();
        requestParams.put(Constants.controlName, "GetSystemMsgList");
        requestParams.put(Constants.userId, User.getInstance().getStringUserId());
        requestParams.put(Constants.pageIndex, pageIndex + "");
        ApiRequestSender.getInstance().getSystemMessage(requestParams, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After a failed pull this steps the page back, so the next pull asks for the same
                // page; page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                hideLoadingDialog();
                // The refresh is finished on both the error and the response paths, so the pull
                // header is dismissed.
                swipeRefreshLayout.finishRefresh(true);

            }

            @Override
            public void onNext(BaseResponse value) {
                super.onNext(value);
                // A response that arrives while the activity is finishing is dropped before it
                // touches any views.
                if (isFinishing()) {
                    return;
                }
                Logger.d("系统消息 --- " + value.toString());
                if (value.isReturnStatus()) {
                    MessageDetailBean bean = (MessageDetailBean) value.getData();
                    List<MessageDetailBean.OnlyOneDataBean> onlyOneData = bean.getOnlyOneData();
                    // Each page is reversed in place. Page 1 replaces the list and scrolls to its
                    // last item (10 items gives position 9, an empty page gives 0); later pages
                    // are inserted at position 0, above the items already shown.
                    Collections.reverse(onlyOneData);
                    if (pageIndex == 1) {
                        messageAdapter.setNewData(onlyOneData);
                        recyclerView.smoothScrollToPosition(onlyOneData.size() != 0 ? onlyOneData.size() - 1 : 0);
                    } else {
                        messageAdapter.addData(0, onlyOneData);
                    }
                    /*发送删除消息事件*/
                    postRemoveEvent();
                } else if (pageIndex > 1) {
                    // A failed status on a later page also rolls pageIndex back.
                    pageIndex--;
                }
                updateEmptyView();
                hideLoadingDialog();
                swipeRefreshLayout.finishRefresh(true);
            }
        });

    }

    /**
     * 更新空视图
     */
    private void updateEmptyView() {
        if (isFinishing())
            return;
        // Installs a newly inflated no-data layout as the adapter's empty view whenever
        // messageList is null or empty.
        if (messageList == null || messageList.isEmpty()) {
            View view = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
            messageAdapter.setEmptyView(view);
        }
    }

    /**
     * 发送删除消息事件
     */
    private void postRemoveEvent() {
        if (removeCount <= 0)
            return;
        if (isAdmin) {
            // Admin views report with account -1 and the flag true; other views report the account
            // from the intent with false.
            EventBus.getDefault().post(new MsgReMoveEvent("-1", removeCount, true));
        } else {
            EventBus.getDefault().post(new MsgReMoveEvent(account, removeCount, false));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The next onStart sees this flag and skips reloading.
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "private_page", "返回");
                finish();
                break;
            case R.id.img_warning_close:
                AppUtils.mobclickAgent(context, "private_page", "关闭提示");
                // This writes false under the same per-user key, so updateWarningVisibility also
                // hides the banner on later visits.
                PreferenceUtils.putBoolean(context, User.getInstance().getStringUserId() + "_msgwarning", false);
                warningLayout.setVisibility(View.GONE);
                break;
            case R.id.txt_right:
                AppUtils.mobclickAgent(context, "private_page", "TA的主页");
                //跳转聊天页面
                Map<String, String> params = new HashMap<>();
                // The chat target is a fixed id, not the account from the intent; the chat opens
                // only when the lookup succeeds and returns non-null data.
                params.put(Constants.toUserId, "10052");
                params.put(Constants.controlName, "GetUserInfo");
                ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {
                    @Override
                    public void onNext(BaseResponse t) {
                        super.onNext(t);
                        Logger.d("getHXUserInfo =" + t.toString());
                        if (t.isReturnStatus()) {
                            HXUserBean userBean = (HXUserBean) t.getData();
                            HXUserBean.OnlyOneDataBean hxBean = userBean.getOnlyOneData();
                            if (hxBean != null) {
                                SingleChatActivity.openSingleChatActivity(context, hxBean.getUserID(), hxBean.getMeterNo(), hxBean.getDataUrl(), hxBean.getNickName(), hxBean.getAge(), hxBean.getSex(),"");
                            }
                        }
                    }
                });
                break;
        }
    }
}
