/*
 * Shows a rating screen for one order: the user picks one to five flowers, ticks tags in item
 * groups, optionally answers a yes/no topic question with extra tag grids, writes up to 100
 * characters, and submits. onCreate builds the header and footer views, then loadItemList fetches
 * the groups for the order id from the intent. onDataLoaded splits the groups into list items and
 * special groups. The special groups drive the footer grids through setupSecondaryGrids and
 * showSelectMode. Each tag selection arrives as a SelectEvaluateItemEvent on the main thread, and
 * refreshSubmitState re-decides whether the submit button is enabled. submitEvaluate sends the
 * score, comment and joined tag ids, then broadcasts success events and closes the screen.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.EvaluateAdapter;
import com.evriza.mcall2.adapter.TagAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.EvaluateItemInfo;
import com.evriza.mcall2.entity.EvaluateTagInfo;
import com.evriza.mcall2.entity.QuestionNaireInfo;
import com.evriza.mcall2.entity.bean.MyLikeBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.EvaluateSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.SelectEvaluateItemEvent;
import com.evriza.mcall2.entity.event.SetNoEvaluateCountEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallEvaluateActivity extends MCallFragmentActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView headImage;
    private ImageView oneFlower;
    private ImageView twoFlower;
    private ImageView threeFlower;
    private ImageView fourFlower;
    private ImageView fiveFlower;
    private TextView nickNameText;
    private TextView gradeText;
    private TextView satisfactionText;
    private ImageView noImage;
    private ImageView yesImage;
    private TextView acceptSpicyText;
    private TextView acceptNoText;
    private TextView acceptYesText;
    private MyNoLineGridView oneGrid;
    private MyNoLineGridView twoGrid;
    private MyNoLineGridView threeGrid;
    private RelativeLayout acceptTopicLayout;
    private RelativeLayout selectTwoLayout;
    private RelativeLayout selectThreeLayout;
    private Button sureButton;
    private TagAdapter oneGridAdapter;
    private TagAdapter twoGridAdapter;
    private TagAdapter threeGridAdapter;
    private Context context;
    /**
     * Groups shown in the RecyclerView after filterItems has removed every group with groupId 60
     * or more.
     */
    private List<EvaluateItemInfo> itemList;
    /**
     * Groups with groupId 70 or more, set aside by filterItems for the footer's topic grids.
     */
    private List<EvaluateItemInfo> specialItems;
    /**
     * Special groups with groupId 80 or more, shown in the three grids in "yes" mode.
     */
    private List<EvaluateItemInfo> highGroupItems;
    /**
     * Special groups with groupId from 70 to 79; only the first one is ever shown, in oneGrid, in
     * "no" mode.
     */
    private List<EvaluateItemInfo> lowGroupItems;

    /**
     * Index-aligned with grids and gridTitles: entry i of each belongs to the same footer row.
     */
    private List<TagAdapter> tagAdapters;

    private List<MyNoLineGridView> grids;
    private List<TextView> gridTitles;
    private List<ImageView> flowerImages;

    private EvaluateAdapter adapter;
    private TextView oneTitleText;
    private TextView twoTitleText;
    private TextView threeTitleText;
    private EditText contentEdit;
    private TextView wordCountText;
    /**
     * Index of this order in the caller's list, echoed back in EvaluateSuccessEvent; stays 0 when
     * the intent has no "position" extra.
     */
    private int position;

    /**
     * Set to level + 1 by setStarLevel, so it runs 1 to 5 once the view is initialised; sent as
     * "Score".
     */
    private int starScore = 0;
    private String userId = "";
    private final int maxStars = 5;
    /**
     * Shared by both requests; each request clears it first so that GetItemList keys don't leak
     * into the submit call.
     */
    private Map<String, String> requestParams = new HashMap<String, String>();
    private final int maxTextLength = 100;
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered before loading so that tag-selection events posted while the list is on
        // screen reach onEventMainThread.
        EventBus.getDefault().register(this);
        setContentView(R.layout.call_evaluate);
        if (getIntent().hasExtra("orderid")) {
            orderId = getIntent().getStringExtra("orderid");
        }
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", -1);
        }
        // Must run after setContentView and before loadItemList, because onDataLoaded and
        // setStarLevel write to views found here.
        initViews();
        // Keeps the soft keyboard closed on entry even though the footer holds an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppUtils.mobclickAgent(context, "call_evaluate");
        loadItemList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //过滤出特殊处理的选项(groupId >= 60)
    private List<EvaluateItemInfo> filterItems(List<EvaluateItemInfo> items) {
        // Rebuilt on every call, so the special groups always match the latest response.
        specialItems = new ArrayList<>();
        // An explicit iterator is used because removing from the list during a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<EvaluateItemInfo> iterator = items.iterator();
        while (iterator.hasNext()) {
            EvaluateItemInfo item = iterator.next();
            if (item.getGroupId() >= 60) {
                if (item.getGroupId() >= 70) {
                    specialItems.add(item);
                }
                iterator.remove();
            } else {
                // The type set here is read by EvaluateAdapter: groupId 30 gets type 3 and every
                // other remaining group gets type 1.
                item.setType(item.getGroupId() == 30 ? 3 : 1);
            }
        }
        return items;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        initTitleBar();

        // immersionBar comes from the base activity; dark status-bar icons suit this screen's
        // light title bar.
        immersionBar.statusBarDarkFont(true).init();

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));

        // The header (rating) and footer (topics, comment, submit) wrap the item list, so all
        // three scroll as one RecyclerView.
        adapter = new EvaluateAdapter(context);
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(createFooterView());
        recyclerView.setAdapter(adapter);

        // The screen opens at five flowers. This call needs flowerImages, gradeText,
        // satisfactionText and contentEdit, so it must follow the creation of the header and
        // footer.
        setStarLevel(4);
    }

    private View createHeaderView() {
        // Inflated with a null parent, because the adapter attaches the view later.
        View headerView = LayoutInflater.from(context).inflate(R.layout.evaluate_header_view, null);

        headImage = (ImageView) headerView.findViewById(R.id.img_head);
        nickNameText = (TextView) headerView.findViewById(R.id.txt_name);
        headImage.setOnClickListener(this);

        // The list order is the flower index that setStarLevel uses: index 0 is the first flower
        // and index 4 the fifth.
        flowerImages = new ArrayList<>();
        oneFlower = (ImageView) headerView.findViewById(R.id.one_flower);
        twoFlower = (ImageView) headerView.findViewById(R.id.two_flower);
        threeFlower = (ImageView) headerView.findViewById(R.id.three_flower);
        fourFlower = (ImageView) headerView.findViewById(R.id.four_flower);
        fiveFlower = (ImageView) headerView.findViewById(R.id.five_flower);
        oneFlower.setOnClickListener(this);
        twoFlower.setOnClickListener(this);
        threeFlower.setOnClickListener(this);
        fourFlower.setOnClickListener(this);
        fiveFlower.setOnClickListener(this);

        flowerImages.add(oneFlower);
        flowerImages.add(twoFlower);
        flowerImages.add(threeFlower);
        flowerImages.add(fourFlower);
        flowerImages.add(fiveFlower);

        gradeText = (TextView) headerView.findViewById(R.id.tv_grade);
        satisfactionText = (TextView) headerView.findViewById(R.id.tv_satisfaction);

        return headerView;
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.evaluate_footer_view, null);

        noImage = (ImageView) footerView.findViewById(R.id.img_no);
        noImage.setOnClickListener(this);
        yesImage = (ImageView) footerView.findViewById(R.id.img_yes);
        yesImage.setOnClickListener(this);
        acceptSpicyText = (TextView) footerView.findViewById(R.id.txt_isAcceptSpicy);
        acceptNoText = (TextView) footerView.findViewById(R.id.txt_accept_no);
        acceptNoText.setOnClickListener(this);
        acceptYesText = (TextView) footerView.findViewById(R.id.txt_accept_yes);
        acceptYesText.setOnClickListener(this);

        acceptTopicLayout = (RelativeLayout) footerView.findViewById(R.id.rl_acceptTopic);
        selectTwoLayout = (RelativeLayout) footerView.findViewById(R.id.rl_selectTwo);
        selectThreeLayout = (RelativeLayout) footerView.findViewById(R.id.rl_selectThree);

        oneGrid = (MyNoLineGridView) footerView.findViewById(R.id.grid_selectOne);
        twoGrid = (MyNoLineGridView) footerView.findViewById(R.id.grid_selectTwo);
        threeGrid = (MyNoLineGridView) footerView.findViewById(R.id.grid_selectThree);

        oneTitleText = (TextView) footerView.findViewById(R.id.txt_oneTitle);
        twoTitleText = (TextView) footerView.findViewById(R.id.txt_twoTitle);
        threeTitleText = (TextView) footerView.findViewById(R.id.txt_threeTitle);

        sureButton = (Button) footerView.findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        contentEdit = (EditText) footerView.findViewById(R.id.edit_evaluateContent);
        // Enforces the 100-character limit and keeps the counter text current while the user
        // types.
        contentEdit.addTextChangedListener(new EvaluateTextWatcher());

        wordCountText = (TextView) footerView.findViewById(R.id.txt_txtnum);
        return footerView;
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.callEvaluate_title);

        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
    }

    /**
     * 加载服务项
     */
    private void loadItemList() {
        // The dialog is hidden in both onNext and onError, so a failed request does not leave it
        // showing.
        showLoadingDialog("", true);
        Log.i(TAG, "orderid=" + orderId);
        requestParams.clear();
        requestParams.put(Constants.controlName, "GetItemList");
        requestParams.put("OrderID", orderId);
        // Results come back through ResultSubscriber; onNext passes the whole response to
        // onDataLoaded before the dialog is hidden.
        ApiRequestSender.getInstance().GetItemList(requestParams, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("话单评价 ---- " + response.toString());
                onDataLoaded(response);
                hideLoadingDialog();
            }
        });
    }

    private void onDataLoaded(BaseResponse response) {
        // Skips touching views when the response arrives after the user has already left the
        // screen.
        if (isFinishing())
            return;
        if (response.isReturnStatus()) {
            QuestionNaireInfo itemInfo = ((MyLikeBean) response.getData()).getOnlyOneData();
            List<EvaluateItemInfo> list = itemInfo.getDataItems();
            // With no groups to answer there is nothing to gate on, so submit is enabled straight
            // away and the grids are never built.
            if (list == null || list.isEmpty()) {
                setSubmitEnabled(true);
            } else {
                itemList = filterItems(list);
                adapter.setNewData(itemList);
                // Needs specialItems, which filterItems filled just above.
                setupSecondaryGrids();
            }
            // The avatar and nickname come from the launching intent, not from the response, and
            // are set only when the status is successful.
            ImageLoader.getInstance().loadCircleImage(context, headImage, getIntent().getStringExtra("data_url"));
            nickNameText.setText(getIntent().getStringExtra("nick_name"));
            userId = itemInfo.getUserID();
        }
    }

    /*
    * 设置运星点评等级
    * */
    private void setStarLevel(int level) {
        // Selected state drives each flower's drawable, so "i <= level" lights level + 1 flowers.
        for (int i = 0; i < flowerImages.size(); i++) {
            if (i <= level) {
                flowerImages.get(i).setSelected(true);
            } else {
                flowerImages.get(i).setSelected(false);
            }
        }
        switch (level) {
            // Levels 0 to 2 use the improve-TA hint and levels 3 to 4 use the praise hint.
            case 0:
                starScore = 1;
                gradeText.setText("1分");
                satisfactionText.setText("不太喜欢");
                contentEdit.setHint("评价一下，帮TA改进");
                break;
            case 1:
                starScore = 2;
                gradeText.setText("2分");
                satisfactionText.setText("不太喜欢");
                contentEdit.setHint("评价一下，帮TA改进");
                break;
            case 2:
                starScore = 3;
                gradeText.setText("3分");
                satisfactionText.setText("喜欢");
                contentEdit.setHint("评价一下，帮TA改进");
                break;
            case 3:
                starScore = 4;
                gradeText.setText("4分");
                satisfactionText.setText("非常喜欢");
                contentEdit.setHint("夸一夸TA哪里让您满意吧");
                break;
            case 4:
                starScore = 5;
                gradeText.setText("5分");
                satisfactionText.setText("非常喜欢");
                contentEdit.setHint("夸一夸TA哪里让您满意吧");
                break;
        }
    }

    /*
    * 初始化次级Grids
    * */
    private void setupSecondaryGrids() {
        if (specialItems == null || specialItems.isEmpty()) {
            acceptTopicLayout.setVisibility(View.GONE);
        } else {
            acceptTopicLayout.setVisibility(View.VISIBLE);
            oneGridAdapter = new TagAdapter(context, 1, false);
            // The middle row has three columns, matching setNumColumns(3) below; the other two
            // adapters are built with 1.
            twoGridAdapter = new TagAdapter(context, 3, false);
            threeGridAdapter = new TagAdapter(context, 1, false);

            tagAdapters = new ArrayList<>();
            tagAdapters.add(oneGridAdapter);
            tagAdapters.add(twoGridAdapter);
            tagAdapters.add(threeGridAdapter);

            grids = new ArrayList<>();
            grids.add(oneGrid);
            grids.add(twoGrid);
            twoGrid.setNumColumns(3);
            grids.add(threeGrid);

            gridTitles = new ArrayList<>();
            gridTitles.add(oneTitleText);
            gridTitles.add(twoTitleText);
            gridTitles.add(threeTitleText);

            highGroupItems = new ArrayList<>();
            lowGroupItems = new ArrayList<>();

            // Example: special groupIds [75, 85, 90] give lowGroupItems [75] and highGroupItems
            // [85, 90].
            for (int i = 0; i < specialItems.size(); i++) {
                if (specialItems.get(i).getGroupId() >= 80) {
                    highGroupItems.add(specialItems.get(i));
                } else {
                    lowGroupItems.add(specialItems.get(i));
                }
            }
            Logger.d("集合 ---  " + highGroupItems.size());
            // Only the question text depends on sex; buildSelectIds also uses sex, to pick which
            // fixed id to send.
            if (AppUtils.getCurrentSex() == 1) {
                acceptSpicyText.setText("是否接受麻辣话题");
            } else {
                acceptSpicyText.setText("是否喜欢麻辣话题");
            }
            // Starts in "no" mode, which shows the first low group (70 to 79) when there is one.
            showSelectMode(false);

        }
    }

    /*
    * 显示  是否接受麻辣话题
    * */
    private void showSelectMode(boolean isSpicy) {
        if (isSpicy) {
            yesImage.setSelected(true);
            noImage.setSelected(false);
            Logger.d("集合 --- " + grids.size());
            Logger.d("集合 --- " + tagAdapters.size());
            Logger.d("集合 --- " + highGroupItems.size());
            // Index i pairs a grid, its adapter, its title and a high group. Grids beyond the
            // number of high groups, and high groups whose items are null, are skipped, and
            // that grid keeps whatever it showed before.
            for (int i = 0; i < grids.size() && i < highGroupItems.size(); i++) {
                List<EvaluateTagInfo> list = highGroupItems.get(i).getItems();
                if (list != null) {
                    grids.get(i).setAdapter(tagAdapters.get(i));
                    tagAdapters.get(i).notifyData(list);
                    gridTitles.get(i).setText(highGroupItems.get(i).getGroupName());
                }
            }
            selectTwoLayout.setVisibility(View.VISIBLE);
            selectThreeLayout.setVisibility(View.VISIBLE);
        } else {
            yesImage.setSelected(false);
            noImage.setSelected(true);
            selectTwoLayout.setVisibility(View.GONE);
            selectThreeLayout.setVisibility(View.GONE);
            // oneGrid is re-bound to oneGridAdapter because "yes" mode may have bound it to
            // tagAdapters.get(0), which is the same adapter; re-binding refreshes the view.
            oneGrid.setAdapter(oneGridAdapter);
            // With no low group, oneGrid keeps whatever items it last showed.
            if (!lowGroupItems.isEmpty()) {
                oneGridAdapter.notifyData(lowGroupItems.get(0).getItems());
                oneTitleText.setText(lowGroupItems.get(0).getGroupName());
            }
        }
    }

    //判断是否选择了评价
    private boolean hasSelectedTag(List<EvaluateTagInfo> tagInfos) {
        for (int i = 0; i < tagInfos.size(); i++) {
            if (tagInfos.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pairs the enabled state with a background drawable, so the button's look always matches
     * whether it can be pressed.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            sureButton.setEnabled(true);
            sureButton.setBackgroundResource(R.drawable.btn_app_main_selected);
        } else {
            sureButton.setEnabled(false);
            sureButton.setBackgroundResource(R.drawable.btn_app_main);
        }
    }

    /**
     * Counts item groups with at least one selected tag, then adds the topic groups for the
     * current mode: every high group in "yes" mode, or only the first low group in "no" mode.
     * Example: 4 list groups with 3 answered, "yes" mode, and 1 of 2 high groups answered give 4.
     */
    private int countEvaluated() {
        int evaluatedNum = 0;
        for (int i = 0; i < itemList.size(); i++) {
            if (hasSelectedTag(itemList.get(i).getItems())) {
                ++evaluatedNum;
            }
        }
        if (specialItems == null || specialItems.isEmpty()) {
            // do nothing
        } else if (yesImage.isSelected()) {
            for (int i = 0; i < highGroupItems.size(); i++) {
                if (hasSelectedTag(highGroupItems.get(i).getItems())) {
                    ++evaluatedNum;
                }
            }
        } else {
            if (!lowGroupItems.isEmpty() && hasSelectedTag(lowGroupItems.get(0).getItems())) {
                ++evaluatedNum;
            }
        }
        return evaluatedNum;
    }

    //更新选择所有选项状态
    private void refreshSubmitState() {
        // Without list groups there is nothing to require, so submit stays enabled.
        if (itemList == null || itemList.isEmpty()) {
            setSubmitEnabled(true);
        } else {
            int evaluatedNum = countEvaluated();
            // With the extra one, submit unlocks once four groups are counted. Example: 6 list
            // groups, 3 answered plus 1 topic group gives 4 + 1 = 5, which enables submit.
            evaluatedNum = evaluatedNum + 1;
            Logger.d("evaluatedNum =" + evaluatedNum);
            if (itemList.size() >= 5) {
                if (evaluatedNum < 5) {
                    setSubmitEnabled(false);
                } else {
                    setSubmitEnabled(true);
                }
            } else {
                // Below five list groups the count is ignored and the adapter decides whether
                // every question in the list is answered; topic grids play no part here.
                if (adapter.isSelectAllAnswer()) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        }
    }

    //提交评价内容
    private void submitEvaluate() {
        AppUtils.mobclickAgent(context, "call_evaluate", "星级", "" + starScore);
        showLoadingDialog("", true);
        // The text is at most 100 characters because the text watcher trims anything longer.
        String content = contentEdit.getText().toString();
        requestParams.clear();
        requestParams.put(Constants.num, AppUtils.getCurrentAccount());
        requestParams.put("orderID", orderId);
        requestParams.put("Score", starScore + "");
        requestParams.put("Comment", content);
        // Built from the current mode and grid selections at the moment of submitting.
        requestParams.put("items", buildSelectIds());
        requestParams.put(Constants.controlName, "SetSocreImpre");
        ApiRequestSender.getInstance().setSocreImpre(requestParams, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Skips the rest when the activity is already finishing.
                if (isFinishing())
                    return;
                // On a failed status the screen stays open so the user can retry; only the dialog
                // is hidden.
                if (response.isReturnStatus()) {
                    EventBus.getDefault().post(new SetNoEvaluateCountEvent());
                    EventBus.getDefault().post(new EvaluateSuccessEvent(position));
                    ToastUtils.showShortToast(response.getMessageCN());
                    // Keeps the locally cached pending-evaluation count in step after a successful
                    // submit, alongside the SetNoEvaluateCountEvent posted above.
                    User.getInstance().setNoEvaluateOrder(User.getInstance().getNoEvaluateOrder() - 1);
                    EventBus.getDefault().post(new MessageEvent("finish_Evaluate"));
                    // finish() runs before hideLoadingDialog below, so the dialog is dismissed as
                    // the screen closes.
                    finish();
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Returns the list adapter's selected ids. When special groups exist, it appends a fixed id
     * chosen by sex and mode, then the selected tag id of each of the first max grid adapters,
     * joined by commas. Example: list ids "3,7", sex 1, "yes" mode, with tags 90 and 92 picked in
     * two grids, give "3,7,24,90,92". If no grid tag is picked the result ends in a comma, as in
     * "3,7,24,".
     */
    private String buildSelectIds() {
        StringBuilder selectIds = new StringBuilder(adapter.getSelectId());
        if (specialItems == null || specialItems.isEmpty()) {
            //同时没有特殊选项
            return adapter.getSelectId();
        } else {
            StringBuilder secondaryIds = new StringBuilder("");
            int max;
            String firsetId;
            if (AppUtils.getCurrentSex() == 1) {
                if (yesImage.isSelected()) {//接受
                    max = 3;
                    firsetId = "24";
                } else {
                    max = 1;
                    firsetId = "25";
                }
            } else {
                if (yesImage.isSelected()) {//喜欢
                    max = 3;
                    firsetId = "58";
                } else {
                    max = 1;
                    firsetId = "59";
                }
            }
            selectIds.append("," + firsetId + ",");
            // max matches the rows on screen: three in "yes" mode and one in "no" mode, so hidden
            // rows are never read.
            for (int i = 0; i < max; i++) {
                if (tagAdapters.get(i).getSelectTag() != null) {
                    secondaryIds.append(tagAdapters.get(i).getSelectTag().getID() + ",");
                }
            }
            // Drops the trailing comma added after the last secondary id.
            if ((!TextUtils.isEmpty(secondaryIds))) {
                String str = secondaryIds.toString().substring(0, secondaryIds.length() - 1);
                selectIds.append(str);
            }
        }
        return selectIds.toString();
    }

    /**
     * Delivered on the main thread, so the button can be updated directly after each tag tap in
     * any adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectEvaluateItemEvent event) {
        refreshSubmitState();
        Logger.d("select =" + adapter.getSelectId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "call_evaluate", "返回");
                // Leaving asks for confirmation first; finish() happens only through
                // onExitConfirmed.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.show();
                confirmDialog.setMessage("您还未完成评价,确定离开吗?");
                confirmDialog.setNoOnclickListener("取消", () -> onExitCancelled(confirmDialog));
                confirmDialog.setYesOnclickListener("确定", () -> onExitConfirmed(confirmDialog));
                break;
            // Flowers one to five map to levels 0 to 4.
            case R.id.one_flower:
                setStarLevel(0);
                break;
            case R.id.two_flower:
                setStarLevel(1);
                break;
            case R.id.three_flower:
                setStarLevel(2);
                break;
            case R.id.four_flower:
                setStarLevel(3);
                break;
            case R.id.five_flower:
                setStarLevel(4);
                break;
            // The image and its label both switch the topic mode, so either tap target works.
            case R.id.img_yes:
            case R.id.txt_accept_yes:
                showSelectMode(true);
                break;
            case R.id.img_no:
            case R.id.txt_accept_no:
                showSelectMode(false);
                break;
            case R.id.btn_sure:
                AppUtils.mobclickAgent(context, "call_evaluate", "提交评价");
                submitEvaluate();
                break;
        }
    }

    /**
     * Keeps the user on the screen; only the dialog and an analytics event are affected.
     */
    private void onExitCancelled(ConfirmDialog confirmDialog) {
        AppUtils.mobclickAgent(context, "call_evaluate", "取消退出");
        confirmDialog.dismiss();
    }

    /**
     * The dialog is dismissed before finish() so it is not left attached to a closing window.
     */
    private void onExitConfirmed(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        AppUtils.mobclickAgent(context, "call_evaluate", "确定退出");
        finish();
    }

    /**
     * Keeps the comment at or below maxTextLength and updates the counter. Example: 37 characters
     * show "37/100".
     */
    class EvaluateTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = contentEdit.getText().toString();

            if (text.length() > maxTextLength) {
                text = text.substring(0, maxTextLength);
                // setText fires afterTextChanged again, but the text is then exactly 100
                // characters, so no further trimming occurs and the calls do not loop.
                contentEdit.setText(text);
                // Puts the cursor at the end, since setText would otherwise reset it.
                contentEdit.setSelection(maxTextLength);
            }

            wordCountText.setText(text.length() + "/" + maxTextLength);
        }
    }
}
