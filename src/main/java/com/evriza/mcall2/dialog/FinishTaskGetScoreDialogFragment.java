/*
 * Shows a task-completion popup with the task text. It closes on an upward swipe of more than
 * 50dp, on the get-score button (which also opens the task screen), or on a timer three seconds
 * after showFinishTaskFragment. newInstance puts the text in the "taskContent" argument, and
 * onCreate reads it back, so it survives fragment recreation; initView then puts it on screen.
 * startY and endY carry one gesture from ACTION_DOWN to ACTION_UP.
 */
package com.evriza.mcall2.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.RxSchedulers;

import java.util.concurrent.TimeUnit;

public class FinishTaskGetScoreDialogFragment extends BaseDialogFragment {

    String taskContent;
    @BindView(R.id.ll_main) LinearLayout llMain;
    @BindView(R.id.tv_content) TextView tvContent;

    public static FinishTaskGetScoreDialogFragment newInstance(String taskContent) {
        FinishTaskGetScoreDialogFragment finishTaskGetScoreDialogFragment = new FinishTaskGetScoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskContent", taskContent);
        finishTaskGetScoreDialogFragment.setArguments(bundle);
        return finishTaskGetScoreDialogFragment;
    }

    float startY = 0;
    float endY;

    @Override public void initView () {
        tvContent.setText(taskContent);
        llMain.setOnTouchListener((v, event) -> handleTouch(v, event));
        setAnimStyle(R.style.finishTaskPopupWindow);
    }

    // Swiping up by more than 50dp dismisses the dialog
    private boolean handleTouch (View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                com.orhanobut.logger.Logger.d("ACTION_DOWN");
                startY = event.getY();
                // Consuming ACTION_DOWN is what keeps the later MOVE and UP events of the gesture
                // coming to this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                com.orhanobut.logger.Logger.d("ACTION_MOVE");
                return true;
            case MotionEvent.ACTION_UP:
                endY = event.getY();
                // Y grows downward, so an upward swipe gives a positive distance. For example,
                // down at 400 and up at 200 gives 200, which closes the popup if 50dp converts to
                // 150 px.
                float distance = startY - endY;
                com.orhanobut.logger.Logger.d("distance =" + distance);
                if (distance > ScreenUtils.dip2px(getContext(), 50)) {
                    dismiss();
                }
                return true;
        }
        // Other actions, such as a cancelled gesture, are not consumed and leave startY as it was.
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskContent = getArguments().getString("taskContent");
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.pop_finish_task;
    }

    @OnClick(R.id.btn_getScore)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_getScore) {
            dismiss();
            AppUtils.toMyTaskActivity(getContext());
        }
    }

    public void showFinishTaskFragment(FragmentActivity activity) {
        // A tag taken from the current time gives each showing its own fragment tag.
        super.show(activity.getSupportFragmentManager(),String.valueOf(System.currentTimeMillis()));
        //3秒后自动消失
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.io4main())
                .subscribe((Long l) -> dismissIfActive(activity,l));
    }

    /**
     * The timer fires whatever state the screen is in, so this skips the dismiss when the activity
     * is missing, finishing, destroyed or not in the foreground.
     */
    private void dismissIfActive(FragmentActivity activity,Long l) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed() || !CommonUtils.isAppOnForeground(activity))return;
        dismiss();
    }

}
