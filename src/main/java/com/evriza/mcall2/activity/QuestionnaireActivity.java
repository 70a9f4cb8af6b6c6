/*
 * Runs a preference questionnaire: it fetches the question list, marks answers saved earlier and
 * shows the questions in a RecyclerView between a header and a footer that holds a commit button.
 * The load path is loadItemList, then handleItemListResult, then fillAnswers, splitGroups and
 * rebuildList. rebuildList keeps either the group 100–120 questions or the group 90 questions in
 * the list, depending on whether the group 80 question's first option is selected.
 * ResearchLikeEvent repeats that choice when the user changes that answer, and MyLikeSelectEvent
 * marks the answers as edited. Leaving or committing first runs checkAllSelected; complete answers
 * go through submitMyLike, which closes the page once the server reports success.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.ResearchAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.EvaluateItemInfo;
import com.evriza.mcall2.entity.EvaluateTagInfo;
import com.evriza.mcall2.entity.QuestionNaireInfo;
import com.evriza.mcall2.entity.bean.MyLikeBean;
import com.evriza.mcall2.entity.event.MyLikeSelectEvent;
import com.evriza.mcall2.entity.event.ResearchLikeEvent;
import com.evriza.mcall2.entity.event.ScrollToPositionEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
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

/**
 * 喜好调查
 */
public class QuestionnaireActivity extends MCallFragmentActivity {
    /**
     * Request parameters shared by both server calls; each call clears the map first.
     */
    private Map<String, String> params = new HashMap<>();
    private ResearchAdapter adapter;
    /**
     * The list the adapter shows, in display order; checkAllSelected and buildItemIds both walk
     * it.
     */
    private List<EvaluateItemInfo> dataList;
    /**
     * Groups 100–120, kept in the list when the group 80 question's first option is selected;
     * filled by splitGroups.
     */
    private List<EvaluateItemInfo> middleItems;
    /**
     * Group 90, kept in the list when that option is not selected.
     */
    private List<EvaluateItemInfo> tailItems;
    /**
     * Set by MyLikeSelectEvent and never cleared, so after any edit a complete form asks whether
     * to save before leaving.
     */
    private boolean likeSelected = false;
    private Context context;
    private Button commitButton;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Kept so that ScrollToPositionEvent can scroll with an offset.
     */
    private WrapContentLinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.question_research);
        ButterKnife.bind(this);
        initView();
        loadItemList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 根据选择的选项生成对应的Item ID
     */
    private String getSelectedIds(EvaluateItemInfo itemInfo) {
        // Single-select returns the first selected ID. Multi-select joins every selected ID, and
        // the trailing comma is stripped below. E.g. with IDs 3 and 7 selected, multi-select gives
        // "3,7" and single-select gives "3". No options, or none selected, give "", which
        // checkAllSelected treats as unanswered.
        List<EvaluateTagInfo> items = itemInfo.getItems();
        if (items != null && !items.isEmpty()) {
            StringBuilder id = new StringBuilder("");
            for (EvaluateTagInfo itemInfoItem : items) {
                if (itemInfoItem.isSelected()) {
                    if (!itemInfo.isMultiSelect()) {
                        id.append(String.valueOf(itemInfoItem.getID()));
                        break;
                    } else {
                        id.append(String.valueOf(itemInfoItem.getID()) + ",");
                    }
                }
            }
            Logger.d("isMultiSelect =" + itemInfo.isMultiSelect());
            Logger.d("id =" + id.toString());
            if (itemInfo.isMultiSelect() && !TextUtils.isEmpty(id)) {
                return id.toString().substring(0, id.length() - 1);
            } else {
                return id.toString();
            }
        } else {
            Logger.d("dataList == null");
            return "";
        }
    }

    private void initView() {
        immersionBar.statusBarDarkFont(true).init();
        initTitle();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            //设置状态栏字体颜色为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        View headerView = LayoutInflater.from(context).inflate(R.layout.research_header_view, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.research_footer_view, null);
        // The commit button lives in the footer inflated here, outside the layout ButterKnife
        // bound, so its listener is set by hand.
        commitButton = (Button) footerView.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(view -> onCommitClick(view));

        adapter = new ResearchAdapter(context);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param type : 1:未答完题  2:答完题
     */
    private void showExitDialog(int type) {
        // Type 1 asks whether to give up on unanswered questions; type 2 asks whether to save
        // changed preferences. The type also decides what both dialog buttons do.
        String message = type == 1 ? "填写喜好匹配更精准，您确定要放弃吗？" : "您的喜好发生更改，是否保存？";
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setMessage(message);
        dialog.setNoOnclickListener("取消", () -> onCancelExit(type, dialog));
        dialog.setYesOnclickListener("确定", () -> onConfirmExit(type, dialog));
    }

    /**
     * type : 1:未答完题  2:答完题
     */
    private void onCancelExit(int type, ConfirmDialog dialog) {
        AppUtils.mobclickAgent(context, "call_evaluate", "取消退出");
        // Cancel on type 1 keeps the user on the page; on type 2 it leaves without saving.
        if (type != 1) {
            finish();
        }
        dialog.dismiss();
    }

    private void onCommitClick(View v) {
        // If nothing has loaded yet, the button does nothing; when checkAllSelected fails, it has
        // already scrolled to the first unanswered question.
        if (dataList == null || dataList.isEmpty())
            return;
        if (!checkAllSelected())
            return;
        submitMyLike();
    }

    /**
     * 处理测评列表
     */
    private void handleItemListResult(BaseResponse response) {
        // The response can arrive after the activity has started finishing; in that case it is
        // dropped.
        if (isFinishing()) return;
        if (response.isReturnStatus()) {
            // The data is cast to MyLikeBean, so this handler relies on the response carrying that
            // type.
            QuestionNaireInfo questionNaireInfo = ((MyLikeBean) response.getData()).getOnlyOneData();
            if (questionNaireInfo != null) {
                fillAnswers(questionNaireInfo);
            }
            if (dataList != null && !dataList.isEmpty()) {
                // splitGroups must run before the loop, because rebuildList reads middleItems and
                // tailItems.
                splitGroups();
                for (int i = 0; i < dataList.size(); i++) {
                    // Groups 60 and 70 get layout type 2; for group 80, its first option decides
                    // which follow-up set stays in the list.
                    if (dataList.get(i).getGroupId() == 60 || dataList.get(i).getGroupId() == 70) {
                        dataList.get(i).setType(2);
                    } else if (dataList.get(i).getGroupId() == 80) {
                        rebuildList(dataList.get(i).getItems().get(0).isSelected());
                    }
                }
                adapter.setNewData(dataList);
            }
        }
    }

    /**
     * 确认退出
     */
    private void onConfirmExit(int type, ConfirmDialog dialog) {
        dialog.dismiss();
        AppUtils.mobclickAgent(context, "call_evaluate", "确定退出");
        // Type 2 submits, and the page closes only when the server reports success; type 1 just
        // closes.
        if (type != 1) {
            submitMyLike();
        } else {
            finish();
        }
    }

    /**
     * 填充答案
     */
    private void fillAnswers(QuestionNaireInfo questionNaire) {
        // Builds a single string from the saved answers, which containsId then searches for each
        // option ID.
        StringBuilder answerBuilder = new StringBuilder("");
        if (questionNaire.getDataItems() != null) {
            if (questionNaire.getAnswer() != null) {
                for (int j = 0; j < questionNaire.getAnswer().size(); j++) {
                    answerBuilder.append(questionNaire.getAnswer() + ",");
                }
            }
        }
        Logger.d("answerBuilder =" + answerBuilder);
        if (questionNaire.getDataItems() != null) {
            for (int i = 0; i < questionNaire.getDataItems().size(); i++) {
                EvaluateItemInfo itemInfo = questionNaire.getDataItems().get(i);
                // Any option whose ID appears in the saved answers starts out selected.
                if (!itemInfo.getItems().isEmpty()) {
                    for (int j = 0; j < itemInfo.getItems().size(); j++) {
                        if (containsId(answerBuilder.toString(), String.valueOf(itemInfo.getItems().get(j).getID()))) {
                            itemInfo.getItems().get(j).setSelected(true);
                            questionNaire.getDataItems().get(i).setItems(itemInfo.getItems());
                        }
                    }
                }
            }
        }
        // The questions are appended to dataList, which is created on first use.
        if (dataList == null) dataList = new ArrayList<>();
        if (questionNaire.getDataItems() != null) {
            dataList.addAll(questionNaire.getDataItems());
        }
    }

    /**
     * 判断答案中是否包含完整的选项ID
     */
    private boolean containsId(String answers, String id) {
        // Splitting on runs of non-word characters makes each ID a whole token, so ID "1" does not
        // match "17"; e.g. "[3, 17]," yields the tokens "", "3" and "17".
        for (String token : answers.split("\\W+")) {
            if (token.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置分组
     */
    private void rebuildList(boolean isLike) {
        // Requires a non-empty dataList and a prior splitGroups call. The last item is saved
        // first, then every item with group 90 or above is removed.
        Iterator<EvaluateItemInfo> listIterator = dataList.iterator();
        EvaluateItemInfo footItemInfo = dataList.get(dataList.size() - 1);
        while (listIterator.hasNext()) {
            if (listIterator.next().getGroupId() >= 90) {
                listIterator.remove();
            }
        }
        // The chosen set is appended and the other set's options are deselected, so the other set
        // appears unanswered if the user switches back. E.g. isLike true clears the group 90
        // selections and appends groups 100–120.
        if (isLike) {
            for (int i = 0; i < tailItems.size(); i++) {
                for (int j = 0; j < tailItems.get(i).getItems().size(); j++) {
                    tailItems.get(i).getItems().get(j).setSelected(false);
                }
            }
            dataList.addAll(middleItems);
        } else {
            for (int i = 0; i < middleItems.size(); i++) {
                for (int j = 0; j < middleItems.get(i).getItems().size(); j++) {
                    middleItems.get(i).getItems().get(j).setSelected(false);
                }
            }
            dataList.addAll(tailItems);
        }
        // The saved last item goes back at the end, after the appended set.
        dataList.add(footItemInfo);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("喜好调查");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Before the dialog appears, checkAllSelected also scrolls to the first unanswered
        // question and flags it.
        if (!checkAllSelected()) {
            showExitDialog(1);
            return;
        }
        // With every question answered, the save prompt appears only after an edit; otherwise back
        // behaves as usual.
        if (likeSelected) {
            showExitDialog(2);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 获取测评列表
     */
    private void loadItemList() {
        // The loading dialog is hidden on both success and error.
        showLoadingDialog(true);
        params.clear();
        params.put(Constants.controlName, "GetItemList");
        ApiRequestSender.getInstance().GetItemList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("我的喜好 ---- " + response.toString());
                handleItemListResult(response);
                hideLoadingDialog();
            }
        });
    }

    /**
     * 按分组拆分列表
     */
    private void splitGroups() {
        middleItems = new ArrayList<>();
        tailItems = new ArrayList<>();
        // Group 90 goes to tailItems, and groups 100–120 go to middleItems with type 3. Group 130
        // gets type 3 but joins neither set. Other groups are skipped by continue and keep their
        // background setting.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getGroupId() == 90) {
                tailItems.add(dataList.get(i));
            } else if (dataList.get(i).getGroupId() >= 100 && dataList.get(i).getGroupId() <= 120) {
                dataList.get(i).setType(3);
                middleItems.add(dataList.get(i));
            } else if (dataList.get(i).getGroupId() == 130) {
                dataList.get(i).setType(3);
            } else {
                continue;
            }
            dataList.get(i).setWhiteBg(false);
        }
    }

    /**
     * 提交我的喜好
     */
    private void submitMyLike() {
        showLoadingDialog(true);
        params.clear();
        params.put(Constants.controlName, "SetMyLike");
        // The items value is the "one|two|three" section string from buildItemIds.
        params.put("items", buildItemIds());
        ApiRequestSender.getInstance().setMyLike(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // On failure only the loading dialog closes; the page stays open.
                hideLoadingDialog();
                if (isFinishing()) return;
                Logger.d("设置我的喜好 ---- " + response.toString());
                if (response.isReturnStatus()) {// 保存喜好成功
                    ToastUtils.showToast(response.getMessageCN());
                    finish();
                }
            }
        });
    }

    /**
     * 检查是否都选择完了
     */
    private boolean checkAllSelected() {
        // An empty or unloaded list counts as incomplete.
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Walks the list in order and stops at the first question without a selection. E.g. if
            // item 4 is empty, items 0–3 are marked answered, item 4 is marked unanswered, the
            // list scrolls to it and the adapter refreshes.
            if (TextUtils.isEmpty(getSelectedIds(dataList.get(i)))) {
                Logger.d("getSelectTag(i) isEmpty = " + i);
                EventBus.getDefault().post(new ScrollToPositionEvent(i));
                dataList.get(i).setAnswer(false);
                adapter.notifyDataSetChanged();
                return false;
            }
            dataList.get(i).setAnswer(true);
        }
        return true;
    }

    /**
     * 构建item id，返回字符串类似于 1,2,3|4,5,6,7|8,9
     */
    private String buildItemIds() {
        // IDs go into three sections: groups 10–50, groups 60–120, and every other group.
        StringBuilder selectOneId = new StringBuilder("");
        StringBuilder selectTwoId = new StringBuilder("");
        StringBuilder selectThreeId = new StringBuilder("");

        for (int i = 0; i < dataList.size(); i++) {
            EvaluateItemInfo item = dataList.get(i);
            if (item.getGroupId() >= 10 && item.getGroupId() <= 50) {
                selectOneId.append(getSelectedIds(item) + ",");
            } else if (item.getGroupId() >= 60 && item.getGroupId() <= 120) {
                selectTwoId.append(getSelectedIds(item) + ",");
            } else {
                selectThreeId.append(getSelectedIds(item) + ",");
            }
        }
        // Each section drops its trailing comma, and the first two also get a "|" when non-empty.
        // E.g. group 10 "1", group 20 "2,3", group 60 "4" and group 130 "5" build "1,2,3,", "4,"
        // and "5,", which become "1,2,3|4|5".
        if (!TextUtils.isEmpty(selectOneId)) {
            selectOneId = new StringBuilder(selectOneId.toString().substring(0, selectOneId.length() - 1));
            selectOneId.append("|");
        }
        if (!TextUtils.isEmpty(selectTwoId)) {
            selectTwoId = new StringBuilder(selectTwoId.toString().substring(0, selectTwoId.length() - 1));
            selectTwoId.append("|");
        }
        if (!TextUtils.isEmpty(selectThreeId)) {
            selectThreeId = new StringBuilder(selectThreeId.toString().substring(0, selectThreeId.length() - 1));
        }
        Logger.d("selectOneId =" + selectOneId);
        Logger.d("selectTwoId = " + selectTwoId);
        Logger.d("selectThreeId =" + selectThreeId);
        return selectOneId.toString() + selectTwoId.toString() + selectThreeId.toString();
    }

    @OnClick(R.id.img_left)
    public void onClick(View view) {
        // Follows the same rules as onBackPressed, except that the no-dialog case calls finish
        // directly.
        if (view.getId() == R.id.img_left) {
            if (!checkAllSelected()) {
                showExitDialog(1);
                return;
            }
            if (likeSelected) {
                showExitDialog(2);
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyLikeSelectEvent event) {
        Logger.d("MyLikeSelectEvent");
        likeSelected = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResearchLikeEvent event) {
        Logger.d("event =" + event.isLike);
        // Rebuilds dataList for the new group 80 answer and hands it to the adapter again.
        rebuildList(event.isLike);
        adapter.setNewData(dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollToPositionEvent event) {
        Logger.d("postion =" + event.position);
        // Adds 1 because the header view sits at adapter position 0; offset 0 puts the question at
        // the top.
        layoutManager.scrollToPositionWithOffset(event.position + 1, 0);
    }
}
