/*
 * Runs the invite-reward screen. It shows fixed reward texts with highlighted words, the user's
 * invite code and earnings, a horizontally auto-rolling list of recent rewards, and a leaderboard
 * of at most five entries. onCreate binds the views and calls initData, which sets up listeners
 * and fires three separate server requests. Their callbacks fill fields and views in any order,
 * and each one returns early if the activity is finishing. Scrolling past a fixed offset swaps the
 * title bar between a transparent style and a white one. The rolling list starts only after data
 * arrives, and the lifecycle methods restart and stop it.
 */
package com.evriza.mcall2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.InvitationPrizePollAdapter;
import com.evriza.mcall2.adapter.InvitationRankAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.InvitationActionNoteDialog;
import com.evriza.mcall2.dialog.InvitationCashNoteDialog;
import com.evriza.mcall2.entity.bean.InvitationBean;
import com.evriza.mcall2.entity.bean.InvitationListBean;
import com.evriza.mcall2.entity.bean.InvitationPollBean;
import com.evriza.mcall2.entity.bean.InvitationWelFareBean;
import com.evriza.mcall2.entity.bean.MyAccount;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.StringUtil;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.recycleView.AutoRollRecycleView;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 邀请有奖
 */
public class InvitationPrizeActivity extends MCallFragmentActivity {
    @BindView(R.id.img_left)
    ImageView leftBtn;
    @BindView(R.id.tv_prize_more)
    TextView tvPrizeMore;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView rightBtn;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;

    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_income)
    TextView tvInCome;
    @BindView(R.id.tv_can_use_count)
    TextView tvUseCount;
    @BindView(R.id.rv_poll)
    AutoRollRecycleView rvPoll;

    @BindView(R.id.tv_backprize_list)
    TextView tvBackList;
    @BindView(R.id.tv_cash_note)
    TextView tvCashNote;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_prize)
    LinearLayout llPrize;
    @BindView(R.id.recy_prize)
    RecyclerView recyPrize;

    private final int firstRequestCode = 101;
    private final int secondRequestCode = 102;

    // 返利榜数据
    private InvitationRankAdapter prizeAdapter;

    // 邀请码
    private String inviteCode = "";
    // 可提取现金额
    private String canUseCash = "";
    // 推广用户量
    private String spreadUserCount = "";
    // 推广收益
    private String spreadIncome = "";

    /**
     * The title style last applied: false means the transparent style. updateTitleStyle compares
     * against it, so it only redraws when the style actually changes.
     */
    private boolean titleScrolled;
    /**
     * Set only when the account request succeeds; stays null before that or after a failure.
     */
    private MyAccount account;

    // 轮播数据
    private List<InvitationPollBean> pollList = new ArrayList<>();
    private List<InvitationWelFareBean> welfareList = new ArrayList<>();
    /**
     * Becomes true once setupPollList has attached an adapter and started rolling. onResume checks
     * it so that an empty list is never started.
     */
    private boolean pollStarted = false;

    /**
     * Turns null into "" before setText. For example, a missing invite code shows as an empty
     * label.
     */
    private String emptyIfNull(String input) {
        return TextUtils.isEmpty(input) ? "" : input;
    }


    /**
     * The three load calls are asynchronous. The scroll listener and title bar are set up before
     * any data arrives, and setupPrizeList creates its adapter before asking for rank data.
     */
    private void initData() {
        setupContentTexts();
        setupScrollListener();
        setupTitleBar();
        loadInvitationData();
        loadAccountInfo();
        setupPrizeList();
    }

    /**
     * The index is passed as the "index" extra of the record pager: 0 opens rebate records and 1
     * opens invitation records, matching the ll_income and ll_people clicks below.
     */
    private void openRecordPage(int index) {
        Intent intent = new Intent(this, InvitationPirzeOrRecordActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * titleOffset is the pixel threshold computed in setupScrollListener. For example, with
     * titleOffset 144, y = 150 selects the scrolled style and y = 100 selects the transparent one.
     */
    private void onScrollChanged(int titleOffset, NestedScrollView view, int x, int y, int oldx, int oldy) {
        Logger.d("---滚动--" + y);
        boolean isScrolled = y > titleOffset;
        updateTitleStyle(isScrolled);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Hands the color #FF5400, the full sentence and the words to mark to
     * StringUtil.matcherSearchTitle, then shows the Spanned it returns.
     */
    private void setHighlightText(TextView textView, String fullText, String[] highlightWords) {
        Spanned spanned = StringUtil.matcherSearchTitle(Color.parseColor("#FF5400"), fullText, highlightWords);
        textView.setText(spanned);
    }

    private void updateTitleStyle(boolean scrolled) {
        // Scroll events arrive for every small move, so an unchanged state returns here and skips
        // the resource lookups and status-bar changes.
        if (titleScrolled == scrolled) return;
        if (scrolled) {
            tvBackList.setTextColor(getResources().getColor(R.color.invitation_backprize_scroll_color));
            rightBtn.setImageResource(R.drawable.icon_invitation_bangdan_scroll);
            tvTitle.setTextColor(getResources().getColor(R.color.colorT3));
            leftBtn.setImageResource(R.drawable.btn_back_left);
            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tvBackList.setTextColor(getResources().getColor(R.color.invitation_backprize_normal_color));
            rightBtn.setImageResource(R.drawable.icon_invitation_bangdan_normal);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            leftBtn.setImageResource(R.drawable.back_left);
            // A color value of 0 has zero alpha, so the title background becomes fully transparent
            // over the content.
            rlTitle.setBackgroundColor(0);
        }
        // When scrolled, the title is white, so the status bar switches to dark icons; otherwise
        // it uses light icons.
        changeTitleBarColor(scrolled);
        titleScrolled = scrolled;
    }

    private void setupContentTexts() {
        setHighlightText(tvContent1, "好友在\u201c考米\u201d充值消费，你将获得 10% 提成！", new String[]{"10%"});
        setHighlightText(tvContent2, "好友在\u201c考米\u201d兼职赚钱，你将获得 10% 提成！", new String[]{"10%"});
        setHighlightText(tvContent3, "好友首次充值，你将获得7天滑板车座驾+7天VIP 奖励！", new String[]{"7天"});
    }

    /*** 获取我的账户资源信息*/
    private void loadAccountInfo() {
        Map<String, String> map = new HashMap<>();
        // Constants.controlName carries the name of the server action this request asks for.
        map.put(Constants.controlName, "GetUserAccontInfo");
        ApiRequestSender.getInstance().getUserAccontInfo(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // The response can arrive after the user has left; returning here keeps a
                // finishing activity from being changed.
                if (isFinishing()) return;
                Logger.d("我的账户 ----- " + response.toString());
                if (response.isReturnStatus()) {
                    account = (MyAccount) response.getData();
                }
            }
        });
    }

    /*** 加载邀请有奖信息 */
    private void loadInvitationData() {
        // The loading dialog is hidden by onError, or by onNext when the activity is not
        // finishing.
        showLoadingDialog(true);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetInviteRewardInfo");
        ApiRequestSender.getInstance().getInvitationData(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing()) return;
                Logger.d("--邀请有奖--" + response.toString());
                hideLoadingDialog();
                if (response.isReturnStatus()) {
                    InvitationBean data = (InvitationBean) response.getData();
                    // A successful response without data keeps the earlier values and views.
                    if (data == null) return;
                    inviteCode = data.getInviteCode();
                    spreadUserCount = data.getSpreadUserCount();
                    canUseCash = data.getGetCanUseCash();
                    spreadIncome = data.getSpreadIncome();
                    List<InvitationPollBean> pollBeanList = data.getFlowData();
                    // A null list keeps the old ticker items; a non-null list replaces them
                    // completely.
                    if (pollBeanList != null) {
                        pollList.clear();
                        pollList.addAll(pollBeanList);
                        Logger.d("--pollBeanList--" + pollList.size());
                    }
                    List<InvitationWelFareBean> welFareBeanList = data.getInviteConfig();
                    if (welFareBeanList != null) {
                        welfareList.clear();
                        welfareList.addAll(welFareBeanList);
                    }
                    // Runs after each successful load, attaching a new adapter for the current
                    // pollList before the labels are filled.
                    setupPollList();
                    showInviteInfo();
                }
            }
        });
    }

    private void showInviteInfo() {
        tvInvitationCode.setText(emptyIfNull(inviteCode));
        tvPeopleNum.setText(emptyIfNull(spreadUserCount));
        tvInCome.setText(emptyIfNull(spreadIncome));
        tvUseCount.setText(emptyIfNull(canUseCash));
    }

    private void setupScrollListener() {
        // The threshold is computed once and captured by the lambda, so every scroll event
        // compares against the same pixel value.
        int titleBarOffset = ScreenUtils.dip2px(ContextUtil.getContext(), 48.0F);
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, oldx, oldy)
                -> onScrollChanged(titleBarOffset, view, x, y, oldx, oldy));
    }

    private void setupTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.my_invitation);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        // The back arrow uses this plain listener to call onBackPressed; img_left is not among the
        // ids handled by onViewClicked.
        imgLeft.setOnClickListener(v -> onBackClicked(v));
    }

    /*** 设置邀请有奖列表*/
    private void setupPollList() {
        // With no items the ticker is neither attached nor started, and pollStarted stays false,
        // so onResume does not start it either.
        if (pollList == null || pollList.size() <= 0) return;
        rvPoll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPoll.setHasFixedSize(true);
        rvPoll.setNestedScrollingEnabled(false);
        InvitationPrizePollAdapter pollAdapter = new InvitationPrizePollAdapter(pollList, mContext);
        rvPoll.setAdapter(pollAdapter);
        rvPoll.start();
        pollAdapter.notifyDataSetChanged();
        pollStarted = true;
    }

    /*** 设置返利榜*/
    private void setupPrizeList() {
        recyPrize.setItemAnimator(new DefaultItemAnimator());
        recyPrize.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        prizeAdapter = new InvitationRankAdapter(this, 1);
        prizeAdapter.isFirstOnly(false);
        prizeAdapter.openLoadAnimation();
        // 去掉底部加载更多
        prizeAdapter.setEnableLoadMore(false);
        prizeAdapter.setLoadMoreView(new LoadMoreFooter());
        recyPrize.setAdapter(prizeAdapter);
        recyPrize.setNestedScrollingEnabled(false);
        // The leaderboard request is sent only after the adapter is attached, so its callback
        // always has an adapter to fill.
        loadPrizeRank();
    }

    /*** 加载返利榜数据*/
    private void loadPrizeRank() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetRebateRankList");
        ApiRequestSender.getInstance().getInvitationPrizeListData(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isFinishing()) return;
                // When the request fails, the whole leaderboard section is hidden instead of being
                // left empty.
                llPrize.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing()) return;
                Logger.d("--返利榜--" + response.toString());
                if (response.isReturnStatus()) {
                    InvitationListBean bean = (InvitationListBean) response.getData();
                    if (bean == null) return;
                    List<InvitationListBean.RankDataBean> beanList = bean.getRankData();
                    // For example, 8 entries show the first 5 with the "more" label visible; 3
                    // entries show all 3 with the label hidden; an empty or null list hides the
                    // section.
                    if (beanList != null && beanList.size() > 0) {
                        llPrize.setVisibility(View.VISIBLE);
                        if (beanList.size() > 5) {
                            // subList is a view onto the first five elements of beanList, not a
                            // separate copy.
                            List<InvitationListBean.RankDataBean> cutOut = beanList.subList(0, 5);
                            prizeAdapter.setNewData(cutOut);
                            tvPrizeMore.setVisibility(View.VISIBLE);
                        } else {
                            tvPrizeMore.setVisibility(View.GONE);
                            prizeAdapter.setNewData(beanList);
                        }
                    } else {
                        llPrize.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // 复制邀请码
    private void copyInviteCode() {
        ClipboardManager cmb = (ClipboardManager) ContextUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assert cmb != null;
        // Copies whatever the code label shows at the moment of the tap, which is empty text
        // before the invitation data has loaded.
        cmb.setPrimaryClip(ClipData.newPlainText(null, tvInvitationCode.getText()));
        // The success toast appears only when the clipboard reports that it holds a clip.
        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
            ToastUtils.showToast("复制成功！");
        }
    }

    // 返利榜更多
    private void openBackPrizeList() {
        Intent intent = new Intent(this, InvitationBackPrizeListActivity.class);
        startActivity(intent);
    }

    // 赚钱明细
    private void openEarnBill() {
        Intent intent = new Intent(this, InvitationBillActivity.class);
        // The "Index" extra selects the detail view: 1 here for earnings, 0 in openPlayBill for
        // playmate details.
        intent.putExtra("Index", 1);
        startActivity(intent);
    }

    // 玩伴明细
    private void openPlayBill() {
        Intent intent = new Intent(this, InvitationBillActivity.class);
        intent.putExtra("Index", 0);
        startActivity(intent);
    }

    // 显示现金说明
    private void showCashNoteDialog() {
        new InvitationCashNoteDialog(this).show();
    }

    // 显示活动提示
    private void showActionNoteDialog() {
        new InvitationActionNoteDialog(this).show();
    }

    /**
     * isLight true asks for dark status-bar text, which suits the white title background of the
     * scrolled style.
     */
    public void changeTitleBarColor(boolean isLight) {
        ImmersionBar.with(this).statusBarDarkFont(isLight).statusBarColorTransform(R.color.black).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_prize);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts rolling only if setupPollList already ran with data; the request callback
        // starts the first run.
        if (pollStarted)
            rvPoll.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Rolling stops whenever the screen is no longer visible; onResume starts it again.
        rvPoll.stop();
    }

    @OnClick({R.id.tv_cash_note, R.id.ll_action_note, R.id.tv_action_rule, R.id.tv_copy, R.id.ll_income,
            R.id.ll_people, R.id.tv_backprize_list, R.id.tv_prize_more, R.id.lv_invitaion_earn_money,
            R.id.tv_invitation_play, R.id.tv_cash_money})
    public void onViewClicked(View view) {
        // Several ids share a case: both action-rule views open the same dialog, and both
        // leaderboard links open the full list.
        switch (view.getId()) {
            case R.id.tv_cash_note:
                showCashNoteDialog();
                break;
            case R.id.tv_action_rule:
            case R.id.ll_action_note:
                showActionNoteDialog();
                break;
            case R.id.tv_invitation_play:
                openPlayBill();
                break;
            case R.id.tv_backprize_list:
            case R.id.tv_prize_more:
                openBackPrizeList();
                break;
            case R.id.lv_invitaion_earn_money:
                openEarnBill();
                break;
            case R.id.tv_copy:
                copyInviteCode();
                break;
            case R.id.ll_people:
                openRecordPage(1);
                break;
            case R.id.ll_income:
                openRecordPage(0);
                break;
            case R.id.tv_cash_money:
                // This tap only records an analytics event with the context, an event id and a
                // label; it opens no page.
                AppUtils.mobclickAgent(mContext, "myacount_angel", "充值");
                break;
        }
    }

}
