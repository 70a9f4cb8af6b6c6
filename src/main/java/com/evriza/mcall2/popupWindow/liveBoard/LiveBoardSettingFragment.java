/*
 * Dialog fragment for editing one of two texts: the room notice (type 1) or the greeting (type 2),
 * chosen by the int passed to newInstance. onCreate reads the arguments, onViewCreated prefills
 * the editor from the room detail or saved preferences, and the save button sends the text to the
 * server. A successful notice save stores "<userId>-<text>" under is_save_board. A successful
 * greeting check stores the text under live_save_input_word and may post a send_input_word event,
 * so the next opening prefills from those. Each server callback closes the dialog, whether the
 * request returns or fails.
 */
package com.evriza.mcall2.popupWindow.liveBoard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Descripation:打招呼以及直播公告设置fragment
 */
public class LiveBoardSettingFragment extends BaseDialogFragment {

    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Room detail from the first newInstance; it is null when the nickname/user-id factory was
     * used, which the notice paths check.
     */
    LiveDetailBean.OnlyOneDataBean liveBean;
    private String nickName;
    /**
     * Set from the arguments or from show(); it is a different value from the logged-in user's id
     * read in onViewCreated.
     */
    private String userId;
    /**
     * 2 selects the greeting in every method; onViewCreated treats only 1 as the notice.
     */
    private int boardType;


    @Override
    public int setUpLayoutId() {
        return R.layout.popwindow_live_board_setting;
    }

    /**
     * Stores the room detail under "bean" and the type under "type"; nickName and userId stay
     * unset.
     */
    public static LiveBoardSettingFragment newInstance(int type,LiveDetailBean.OnlyOneDataBean liveBean) {
        Bundle args = new Bundle();
        LiveBoardSettingFragment fragment = new LiveBoardSettingFragment();
        args.putSerializable("bean", liveBean);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds a fragment with no room detail, so a notice opened this way can only prefill from the
     * saved preference.
     */
    public static LiveBoardSettingFragment newInstance(int type,String nick,String userId) {
        LiveBoardSettingFragment fragment = new LiveBoardSettingFragment();
        Bundle args = new Bundle();
        args.putString("nickName", nick);
        args.putString("userID", userId);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The values set here are read by saveGreeting; onCreate also assigns both fields from the
     * arguments.
     */
    public void show(FragmentManager manager, String tag,String userid,String name) {
        super.show(manager, tag);
        this.userId = userid;
        this.nickName = name;
        Logger.d("-------");
    }

    @Override
    public void initView() {
        // Only the greeting shows the character counter; the notice keeps the layout's own title.
        if (boardType == 2) {
            tvTitle.setText("设置打招呼内容");
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the current length against 30, the cap the greeting editor sets with its
                // LengthFilter; 12 characters display "12/30".
                tvNum.setText(length+"/30");
            }
        });
        // With state saving off, the EditText does not restore its own text on recreation, which
        // leaves the prefill in onViewCreated as the text source.
        edContent.setSaveEnabled(false);
        Logger.d("-------");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys the chosen factory did not set read as null, and a missing type reads as 0.
        if (getArguments() != null) {
            liveBean = (LiveDetailBean.OnlyOneDataBean) getArguments().getSerializable("bean");
            nickName = getArguments().getString("nickName");
            userId = getArguments().getString("userID");
            boardType = getArguments().getInt("type");
        }
        Logger.d("-------");

    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                CommonUtils.closeSoftKeyboard(edContent, context);
                dismiss();
                break;
            case R.id.tv_save:
                // Type 2 saves the greeting; every other type, including 1, saves the notice.
                if (boardType == 2){
                    saveGreeting();
                    Logger.d("-------"+userId);
                    Logger.d("-------"+nickName);
                }else {
                    saveNotice();
                }

                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both preferences read as the empty string when nothing has been saved.
        String isSaveBoard = PreferenceUtils.getString(getActivity(), "is_save_board", "");
        String isSaveInput = PreferenceUtils.getString(getActivity(), "live_save_input_word", "");
        // Logged-in user's id, used only to match the owner prefix of the saved notice; it shadows
        // the userId field.
        String userId = User.getInstance().getUserId();
        Logger.d("-------------"+isSaveInput);
        String content = "";
        // The notice prefill prefers the room detail's notice, then the saved notice if it belongs
        // to this user. Otherwise the method returns and leaves the editor as inflated.
        if (boardType == 1){
            // saved notice is stored as "<userId>-<content>"
            if (liveBean != null && !TextUtils.isEmpty(liveBean.getLiveAffiche())) {
                content = liveBean.getLiveAffiche();
            } else if (!TextUtils.isEmpty(isSaveBoard) && isSaveBoard.substring(0, isSaveBoard.indexOf("-")).equals(userId)) {
                content = isSaveBoard.substring(isSaveBoard.indexOf("-") + 1);
            } else {
                return;
            }
            setContent(content);
        }else {
            // The greeting prefill uses the last saved greeting, or a fixed default when none is
            // saved.
            content = TextUtils.isEmpty(isSaveInput) ? "欢迎来到我的房间～" : isSaveInput;
            edContent.setHint("设置一句跟大家打招呼的用语吧...");
            setContent(content);
            // The filter is set after setContent; Android filters apply to later edits, not to
            // text already in the field, so the prefill goes in uncut.
            edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        }



    }

    /**
     * Does nothing before the views are bound; otherwise puts the cursor at the end of non-empty
     * text.
     */
    public void setContent(String content) {
        if (edContent != null) {
            edContent.setText(content);

        } else {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            edContent.setSelection(content.length());
        }
    }

    private void saveNotice() {
        String trim = edContent.getText().toString();
        // Collapses each run of two or more newlines into exactly two, so "a\n\n\n\nb" becomes
        // "a\n\nb".
        Pattern p = Pattern.compile("\n{2,}");
        Matcher m = p.matcher(trim);
        trim = m.replaceAll("\n\n");
        LoadingDialogUtils.showLoadingDialog(getActivity(), true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetLiveAffiche");
        params.put("LiveAffiche", trim);
        // A separate final local is needed because trim is reassigned above and the anonymous
        // callback can capture only effectively final variables.
        String finalTrim = trim;
        ApiRequestSender.getInstance().setLiveNotice(params, new ResultSubscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(getActivity());
                ToastUtils.showToast(e.getMessage());
                dismiss();
            }

            @Override
            public void onNext(BaseResponse bean) {
                super.onNext(bean);
                LoadingDialogUtils.hideLoadingDialog(getActivity());
                Logger.d("-- 房间设置公告 --", bean.toString());
                // Only a successful status stores the notice; the toast and dismissal follow
                // either way.
                if (bean.isReturnStatus()) {
                    // The owner's id prefix lets onViewCreated prefill this notice only for the
                    // same user.
                    String isSaveBoard = User.getInstance().getUserId() + "-" + finalTrim;
                    PreferenceUtils.putString(getActivity(), "is_save_board", isSaveBoard);
                    // The room's detail, handed on by LiveActivity, holds the saved notice for the next edit.
                    if (liveBean != null) liveBean.setLiveAffiche(finalTrim);
                }
                ToastUtils.showToast(bean.getMessageCN());
                CommonUtils.closeSoftKeyboard(edContent, context);
                dismiss();
            }
        });
    }

    private void saveGreeting() {
        String trim = edContent.getText().toString();
        // An empty greeting stops here with a toast and no request, leaving the dialog open.
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showToast("请输入要保存的内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "CheckInputWord");
        params.put("content", trim);
        // The server checks the text; only an accepted greeting is saved locally and announced.
        ApiRequestSender.getInstance().checkInputWord(params, new ResultSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse bean) {
                super.onNext(bean);
                LoadingDialogUtils.hideLoadingDialog(getActivity());
                Logger.d("-- 房间设置打招呼内容 --", bean.toString());
                if (bean.isReturnStatus()) {
                    PreferenceUtils.putString(getContext(), "live_save_input_word", trim);
                    // The event carries the nickname and user id from the arguments or show(), and
                    // is skipped when either is empty.
                    if (!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(userId)){
                        EventBus.getDefault().post(new MessageEvent("send_input_word",nickName,userId));

                    }
                    ToastUtils.showToast(bean.getMessageCN());
                }
                CommonUtils.closeSoftKeyboard(edContent, context);
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(getActivity());
                ToastUtils.showToast(e.getMessage());
                dismiss();
            }
        });

    }


}
