/*
 * Shows a paged list of the current user's followed users (fragmentType 101) or fans (any other
 * value) and, when a row is tapped, acts on fromType: it shares an item, a profile or a draw
 * activity with that user, or posts an event that carries the chosen user. Arguments packed by
 * newInstance are read in onCreate. onCreateView binds the views, and loadData runs the first
 * fetch only once the view is ready and visible and nothing has loaded yet. Swipe refresh resets
 * to page 1, and load-more requests the next page and appends it. Each share first reports to the
 * server and only on success sends the chat message and opens the single chat.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.adapter.OfferAtUserAdapter;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.MyAttentionBean;
import com.evriza.mcall2.entity.bean.MyFansBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.OfferAtUserEvent;
import com.evriza.mcall2.entity.event.SendVipEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.hyphenate.easeui.constant.HXC;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseCommentInfo;
import com.hyphenate.easeui.domain.EaseOpenBoxInfo;
import com.hyphenate.easeui.domain.EaseUserBean;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注或粉丝用户列表，点击用户后向其分享或@该用户
 */
public class OfferAtFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Captured in onCreateView and used as the context for the layout, the adapter, the divider
     * and every screen this fragment opens.
     */
    private Activity activity;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    /**
     * isViewReady is set by initViews. hasLoaded is set only after a response with non-null data,
     * so loadData stops fetching after that and later reloads come only from a swipe refresh.
     */
    private boolean isViewReady, hasLoaded;
    /**
     * One-based page index sent as pageIndex; onRefresh resets it to 1 and onLoadMoreRequested
     * increments it before each request.
     */
    private int page = 1;
    /**
     * Tells the response handlers whether to replace the whole list (true) or append through the
     * adapter and decide whether more pages exist (false).
     */
    private boolean isFirstPage = true;
    public final String TAG = "OfferAtFragment";
    /**
     * Rows shown by the adapter; the position passed to the click callbacks and to the share
     * methods indexes this list.
     */
    private List<OfferAtUserInfo> userInfoList = new ArrayList<>();
    private OfferAtUserAdapter adapter;

    /*
    101 我关注的，其他为我的粉丝
     */
    private int fragmentType;
    // @用户来源
    private int fromType;
    // 分享统计用的id
    private String itemId;
    // 评论的信息
    private String commentId;
    // 被分享的用户id
    private String userId;
    // 被分享的用户昵称
    private String nickName;
    // 被分享的用户头像
    private String dataUrl;

    /**
     * Bundle keys written here must match the ones onCreate reads. index becomes itemId, the id
     * reported to the share counter, and toUserId, nickName and dataUrl describe the user being
     * shared, not the recipient.
     */
    public static OfferAtFragment newInstance(int fragmentType, int from, String index, String commentId, String toUserId, String nickName, String dataUrl) {
        Bundle b = new Bundle();
        // 关注或粉丝
        b.putInt("fragmentType", fragmentType);
        b.putInt("from", from);
        b.putString(Constants.index, index);
        b.putString("comment_id", commentId);
        b.putString("user_id", toUserId);
        b.putString("data_url", dataUrl);
        b.putString("nick_name", nickName);
        OfferAtFragment fragment = new OfferAtFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Does nothing until the views are bound and the inherited visibleToUser flag is true. Once a
     * page has loaded it also skips, so switching back to this tab does not refetch.
     */
    @Override
    protected void loadData() {
        if (!isViewReady || !visibleToUser) {
            return;
        }
        if (!hasLoaded) {
            swipeRefreshLayout.setRefreshing(true);
            fetchUserList();
        }
    }

    /**
     * Without arguments every field keeps its default: fragmentType 0 selects the fans list and
     * fromType 0 falls to the default branch, so taps do nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fragmentType = arguments.getInt("fragmentType");
            fromType = arguments.getInt("from");
            itemId = arguments.getString(Constants.index);
            commentId = arguments.getString("comment_id");
            userId = arguments.getString("user_id");
            nickName = arguments.getString("nick_name");
            dataUrl = arguments.getString("data_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.popularity_fragment, null);
        ButterKnife.bind(this, view);
        initViews();
        // Only the followed list starts loading here. The fans list waits for a later loadData
        // call in which visibleToUser is true.
        if (fragmentType == 101) {
            isViewReady = true;
            loadData();
        }
        return view;
    }

    /**
     * sendText is the chat body, type is the category string sent to the share counter, and
     * messageType is stored in the comment extension. The chat message is sent only after the
     * counter call returns a success status.
     */
    private void sendShareMessage(final String sendText, final int position, String type, final int messageType) {

        // position must be a valid index into userInfoList; the check only guards against a null
        // row.
        if (userInfoList != null && userInfoList.get(position) != null) {
            final OfferAtUserInfo userInfo = userInfoList.get(position);
            // The row and the chat header are captured before the request, so the callback uses
            // the user as it was at tap time even if the list is reloaded meanwhile.
            final HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNick(), userInfo.getAge(), userInfo.getSex());
            // 第三方分享
            final EaseCommentInfo easeCommentInfo = new EaseCommentInfo();
            easeCommentInfo.setIndex(itemId);
            Log.d(TAG, "sendMessage: " + messageType);
            easeCommentInfo.setType(messageType);

            Map<String, String> map = new HashMap<>();
            // String.valueOf turns a null itemId into the text "null" rather than failing.
            map.put("id", String.valueOf(itemId));
            Logger.d("动态id --- " + itemId);
            map.put("type", type);
            map.put(Constants.userId, User.getInstance().getStringUserId());
            // The target sent to the counter is the userId argument from newInstance, not the id
            // of the tapped row.
            map.put(Constants.toUserId, userId);
            map.put(Constants.controlName, "ShareCallBack");
            ApiRequestSender.getInstance().updateShareNum(map, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Logger.d("统计社区第三方分享 --- " + e.getMessage());
                }

                @Override
                public void onNext(BaseResponse serviceResult) {
                    super.onNext(serviceResult);
                    Logger.d("统计社区第三方分享 --- " + serviceResult.toString());
                    // Once the fragment is detached, nothing further happens: no toast, message,
                    // event or navigation.
                    if (isDetached()) {
                        return;
                    }
                    if (serviceResult.isReturnStatus()) {
                        ToastUtils.showToast(serviceResult.getMessageCN());
                        // The recipient's chat id is built from the row's num (the meter number
                        // copied in the convert methods), and the extension map carries itemId and
                        // messageType.
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(userInfo.getNum()), EMMessage.ChatType.Chat, sendText, HXC.MAIN_TYPE.SINGLE_CHAT,
                                messageType, hxUserInfo, EaseUserUtils.model2Map(easeCommentInfo), null);
                        EventBus.getDefault().post(new MessageEvent("share_success", 0));
                        openSingleChat(position);
                    }
                }
            });
        }
    }

    // 跳单聊页面
    private void openSingleChat(int position) {
        // Opens the one-to-one chat with the row at position, passing its id, num, avatar, nick,
        // age and sex.
        if (userInfoList != null && userInfoList.get(position) != null) {
            SingleChatActivity.openSingleChatActivity(activity, userInfoList.get(position).getUserId(), userInfoList.get(position).getNum(),
                    userInfoList.get(position).getAvatar(), userInfoList.get(position).getNick(),
                    userInfoList.get(position).getAge(), userInfoList.get(position).getSex(), "");
        }
    }

    /**
     * Android recreates fragments through this public no-argument constructor, so state must come
     * from the arguments bundle rather than from constructor parameters.
     */
    public OfferAtFragment() {
    }

    /**
     * Both branches send the same three parameters (controlName, current user id, page) and differ
     * only in the endpoint, the response bean and the converter. The handlers share isFirstPage,
     * userInfoList and the adapter.
     */
    private void fetchUserList() {
        Map<String, String> map = new HashMap<>();
        // 我关注的
        if (fragmentType == 101) {
            map.put(Constants.controlName, "GetUserAttention");
            map.put(Constants.userId, User.getInstance().getStringUserId());
            map.put(Constants.pageIndex, String.valueOf(page));
            ApiRequestSender.getInstance().getAttentionList(map, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure the spinner stops. A failed later page marks load-more as failed
                    // so its footer can retry, and the empty view appears if no rows are held.
                    swipeRefreshLayout.setRefreshing(false);
                    if (!isFirstPage) {
                        adapter.loadMoreFail();
                    }
                    updateEmptyView();
                }

                @Override
                public void onNext(BaseResponse serviceResult) {
                    super.onNext(serviceResult);
                    swipeRefreshLayout.setRefreshing(false);
                    // The spinner is already stopped, so an early return here leaves the screen in
                    // a settled state.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    Logger.d("onNext --- " + serviceResult.toString());
                    if (serviceResult.isReturnStatus()) {
                        MyAttentionBean myAttentionBean = (MyAttentionBean) serviceResult.getData();
                        if (myAttentionBean == null) {
                            return;
                        }
                        // Set before the null checks on the list, so a response with data but no
                        // rows still counts as loaded.
                        hasLoaded = true;
                        List<MyAttentionBean.OnlyOneDataBean> onlyOneData = myAttentionBean.getOnlyOneData();
                        if (onlyOneData == null) {
                            return;
                        }
                        List<OfferAtUserInfo> tempArray = convertAttentionList(onlyOneData);
                        // A first page replaces everything through refreshAdapter. A later page is
                        // appended and decides whether more pages exist.
                        if (isFirstPage) {
                            userInfoList.clear();
                            if (tempArray != null) {
                                userInfoList.addAll(tempArray);
                            }
                            refreshAdapter();
                        } else {
                            if (tempArray != null) {
                                adapter.addData(tempArray);
                            }
                            // A page with fewer than ten rows ends paging. For example, if page 3
                            // returns 7 rows the footer shows the end, while 10 rows completes the
                            // load and the next scroll requests page 4.
                            if (tempArray == null || tempArray.size() < 10) {
                                adapter.loadMoreEnd(false);
                                Logger.d("loadMoreEnd");
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                }
            });
        } else {
            // 我的粉丝
            map.put(Constants.controlName, "GetUserFans");
            map.put(Constants.userId, User.getInstance().getStringUserId());
            map.put(Constants.pageIndex, String.valueOf(page));
            ApiRequestSender.getInstance().getUserFansList(map, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    swipeRefreshLayout.setRefreshing(false);
                    if (!isFirstPage) {
                        adapter.loadMoreFail();
                    }
                    updateEmptyView();
                }

                @Override
                public void onNext(BaseResponse serviceResult) {
                    super.onNext(serviceResult);
                    swipeRefreshLayout.setRefreshing(false);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    Logger.d("onNext --- " + serviceResult.toString());
                    if (serviceResult.isReturnStatus()) {
                        MyFansBean myFansBean = (MyFansBean) serviceResult.getData();
                        if (myFansBean == null) {
                            return;
                        }
                        hasLoaded = true;
                        List<MyFansBean.OnlyOneDataBean> onlyOneDataBeen = myFansBean
                                .getOnlyOneData();
                        // Unlike the followed branch, a null list goes through the converter,
                        // which returns null, and is then treated like an empty page.
                        List<OfferAtUserInfo> tempArray = convertFansList(onlyOneDataBeen);
                        if (isFirstPage) {
                            userInfoList.clear();
                            if (tempArray != null) {
                                userInfoList.addAll(tempArray);
                            }
                            refreshAdapter();
                        } else {
                            if (tempArray != null) {
                                adapter.addData(tempArray);
                            }
                            if (tempArray == null || tempArray.size() < 10) {
                                adapter.loadMoreEnd(false);
                                Logger.d("loadMoreEnd");
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs after every fans response, including one with a failure status, so an
                    // empty list always gets the no-data view here.
                    updateEmptyView();
                }
            });
        }
    }

    /**
     * 将MyAttentionBean.OnlyOneDataBean 转换成统一实体OfferAtUserInfo
     *
     * @param onlyOneData
     */
    private List<OfferAtUserInfo> convertAttentionList(List<MyAttentionBean.OnlyOneDataBean> onlyOneData) {
        // Returns null for null input and an empty list for empty input. Callers treat both as no
        // rows: on the first page the list is cleared, and on a later page paging ends.
        if (onlyOneData == null) {
            return null;
        } else {
            List<OfferAtUserInfo> userInfos = new ArrayList<>();
            for (MyAttentionBean.OnlyOneDataBean onlyOneDataBean : onlyOneData) {
                OfferAtUserInfo userInfo = new OfferAtUserInfo();
                userInfo.setUserId(onlyOneDataBean.getUserID());
                userInfo.setAvatar(onlyOneDataBean.getSmallDataUrl());
                userInfo.setAge(onlyOneDataBean.getAge());
                userInfo.setNick(onlyOneDataBean.getNickName());
                // num is the meter number as text. The share methods pass it to
                // AppUtils.getUserHXChatId to address the chat message.
                userInfo.setNum(String.valueOf(onlyOneDataBean.getMeterNo()));
                userInfo.setSex(onlyOneDataBean.isSex());
                userInfo.setLevel(onlyOneDataBean.getUserLevel());
                userInfo.setRoleId(onlyOneDataBean.getRoleID());
                userInfos.add(userInfo);
            }
            return userInfos;
        }
    }

    /**
     * 将MyFansBean.OnlyOneDataBean 转换成统一实体OfferAtUserInfo
     *
     * @param list
     */
    private List<OfferAtUserInfo> convertFansList(List<MyFansBean.OnlyOneDataBean> list) {
        if (list == null) {
            return null;
        } else {
            List<OfferAtUserInfo> userInfos = new ArrayList<>();
            for (MyFansBean.OnlyOneDataBean onlyOneDataBean : list) {
                OfferAtUserInfo userInfo = new OfferAtUserInfo();
                userInfo.setUserId(onlyOneDataBean.getUserID());
                userInfo.setAvatar(onlyOneDataBean.getSmallDataUrl());
                userInfo.setAge(Integer.valueOf(onlyOneDataBean.getAge()));
                userInfo.setNick(onlyOneDataBean.getNickName());
                userInfo.setNum(String.valueOf(onlyOneDataBean.getMeterNo()));
                userInfo.setSex(onlyOneDataBean.isSex());
                // Only the fans conversion fills the signature, from myTips; rows from the
                // followed list leave it unset.
                userInfo.setSignature(onlyOneDataBean.getMyTips());
                userInfo.setLevel(onlyOneDataBean.getUserLevel());
                userInfo.setRoleId(onlyOneDataBean.getRoleID());
                userInfos.add(userInfo);
            }
            return userInfos;
        }
    }

    /**
     * Marks the view ready, wires refresh, layout, divider and click handling, and attaches the
     * adapter. It must run before loadData, which reads isViewReady and uses swipeRefreshLayout.
     */
    private void initViews() {
        isViewReady = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration = CommonUtils.getRecyclerViewDividerLine(activity, R.color.line, R.dimen.offer_at_list_split_line);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // A tap on an avatar opens that user's profile page instead of taking the row
                // action.
                if (userInfoList != null && !userInfoList.isEmpty()) {
                    if (view.getId() == R.id.img_avatar) {
                        // 跳转
                        AppUtils.toUserInfoActivity(activity, userInfoList.get(position).getUserId(), "");

                    }
                }

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (userInfoList != null && !userInfoList.isEmpty()) {
                    // Example mappings: 100, 200 and 300 share an item with counter types "1",
                    // "6", "7" and message types 7, 8, 9. 400 shares a profile (20) and 500 a draw
                    // activity (10). 1000 posts a SendVipEvent and finishes the host activity,
                    // while 600 and 700 post an OfferAtUserEvent and leave the screen open.
                    switch (fromType) {
                        case 100:
                            Logger.d("fromType = " + fromType);
                            sendShareMessage("好友给你分享了一个精彩动态信息，更新版本后才能查看哦~", position, "1", 7);
                            break;
                        case 200:
                            sendShareMessage("好友给你分享了一个精彩悬赏信息，更新版本后才能查看哦~", position, "6", 8);
                            break;
                        case 300:
                            sendShareMessage("好友给你分享了一个精彩赏声信息，更新版本后才能查看哦~", position, "7", 9);
                            break;
                        case 400:
                            shareUserInfoMessage("好友给你分享了一个个人主页，更新版本后才能查看哦~", position, 20);
                            break;
                        case 500:
                            shareOpenBoxMessage("好友给你分享了一个免费抽iPhone手机大奖活动，更新版本后才能查看哦~", position, 10);
                            break;
                        case 1000:
                            EventBus.getDefault().post(new SendVipEvent(userInfoList.get(position)));
                            getActivity().finish();
                            break;
                        case 600:
                        case 700:
                            EventBus.getDefault().post(new OfferAtUserEvent(userInfoList.get(position)));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The adapter is built only once and kept in the field, so a recreated view reuses its
        // rows and load-more settings and only reattaches it below.
        if (adapter == null) {
            adapter = new OfferAtUserAdapter(activity);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
    }

    private void refreshAdapter() {
        boolean isEnable = false;
        if (!userInfoList.isEmpty()) {
            // The first page enables load-more only when it is full (10 rows or more), and a
            // shorter first page is marked as the end. An empty list clears the rows and leaves
            // load-more disabled.
            if (userInfoList.size() >= 10) {
                isEnable = true;
                adapter.setNewData(userInfoList);
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(userInfoList);
            }
        } else {
            adapter.setNewData(userInfoList);
        }
        // Example: a first page of 12 rows enables load-more, while 4 rows marks the end and
        // leaves it disabled.
        adapter.setEnableLoadMore(isEnable);
    }

    /**
     * Load-more is turned off first so a scroll cannot request page 2 while page 1 is being
     * reloaded.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        isFirstPage = true;
        page = 1;
        fetchUserList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after the first page has loaded, the first load-more request sends pageIndex 2.
        isFirstPage = false;
        page++;
        fetchUserList();
    }

    private void updateEmptyView() {
        // Also stops the spinner, which covers paths where the response handler did not.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The no-data view is inflated and set only when there are no rows. Adding rows later does
        // not remove it here, since the adapter is expected to show it only while it holds no
        // data.
        if (userInfoList == null || userInfoList.isEmpty()) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 抽奖活动分享
     *
     * @param sendText      文本消息内容
     * @param position      选中的分享对象
     * @param messageType   消息类型
     */
    public void shareOpenBoxMessage(final String sendText, final int position, final int messageType) {

        // Reports with counter type "4" and sends the message with HXC.CHAT_TYPE.CHAT_TREASUREBOX
        // as its type, while messageType is stored only inside the EaseOpenBoxInfo extension.
        // Unlike sendShareMessage, the event is posted before the message is sent and there is no
        // detach check or error logging.
        if (userInfoList != null && userInfoList.get(position) != null) {
            final OfferAtUserInfo userInfo = userInfoList.get(position);
            final HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNick(), userInfo.getAge(), userInfo.getSex());
            final EaseOpenBoxInfo openBoxInfo = new EaseOpenBoxInfo();
            Log.d(TAG, "sendMessage: " + messageType);
            openBoxInfo.setType(messageType);

            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(itemId));
            map.put("type", "4");
            map.put(Constants.userId, User.getInstance().getStringUserId());
            map.put(Constants.toUserId, userId);
            map.put(Constants.controlName, "ShareCallBack");
            ApiRequestSender.getInstance().updateShareNum(map, new ResultSubscriber() {
                @Override
                public void onNext(BaseResponse serviceResult) {
                    super.onNext(serviceResult);
                    Logger.d("统计社区第三方分享 --- " + serviceResult.toString());
                    if (serviceResult.isReturnStatus()) {
                        ToastUtils.showToast(serviceResult.getMessageCN());
                        EventBus.getDefault().post(new MessageEvent("share_open_box_success", 0));

                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(userInfo.getNum()), EMMessage.ChatType.Chat, sendText, HXC.MAIN_TYPE.SINGLE_CHAT,
                                HXC.CHAT_TYPE.CHAT_TREASUREBOX, hxUserInfo, EaseUserUtils.model2Map(openBoxInfo), null);
                        openSingleChat(position);
                    }
                }
            });
        }
    }

    /**
     * 用户中心分享
     *
     * @param sendText 文本消息内容
     * @param position 选中的分享对象
     * @param type     消息类型
     */
    public void shareUserInfoMessage(final String sendText, final int position, final int type) {
        // Reports with counter type "3" and sends a message whose extension describes the shared
        // profile from the fragment arguments, while hxUserInfo describes the tapped recipient.
        if (userInfoList != null && userInfoList.get(position) != null) {
            final OfferAtUserInfo userInfo = userInfoList.get(position);
            final HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNick(), userInfo.getAge(), userInfo.getSex());

            // If the shared profile's nickname or avatar is empty, the tap does nothing at all: no
            // request, toast or message.
            if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(dataUrl)) {
                return;
            }
            final EaseUserBean easeUserBean = new EaseUserBean(userId, nickName, dataUrl);
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(itemId));
            map.put("type", "3");
            map.put(Constants.userId, User.getInstance().getStringUserId());
            map.put(Constants.toUserId, userId);
            map.put(Constants.controlName, "ShareCallBack");
            ApiRequestSender.getInstance().updateShareNum(map, new ResultSubscriber() {
                @Override
                public void onNext(BaseResponse serviceResult) {
                    super.onNext(serviceResult);
                    Logger.d("统计社区第三方分享 --- " + serviceResult.toString());
                    if (serviceResult.isReturnStatus()) {
                        ToastUtils.showToast(serviceResult.getMessageCN());
                        // Posts the same "share_open_box_success" event name as the draw-activity
                        // share, so listeners cannot tell the two apart by name.
                        EventBus.getDefault().post(new MessageEvent("share_open_box_success", 0));
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(userInfo.getNum()), EMMessage.ChatType.Chat, sendText, HXC.MAIN_TYPE.SINGLE_CHAT, type, hxUserInfo, EaseUserUtils.model2Map(easeUserBean), null);
                        openSingleChat(position);
                    }
                }
            });
        }
    }

}
