/*
 * Shows a task center screen with a sign-in grid, a list of novice tasks and a list of daily
 * tasks, each filled from a server request. onCreate binds the views and builds the three lists
 * once. Each onResume shows a loading dialog and requests the sign-in info and the tasks again, so
 * the data is current when the user comes back from a task's target screen. Tapping a finished
 * task claims its prize and then reloads the tasks, while tapping an unfinished one opens its URL.
 * The sign button sends a sign-in request, then updates the stored sign state, the grid and the
 * user's points locally without reloading.
 */
package com.evriza.mcall2.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.DayTaskAdapter;
import com.evriza.mcall2.adapter.SignInAdapter;
import com.evriza.mcall2.adapter.TaskCenterAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.SignSuccessDialog;
import com.evriza.mcall2.entity.bean.MyTaskBean;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务中心页面
 */

public class TaskCenterActivity extends MCallFragmentActivity {

    @BindView(R.id.img_left)
    ImageView ivBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.iv_signTitle)
    ImageView mIvBg;

    @BindView(R.id.recyclerView_signIn)
    RecyclerView signInRecyclerView;

    @BindView(R.id.recyclerView_newTask)
    RecyclerView newTaskRecyclerView;

    @BindView(R.id.recyclerView_dayTask)
    RecyclerView dayTaskRecyclerView;

    @BindView(R.id.tv_signInCount)
    TextView tvSignInCount;

    @BindView(R.id.btn_sign)
    Button btnSign;

    @BindView(R.id.ll_newTask)
    LinearLayout llNewTask;

    @BindView(R.id.ll_dayTask)
    LinearLayout llDayTask;

    @BindView(R.id.rl_signInList)
    RelativeLayout rlSignInList;
    @BindView(R.id.tv_taskWarning)
    TextView tvTaskWarning;

    /**
     * The adapters are created once in initViews; the network callbacks only replace the data they
     * show.
     */
    private SignInAdapter signInAdapter;
    private TaskCenterAdapter newTaskAdapter;
    private DayTaskAdapter dayTaskAdapter;



    /**
     * The last sign-in response; signIn changes it in place to mark today and the next unsigned
     * day.
     */
    private SignInBean signInBean;
    /**
     * The number of consecutive sign-in days from the server; it is incremented locally after a
     * successful sign-in and used to pick the reward entry.
     */
    private int signDays;
    /**
     * The latest task data. The click handlers index into its lists by adapter position, so it
     * must match what the adapters show. It stays null until the first successful task load, and
     * clicks are ignored until then.
     */
    private MyTaskBean.OnlyOneDataBean taskData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        // Binding must run before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        AppUtils.mobclickAgent(this, "task_center");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run at the same time under one dialog, and each callback hides the dialog
        // when it finishes.
        showLoadingDialog(true);
        loadSignInfo();
        loadMyTask();
    }

    private void initTitleBar() {
        txtTitle.setText(R.string.taskCenter);
        ivBack.setVisibility(View.VISIBLE);
    }

    // 初始化UI
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();

        //签到列表
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(mContext, 4);
        // Four columns, the same span count that is given to the spacing decoration below.
        signInRecyclerView.setLayoutManager(manager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(4, ScreenUtils.dip2px(mContext, 5.0F), false);
        signInRecyclerView.addItemDecoration(decoration);
        signInAdapter = new SignInAdapter(mContext, 102);
        signInRecyclerView.setAdapter(signInAdapter);

        //新手任务
        newTaskRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        newTaskRecyclerView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(mContext, R.color.et_gray, R.dimen.list_split_line));
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // its parent.
        newTaskRecyclerView.setNestedScrollingEnabled(false);
        // 为item添加点击事件
        newTaskRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only clicks on child views inside an item do anything; other taps on the item go
                // to the empty onSimpleItemClick.
                if (taskData == null || taskData.getNoviceTaskList() == null) return;

                // A taskResult of 1 claims the prize with type 1, meaning a novice task, and 0
                // opens the task's URL. Any other value does nothing.
                if (taskData.getNoviceTaskList().get(position).getTaskResult() == 1) {  // 任务已经完成，可以领取奖励
                    receiveTaskPrize(1, taskData.getNoviceTaskList().get(position).getAutoID(), position);
                } else if (taskData.getNoviceTaskList().get(position).getTaskResult() == 0) {    // 任务还未完成，需要做完任务
                    CommonUtils.jumpToTargetView(taskData.getNoviceTaskList().get(position).getUrl(), "");
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        newTaskAdapter = new TaskCenterAdapter(mContext);
        newTaskRecyclerView.setAdapter(newTaskAdapter);

        //每日任务
        dayTaskRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        dayTaskRecyclerView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(mContext, R.color.et_gray, R.dimen.list_split_line));
        dayTaskRecyclerView.setNestedScrollingEnabled(false);
        // 为item添加点击事件
        dayTaskRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (taskData == null || taskData.getDailyTaskList() == null) return;

                if (taskData.getDailyTaskList().get(position).getTaskResult() == 1) {  // 任务已经完成，可以领取奖励
                    // The same rules as the novice list, except that type 2 tells the server this
                    // is a daily task.
                    receiveTaskPrize(2, taskData.getDailyTaskList().get(position).getAutoID(), position);
                } else if (taskData.getDailyTaskList().get(position).getTaskResult() == 0) {    // 任务还未完成，需要做完任务
                    Logger.d("day url =" + taskData.getDailyTaskList().get(position).getUrl());
                    CommonUtils.jumpToTargetView(taskData.getDailyTaskList().get(position).getUrl(), "");
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        dayTaskAdapter = new DayTaskAdapter(mContext);
        dayTaskRecyclerView.setAdapter(dayTaskAdapter);

        // The header image is decoded from a drawable and passed to ScreenUtils to size the image
        // view.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sign_in_head_bg);
        ScreenUtils.setImageViewMathParent(mContext, mIvBg, bitmap);
    }

    /**
     * 加载任务中心数据
     */
    private void loadMyTask() {
        // 接口参数
        Map<String, String> params = new HashMap<String, String>();
        // controlName selects the server action; every request in this screen goes through the
        // same ApiRequestSender instance.
        params.put(Constants.controlName, "MyTask");
        ApiRequestSender.getInstance().getMyTask(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("任务中心 ---- " + response.toString());
                // A response that arrives after the screen has started finishing is dropped before
                // any view is touched.
                if (isFinishing()) return;
                if (response.isReturnStatus()) {
                    MyTaskBean data = (MyTaskBean) response.getData();
                    taskData = data.getOnlyOneData();
                    // For each list, a null list leaves that section's visibility and adapter
                    // unchanged, an empty list hides the section and clears the adapter, and a
                    // non-empty list shows the section and fills the adapter. In the daily section
                    // the warning text is shown or hidden with it.
                    if (taskData != null) {
                        //新手任务
                        if (taskData.getNoviceTaskList() != null && !taskData.getNoviceTaskList().isEmpty()) {
                            llNewTask.setVisibility(View.VISIBLE);
                            newTaskAdapter.setNewData(taskData.getNoviceTaskList());
                        } else if (taskData.getNoviceTaskList() != null) {
                            llNewTask.setVisibility(View.GONE);
                            newTaskAdapter.setNewData(taskData.getNoviceTaskList());
                        }
                        //每日任务
                        if (taskData.getDailyTaskList() != null && !taskData.getDailyTaskList().isEmpty()) {
                            llDayTask.setVisibility(View.VISIBLE);
                            tvTaskWarning.setVisibility(View.VISIBLE);
                            dayTaskAdapter.setNewData(taskData.getDailyTaskList());
                        } else if (taskData.getDailyTaskList() != null) {
                            llDayTask.setVisibility(View.GONE);
                            tvTaskWarning.setVisibility(View.GONE);
                            dayTaskAdapter.setNewData(taskData.getDailyTaskList());
                        }
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }
        });
    }

    // 获取签到信息
    private void loadSignInfo() {
        // 接口参数
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.controlName, "GetUserSignInfo");
        ApiRequestSender.getInstance().getTaskCenter(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d(" 签到信息 ---- " + response.toString());
                if (isFinishing()) return;
                if (response.isReturnStatus()) {
                    // Kept so that signIn can update the same list the grid adapter shows.
                    signInBean = (SignInBean) response.getData();
                    if (signInBean != null && signInBean.getSignList() != null) {
                        rlSignInList.setVisibility(View.VISIBLE);
                        signInAdapter.setNewData(signInBean.getSignList());

                        signDays = signInBean.getConstantSignDay();
                        // When the count is zero, the counter text keeps whatever visibility the
                        // layout gave it.
                        if (signDays > 0) {
                            tvSignInCount.setVisibility(View.VISIBLE);
                            tvSignInCount.setText(CommonUtils.setHtmlTextColor("#ff7591", "您已经连续签到  ", signDays + "天", ""));
                        }

                        // A true value disables the button, while a false value never re-enables
                        // it here.
                        if (signInBean.isTodayIsSign()) {  // 已经签到
                            btnSign.setEnabled(false);
                            btnSign.setText("已签到");
                        }
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }
        });
    }

    // 签到
    private void signIn() {
        showLoadingDialog(true);
        // 接口参数
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.controlName, "UserSignIn");
        // The user id from the User singleton is sent with this request.
        params.put(Constants.userId, User.getInstance().getStringUserId());
        ApiRequestSender.getInstance().sign(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d(TAG + " --- " + response.toString());
                if (isFinishing()) return;
                if (response.isReturnStatus()) { // 签到成功
                    if (signInBean != null) signInBean.setTodayIsSign(true);
                    // Today is counted locally instead of reloading; for example, 2 days becomes
                    // 3.
                    signDays++;
                    tvSignInCount.setVisibility(View.VISIBLE);
                    tvSignInCount.setText(CommonUtils.setHtmlTextColor("#ff7591", "您已经连续签到 ", signDays + " 天", ""));

                    // Marks the first entry whose isSign is not 1 as signed and refreshes only
                    // that grid item. The loop condition also covers a null bean or a null list.
                    for (int i = 0; signInBean != null && signInBean.getSignList() != null && i < signInBean.getSignList().size(); i++) {
                        if (signInBean.getSignList().get(i).getIsSign() != 1) {
                            signInBean.getSignList().get(i).setIsSign(1);
                            signInAdapter.upDateItem(i, signInBean.getSignList().get(i));
                            break;
                        }
                    }
                    btnSign.setEnabled(false);
                    btnSign.setText("已签到");
                    // The reward comes from the entry at index signDays - 1; after the increment,
                    // 3 days reads index 2. The bounds check skips the dialog and the points
                    // update when the streak is longer than the list or the bean is missing.
                    if (signInBean != null && signInBean.getSignList() != null && signDays > 0 && signDays <= signInBean.getSignList().size()) {
                        SignSuccessDialog successDialog = new SignSuccessDialog(mContext, -1);
                        successDialog.showDialog(signInBean.getSignList().get(signDays - 1).getScore());
                        // Adds that entry's score to the user's cached points and sets the user's
                        // sign flag to 1.
                        User.getInstance().setIntegral(User.getInstance().getIntegral() + signInBean.getSignList().get(signDays - 1).getScore());
                        User.getInstance().setIsSign(1);
                    }

                } else {  // 签到失败
                    // Passes the server's message and a fallback text to the error display.
                    CommonUtils.showErrorMsg(response.getMessageCN(), "签到失败");
                }
                hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }
        });
    }

    /**
     * 领取任务奖励
     */
    private void receiveTaskPrize(final int taskType, int taskId, final int position) {
        // taskType is 1 for a novice task and 2 for a daily task, taskId is the task's autoID, and
        // position is its index in the adapter.
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetTaskPrize");
        params.put("id", String.valueOf(taskId));
        params.put(Constants.type, String.valueOf(taskType));
        ApiRequestSender.getInstance().getTaskPrize(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("任务中心领取任务 ---- " + response.toString());
                if (isFinishing()) return;
                if (response.isReturnStatus()) { // 领取任务成功
                    //新手任务
                    if (taskType == 1) {
                        // Only novice tasks are removed locally, and the size check stops an
                        // out-of-date position from throwing. When the last one is removed, the
                        // section is hidden.
                        if (taskData.getNoviceTaskList().size() > position) {
                            taskData.getNoviceTaskList().remove(position);
                            newTaskAdapter.notifyItemRemoved(position);
                            if (taskData.getNoviceTaskList().isEmpty()) {
                                llNewTask.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Decrements the user's taskRed count, but never below zero.
                    int taskRed = User.getInstance().getTaskRed();
                    if (taskRed > 0) {
                        taskRed--;
                        User.getInstance().setTaskRed(taskRed);
                    }
                    ToastUtils.showToast(response.getMessageCN());
                    // Reloads all tasks so that the lists and taskData match the server after the
                    // claim.
                    loadMyTask();   //刷新任务列表
                }
                hideLoadingDialog();
            }
        });
    }

    @OnClick({R.id.img_left, R.id.btn_sign})
    public void onClick(View view) {
        // The view binding connects this method to the back icon and the sign button.
        switch (view.getId()) {
            case R.id.img_left:     // 返回
                finish();
                break;
            case R.id.btn_sign:     // 签到
                signIn();
                break;
        }
    }
}
