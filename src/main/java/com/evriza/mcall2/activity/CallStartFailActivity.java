/*
 * Shows why a call for one order failed and lets the user call again. openActivity puts a line
 * type and an order id into the intent. onCreate and onNewIntent both run setupViews, which reads
 * them, titles the screen by type and asks the server for the failure details. A successful
 * response stores its OnlyOneDataBean in onlyOneData, and showRoomInfo then fills the head view,
 * the failure text and a recommended-user list. Tapping tv_call builds a NetWorkUserInfo from the
 * current user and onlyOneData and starts the call; img_right closes the screen.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.HallListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallFailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.DoubleRoomHeadView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallStartFailActivity extends MCallFragmentActivity {

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.doubleRoomHeadView)
    DoubleRoomHeadView doubleRoomHeadView;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_recomend)
    LinearLayout llRecomend;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    /**
     * 1, 2 and 3 pick the title text. Any other value, including the default 0, leaves tvRoomName
     * as it was.
     */
    private int callType;
    /**
     * Set from the intent, then replaced by the order id the server returns.
     */
    private String orderId = "";
    private HallListAdapter adapter;
    /**
     * Null until a successful response arrives. showRoomInfo and requestCall both do nothing while
     * it is null.
     */
    private CallFailBean.OnlyOneDataBean onlyOneData;

    /**
     * 获取通话失败页面信息
     */
    private void initData() {
        Logger.d(" -- initData = " + orderId);
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike. Either case shows the toast and sends no request.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showToast("话单id为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("OrderID", orderId);
        // The Constants.controlName entry names the server operation, alongside the OrderID
        // parameter.
        map.put(Constants.controlName, "GetNetCallFailUIInfo");
        ApiRequestSender.getInstance().getNetWorkFailInfo(map, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("--网络通话房间失败页面信息 error = " + e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("--网络通话、双人房间失败页面信息 = " + baseResponse.toString());
                boolean returnStatus = baseResponse.isReturnStatus();
                // The screen changes only when returnStatus is true and OnlyOneData is non-null.
                // Otherwise it keeps just the title.
                if (returnStatus) {
                    // The cast relies on this request producing a CallFailBean as its data.
                    CallFailBean data = (CallFailBean) baseResponse.getData();
                    if (data.getOnlyOneData() != null) {
                        onlyOneData = data.getOnlyOneData();
                        orderId = onlyOneData.getOrderid();
                        Logger.d("---- orderID =  " + orderId);
                        Logger.d("---- fromNum = " + onlyOneData.getFromNum());
                        Logger.d("---- toNum = " + onlyOneData.getToNum());
                        showRoomInfo();
                    }
                }
            }
        });
    }

    private void showRoomInfo() {
        // The response can arrive after the activity is destroyed. Returning here keeps the code
        // from updating views that are gone.
        if (isDestroyed())
            return;
        if (onlyOneData != null) {
            // isMainCall is true when the current user is the order's originating number.
            // DoubleRoomHeadView uses it to lay out the two parties.
            boolean isMainCall = onlyOneData.getFromNum().equals(User.getInstance().getUserId());
            Logger.d("-- isMainCall = " + isMainCall);
            doubleRoomHeadView.setData(onlyOneData, isMainCall);
            tvMsg.setText(onlyOneData.getFailDesc());
            initRecommendList();
        }
    }

    private void readIntent() {
        // A missing "type" extra yields 0, which matches none of the title branches.
        callType = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("orderID");
        Logger.d("-- type = " + callType);
    }

    private void setupViews() {
        readIntent();
        Logger.d("-- type = " + callType);
        if (callType == 1) {
            tvRoomName.setText("隐号回拨");
        } else if (callType == 2) {
            tvRoomName.setText("网络语音");
        } else if (callType == 3) {
            tvRoomName.setText("双人房间");
        }
        initData();
        // immersionBar comes from MCallFragmentActivity. Dark status-bar icons are requested on
        // every setupViews run, including runs from onNewIntent.
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_start_fail);
        // Bound after setContentView so every id resolves. The returned Unbinder is not kept.
        ButterKnife.bind(this);
        Logger.d(" -- onCreate -- ");
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(" -- onNewIntent -- ");
        // Without setIntent, getIntent would still return the first intent, and readIntent would
        // reuse the old type and order id.
        setIntent(intent);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化推荐用户列表
     */
    private void initRecommendList() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        WrapContentLinearLayoutManager layoutManager;
        // mContext is inherited from the base activity.
        layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter and its data are created only on the first load. A later showRoomInfo call,
        // for example after onNewIntent, reapplies the layout settings but keeps the first list.
        if (adapter == null) {
            adapter = new HallListAdapter(this, 102);
            adapter.openLoadAnimation();
            adapter.isFirstOnly(false);
            recyclerView.setAdapter(adapter);
            List recommandUsers = onlyOneData.getRecommandUsers();
            // With no recommended users, an inflated empty layout is shown instead.
            // setHeaderAndEmpty(true) lets any header show together with that empty view.
            if (recommandUsers != null && recommandUsers.size() > 0) {
                Logger.d(" --- lightAdapter = " + recommandUsers.size());
                adapter.setNewData(recommandUsers);
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
                adapter.setHeaderAndEmpty(true);
                adapter.setEmptyView(view);
            }
        }
    }

    /**
     * 发起通话
     */
    private void requestCall() {
        // Nothing to call back until the failure info has loaded
        if (onlyOneData == null) {
            return;
        }
        // The current user fills the from side, and the other party's details from onlyOneData
        // fill the to side.
        NetWorkUserInfo networkInfo = new NetWorkUserInfo();
        networkInfo.setFromImg(User.getInstance().getHeadImg());
        networkInfo.setFromNick(User.getInstance().getNickName());
        networkInfo.setFromNum(User.getInstance().getStringUserId());
        // Age is converted to text with + "". The to-age below is converted the same way.
        networkInfo.setFromAge(User.getInstance().getAge() + "");
        networkInfo.setFromSex(User.getInstance().getSex());
        // When the current user is not the originating number, changeInfo is applied to
        // onlyOneData in place before the to-fields are read. The to-values therefore come from
        // the bean's state after that call.
        if (!onlyOneData.getFromNum().equals(User.getInstance().getUserId())) {
            onlyOneData.changeInfo();
        }

        networkInfo.setToNum(onlyOneData.getToNum());
        networkInfo.setToAge(onlyOneData.getToAge() + "");
        networkInfo.setToNick(onlyOneData.getToNick());
        networkInfo.setToImg(onlyOneData.getToImg());
        networkInfo.setToRoleId(onlyOneData.getToRoleId());
        networkInfo.setToSex(onlyOneData.getToSex());
        Logger.d(" ----- fromNum =  " + User.getInstance().getUserId());
        Logger.d(" ----- toNum =  " + onlyOneData.getToNum());
        // The last argument names this screen as the caller of requestCalling.
        AppUtils.requestCalling(this, null, networkInfo, onlyOneData.isFromFree(), "CallStartFailActivity");
    }

    @OnClick({R.id.img_right, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                finish();
                break;
            case R.id.tv_call:
                requestCall();
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity. When the
     * intent reaches an existing instance, onNewIntent reloads the screen with the new extras.
     */
    public static void openActivity(Context context, int type, String orderID) {
        Logger.d("--- LineType =" + type);
        Intent intent = new Intent(context, CallStartFailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("orderID", orderID);
        context.startActivity(intent);
    }
}
