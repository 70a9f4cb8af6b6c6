/*
 * Shows and edits the signed-in user's profile on one screen. onCreate binds the views, hides rows
 * by role and requests the profile; the reply is stored in userBean and drawn by fillUserInfo. A
 * click opens one of three things: a text editor activity (nickname, signature), a picker dialog
 * (age, area, height, income, education, emotion, specialty) or another screen (avatar, album,
 * voice card). Most accepted changes update the label and userBean first, then saveUserInfo posts
 * the whole profile back. userBean stays null until the first load succeeds, so most entry points
 * return early before then, and EventBus events can trigger a reload or set the topic label.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.AreaPickerDialog;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.SelectSpecialDialog;
import com.evriza.mcall2.dialog.SingleSelectDialog;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.entity.EditTextInfo;
import com.evriza.mcall2.entity.bean.InterestTopicBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.RefreshEditUserInfoEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改个人信息
 */
public class EditUserInfoActivity extends MCallFragmentActivity implements
        View.OnClickListener, AreaPickerDialog.OnAreaSelectedListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * Lower bound of the age picker list. setupViews adds every integer from this to maxAge
     * inclusive, which gives 63 entries for 18..80.
     */
    private static int minAge = 18;// 最小年龄
    private static int maxAge = 80;// 最大年龄
    /**
     * Holds the last profile the server returned, and local edits are written into it before
     * saving. It stays null until loadUserInfo succeeds, which is why most click handlers and
     * dialogs check it first.
     */
    private MUserBean userBean;

    @BindView(R.id.txt_userName)
    TextView txt_userName;
    @BindView(R.id.edit_name)
    TextView txtUserNick; // 昵称
    @BindView(R.id.txt_sex)
    TextView txtUserSex;// 性别
    @BindView(R.id.txt_birthday)
    TextView txtUserBirthday;// 生日
    @BindView(R.id.txt_location)
    TextView txtUserAddr;// 所在地
    @BindView(R.id.txt_signature)
    TextView txtUserSignature;// 签名
    @BindView(R.id.txt_emotionstate)
    TextView txtEmotionstate; // 情感状态
    @BindView(R.id.txt_monthlySalary)
    TextView txtUserIncome;// 收入
    @BindView(R.id.txt_height)
    TextView txtHeight;// 身高
    @BindView(R.id.txt_edu)
    TextView txtEdu;// 学历
    @BindView(R.id.txt_liketopic)
    TextView txtLikeTopic;// 兴趣话题
    @BindView(R.id.txt_voiceCard)
    TextView txtVoiceCard;// 声音名片
    @BindView(R.id.txt_photo)
    TextView tvPhotoNum;// 相册
    @BindView(R.id.txt_num)
    TextView txtUserId;

    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday; // 生日
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation; // 所在地
    @BindView(R.id.rl_liketopic)
    RelativeLayout rlSpecial; // 兴趣话题
    @BindView(R.id.view_special)
    View viewSpecial;
    /**
     * Request codes tell the results apart. The text-editor codes are matched in onActivityResult,
     * and the dialog codes are read back from BaseDialog.getRequestId in DismissHandler.
     */
    private final int nicknameRequestCode = 103; // 昵称请求码
    private final int signatureRequestCode = 104; // 签名请求码
    private final int interestRequestCode = 105; // 兴趣话题请求码
    private final int heightRequestCode = 103; // 身高请求码------single
    private final int alternateSignatureRequestCode = 104;
    private final int emotionRequestCode = 106; // 情感状态---single
    private final int incomeRequestCode = 107; // 收入--single
    private final int exitRequestCode = 111; // 退出编辑-----warning
    private final int educationRequestCode = 112; // 学历---single

    /**
     * Set only by RefreshEditUserInfoEvent. fillUserInfo then pushes the reloaded avatar into the
     * User singleton, broadcasts the update and clears the flag, so ordinary loads do not
     * broadcast.
     */
    private boolean needsRefresh; // true--刷新
    /**
     * Reused for every loadUserInfo call. The same three keys are overwritten each time, so
     * repeated loads send identical parameters.
     */
    private Map<String, String> userParams = new HashMap<String, String>();
    private List<String> ageList = new ArrayList<>(); // 年龄 —picker
    /**
     * Created on the first age-picker click and reused afterwards, so later clicks can toggle or
     * re-select it instead of building a new dialog.
     */
    com.example.liangmutian.mypicker.DataPickerDialog optionPicker;

    /**
     * Shared by every single-select dialog. It is created in onCreate before any dialog can be
     * opened.
     */
    private DismissHandler dismissHandler;

    /**
     * Must run after ButterKnife.bind, because it reads bound views such as txtUserNick and
     * rlSpecial. Role checks hide rows that do not apply; it also fills ageList once.
     */
    private void setupViews() {
        immersionBar.statusBarDarkFont(true)
                .init();
        initTitleBar();
        boolean isSpecialist = AppUtils.isSpecialist(AppUtils.getCurrentRoleId());
        // Specialists lose the emotion, height, income and signature rows together with their
        // divider lines. The topic row is retitled, and the name shows in the read-only
        // txt_userName instead of the editable nickname view.
        if (isSpecialist) { // 专家
            ((View) findViewById(R.id.rl_emotionstate)).setVisibility(View.GONE);
            ((View) findViewById(R.id.rl_height)).setVisibility(View.GONE);
            ((View) findViewById(R.id.rl_monthlySalary)).setVisibility(View.GONE);
            ((View) findViewById(R.id.rl_signature)).setVisibility(View.GONE);
            ((View) findViewById(R.id.line_emotionstate)).setVisibility(View.GONE);
            ((View) findViewById(R.id.line_height)).setVisibility(View.GONE);
            ((View) findViewById(R.id.line_monthlySalary)).setVisibility(View.GONE);
            ((View) findViewById(R.id.line_signature)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txt_topicTitle)).setText("个人特长");
            txtUserNick.setVisibility(View.GONE);
            txt_userName.setVisibility(View.VISIBLE);
        }

        Logger.d("角色 ---- " + AppUtils.getCurrentRoleId());
        //角色为1时隐藏特长
        if (AppUtils.getCurrentRoleId() == 1) {
            rlSpecial.setVisibility(View.GONE);
            viewSpecial.setVisibility(View.GONE);
        }
        // 年龄列表
        for (int i = minAge; i <= maxAge; i++) {
            ageList.add(String.valueOf(i));
        }

    }


    /**
     * 跳转到设置内容界面
     *
     * @param requestCode  请求码
     * @param editTextInfo 数据
     */
    private void startEditTextActivity(int requestCode,
                                       EditTextInfo editTextInfo) {
        // The EditTextInfo extra carries the title, current value, hint and length limits.
        // SetEditTextActivity reports back through onActivityResult under the given request code,
        // with the new text in "editValue".
        Intent intent = new Intent();
        intent.setClass(mContext, SetEditTextActivity.class);
        intent.putExtra("editTextInfo", editTextInfo);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化 titlebar
     */
    private void initTitleBar() {
        // txtTitle and imgLeft come from the base activity. The back button is wired to this
        // activity's onClick here, because img_left is not in the @OnClick list.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("我的资料");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);

    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The user and target user are both the current user, so the server returns this user's
        // own profile.
        userParams.put(Constants.userId, User.getInstance().getStringUserId());
        userParams.put(Constants.toUserId, User.getInstance().getStringUserId());
        userParams.put(Constants.controlName, "LoadUserInfo");
        ApiRequestSender.getInstance().getUserCenterInfo(userParams, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("编辑页面获取用户资料 ---- " + baseResponse.toString());
                // A reply can arrive after the screen closes; updating views then would touch a
                // finishing activity.
                if (isFinishing()) return;
                if (baseResponse.isReturnStatus()) {
                    // The reply data is cast to MUserBean, and fields are only filled when the
                    // status is true; a failed status leaves the previous userBean in place.
                    userBean = (MUserBean) baseResponse.getData();
                    fillUserInfo();
                }
            }
        });

    }


    /**
     * Fills every row from userBean. Numeric fields treat 0 (or a value that is not positive) as
     * unset and show "未填写" in the pink colour, while filled text fields switch to deep black.
     */
    private void fillUserInfo() {
        if (userBean == null) return;
        if (!TextUtils.isEmpty(userBean.getMeterNo())) {
            txtUserId.setText(userBean.getMeterNo());
        }
        //昵称
        updateNickname();

        // 性别
        if (userBean.getSex() != 0) {
            txtUserSex.setText(userBean.getSex() == 1 ? "男" : "女");
        }

        // 头像
        updateAvatar();

        // 年龄
        if (!TextUtils.isEmpty(userBean.getBirthDate())) {
            txtUserBirthday.setText(userBean.getAge() + "");
            txtUserBirthday.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
        }

        //所在地
        if (userBean.isOverseas()) {
            txtUserAddr.setText("海外");
            findViewById(R.id.iv_areaMore).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_areaMore).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userBean.getAddress())) {
                txtUserAddr.setText(userBean.getAddress());
                txtUserAddr.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
            } else {
                txtUserAddr.setText("未填写");
                txtUserAddr.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
            }
        }

        //身高
        if (userBean.getHeight() != 0) {
            // Height is shown in centimetres, e.g. 170 becomes "170厘米".
            txtHeight.setText(userBean.getHeight() + "厘米");
        } else {
            txtHeight.setText("未填写");
            txtHeight.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
        }

        // 兴趣话题
        updateInterestTopics();
        Logger.d("getMusicpath =" + userBean.getVoiceUrl());
        // 声音名片
        if (!TextUtils.isEmpty(userBean.getVoiceUrl())) {
            txtVoiceCard.setText("已设置");
            txtVoiceCard.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
        } else {
            txtVoiceCard.setText("未设置");
            txtVoiceCard.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
        }

        // 个性签名
        if (!TextUtils.isEmpty(userBean.getMyTips())) {
            txtUserSignature.setText("已填写");
        } else {
            txtUserSignature.setText("未填写");
            txtUserSignature.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
        }

        // 学历
        if (userBean.getEducateID() != 0) {
            // getStatus maps the stored id through parallel value and label arrays to the text
            // shown; income and emotion state use the same lookup.
            txtEdu.setText(StringFormatUtils.getStatus(userBean.getEducateID(),
                    AppConfig.EducationLevels.educationValues,
                    AppConfig.EducationLevels.educationLabels));
        } else {
            txtEdu.setText("未填写");
            txtEdu.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
        }

        // 情感状态
        if (userBean.getEmotionState() > 0) {
            txtEmotionstate.setText(StringFormatUtils.getStatus(userBean.getEmotionState(),
                    AppConfig.MaritalStatuses.maritalValues,
                    AppConfig.MaritalStatuses.maritalLabels));
        } else {
            txtEmotionstate.setText("未填写");
            txtEmotionstate.setTextColor(ContextCompat
                    .getColor(mContext, R.color.pink_protocol));
        }

        Logger.d("income =" + userBean.getMonthSalary());
        // 收入----------填充数据
        if (userBean.getMonthSalary() > 0) {
            txtUserIncome.setText(StringFormatUtils.getStatus(userBean.getMonthSalary(),
                    AppConfig.IncomeRanges.incomeRangeValues,
                    AppConfig.IncomeRanges.incomeRangeLabels));
        } else {
            txtUserIncome.setText("未填写");
            txtUserIncome.setTextColor(ContextCompat
                    .getColor(mContext, R.color.pink_protocol));
        }

        // The album count is shown as a plain number, with no unset placeholder.
        tvPhotoNum.setText(userBean.getAlbumCount() + "");

        // Only after a RefreshEditUserInfoEvent reload: the avatar URL is copied into the User
        // singleton and listeners are told the profile changed.
        if (needsRefresh) {
            Logger.d("当前头像 --- " + userBean.getDataUrl());
            User.getInstance().setHeadImg(userBean.getDataUrl());
            EventBus.getDefault().post(new MessageEvent("success_update_info"));
            needsRefresh = false;
        }

    }

    /**
     * 更新头像
     */
    private void updateAvatar() {
        // While an avatar is waiting for review (isWaitAudit not 0), the pending image and the
        // reviewing label are shown; otherwise the approved image is shown. The avatar image is
        // also made clickable through this activity's onClick.
        ImageView avatar_img = (ImageView) findViewById(R.id.img_avatar);
        TextView txt_reviewing = (TextView) findViewById(R.id.txt_reviewing);
        if (userBean.getIsWaitAudit() == 0) {
            txt_reviewing.setVisibility(View.GONE);
            ImageLoader.getInstance().loadCircleImage(mContext, avatar_img, userBean.getDataUrl());
        } else {
            //当前有等待审核的头像
            txt_reviewing.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircleImage(mContext, avatar_img, userBean.getWaitAuditDataUrl());
        }
        avatar_img.setOnClickListener(this);
    }


    /**
     * 更新昵称
     */
    private void updateNickname() {

        // The name goes to the specialist's read-only view or to the editable nickname view,
        // matching the visibility chosen in setupViews. An empty nickname leaves both untouched.
        if (!TextUtils.isEmpty(userBean.getNickName())) {
            if (AppUtils.isSpecialist(userBean.getRoleID())) {
                txt_userName.setText(userBean.getNickName());
            } else {
                txtUserNick.setText(userBean.getNickName());
            }

        }
    }

    /**
     * 更新兴趣话题的Ui
     */
    private void updateInterestTopics() {
        // Shows the single topic as-is. For several topics it shows the first one plus a count,
        // e.g. ["a","b","c"] becomes "a等3项".
        if (userBean.getInterest() == null || userBean.getInterest().size() == 0) {
            txtLikeTopic.setText("未填写");
            txtLikeTopic.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
        } else {
            if (userBean.getInterest().size() == 1) {
                txtLikeTopic.setText(userBean.getInterest().get(0));
            } else {
                txtLikeTopic.setText(userBean.getInterest().get(0) + "等" + userBean.getInterest().size() + "项");
            }
            txtLikeTopic.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
        }
    }


    /**
     * 保存用户资料
     */
    private void saveUserInfo() {
        // Builds a fresh map each time and sends the full profile from userBean, not just the
        // changed field, so every edit path only has to update userBean before calling this.
        if (userBean == null) return;
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(Constants.userId,
                User.getInstance().getStringUserId());
        paramsMap.put(Constants.controlName, "SetUserInfo");
        paramsMap.put("nick", userBean.getNickName());

        // Birth date and area are left out for angel roles. For others the area is sent as
        // "provinceID,cityID", e.g. 11 and 101 give "11,101", and is sent even when both are 0.
        if (!AppUtils.isAngel(userBean.getRoleID())) {
            if (!TextUtils.isEmpty(userBean.getBirthDate())) {
                paramsMap.put("birth", userBean.getBirthDate());
            }
            paramsMap.put("area", userBean.getProvinceID()+ "," + userBean.getCityID());
        }
        // Numeric fields are sent as decimal strings, so unset values go out as "0".
        paramsMap.put("income", userBean.getMonthSalary() + "");
        paramsMap.put("height", userBean.getHeight() + "");
        paramsMap.put("introduce", userBean.getMyTips());
        paramsMap.put("emotionstate", userBean.getEmotionState() + "");
        paramsMap.put("education", userBean.getEducateID() + "");
        ApiRequestSender.getInstance().setUserInfo(paramsMap, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("编辑个人资料 ---- " + baseResponse.toString());
                if (isFinishing()) return;
                // On success the server's message is shown, the cached nickname in the User
                // singleton is updated, and "success_update_info" is broadcast so other screens
                // can refresh.
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    User.getInstance().setNickName(userBean.getNickName());
                    EventBus.getDefault().post(new MessageEvent("success_update_info"));

                }
            }
        });

    }

    private void openAvatarPicker() {
        //打开选择头像界面---------------
        Intent intent = new Intent();
        // The avatar is chosen in a separate activity that is started without a result. Any new
        // avatar comes back through a reload, not through onActivityResult.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, SelectPictureActivity.class);
        intent.putExtra("img_type", "avatar.jpg");
        startActivity(intent);
    }


    /**
     * 显示年龄选择
     */
    private void showBirthdayPicker() {
        // Age can only be edited by roles 1 and 3. Any other role gets a toast saying it is
        // verified and cannot be changed.
        if (AppUtils.getCurrentRoleId() == 1 || AppUtils.getCurrentRoleId() == 3) {
            if (userBean == null) return;

            com.example.liangmutian.mypicker.DataPickerDialog.Builder pickerBuilder = new com.example.liangmutian.mypicker.DataPickerDialog.Builder(this);
            pickerBuilder.setData(ageList);
            pickerBuilder.setTitle("年龄");
            // Selects the current age's position in ageList, e.g. 30 gives index 12.
            int index = ageList.indexOf(String.valueOf(userBean.getAge()));
            pickerBuilder.setSelection(index);

            pickerBuilder.setOnDataSelectedListener(new com.example.liangmutian.mypicker.DataPickerDialog.OnDataSelectedListener() {
                @Override
                public void onDataSelected(String age, int pos) {
                    // Saves only when the picked age differs from the stored one. The birth date
                    // sent to the server is derived from the age by TimeUtils.age2birthday.
                    if (!String.valueOf(userBean.getAge()).equals(age)) {
                        txtUserBirthday.setText(age);
                        txtUserBirthday
                                .setTextColor(ContextCompat
                                        .getColor(mContext,
                                                R.color.deep_black));
                        userBean.setAge(Integer.parseInt(age));
                        Logger.d("当前选中的年龄  --- " + age);
                        Logger.d("当前选中的年龄  --- " + pos);
                        String birthday = TimeUtils.age2birthday(age);
                        Logger.d("当前选中的年龄  --- " + birthday);
                        userBean.setBirthDate(birthday);
                        // 保存出生日期------------------
                        saveUserInfo();
                    }
                }

                // Cancelling leaves the label and userBean unchanged.
                @Override
                public void onCancel() {

                }
            });
            // Only the first builder is turned into the dialog. Later clicks build a new builder
            // that is not used, and the original listener keeps running; it reads the userBean
            // field when it fires, so it sees the current profile.
            if (optionPicker == null) {
                optionPicker = pickerBuilder.create();
            } else {
                // A click while the picker is open closes it instead of reopening it. Otherwise
                // the selection is reset to the current age before the picker is shown.
                if (optionPicker.isShowing()) {
                    optionPicker.dismiss();
                    return;
                }
                optionPicker.setSelection(userBean.getAge() + "");
            }
            optionPicker.show();
        } else {
            txtUserBirthday.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
            ToastUtils.showToast("已身份认证，不可修改。");
        }


    }


    /**
     * 跳转到所在地选择对话框
     */

    private void showAreaDialog() {
        // Only role 1 may pick an area; other roles get a toast. The current province and city
        // codes are passed only when both are non-zero, otherwise empty strings are passed.
        Log.i(TAG, "showAreaDialog");
        if (AppUtils.getCurrentRoleId() == 1) {
            AreaPickerDialog areaPickerDialog = new AreaPickerDialog(mContext);
            String provinceCode = "";// 省
            String cityCode = "";// 市
            if (userBean.getProvinceID() != 0 && userBean.getCityID() != 0) {
                provinceCode = String.valueOf(userBean.getProvinceID());
                cityCode = String.valueOf(userBean.getCityID());
            }
            areaPickerDialog.showDialog("所在地", provinceCode, cityCode);
            // The result arrives in selected(AreaPickerDialog).
            areaPickerDialog.setOnSelectingListener(this);
        } else {
            txtUserAddr.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
            ToastUtils.showToast("所在地已经认证，不可修改。");
        }


    }

    /**
     * 跳转到收入选择对话框
     */
    private void showIncomeDialog() {
        // The current income is looked up among the value codes to preselect it. Any index of 0 or
        // less, such as when the value is not found, falls back to the first item. The choice is
        // handled in DismissHandler under incomeRequestCode.
        if (userBean == null) return;
        SingleSelectDialog dialog =
                new SingleSelectDialog(mContext, incomeRequestCode);
        dialog.setOnDismissListener(dismissHandler);
        int index = StringFormatUtils.findIndex(AppConfig.IncomeRanges.incomeRangeValues, userBean.getMonthSalary());
        Logger.d("当前下标 ---- " + index);
        dialog.showDialog(AppUtils.getIncomeList(), "收入", index <= 0 ? 0 : index);

    }

    /**
     * 跳转到学历选择对话框
     */
    private void showEducationDialog() {
        // Education and emotion state work like the income dialog, but rely on onClick having
        // checked userBean for null.
        SingleSelectDialog dialog = new SingleSelectDialog(mContext,
                educationRequestCode);
        dialog.setOnDismissListener(dismissHandler);
        int index = StringFormatUtils.findIndex(AppConfig.EducationLevels.educationValues, userBean.getEducateID());
        Logger.d("当前下标 ---- " + index);
        dialog.showDialog(AppUtils.getEducationList(), "学历", index <= 0 ? 0 : index);
    }


    /**
     * 跳转到情感状态选择对话框
     */
    private void showEmotionDialog() {
        SingleSelectDialog dialog = new SingleSelectDialog(mContext,
                emotionRequestCode);
        dialog.setOnDismissListener(dismissHandler);
        int index = StringFormatUtils.findIndex(AppConfig.MaritalStatuses.maritalValues, userBean.getEmotionState());
        Logger.d("当前下标 ---- " + index);
        dialog.showDialog(AppUtils.getEmotionstateList(), "情感状态", index <= 0 ? 0 : index);
    }

    /**
     * 个人特长
     */
    private void showSpecialtyDialog() {
        // Fetches the specialty list (type "3") before showing the selection dialog. The loading
        // dialog is hidden on both success and error.
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserSpecialtyList");
        params.put(Constants.type, "3");
        ApiRequestSender.getInstance().getUserSpecialtyList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取个人特长 ---- " + baseResponse.toString());
                // The dialog is only shown when the status is true, using the request id 100. The
                // new topic text comes back through the "SET_SPECIAL" event in onEventMainThread.
                if (baseResponse.isReturnStatus()) {
                    SetSpecialBean bean = (SetSpecialBean) baseResponse.getData();
                    List<SetSpecialBean.OnlyOneDataBean> dataBeen = bean.getOnlyOneData();
                    SelectSpecialDialog selectSpecialDialog = new SelectSpecialDialog(mContext, dataBeen, 100, true);
                    selectSpecialDialog.show();
                }
                hideLoadingDialog();
            }
        });

    }


    /**
     * 打开声音名片录制界面
     */
    private void openVoiceRecorder() {

        // The current voice URL is always passed. The length is added only when non-zero, so the
        // recorder receives "time" only for an existing recording.
        Intent intent = new Intent();
        intent.setClass(mContext, RecorderActivity.class);
        intent.putExtra("url", userBean.getVoiceUrl());
        if (userBean.getVoiceLength() != 0) {
            intent.putExtra("time", userBean.getVoiceLength());
        }
        startActivity(intent);
    }

    /**
     * 跳转到身高选择对话框
     */
    private void showHeightDialog() {
        // Stored heights are offset by 140 to get the list position, e.g. 170 selects index 30. A
        // height of 0 selects index 0.
        if (userBean == null) return;
        SingleSelectDialog dialog = new SingleSelectDialog(mContext,
                heightRequestCode);
        dialog.setOnDismissListener(dismissHandler);
        dialog.showDialog(AppUtils.getHeightList(), "身高", userBean.getHeight() == 0 ? userBean.getHeight() : userBean.getHeight() - 140);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors change nothing. Each case reads its new value from the extra its
        // editor returned.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case nicknameRequestCode:// 修改昵称 保存-------------
                String nickName = data.getStringExtra("editValue");
                // An empty nickname only resets the label and returns without saving. An unchanged
                // nickname also returns early, so the server is called only for a real change.
                if (TextUtils.isEmpty(nickName)) {
                    txtUserNick.setText("未填写");
                    txtUserNick.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
                    return;
                }
                txtUserNick.setText(nickName);
                if (nickName.equals(userBean.getNickName())) return;
                userBean.setNickName(nickName);
                saveUserInfo();
                break;
            case signatureRequestCode:// 修改个性签名 保存--------------
                String signature = data.getStringExtra("editValue");
                // The signature follows the same rules as the nickname: empty shows the
                // placeholder, unchanged returns, and only a new text is saved.
                if (TextUtils.isEmpty(signature)) {
                    txtUserSignature.setText("未填写");
                    txtUserSignature.setTextColor(ContextCompat
                            .getColor(mContext, R.color.pink_protocol));
                    return;
                }
                txtUserSignature.setText("已填写");
                txtUserSignature.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
                if (signature.equals(userBean.getMyTips())) return;
                userBean.setMyTips(signature);
                saveUserInfo();
                break;
            case interestRequestCode:// 修改兴趣话题 保存-------------
                // Turns the selected topic beans into their type names and refreshes the label.
                // This case changes userBean but does not call saveUserInfo.
                List<InterestTopicBean.InterestDataBean> tempData = (ArrayList<InterestTopicBean.InterestDataBean>)
                        data.getSerializableExtra("selectData");
                Logger.d("tempData=" + tempData.size());
                List<String> interest = new ArrayList<>();
                for (int i = 0; i < tempData.size(); i++) {
                    interest.add(tempData.get(i).getTypeName());
                }
                userBean.setInterest(interest);
                updateInterestTopics();
                break;
        }
    }

    @Override
    @OnClick({R.id.rl_avatar, R.id.rl_name,
            R.id.rl_signature, R.id.rl_birthday, R.id.rl_emotionstate, R.id.rl_edu, R.id.edit_name,
            R.id.rl_monthlySalary, R.id.rl_height,
            R.id.rl_photo, R.id.rl_liketopic, R.id.rl_voiceCard, R.id.rl_location})
    public void onClick(View v) {
        // Only the nickname and signature cases set value and code. The check after the switch
        // then launches the text editor with them; every other case acts directly.
        EditTextInfo value = null;
        int code = 0;
        switch (v.getId()) {
            case R.id.img_left: // 后退
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "返回");
                finish();
                break;
            case R.id.edit_name:
            case R.id.rl_name:// 昵称--------------------------------
                if (userBean == null) return;
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "昵称");
                value = new EditTextInfo();
                value.setTitle("昵称");
                value.setTxtType(2);
                value.setTxtValue(userBean.getNickName());
                value.setHintValue("请输入你的昵称");
                // The length limits are enforced by the editor activity: 2–10 characters for the
                // nickname, 5–70 for the signature.
                value.setMinLength(2);
                value.setMaxLength(10);
                code = nicknameRequestCode;
                break;

            case R.id.rl_signature:// 个性签名---------------------------------------
                if (userBean == null) return;
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "个性签名");
                value = new EditTextInfo();
                value.setTitle("个性签名");
                value.setTxtType(2);
                value.setTxtValue(userBean.getMyTips());
                value.setHintValue("请输入你的个性签名");
                value.setMinLength(5);
                value.setMaxLength(70);
                code = signatureRequestCode;
                break;

            case R.id.rl_photo:// 相册
                if (userBean == null) return;
                AppUtils.toFriendPhotoActivity(mContext, userBean.getUserID(), Integer.valueOf(userBean.getRoleID()));
                break;

            case R.id.rl_liketopic:
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "兴趣话题");
                showSpecialtyDialog();
                break;

            case R.id.rl_voiceCard:
                Logger.d("onclik rl_voiceCard");
                if (userBean == null) return;


                // Recording a voice card is refused during a voice call or while in a live room.
                // Then the user must have a bound phone: noPhoneToBindPhoneActivity returns false
                // to stop here.
                if (ZegoLiveManager.getInstance().isCalling()) {
                    ToastUtils.showToast("正在语音聊天，请稍后再试");
                    return;
                }
                if (AppUtils.isUserInRoom()) {
                    ToastUtils.showToast("在直播间中，请稍后再试");
                    return;
                }
                if (!AppUtils.noPhoneToBindPhoneActivity((Activity) mContext)) {
                    return;
                } else {
                	// Any music float window is closed before the recorder opens.
                	if (FloatService.isMusicFloatViewExist()) {// 关闭悬浮窗
        				FloatWindowUtils.dismissMusicFloatView();
        			}
                    AppUtils.mobclickAgent(mContext, "edit_myinfo", "声音名片");
                    openVoiceRecorder();
                }
                break;

            case R.id.rl_location:// 所在地
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "所在地");
                if (userBean == null) return;
                // Overseas users cannot open the area picker; fillUserInfo hides the arrow for
                // them too.
                if (userBean.isOverseas()) {
                    ToastUtils.showToast("海外用户不可修改所在地");
                    return;
                }
                showAreaDialog();
                break;

            case R.id.rl_birthday:// 出生日期---------------------------------------
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "生日");
                showBirthdayPicker();
                break;

            case R.id.rl_emotionstate:// 情感状态
                Logger.d("onclik rl_edu");
                if (userBean == null) return;
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "情感状态");
                showEmotionDialog();
                break;

            case R.id.rl_avatar:// 头像---------------------------------------
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "头像");
                openAvatarPicker();
                break;

            case R.id.rl_height:// 身高--------------------------------------------
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "身高");
                showHeightDialog();
                break;

            case R.id.rl_monthlySalary: // 收入
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "月薪");
                showIncomeDialog();
                break;

            case R.id.rl_edu://学历
                Logger.d("onclik rl_edu");
                if (userBean == null) return;
                AppUtils.mobclickAgent(mContext, "edit_myinfo", "学历");
                showEducationDialog();
                break;


        }

        // Both checks are needed: cases that only navigate leave value null and code 0, so no
        // editor is started for them.
        if (null != value && code != 0) {
            startEditTextActivity(code, value);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_userinfo);
        // Registration happens here and is undone in onDestroy, so events are handled for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        dismissHandler = new DismissHandler();
        // Views must be bound before setupViews and loadUserInfo touch them.
        ButterKnife.bind(this);
        setupViews();
        loadUserInfo();
        AppUtils.mobclickAgent(mContext, "edit_myinfo");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int i, int i1,
                          int i2) {
        // The date picker's month is zero-based, so 1 is added. The result is not zero-padded:
        // year 1990, month index 0, day 5 gives "1990-1-5".
        String birthday = i + "-" + (i1 + 1) + "-" + i2;
        Logger.d("birthday =" + birthday);
        // The same date as the stored one is ignored, so no request is sent.
        if (!TextUtils.isEmpty(userBean.getBirthDate())) {
            if (userBean.getBirthDate().equals(birthday)) {
                return;
            }
        }
        txtUserBirthday.setText(birthday);
        txtUserBirthday.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
        userBean.setBirthDate(birthday);
        saveUserInfo();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only "SET_SPECIAL" is handled. Its code field carries the text shown in the topic row.
        String message = event.getMessage();
        switch (message) {
            case "SET_SPECIAL":
                txtLikeTopic.setText(event.getCode());
                txtLikeTopic.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
                break;
            default:
                break;
        }
    }

    /**
     * Marks the next fillUserInfo as a refresh, so the reloaded avatar is pushed into the User
     * singleton and broadcast.
     */
    @Subscribe
    public void onEventMainThread(RefreshEditUserInfoEvent event) {
        needsRefresh = true;
        loadUserInfo();
    }


    @Override
    public void selected(AreaPickerDialog sender) {
        // Only a confirmed choice is applied. The label is always updated, but the server call and
        // id changes happen only when the area text differs from the stored address.
        if (sender.isConfirm()) {
            String areaTxt = sender.getAreaTxt();
            txtUserAddr.setText(areaTxt);
            txtUserAddr.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));

            if (areaTxt.equals(userBean.getAddress())) return;

            userBean.setAddress(areaTxt);
            userBean.setProvinceID(sender.getProvinceId());
            userBean.setCityID(sender.getCityId());

            saveUserInfo();
        }
    }

    /**
     * Handles every single-select dialog and the exit warning by the request id each dialog was
     * built with. Confirmed selections update the label and userBean, then fall through to
     * saveUserInfo after the switch.
     */
    private class DismissHandler implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (dialogInterface == null) return;
            BaseDialog dialog = (BaseDialog) dialogInterface;
            Log.i(TAG, "getRequestId" + dialog.getRequestId());
            switch (dialog.getRequestId()) {
                case educationRequestCode: {
                    SingleSelectDialog selectDialog = (SingleSelectDialog) dialogInterface;
                    if (!selectDialog.getIsConfirm()) return;
                    txtEdu.setText(selectDialog.getSelectedText());
                    txtEdu.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
                    // getSelectedId(0) returns the chosen item's id as a string, which is parsed
                    // into the numeric code stored in userBean.
                    userBean.setEducateID(Integer.valueOf(selectDialog.getSelectedId(0)));
                    break;
                }
                case incomeRequestCode: {
                    SingleSelectDialog selectDialog = (SingleSelectDialog) dialogInterface;
                    if (!selectDialog.getIsConfirm()) return;
                    txtUserIncome.setText(selectDialog.getSelectedText());
                    txtUserIncome.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
                    userBean.setMonthSalary(Integer.valueOf(selectDialog.getSelectedId(0)));
                    break;
                }

                case emotionRequestCode: {
                    SingleSelectDialog selectDialog = (SingleSelectDialog) dialogInterface;
                    if (!selectDialog.getIsConfirm()) return;
                    txtEmotionstate.setText(selectDialog.getSelectedText());
                    txtEmotionstate.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
                    userBean.setEmotionState(Integer.valueOf(selectDialog.getSelectedId(0)));
                    break;
                }

                case heightRequestCode://身高
                    SingleSelectDialog selectHeightDialog = (SingleSelectDialog) dialogInterface;
                    if (!selectHeightDialog.getIsConfirm()) return;
                    String height = selectHeightDialog.getSelectedText();
                    // Saving is skipped when the picked height text equals the stored height, e.g.
                    // "170" against 170.
                    if (String.valueOf(userBean.getHeight()).equals(height)) return;
                    txtHeight.setText(height + "厘米");
                    txtHeight.setTextColor(ContextCompat.getColor(mContext, R.color.deep_black));
                    userBean.setHeight(Integer.valueOf(height));
                    break;


                // The exit warning never saves: it finishes the activity on confirm and returns in
                // both cases.
                case exitRequestCode:
                    if (((WarningIconDialog) dialogInterface).isConfirm()) {
                        finish();
                    }
                    return;

                // Unknown request ids return before saveUserInfo, so only the listed dialogs
                // trigger a save.
                default:
                    return;
            }
            saveUserInfo();
        }
    }
}
