/*
 * Shows the live-room entry for the lucky treasure feature. The display is driven by a live-detail
 * object that comes in through the arguments bundle and is replaced whenever a "refresh_live_room"
 * event arrives on the main thread. onCreate reads the object, and onCreateView binds the views
 * and calls updateViews to set visibility, prize text and highlight state. Each accepted refresh
 * event repeats that call. A tap opens a bottom dialog that is built once and then reused.
 */
package com.evriza.mcall2.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.lukcyTreasure.MainLuckyTreasureDialog;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 幸运宝藏入口View
 */
public class LuckyTreasureEntranceFragment extends BaseFragment {
    private Unbinder unbinder;
    /**
     * Holds the latest live-detail data: it starts as the argument value and is overwritten only
     * by non-null refresh payloads.
     */
    private LiveDetailBean.OnlyOneDataBean liveDetailBean;
    /**
     * Created on the first tap and kept afterwards, so later taps show the same dialog instance
     * instead of building a new one.
     */
    private MainLuckyTreasureDialog luckyTreasureDialog;

    @BindView(R.id.iv_lucky_treasure)
    ImageView mIvLuckyTreasure;
    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @BindView(R.id.layout_lucky_treasure)
    RelativeLayout mLayoutLuckyTreasure;

    public static LuckyTreasureEntranceFragment newInstance(LiveDetailBean.OnlyOneDataBean liveDetailBean) {
        LuckyTreasureEntranceFragment fragment = new LuckyTreasureEntranceFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate; the bean is carried as a Serializable.
        bundle.putSerializable("liveDetailInfo", liveDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.layout_lucky_treasure)
    public void onClick() {
        AppUtils.mobclickAgent(getContext(), "live_room", "幸运宝藏图标点击");
        if (luckyTreasureDialog == null) {
            luckyTreasureDialog = MainLuckyTreasureDialog.newInstance();
            luckyTreasureDialog.setAnimStyle(R.style.PopupWindow)
                    .showGravity(Gravity.BOTTOM)
                    .setSize(0, 0);
        }
        // Skips show when the dialog is already visible, so a quick second tap cannot add it
        // twice.
        if (!luckyTreasureDialog.isShowing()) {
            luckyTreasureDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having been used: without an arguments bundle, getArguments
        // returns null and this line throws.
        liveDetailBean = (LiveDetailBean.OnlyOneDataBean) getArguments().getSerializable("liveDetailInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lucky_treasure_entrance, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration happens once the views are bound, because every event handled here writes
        // to them. Unregistering is done in onDestroyView, before they are unbound.
        EventBus.getDefault().register(this);
        updateViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        // A switch on a String throws NullPointerException for a null message; any message other
        // than the one case is ignored.
        switch (message) {
            case "refresh_live_room":
                //刷新直播间，更新直播间信息
                LiveDetailBean.OnlyOneDataBean object = (LiveDetailBean.OnlyOneDataBean) event.getObject();
                Logger.d("刷新直播间 --- " + object);
                // A null payload keeps the previous data, so the views are not cleared.
                if (object != null) {
                    liveDetailBean = object;
                    updateViews();
                }
                break;
        }
    }

    private void updateViews() {
        // Without data the views keep their layout defaults.
        if (liveDetailBean == null) {
            return;
        }
        int luckyTreasureStatus = liveDetailBean.getLuckyTreasureStatus();
        // Only status 1 shows the entrance; any other value, such as 0 or 2, hides it with GONE,
        // so it takes no layout space.
        mLayoutLuckyTreasure.setVisibility(luckyTreasureStatus == 1 ? View.VISIBLE : View.GONE);
        // The unit text is appended directly, so a prize of 500 renders as "500声币".
        mTvMoneyNum.setText(liveDetailBean.getLuckyTreasurePrizeMoney() + "声币");

        int luckyTreasureShowHighLight = liveDetailBean.getLuckyTreasureShowHighLight();
        // One flag drives both views: a value of 1 selects the text and enables the icon, and any
        // other value clears both.
        mTvMoneyNum.setSelected(luckyTreasureShowHighLight == 1);
        mIvLuckyTreasure.setEnabled(luckyTreasureShowHighLight == 1);
    }

}
