/*
 * Shows the queue of viewers waiting to join the mic in a live room and lets the room author
 * accept them one at a time. onCreate reads the author flag and room info from the arguments and
 * requests the GetConnectList queue; each successful response replaces applyList, puts the current
 * account first and hands the list to the adapter. Tapping a row's connect button sends
 * SetUserConnect; on success the row is removed, a 1001 line event is posted locally and sent to
 * the room, and the waiting count goes out as a MicWaitEvent. LiveLineEvents from EventBus reload
 * the queue and track whether the current user is on the mic, while the auto-mic toggle sends
 * AutoConnectSetting and reflects the LiveAutoMicBean that comes back.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.LiveLineUserAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyBean;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveAutoMicBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.MicWaitEvent;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveMicWaitListFragment extends BaseFragment {


    @BindView(R.id.tv_auto_mic)
    TextView tvAutoMic;
    @BindView(R.id.rv_content)
    RecyclerView recycleView;
    /**
     * Set only from the fragment arguments; decides the userId sent when connecting, whether the
     * auto-mic toggle is shown and whether an empty view is used.
     */
    private boolean isAuthor;
    private Activity activity;
    /**
     * True while a SetUserConnect request is pending, so further connect taps are dropped; both
     * callbacks clear it.
     */
    private boolean connecting;
    /**
     * Slot index from the last successful connect; if parsing the response fails, the previous
     * value is reused.
     */
    private int index;
    /**
     * Becomes true when a 1001 line event names the current user, and false on a 1002 or 1004
     * event for that user or on any 1005 event.
     */
    private boolean agreeMic;
    public boolean isAgreeMic() {
        return agreeMic;
    }

    public void setAgreeMic(boolean agreeMic) {
        this.agreeMic = agreeMic;
    }

    LiveLineUserAdapter adapter;

    /**
     * Replaced by the server list on every successful load, so it can become null when the
     * response holds no list; rows are read from it by adapter position.
     */
    private List<ApplyListBean> applyList = new ArrayList<>();
    private int page = 1;// 直播观众连麦申请第几页，从1开始
    /**
     * Applicants still waiting: set to the loaded list size, lowered by one per accepted user, and
     * clamped at zero when posted.
     */
    private int waitCount;
    private LiveDetailBean.OnlyOneDataBean liveInfo;
    /**
     * Starts from the room info, follows each LiveAutoMicBean event and is applied to the toggle
     * in onResume.
     */
    private boolean autoConnect;


    /**
     * The userId field is the room owner's id when this user is the author and room info exists,
     * otherwise the current user's id. On a successful response with a non-empty adapter, the
     * assigned index is read, stored on the accepted applicant, broadcast, and the row is removed;
     * a failed status only hides the dialog. Both callbacks hide the loading dialog and clear
     * connecting so the next tap can go through.
     */
    private void connectUser(String touserId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "SetUserConnect");
        map.put(Constants.toUserId, touserId);

        if (liveInfo!=null) {
            map.put(Constants.liveIdKey, String.valueOf(liveInfo.getLiveID()));
            map.put(Constants.currentLiveId, String.valueOf(liveInfo.getCurrentLiveID()));
        }

        map.put(Constants.userId, isAuthor && liveInfo!= null ? String.valueOf
                (liveInfo.getUserID()) : User.getInstance().getStringUserId());

        ApiRequestSender.getInstance().setUserConnect(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(activity);
                postMicWaitEvent();
                connecting = false;
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse.isReturnStatus()) {
                    Logger.d("同意连麦 ---- " + baseResponse.toString());
                    if (adapter.getData() != null && adapter.getData().size() != 0) {
                        try {
                            // The response is turned back into JSON so the nested
                            // Data.OnlyOneData.Index value can be read by key; a missing key
                            // throws JSONException, which is caught, leaving index at its previous
                            // value.
                            String json = new Gson().toJson(baseResponse);
                            JSONObject jObject = new JSONObject(json)
                                    .getJSONObject("Data")
                                    .getJSONObject("OnlyOneData");
                            index = jObject.getInt("Index");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // position came from the adapter row, so this relies on applyList holding
                        // rows in the order the adapter shows them, as refreshList sets up.
                        ApplyListBean bean = applyList.get(position);
                        bean.setIndex(index);
                        broadcastLineUser(bean);
                        adapter.remove(position);
                        // For example, 3 waiting becomes 2 and is posted; were it to drop below
                        // zero, postMicWaitEvent would send 0.
                        waitCount --;
                        postMicWaitEvent();
                    }
                    ToastUtils.showToast(baseResponse.getMessageCN());
                }
                LoadingDialogUtils.hideLoadingDialog(activity);
                connecting = false;
            }
        });
    }

    /**
     * 发送连麦用户事件并广播房间消息
     */
    private void broadcastLineUser(ApplyListBean bean) {
        // Nothing is sent without room info or a bean. The fan flag comes from the room info, and
        // the same bean goes out twice: as a local LiveLineEvent 1001, which this fragment also
        // receives and reloads the queue on, and as a JSON room message of type 1001.
        if (liveInfo==null||bean==null) return;
        bean.setIsFan(liveInfo.getIsFans());
        EventBus.getDefault().post(new LiveLineEvent(1001,
                bean));
        LiveRoomManager.getInstance().sendRoomMsg(1001,
                new Gson().toJson(bean));
    }

    /**
     * Builds the adapter with the author flag and routes row clicks: the connect button starts
     * connectUser for that row, and any other row tap opens that user's profile with a source
     * label. Both handlers do nothing while applyList is null or empty.
     */
    private void initRecyclerView() {
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new LiveLineUserAdapter(activity, isAuthor, false);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        adapter.setLoadMoreView(new LoadMoreFooter());

        recycleView.setAdapter(adapter);
        recycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(applyList==null||applyList.isEmpty())return;
                switch (view.getId()) {
                    case R.id.btn_connect:
                        if (connecting) return;
                        // Set before the request is made, so a second tap arriving before either
                        // callback returns at the check above.
                        connecting = true;
                        if (!applyList.isEmpty()) {
                            String userId = applyList.get(position).getUserID() +"";
                            connectUser(userId, position);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(applyList==null||applyList.isEmpty())return;
                AppUtils.toUserInfoActivity(getContext(), applyList.get(position).getUserID() +
                        "","直播等待连麦列表");
            }
        });
    }

    private void postMicWaitEvent() {
        // A negative count is both sent and stored as 0, so a count of -1 becomes 0 for later
        // decrements too.
        if(waitCount<0){
            waitCount = 0;
        }
        EventBus.getDefault().post(new MicWaitEvent(waitCount, false));
    }

    /**
     * The request carries the current user's id and status 0, with room ids taken from liveInfo.
     * On success with data, the old list is replaced, page counts up, waitCount takes the new size
     * and the adapter is refreshed; a null data object returns before updateEmptyView. On error,
     * the adapter's load-more is marked failed and the empty view is still updated.
     */
    private void loadConnectList() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "GetConnectList");
        if (liveInfo!=null) {
            map.put(Constants.liveIdKey, String.valueOf(liveInfo.getLiveID()));
        }
        map.put(Constants.currentLiveId,String.valueOf(liveInfo.getCurrentLiveID()));
        map.put("Status", String.valueOf(0));
        ApiRequestSender.getInstance().getConnectList(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                adapter.loadMoreFail();
                updateEmptyView();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("连麦列表 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    ApplyBean applyBean = (ApplyBean) baseResponse.getData();
                    if (applyBean == null) return;
                    applyList.clear();
                    applyList = applyBean.getOnlyOneData();
                    page++;
                    if (applyList != null) {
                        waitCount = applyList.size();
                        refreshList();
                        // moveCurrentUserToTop already ran inside refreshList; running it again
                        // finds the current user at the front and puts it back there, so the order
                        // does not change.
                        moveCurrentUserToTop();
                    }
                }
                updateEmptyView();
            }
        });
    }

    /**
     * Always posts the waiting count first. For the author, a null or empty queue gets a "no
     * applicants yet" empty view and a no_apply_data MessageEvent. For other users, once four or
     * more applicants are listed the list gets full width and a fixed height from
     * ScreenUtils.dip2px(activity, 200), so up to three entries still wrap their content.
     */
    private void updateEmptyView() {
        postMicWaitEvent();
        if (isAuthor) {
            if (applyList == null || applyList.isEmpty()) {
                View empty = LayoutInflater.from(getContext()).inflate(R.layout
                        .list_no_data_layout, null);
                TextView tvEmptyData = (TextView) empty.findViewById(R.id.txt_no_data);
                tvEmptyData.setText("暂无用户申请");
                adapter.setEmptyView(empty);

                EventBus.getDefault().post(new MessageEvent("no_apply_data"));
            }
        }else if (applyList != null && applyList.size() >= 4) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(activity,200));
            recycleView.setLayoutParams(params);
        }
    }

    /**
     * 将自己显示在列表首位
     */
    private void moveCurrentUserToTop() {
        // Every entry whose user id matches the current account is removed, and the last one found
        // is reinserted at index 0: [A, me, B] becomes [me, A, B], while [me, A, me] becomes [me,
        // A] because only one match is kept. Null or empty lists are left alone.
        if(applyList!=null&&!applyList.isEmpty()){
            Iterator<ApplyListBean> iterator = applyList.iterator();
            ApplyListBean user = null;
            while (iterator.hasNext()) {
                ApplyListBean bean = iterator.next();
                if (String.valueOf(bean.getUserID()).equals(AppUtils.getCurrentAccount())) {
                    iterator.remove();
                    user = bean;
                }
            }
            if(user!=null){
                applyList.add(0, user);
            }
        }
    }

    /**
     * Load-more stays on only when at least 10 applicants came back; with 1 to 9 it is ended and
     * turned off, and an empty list just turns it off.
     */
    private void refreshList() {
        Logger.d("size = " + applyList.size());
        moveCurrentUserToTop();

        Logger.d("after size = " + applyList.size());
        adapter.setNewData(applyList);
        if (!applyList.isEmpty()) {
            if (applyList.size() >= 10) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.loadMoreEnd(false);
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * The request holds the current user id and the room id, so liveInfo must be set. The server
     * message is toasted whatever the status, and only a successful response with data posts the
     * LiveAutoMicBean, which onEventMainThread(LiveAutoMicBean) uses to update the toggle. Errors
     * are only logged, so the toggle keeps its state.
     */
    private void requestAutoConnect() {
        HashMap map = new HashMap<>();
        map.put("UserID", User.getInstance().getUserId());
        map.put("LiveID", liveInfo.getLiveID()+"");

        map.put(Constants.controlName, "AutoConnectSetting");
        ApiRequestSender.getInstance().autoConnectMic(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d(" --自动上麦 error = " + e.toString());

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("-- 自动上麦 -- " + baseResponse.toString());
                ToastUtils.showToast(baseResponse.getMessageCN());
                if(baseResponse.isReturnStatus()){
                    LiveAutoMicBean data = (LiveAutoMicBean) baseResponse.getData();
                    if(data!=null){
                        EventBus.getDefault().post(data);
                    }
                }
            }
        });
    }

    /**
     * Room info travels as a Serializable under "info" and the author flag under "isAuthor";
     * onCreate reads both back.
     */
    public static LiveMicWaitListFragment newInstance(boolean isAuthor, LiveDetailBean.OnlyOneDataBean liveInfo) {
        Bundle args = new Bundle();
        args.putBoolean("isAuthor", isAuthor);
        args.putSerializable("info", liveInfo);
        LiveMicWaitListFragment fragment = new LiveMicWaitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isAuthor = arguments.getBoolean("isAuthor");
            liveInfo = (LiveDetailBean.OnlyOneDataBean) arguments.get("info");
        }
        // Without room info, auto-connect starts off.
        autoConnect = liveInfo != null && liveInfo.isAutoConnect();
        loadConnectList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        activity = getActivity();
        // Inflated without a parent; ButterKnife then fills tvAutoMic and recycleView through the
        // generated binding.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_live_mic_list, null);
        ButterKnife.bind(this, view);
        // The check keeps a repeated onCreateView on the same instance from registering twice,
        // which EventBus would reject; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        initRecyclerView();
        loadData();
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveAutoMicBean bean) {
        // autoConnect is updated even when no view is bound; the toggle is touched only while
        // bound.
        autoConnect = bean.isAutoConnect();
        if(bean.isAutoConnect()){
            if(tvAutoMic==null)return;
            tvAutoMic.setSelected(true);
        }else {
            if(tvAutoMic==null)return;
            tvAutoMic.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveLineEvent event) {
        // 1000 and 1013 reload the queue; 1001 reloads it and sets agreeMic when the line user is
        // the current user; 1002 and 1004 clear agreeMic for the current user; 1005 clears it for
        // anyone; other types are ignored. The reload cases do nothing once detached or before the
        // adapter exists.
        Logger.d("---- event =" + event.eventType);
        switch (event.eventType) {
            case 1000:
            case 1013:
                if(isDetached())return;
                if (adapter!=null) {
                    loadConnectList();
                }
                break;
            case 1001:
                if(isDetached())return;
                if (adapter != null) {
                    loadConnectList();
                }
                if(event.getLineUser().getUserID().equals(User.getInstance()
                        .getUserId())){
                    agreeMic = true;
                }

                break;

            case 1002:
            case 1004:
                if(event.getLineUser().getUserID().equals(User.getInstance().getUserId())){
                    agreeMic = false;
                }
                break;
            case 1005:
                agreeMic = false;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The auto-mic toggle is shown only to the author, and its state is reset from the last
        // known auto-connect state on every resume.
        if(isAuthor){
            tvAutoMic.setVisibility(View.VISIBLE);
            if(autoConnect){
                tvAutoMic.setSelected(true);
            }else {
                tvAutoMic.setSelected(false);
            }
        }else {
            tvAutoMic.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_auto_mic)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_auto_mic:
                // Rapid repeat taps are dropped by CommonUtils.isDoubleClick before any request is
                // sent.
                if (CommonUtils.isDoubleClick()) return;
                requestAutoConnect();
                break;
            default:
                break;
        }
    }
}
