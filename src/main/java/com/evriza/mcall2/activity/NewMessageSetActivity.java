/*
 * Shows five notification switches (chat, attention, liked dynamics, comments, sign-ups) and keeps
 * them in step with a config held on the server. onCreate binds the views, and initViews then
 * calls loadMessageConfig, which stores the fetched MessageConfig and sets every switch from it.
 * Tapping a row passes an interval check, maps the row to a type from 1 to 5 and calls
 * setSystemMessage. On success updateSwitchStates writes the negated stored flag for that type; on
 * failure it writes the stored flag back. The chat flag is also cached in preferences under
 * "is_open_single_chat_push".
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.MessageConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.PreferenceUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class NewMessageSetActivity extends MCallFragmentActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.sw_chat)
    SwitchButton mSwChat;
    @BindView(R.id.sw_attention)
    SwitchButton mSwAttention;
    @BindView(R.id.sw_like_dynamic)
    SwitchButton mSwLikeDynamic;
    @BindView(R.id.sw_comment)
    SwitchButton mSwComment;
    @BindView(R.id.sw_sign)
    SwitchButton mSwSign;

    /**
     * 点击时间
     */
    private long lastClickTime;
    /**
     * 点击时间间隔
     */
    private final int minClickInterval = 800;

    /**
     * Stays null until a successful load returns non-null data. setSystemMessage does nothing
     * while it is null, and each confirmed toggle writes the new flag back into it.
     */
    private MessageConfig messageConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_set);
        // Must follow setContentView, because binding looks up the ids in the content that has
        // just been set.
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        initViews();
    }

    private void initViews() {
        mTxtTitle.setText(R.string.push);
        // Stores img_left in imgLeft, a field separate from the bound mImgLeft, and makes it
        // visible.
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        //获取新消息设置
        loadMessageConfig();
    }

    /**
     * Only the flag matching type is used and the other four are ignored. A type outside 1..5
     * changes nothing. Type 1 also writes the chat flag to PreferenceUtils so the cached value follows the
     * switch.
     */
    private void updateSwitchStates(int type, boolean isChat, boolean isAttention, boolean isLikeDynamic,
                                    boolean isComment, boolean isSign) {
        switch (type) {
            case 1:
                //私信
                PreferenceUtils.putBoolean(this, "is_open_single_chat_push", isChat);
                // messageConfig is updated together with the switch because the next toggle
                // negates the stored flag. For example, chat true, then a successful tap stores
                // false, so the following tap sends a request whose success path stores true
                // again.
                mSwChat.setChecked(isChat);
                this.messageConfig.setChatNotice(isChat);
                break;
            case 2:
                //关注
                mSwAttention.setChecked(isAttention);
                this.messageConfig.setLiveNotice(isAttention);
                break;
            case 3:
                //动态
                mSwLikeDynamic.setChecked(isLikeDynamic);
                this.messageConfig.setPraiseNotice(isLikeDynamic);
                break;
            case 4:
                //评论
                mSwComment.setChecked(isComment);
                this.messageConfig.setCommentNotice(isComment);
                break;
            case 5:
                //报名
                mSwSign.setChecked(isSign);
                this.messageConfig.setSignNotice(isSign);
                break;
        }
    }

    //获取新消息设置
    private void loadMessageConfig() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetNewsNoticeConfig");
        // Sends only the control name. The response data is cast to MessageConfig, so any other
        // data type would throw ClassCastException here.
        ApiRequestSender.getInstance().getNewMessageNotice(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("----  新消息设置 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("----  新消息设置 ---- " + response.toString());
                // On a false status or null data, messageConfig stays null and every later row tap
                // returns early in setSystemMessage.
                if (response.isReturnStatus()) {
                    messageConfig = (MessageConfig) response.getData();
                    if (messageConfig != null) {
                        mSwChat.setChecked(messageConfig.isChatNotice());
                        mSwAttention.setChecked(messageConfig.isLiveNotice());
                        mSwLikeDynamic.setChecked(messageConfig.isPraiseNotice());
                        mSwComment.setChecked(messageConfig.isCommentNotice());
                        mSwSign.setChecked(messageConfig.isSignNotice());
                        //将私信开关存入缓存
                        PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext(), "is_open_single_chat_push", messageConfig.isChatNotice());
                    }
                }
            }
        });
    }

    //判断点击时间间隔
    public boolean isClickAllowed() {
        // The timestamp is updated even when a click is rejected, so each tap is measured from the
        // previous tap rather than from the last accepted one. Taps at 0, 500 and 1000 ms: the
        // first passes because lastClickTime starts at 0, then 500 < 800 and 1000 - 500 = 500 <
        // 800 are both rejected.
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = (currentTime - lastClickTime) >= minClickInterval;
        lastClickTime = currentTime;
        return isAllowClick;
    }

    @OnClick({R.id.img_left, R.id.layout_chat, R.id.layout_comment, R.id.layout_dynamic, R.id.layout_live, R.id.layout_sign})
    public void onClick(View view) {
        int type;
        // The back image finishes without the interval check. The rows map chat→1, live→2,
        // dynamic→3, comment→4 and sign→5, matching the numbering of setSystemMessage.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                return;
            case R.id.layout_chat:
                //点击私信
                Logger.d("点击私信 --- ");
                if (!isClickAllowed()) return;
                type = 1;
                break;
            case R.id.layout_comment:
                //点击评论
                Logger.d("点击评论 --- ");
                if (!isClickAllowed()) return;
                type = 4;
                break;
            case R.id.layout_dynamic:
                //点击动态
                Logger.d("点击动态 --- ");
                if (!isClickAllowed()) return;
                type = 3;
                break;
            case R.id.layout_live:
                //点击关注
                Logger.d("点击关注 --- ");
                if (!isClickAllowed()) return;
                type = 2;
                break;
            case R.id.layout_sign:
                //点击报名
                Logger.d("点击报名 --- ");
                if (!isClickAllowed()) return;
                type = 5;
                break;
            default:
                return;
        }
        setSystemMessage(type);
    }

    /**
     * 开启或关闭消息通知:
     * 1:私信
     * 2:关注
     * 3:动态点赞 4:评论
     * 5:报名
     */
    public void setSystemMessage(final int type) {
        // The dialog is shown before the null check and hidden at once if the config has not
        // loaded, so an early tap only flashes the dialog.
        showLoadingDialog("", true);
        if (this.messageConfig == null) {
            hideLoadingDialog();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "SetNewsNotice");
        // Only the type is sent, with no target on/off value. The success path assumes the server
        // flipped that flag.
        map.put("type", String.valueOf(type));
        ApiRequestSender.getInstance().setNewMessageNotice(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("----  新消息设置 ---- " + e.getMessage());
                // Rewrites the switch from the unchanged messageConfig, so the switch returns to
                // the last confirmed value.
                hideLoadingDialog();
                //请求失败，变回原状
                updateSwitchStates(type, messageConfig.isChatNotice(), messageConfig.isLiveNotice(), messageConfig.isPraiseNotice(), messageConfig.isCommentNotice(), messageConfig.isSignNotice());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("----  新消息设置 ---- " + response.toString());
                hideLoadingDialog();
                // Example: comment notice true and type 4 give isComment=false, so mSwComment is
                // unchecked and the stored flag becomes false. The other four negated values are
                // ignored.
                if (response.isReturnStatus()) {
                    //请求成功，点击哪设置哪
                    updateSwitchStates(type, !messageConfig.isChatNotice(), !messageConfig.isLiveNotice(), !messageConfig.isPraiseNotice(), !messageConfig.isCommentNotice(), !messageConfig.isSignNotice());
                } else {
                    //请求失败，变回原状
                    updateSwitchStates(type, messageConfig.isChatNotice(), messageConfig.isLiveNotice(), messageConfig.isPraiseNotice(), messageConfig.isCommentNotice(), messageConfig.isSignNotice());
                }
            }
        });
    }

}
