/*
 * Lets the user search other users by nickname or number, then acts on the tapped result according
 * to the "from" mode in the launching intent. It can share a post, reward, voice reward, profile
 * or treasure-box message into a one-to-one chat, or post an event with the chosen user and close.
 * Pressing search or swiping resets to page 1 and runs the search request, and scrolling to the
 * list end asks for the next page with the same keyword. Raw search beans are kept in
 * searchResults while converted rows go to userList and the adapter, and a tap reads both by the
 * same position. Share actions first report the share to the server and only send the chat
 * message, open the chat and finish after a successful reply.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.OfferAtUserAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.SearchResult;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.OfferAtUserEvent;
import com.evriza.mcall2.entity.event.SendVipEvent;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseCommentInfo;
import com.hyphenate.easeui.domain.EaseOpenBoxInfo;
import com.hyphenate.easeui.domain.EaseUserBean;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.constant.HXC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:搜索 At 用户界面
 */

public class OfferAtSearchActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Action mode read from the "from" extra; the tap handler switches on 100, 200, 300, 400, 500,
     * 600/700 and 1000, and with the default 0 a tap does nothing.
     */
    private int from;

    /**
     * messageId comes from the Constants.index extra and is sent as the "id" of each share report
     * and as the shared comment's index.
     */
    private String messageId, commentId;

    /**
     * Extras of the launching intent; userId is sent as toUserId in every share report, and the
     * profile share needs all three, returning early when nickName or dataUrl is empty.
     */
    private String userId, nickName, dataUrl;


    /**
     * isRefresh tells the shared search callback whether to replace the lists (true) or append a
     * page (false); page is the 1-based index sent as Constants.pageIndex.
     */
    private boolean isRefresh = true;
    private int page = 1;

    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    OfferAtUserAdapter adapter;
    /**
     * Converted rows of the current result set; the tap handler checks it for emptiness and reads
     * the chosen row from it for modes 600, 700 and 1000.
     */
    List<OfferAtUserInfo> userList = new ArrayList<>();
    @BindView(R.id.edit_txt)
    EditText editText;
    /**
     * Last submitted, trimmed search text; load-more requests reuse it, so paging continues for
     * that query even if the box is edited afterwards.
     */
    String keyword = "";

    /**
     * Raw search beans in row order, read by position when sharing or opening a chat.
     */
    private List<SearchResult.OnlyOneDataBean> searchResults = new ArrayList<>();


    /**
     * Runs after ButterKnife.bind because it uses the bound views; initData runs first so from and
     * the title bar are set before any tap can occur.
     */
    private void initView() {
        initData();
        immersionBar.statusBarDarkFont(true).init();
        // Routes keyboard actions to onEditorAction, which decides whether the key press starts a
        // search.
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));


        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        DividerItemDecoration itemDecoration = CommonUtils.getRecyclerViewDividerLine(this, R.color.line, R.dimen.offer_at_list_split_line);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while there are no rows, e.g. before the first search completes.
                if (userList == null || userList.isEmpty()) return;
                switch (from) {
                    case 100:
                        // Modes 100, 200 and 300 share a post, reward or voice reward; the string
                        // "1", "6" or "7" is the type sent in the share report and the chat-type
                        // constant marks the message.
                        shareComment("好友给你分享了一个精彩动态信息，更新版本后才能查看哦~", position, "1", HXC.CHAT_TYPE.CHAT_DYNAMCIS_SHARE);
                        break;
                    case 200:
                        shareComment("好友给你分享了一个精彩悬赏信息，更新版本后才能查看哦~", position, "6", HXC.CHAT_TYPE.CHAT_REWARD_SHARE);
                        break;
                    case 300:
                        shareComment("好友给你分享了一个精彩赏声信息，更新版本后才能查看哦~", position, "7", HXC.CHAT_TYPE.CHAT_REWARD_VOICE_SHARE);
                        break;
                    case 400:
                        shareUserInfoMessage("好友给你分享了一个个人主页，更新版本后才能查看哦~", position, HXC.CHAT_TYPE.CHAT_SEND_USER_INFO);
                        break;
                    case 600:
                    case 700:
                        // Modes 600 and 700 hand the chosen user to whatever listens for
                        // OfferAtUserEvent, then close without any request.
                        EventBus.getDefault().post(new OfferAtUserEvent(userList.get(position)));
                        finish();
                        break;
                    case 1000:
                        // The SendVipEvent carrying the chosen user is posted before
                        // SendVipActivity is started.
                        EventBus.getDefault().post(new SendVipEvent(userList.get(position)));
                        startActivity(new Intent(getBaseContext(), SendVipActivity.class));
                        finish();
                        break;
                    case 500:
                        // Treasure-box share; 10 is set as the EaseOpenBoxInfo type, while the
                        // share report itself uses type "4".
                        shareOpenBoxMessage("好友给你分享了一个免费抽iPhone手机大奖活动，更新版本后才能查看哦~", position, 10);
                        break;
                }
            }
        });


        // Created once; load-more goes through this activity's onLoadMoreRequested with the custom
        // footer, and isFirstOnly(false) replays the load animation on every bind rather than only
        // the first.
        if (adapter == null) {
            adapter = new OfferAtUserAdapter(OfferAtSearchActivity.this);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());

            recyclerView.setAdapter(adapter);
        }


    }

    /**
     * Opens a one-to-one chat with the search result at position, using its id, number, avatar,
     * nickname, age and sex; called after a successful share so the sender lands in that
     * conversation.
     */
    private void openChat(int position) {
        if (searchResults != null && searchResults.get(position) != null) {
            SingleChatActivity.openSingleChatActivity(this, searchResults.get(position).getUserID(),
                    searchResults.get(position).getMeterNo(), searchResults.get(position).getSmallDataUrl(),
                    searchResults.get(position).getNickName(), searchResults.get(position).getAge(), searchResults.get(position).getSex(), "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_at_search_activity);
        ButterKnife.bind(this);
        initView();
    }


    private void onBackClick(View view) {
        finish();
    }


    /**
     * Reports the share with the given type, messageId, the current user and userId as target;
     * only when the reply's return status is true does it toast the server message, send the chat
     * text with an EaseCommentInfo carrying messageId and cType, open that chat, post
     * "share_success" and finish. On a false status nothing else happens and the screen stays
     * open.
     */
    private void shareComment(String message, final int position, String type, final int cType) {
        if (searchResults != null && searchResults.get(position) != null) {
            SearchResult.OnlyOneDataBean dataBean = searchResults.get(position);
            final HXUserInfo userInfo = AppUtils.getSingleChatUserInfo(dataBean.getUserID(), dataBean.getSmallDataUrl(),
                    dataBean.getNickName(), dataBean.getAge(), dataBean.getSex());

            final EaseCommentInfo commentInfo = new EaseCommentInfo();
            commentInfo.setIndex(messageId);
            commentInfo.setType(cType);
            Map<String, String> maps = new HashMap<>();
            maps.put("id", String.valueOf(messageId));
            maps.put("type", type);
            maps.put(Constants.userId, User.getInstance().getStringUserId());
            maps.put(Constants.toUserId, userId);

            maps.put(Constants.controlName, "ShareCallBack");
            ApiRequestSender.getInstance().updateShareNum(maps, new ResultSubscriber() {
                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("统计社区第三方分享 --- " + response.toString());
                    // The activity may have closed while the request was in flight; all UI work is
                    // skipped then.
                    if (isFinishing()) return;
                    if (response.isReturnStatus()) {
                        ToastUtils.showToast(response.getMessageCN());
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(dataBean.getMeterNo()), EMMessage.ChatType.Chat,
                                message, HXC.MAIN_TYPE.SINGLE_CHAT, cType, userInfo,
                                EaseUserUtils.model2Map(commentInfo), null);
                        openChat(position);
                        EventBus.getDefault().post(new MessageEvent("share_success", 0));
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 开宝箱分享消息
     */
    public void shareOpenBoxMessage(String message, final int position, int type) {
        // Same flow as shareComment with report type "4", except the "share_open_box_success"
        // event is posted before the message is sent and the toast comes after the chat is opened.
        if (searchResults != null && searchResults.get(position) != null) {
            SearchResult.OnlyOneDataBean dataBean = searchResults.get(position);
            final HXUserInfo userInfo = AppUtils.getSingleChatUserInfo(dataBean.getUserID(), dataBean.getSmallDataUrl(),
                    dataBean.getNickName(), dataBean.getAge(), dataBean.getSex());

            final EaseOpenBoxInfo openBoxInfo = new EaseOpenBoxInfo();
            openBoxInfo.setType(type);
            Map<String, String> maps = new HashMap<>();
            maps.put("id", String.valueOf(messageId));
            maps.put("type", "4");
            maps.put(Constants.userId, User.getInstance().getStringUserId());
            maps.put(Constants.toUserId, userId);

            maps.put(Constants.controlName, "ShareCallBack");
            ApiRequestSender.getInstance().updateShareNum(maps, new ResultSubscriber() {
                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("统计开宝箱分享成功--- " + response.toString());
                    if (isFinishing()) return;
                    if (response.isReturnStatus()) {
                        EventBus.getDefault().post(new MessageEvent("share_open_box_success", 0));
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(dataBean.getMeterNo()),
                                EMMessage.ChatType.Chat, message, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_TREASUREBOX,
                                userInfo, EaseUserUtils.model2Map(openBoxInfo), null);
                        openChat(position);
                        ToastUtils.showToast(response.getMessageCN());
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 分享个人主页
     */
    public void shareUserInfoMessage(String message, final int position, final int msgType) {
        // Shares the profile described by the intent's userId, nickName and dataUrl, not the
        // tapped user; the tapped row only decides who receives the message, and the report type
        // is "3".
        if (searchResults != null && searchResults.get(position) != null) {
            SearchResult.OnlyOneDataBean dataBean = searchResults.get(position);
            final HXUserInfo userInfo = AppUtils.getSingleChatUserInfo(dataBean.getUserID(), dataBean.getSmallDataUrl(),
                    dataBean.getNickName(), dataBean.getAge(), dataBean.getSex());
            // Without a nickname or avatar url the profile card cannot be built, so the tap is
            // ignored without feedback.
            if (TextUtils.isEmpty(nickName)) return;
            if (TextUtils.isEmpty(dataUrl)) return;
            final EaseUserBean userBean = new EaseUserBean(userId, nickName, dataUrl);
            Map<String, String> maps = new HashMap<>();
            maps.put("id", String.valueOf(messageId));
            maps.put("type", "3");
            maps.put(Constants.userId, User.getInstance().getStringUserId());
            maps.put(Constants.toUserId, userId);

            maps.put(Constants.controlName, "ShareCallBack");
            ApiRequestSender.getInstance().updateShareNum(maps, new ResultSubscriber() {
                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("统计开宝箱分享成功--- " + response.toString());
                    if (isFinishing()) return;
                    if (response.isReturnStatus()) {
                        // This path posts the same "share_open_box_success" event as the
                        // treasure-box share.
                        EventBus.getDefault().post(new MessageEvent("share_open_box_success", 0));
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(dataBean.getMeterNo()),
                                EMMessage.ChatType.Chat, message, HXC.MAIN_TYPE.SINGLE_CHAT, msgType,
                                userInfo, EaseUserUtils.model2Map(userBean), null);
                        openChat(position);
                        ToastUtils.showToast(response.getMessageCN());
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Advances page before the request; if it fails, the search callback steps page back so the
     * retry asks for the same page, e.g. page 2 fails, page returns to 1 and the next attempt
     * requests 2 again.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        page += 1;
        searchUsers();
    }

    /**
     * Shared by the swipe gesture and startSearch: shows the spinner, turns load-more off so the
     * footer cannot fire during the refresh, and restarts at page 1; showResults re-enables
     * load-more only when a full page came back.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        page = 1;
        searchUsers();
    }

    /**
     * Appends a loaded page, treating 10 rows as a full page: with 10 or more the footer is reset
     * for another load, with fewer or a null list paging ends, e.g. a page of 4 rows calls
     * loadMoreEnd.
     */
    private void addUserList(List<OfferAtUserInfo> list) {

        if (list != null) {
            adapter.addData(list);
        }
        if (list != null && list.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(false);
            Logger.d("loadMoreEnd");
        }
    }

    /**
     * Reads the intent extras and sets up the title bar; txtTitle and imgLeft are fields of the
     * base activity, found here by id rather than bound.
     */
    private void initData() {

        from = getIntent().getIntExtra("from", 0);
        messageId = getIntent().getStringExtra(Constants.index);
        commentId = getIntent().getStringExtra("comment_id");
        userId = getIntent().getStringExtra("user_id");
        nickName = getIntent().getStringExtra("nick_name");
        dataUrl = getIntent().getStringExtra("data_url");


        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("搜索");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Hides the keyboard and rejects an empty or blank keyword with a toast; otherwise stores it
     * in keyword and runs the refresh path, which requests page 1.
     */
    private void startSearch() {

        CommonUtils.hideKeyboard(OfferAtSearchActivity.this);
        keyword = editText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入合法的昵称/考米号");
            return;
        }
        onRefresh();
    }


    /**
     * Sends the search for keyword and page with type 1; both refresh and load-more use this one
     * callback and tell its outcome apart through isRefresh.
     */
    private void searchUsers() {
        Map<String, String> maps = new HashMap<>();
        maps.put(Constants.controlName, "SearchByTxt");
        maps.put(Constants.pageIndex, String.valueOf(page));
        maps.put(Constants.type, String.valueOf(1));
        maps.put("txt", keyword);
        ApiRequestSender.getInstance().searchByTxt(maps, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls page back and marks the footer as failed; a failed
                // refresh keeps the old rows and only hides the spinner.
                if (!isRefresh) {
                    page -= 1;
                    adapter.loadMoreFail();
                }
                hideLoading();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("at页面搜索用户 --- " + response.toString());
                if (response.isReturnStatus()) {
                    try {
                        // Re-parses the response text as JSON to reach Data.OnlyOneData, then maps
                        // that array to search beans with Gson.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONObject customer = jsonObject.optJSONObject("Data");
                        JSONArray array = customer.optJSONArray("OnlyOneData");
                        Logger.d("搜索数据 ---- " + array);
                        Gson gson = new Gson();
                        List<SearchResult.OnlyOneDataBean> list = gson.fromJson(array
                                .toString(), new com.google.gson.reflect.TypeToken<List<SearchResult.OnlyOneDataBean>>() {
                        }.getType());
                        Logger.d("搜索数据 ---- " + list);
                        List<OfferAtUserInfo> userInfo = convertToUserInfos(list);

                        // A refresh replaces both lists so row positions and searchResults indexes
                        // line up; a load-more appends to both in the same order.
                        if (isRefresh) {
                            searchResults.clear();
                            searchResults.addAll(list);
                            if (userList != null) {
                                userList.clear();
                            }
                            userList.addAll(userInfo);
                            showResults();


                        } else {
                            addUserList(userInfo);
                            searchResults.addAll(list);

                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged; hideLoading still runs below.
                        e.printStackTrace();
                    }
                } else if (!isRefresh) {
                    page -= 1;
                    adapter.loadMoreFail();
                }
                hideLoading();
            }
        });
    }

    /**
     * Picks the list state after a refresh with 10 as the page size: no rows gives a toast with
     * load-more off; 1 to 9 rows (e.g. 7) are shown and paging ends; 10 or more are shown and page
     * 2 may load.
     */
    private void showResults() {


        if (userList.isEmpty()) {

            adapter.setEnableLoadMore(false);
            ToastUtils.showToast("没有搜索到相关用户");
        } else if (userList.size() < 10) {
            adapter.loadMoreEnd(false);
            adapter.setNewData(userList);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setNewData(userList);
            adapter.setEnableLoadMore(true);
        }
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Starts a search for the IME search action, or for an unspecified action only when a key
     * event is present, as with a hardware Enter key; returning true marks the action handled, and
     * other actions return false so default handling applies.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (null == event && actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            startSearch();
            return true;
        }
        return false;
    }

    //数据转换
    private List<OfferAtUserInfo> convertToUserInfos(List<SearchResult.OnlyOneDataBean> datas) {

        // A null input gives null, which addUserList treats as an empty final page.
        if (datas == null) return null;
        List<OfferAtUserInfo> userInfos = new ArrayList<>();
        for (SearchResult.OnlyOneDataBean data : datas) {
            OfferAtUserInfo info = new OfferAtUserInfo();
            info.setAvatar(data.getSmallDataUrl());
            info.setAge(data.getAge());
            info.setNick(data.getNickName());
            info.setNum(data.getMeterNo());
            info.setSex(data.getSex());
            info.setSignature(data.getMyTips());
            info.setRoleId(data.getRoleID());
            info.setUserId(data.getUserID());
            info.setLevel(data.getUserLevel());

            userInfos.add(info);
        }


        return userInfos;
    }

    /**
     * Stops the refresh spinner and, when there are no rows, installs the no-data view as the
     * adapter's empty view, inflating a new view on each call.
     */
    private void hideLoading() {

        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (userList == null || userList.isEmpty()) {
            View view = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(view);

        }
    }
}
