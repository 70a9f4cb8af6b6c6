/*
 * Shows a VIP membership screen. On creation it binds the views, fills a fixed grid of twelve
 * perks, shows the user's nickname and avatar, hides the scroll area and requests banner data.
 * Each onStart requests the price tiers, and once they arrive refreshVipStatus reveals the content
 * and styles it by the user's VIP type. Tapping a tier records its index, which the pay button
 * forwards with the whole price response and the ADD_MONEY flag to the payment list screen.
 * Main-thread EventBus messages can close the screen after a payment or set the cached VIP type to
 * 1.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.PermissionAdapter;
import com.evriza.mcall2.adapter.VipMoneyAdapter;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.VipPermisson;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.evriza.mcall2.view.recycleViewDecoration.SpaceItemDecoration;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通vip
 */
public class VipOpenActivity extends MCallFragmentActivity implements View.OnClickListener {

    @BindView(R.id.head_title)
    RelativeLayout mHeadTitle;
    @BindView(R.id.img_head)
    RoundedImageView mImgHead;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.fl_vip)
    FrameLayout flVip;
    @BindView(R.id.tv_time_up)
    TextView mTvTimeUp;
    @BindView(R.id.recycle_view_money)
    RecyclerView mRecycleViewMoney;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.tv_go_to_pay)
    TextView mTvGoToPay;
    @BindView(R.id.grid_vipPermission)
    MyNoLineGridView gridView_vipPermission;
    @BindView(R.id.layout_vip_single)
    LinearLayout layoutVipSingle;
    @BindView(R.id.tv_send_vip)
    TextView tvSendVip;

    /**
     * Stays null until the first price response that reports success arrives, and refreshVipStatus
     * does nothing while it is null. The pay button forwards this object as is.
     */
    private VipPayBean payBean;
    /**
     * This list instance is handed to VipMoneyAdapter and is refilled in place on each price
     * response. Clearing and re-adding keeps the adapter and this activity looking at the same
     * list.
     */
    private List<VipPayBean.OnlyOneDataBean> vipMoneyList = new ArrayList<>();
    /**
     * Index into vipMoneyList of the tier last tapped. It starts at 0 before any tap, so the pay
     * button sends the first tier by default.
     */
    private int selectedPosition = 0;
    private NestedScrollView scrollView;
    /**
     * Read from the ADD_MONEY launch extra and used only when the pay button is pressed and when a
     * "pay_success" event arrives.
     */
    private boolean addMoney;

    /**
     * Must run after ButterKnife.bind, because initTitleBar and the name and avatar setup use the
     * bound fields. The scroll area stays invisible until refreshVipStatus runs with a loaded
     * price response.
     */
    private void initViews() {
        initTitleBar();
        initPermissionList();
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        scrollView.setVisibility(View.INVISIBLE);
        mTxtName.setText(User.getInstance().getNickName());
        ImageLoader.getInstance().loadImage(mContext, mImgHead, User.getInstance().getHeadImg());
        immersionBar.init();
        // Only the price-list callbacks dismiss this dialog; the banner request started here never
        // hides it.
        showLoadingDialog(false);
        requestBannerInfo();
    }

    /**
     * 显示banner
     *
     * @param itemView   子布局
     * @param bannerBean bannerBean
     */
    private void showBannerItem(View itemView, BannerBean bannerBean) {
        RoundedImageView imgLive = (RoundedImageView) itemView.findViewById(R.id.img_live);
        // The width passed to the image loader is the screen width minus a 30dp margin. For
        // example, a 1080px screen at density 3 gives 1080 − 90 = 990px.
        int bannerWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 30);
        // An item whose image URL is empty gets no load call and keeps whatever its view already
        // shows.
        if (!TextUtils.isEmpty(bannerBean.getImg())) {
            Log.d("44444", "initBannerItemView: " + bannerBean.getImg());
            ImageLoader.getInstance().loadBannerImage(mContext, imgLive, bannerBean.getImg(), bannerWidth, mBanner);
        }
    }

    /**
     * Static click delegate for banner pages. Only the model is used: a null model is ignored,
     * otherwise its Android URL and banner name go to CommonUtils.jumpToTargetView.
     */
    private static void jumpToBannerTarget(BGABanner banner, View itemView, BannerBean bannerBean, int position) {
        if (bannerBean == null) {
            return;
        }
        CommonUtils.jumpToTargetView(bannerBean.getAndroidUrl(), bannerBean.getBannerName());
    }

    /**
     * 选择不同的vip类型
     */
    private void selectVipMoney(VipMoneyAdapter vipMoneyAdapter, int position) {
        // Single selection: every other tier is unchecked, then the tapped one is checked, so
        // after the loop only the tapped tier carries the flag. The adapter is then refreshed with
        // the same list, and the index is stored for the pay button.
        for (int i = 0; i < vipMoneyList.size(); i++) {
            if (i != position) {
                vipMoneyList.get(i).setCheck(false);
            }
        }
        vipMoneyList.get(position).setCheck(true);
        vipMoneyAdapter.notifyData(vipMoneyList);
        selectedPosition = position;
    }


    /**
     * 初始化banner
     *
     * @param listBanner 接口返回的banner数据列表
     */
    private void initBanner(List<BannerBean> listBanner) {
        // Binds each banner page through onBannerItemShown, which skips null models.
        BGABanner.Adapter<View, BannerBean> bannerAdapter = (banner, view, model, position) ->
                onBannerItemShown(banner, view, model, position);
        // 5000 ms, so the banner advances every five seconds while auto-play is on.
        mBanner.setAutoPlayInterval(5000);
        mBanner.setAdapter(bannerAdapter);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // A null or empty list hides the banner completely. Otherwise auto-play is enabled only
        // with more than one item, so a single image stays still.
        if (listBanner == null || listBanner.isEmpty()) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setData(R.layout.banner_liverecommend_item, listBanner, null);
            mBanner.setAutoPlayAble(listBanner.size() > 1);
            // Page taps go to the static jumpToBannerTarget.
            mBanner.setDelegate((BGABanner.Delegate<View, BannerBean>) (banner, itemView, model, position) ->
                    jumpToBannerTarget(banner, itemView, model, position));
        }
    }

    /**
     * Asks for banner data using the "GetBannerInfo" control name and the fixed AutoID value. Only
     * a response whose return status is true reaches initBanner; on any other outcome the banner
     * keeps its layout state.
     */
    private void requestBannerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBannerInfo");
        params.put("AutoID", "3031");
        ApiRequestSender.getInstance().getBannerInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                // Only the superclass handles the error; the banner and the loading dialog are
                // left as they are.
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取背景图 --- " + response.toString());
                if (response.isReturnStatus()) {
                    // The cast relies on getBannerInfo delivering NewBanner data; its
                    // only-one-data list may be null or empty, and initBanner handles both.
                    NewBanner newBanner = (NewBanner) response.getData();
                    List<BannerBean> onlyOneData = newBanner.getOnlyOneData();
                    initBanner(onlyOneData);
                }
            }
        });
    }

    private void onBannerItemShown(BGABanner banner, View itemView, BannerBean model, int position) {
        if (model != null) {
            showBannerItem(itemView, model);
        }
    }

    /**
     * txtTitle and imgLeft are inherited fields looked up here. The back arrow and the four action
     * views all route their clicks to this activity's onClick.
     */
    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.vipCenter);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);

        layoutVipSingle.setOnClickListener(this);
        mTvGoToPay.setOnClickListener(this);
        flVip.setOnClickListener(this);
        tvSendVip.setOnClickListener(this);
        tvSendVip.setSelected(false);
    }

    /**
     * VIP type 1 gets the renewal style and shows the membership end time; any other value gets
     * the open style and a not-yet-opened message. The first call builds the horizontal tier list;
     * later calls only notify the existing adapter.
     */
    private void refreshVipStatus() {
        if (payBean == null) return;
        scrollView.setVisibility(View.VISIBLE);
        if (User.getInstance().getVipType() == 1) {
            flVip.setBackgroundResource(R.drawable.shape_is_vip);
            mTvGoToPay.setText("为本人续费");
            mTvGoToPay.setSelected(true);
            // Concatenating with an empty string turns the end-time value into text whatever its
            // type.
            mTvTimeUp.setText("" + payBean.getMemberEndTime());
        } else {
            flVip.setBackgroundResource(R.drawable.shape_no_vip);
            mTvGoToPay.setSelected(false);
            mTvGoToPay.setText("为本人开通");
            mTvTimeUp.setText("暂未开通VIP");
        }
        // Returning here on later onStart reloads keeps a second SpaceItemDecoration and click
        // listener from being added to the same RecyclerView.
        if (mRecycleViewMoney.getAdapter() != null) {
            mRecycleViewMoney.getAdapter().notifyDataSetChanged();
            return;
        }
        VipMoneyAdapter vipMoneyAdapter = new VipMoneyAdapter(mContext, vipMoneyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleViewMoney.setLayoutManager(layoutManager);
        mRecycleViewMoney.setAdapter(vipMoneyAdapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10);
        mRecycleViewMoney.addItemDecoration(itemDecoration);
        // The click listener captures this adapter instance, which selectVipMoney refreshes after
        // changing the check flags.
        vipMoneyAdapter.setOnItemClickListener(position -> selectVipMoney(vipMoneyAdapter, position));
    }

    /**
     * The twelve perks are fixed local resources, each an icon with a title and a description
     * string. They are shown in the order they are added here.
     */
    private void initPermissionList() {
        PermissionAdapter permissionAdapter = new PermissionAdapter(mContext);
        gridView_vipPermission.setAdapter(permissionAdapter);
        List<VipPermisson> permissionList = new ArrayList<>();
        permissionList.add(new VipPermisson(R.drawable.vip_exclusive_icon, getString(R.string.vip_permission_one), getString(R.string.vip_permission_one_describe)));
        permissionList.add(new VipPermisson(R.drawable.vip_visitor_icon, getString(R.string.vip_permission_tow), getString(R.string.vip_permission_tow_describe)));
        permissionList.add(new VipPermisson(R.drawable.vip_person_letter, getString(R.string.vip_permission_three), getString(R.string.vip_permission_three_describe)));
        permissionList.add(new VipPermisson(R.drawable.vip_privacy_icon, getString(R.string.vip_permission_seven), getString(R.string.vip_permission_seven_describe)));
        permissionList.add(new VipPermisson(R.drawable.vip_exclusive_gift, getString(R.string.vip_permission_five), getString(R.string.vip_permission_five_describe)));
        permissionList.add(new VipPermisson(R.drawable.vip_magic_wakeup, getString(R.string.vip_permission_eight), getString(R.string.vip_permission_eight_describe)));
        permissionList.add(new VipPermisson(R.drawable.live_lock, getString(R.string.vip_permission_price), getString(R.string.vip_permission_ten_price)));
        permissionList.add(new VipPermisson(R.drawable.icon_vip_double_room, getString(R.string.double_room_pic), getString(R.string.double_room_pic_note)));
        permissionList.add(new VipPermisson(R.drawable.icon_vip_discharge, getString(R.string.free_one_power), getString(R.string.free_one_power_note)));
        permissionList.add(new VipPermisson(R.drawable.share_new, getString(R.string.vip_permission_share_new), getString(R.string.vip_permission_share_new_tips)));
        permissionList.add(new VipPermisson(R.drawable.frist_link, getString(R.string.vip_permission_frist_link), getString(R.string.vip_permission_frist_link_tips)));
        permissionList.add(new VipPermisson(R.drawable.vip_find_user, getString(R.string.vip_permission_find_user), getString(R.string.vip_permission_find_user_tips)));
        permissionAdapter.notifyData(permissionList);
    }

    /**
     * 获取付款面额
     */
    private void requestVipPayList() {
        // Requests the price tiers with the "GetVIPMoney" control name, UseType "1" and the app's
        // service code as the channel. It is called from onStart, so the tiers reload every time
        // the screen becomes visible again.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetVIPMoney");
        params.put("UseType", "1");
        params.put("ChannelID", AppConfig.serviceCode);
        ApiRequestSender.getInstance().getVipPayList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("会员中心 ---- " + e.getMessage());
                // On failure the dialog is hidden, but the content stays invisible unless an
                // earlier response already loaded payBean.
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // If the activity is already finishing, the response is dropped before any view is
                // touched.
                if (isFinishing()) return;
                hideLoadingDialog();
                Logger.d("vip支付面额 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    payBean = (VipPayBean) response.getData();
                    // The list is refilled in place rather than replaced, because the adapter
                    // built in refreshVipStatus holds this same instance.
                    vipMoneyList.clear();
                    vipMoneyList.addAll(payBean.getOnlyOneData());
                    refreshVipStatus();
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen. The boolean becomes
     * the ADD_MONEY extra that onCreate reads.
     */
    public static void openVipActivity(Context context, boolean addMoney) {
        Intent intent = new Intent(context, VipOpenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ADD_MONEY", addMoney);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // Logs a "vip_center" analytics event with a back label before closing the screen.
                AppUtils.mobclickAgent(this , "vip_center" , "返回");
                finish();
                break;
            case R.id.tv_go_to_pay:
                // Hands the payment list the full price response and the selected index. It also
                // passes the ADD_MONEY flag and the isFromNetCall extra this screen was launched
                // with, which defaults to false.
                Intent intentVipPay = new Intent(mContext, VipPayListActivity.class);
                intentVipPay.putExtra("pay_type", payBean);
                intentVipPay.putExtra("position", selectedPosition);
                intentVipPay.putExtra("ADD_MONEY", addMoney);
                intentVipPay.putExtra("isFromNetCall", getIntent().getBooleanExtra("isFromNetCall", false));
                intentVipPay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentVipPay);
                break;
            case R.id.layout_vip_single:
                Intent intentSingle = new Intent(mContext, SingleSettingActivity.class);
                startActivity(intentSingle);
                break;
            case R.id.tv_send_vip:
                Intent intent = new Intent(mContext, SendVipActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, and the binding has to happen before
        // initViews uses the fields.
        setContentView(R.layout.vip_open);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        AppUtils.mobclickAgent(this , "vip_center");
        addMoney = getIntent().getBooleanExtra("ADD_MONEY", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private boolean paySuccess;

    /**
     * Messages are matched by string. "pay_success" closes this screen only when it was opened
     * with ADD_MONEY true. "is_finish_vip" with its finish flag set marks the cached user as VIP
     * type 1, which the styling picks up on the next refreshVipStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "pay_success":
                paySuccess = true;
                if (addMoney)
                    finish();
                break;
            case "is_finish_vip":
                if (event.isFinish()) {
                    User.getInstance().setVipType(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here, rather than in onCreate, refreshes the prices and the VIP styling
        // whenever the user returns from another screen.
        requestVipPayList();
    }

}
