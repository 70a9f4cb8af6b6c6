/*
 * Drives the user's own profile page. It binds rows, counters and red-dot badges, fills them from
 * the shared User singleton, and opens a screen or dialog for each tapped row. Network calls first
 * write fresh values into the singleton: requestUserInfo runs on resume, when the page becomes
 * visible and on some bus messages, and requestSystemRedDot runs on a bus message. They then call
 * updateUserInfo or updateRedDots, which redraw from the singleton. Badge state that must outlive
 * the page is kept in boolean preferences, which the matching tap sets to true. A counter driven
 * by CompleteInfoEvent runs a two-step prompt: an avatar check first, then a profile-completeness
 * check.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.ActionCenterActivity;
import com.evriza.mcall2.activity.AgreeProtocolActivity;
import com.evriza.mcall2.activity.AngelBillActivity;
import com.evriza.mcall2.activity.AngelIntroductionActivity;
import com.evriza.mcall2.activity.ApplyVolunteerActivity;
import com.evriza.mcall2.activity.GetMoneyActivity;
import com.evriza.mcall2.activity.GroupChatActivity;
import com.evriza.mcall2.activity.HorseMallActivity;
import com.evriza.mcall2.activity.InvitationPrizeActivity;
import com.evriza.mcall2.activity.LiveSettingsActivity;
import com.evriza.mcall2.activity.MinePublishActivity;
import com.evriza.mcall2.activity.MyAttentionActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.MyFansActivity;
import com.evriza.mcall2.activity.MyGradeActivity;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.activity.MyIntegralActivity;
import com.evriza.mcall2.activity.OpinionFeedBackActivity;
import com.evriza.mcall2.activity.QuestionnaireActivity;
import com.evriza.mcall2.activity.SetCallTimeActivity;
import com.evriza.mcall2.activity.SettingActivity;
import com.evriza.mcall2.activity.ShareAngleActivity;
import com.evriza.mcall2.activity.SingleSettingActivity;
import com.evriza.mcall2.activity.SpecialAngelGradeActivity;
import com.evriza.mcall2.activity.UserLevelActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.activity.VisitorsActivity;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.CompleteHeadDialog;
import com.evriza.mcall2.dialog.CompleteInfoDialog;
import com.evriza.mcall2.dialog.DiscountDialog;
import com.evriza.mcall2.entity.AuthenticateStateBean;
import com.evriza.mcall2.entity.bean.ShowCompleteBean;
import com.evriza.mcall2.entity.bean.SystemRedDot;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.entity.event.CompleteInfoEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.CustomScrollView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered on the default EventBus from onCreate until onDestroy. It both receives
 * CompleteInfoEvent and posts it to itself to move the prompt sequence forward. Taps reach onClick
 * through the ButterKnife OnClick binding made in onCreateView.
 */
public class AboutMeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * 红点
	 */
	@BindView(R.id.img_newFans)
	ImageView imgNewFans;
	@BindView(R.id.img_newInvitation)
	ImageView mmgInvitation;
	@BindView(R.id.img_newVisits)
	ImageView img_newVisits;
	@BindView(R.id.txt_mine_send_num)
	TextView mTvMineSend;
	@BindView(R.id.txt_visitNum)
	TextView txtVisitNum;
	@BindView(R.id.txt_fansNum)
	TextView txtFans;
	@BindView(R.id.txt_attentionNum)
	TextView txtAttention;
	@BindView(R.id.img_head)
	RoundedImageView img_head;
	@BindView(R.id.img_rl_attireMall)
	ImageView ivHorseMall;
	/**
	 * Bound as an ImageView despite its text-like id; it holds the call-status icon drawn by
	 * showCallStatusOfMyPage and is hidden for special anchors.
	 */
	@BindView(R.id.txt_tall_time)
	ImageView txtTallTime;
	@BindView(R.id.txt_name)
	TextView txt_name;
	@BindView(R.id.tv_my_num)
	TextView tvMyNum;
	@BindView(R.id.tv_my_account)
	TextView tvMyAccount;
	@BindView(R.id.txt_title)
	TextView mTvTitle;
	@BindView(R.id.tv_my_integral)
	TextView mTvMyIntegral;
	/**
	 * Title bar whose height measureHeadHeight reads after layout.
	 */
	@BindView(R.id.rl_title)
	RelativeLayout mHeadView;
	@BindView(R.id.scroll_view)
	CustomScrollView mScrollView;
	/**
	 * Badge of the withdraw row; it is hidden for good once that row is tapped, through the
	 * is_show_get_money preference.
	 */
	@BindView(R.id.img_my_get_money)
	ImageView redDotMoney;
	@BindView(R.id.img_left)
	ImageView ivLeft;

	@BindView(R.id.txt_applyAngel)
	TextView tvApplyAngel;
	@BindView(R.id.rl_apply_volunteer)
	RelativeLayout rlApplyVolunteer;
	@BindView(R.id.img_applyAngel)
	ImageView img_applyAngel;
	@BindView(R.id.rl_myLevel)
	RelativeLayout rlMyLevel;
	@BindView(R.id.rl_myLike)
	RelativeLayout rlMyLike;
	@BindView(R.id.rl_applyAngel)
	RelativeLayout rl_applyAngel;
	@BindView(R.id.rl_liveSetting)
	RelativeLayout rl_liveSetting;
	@BindView(R.id.layout_task)
	LinearLayout layout_task;
	@BindView(R.id.img_my_task_tips)
	ImageView img_my_task_tips;
	@BindView(R.id.img_dot_anchor)
	ImageView mImgDotAnchor;
	@BindView(R.id.img_dot_group_chat)
	ImageView mImgDotGroupChat;
	@BindView(R.id.img_dot_volunteer)
	ImageView mImgDotVolunteer;
	/**
	 * Badge of the edit-profile row, kept hidden once is_first_show_userinfo_new is stored as
	 * true.
	 */
	@BindView(R.id.red_dot_info)
	View infoRedDot;
	@BindView(R.id.red_dot_setting)
	View redDotSetting;
	@BindView(R.id.red_dot_call_set)
	View redDotCallSet;
	@BindView(R.id.red_dot_integral)
	View redDotIntegral;
	@BindView(R.id.view_mine_like)
	View mViewMyLike;
	@BindView(R.id.rl_recommend)
	RelativeLayout rl_recommend;
	@BindView(R.id.view_live_setting)
	View view_live_setting;
	@BindView(R.id.iv_icon)
	RoundedImageView iv_icon;
	@BindView(R.id.txt_vip)
	ImageView txt_vip;
	@BindView(R.id.red_dot_action)
	View redDotAction;
	@BindView(R.id.rl_action)
	RelativeLayout rlAction;
	@BindView(R.id.rl_get_money)
	RelativeLayout rlGetMoney;
	@BindView(R.id.tv_vip_info)
	TextView tvVipInfo;
	@BindView(R.id.rl_dollar)
	RelativeLayout rlDollar;
	/**
	 * Created on first need and then reused. onActivityResult forwards picked-image results to it
	 * while it is showing, and onDestroy dismisses it.
	 */
	CompleteHeadDialog completeHeadDialog;
	/**
	 * The hosting activity, captured in onCreateView. The preference reads and activity launches
	 * below depend on it, so they must not run before that.
	 */
	private Context context;
	/**
	 * Root of the inflated layout. Rows without a bound field are looked up through it by id.
	 */
	private View rootView;
	/**
	 * Title bar height, written by measureHeadHeight; it stays zero until that posted task runs.
	 */
	private int headHeight;
	/**
	 * Avatar URL, copied from User in updateUserInfo.
	 */
	private String headImg = "";
	private String nickName = "";
	/**
	 * Last profile received by requestUserInfo or by the fetches in the prompt methods. While it
	 * is null, those prompt methods request the profile themselves before deciding.
	 */
	private UserData userData;
	/**
	 * Step counter for the completion prompts. Each CompleteInfoEvent adds its num: step 1 runs
	 * the avatar check and step 2 the profile check. setUserVisibleHint resets it to 0 each time
	 * the page becomes visible.
	 */
	private int completeInfoStep;

	//更新下UI
	private void initViews() {
		// Order matters here. The update helpers run first and set per-role visibility, and the
		// badge checks and check-switch block below can then override it. Called once from
		// onCreateView right after binding, so every bound field is set at this point.
		// updateUserInfo has already filled nickName by the time the two name views are set again
		// below.
		updateAngelEntry();
		updateMyLevelVisibility();
		updateUserInfo();
		updateMyLikeVisibility();
		updateCallSettingVisibility();
		txt_name.setText(nickName);
		mTvTitle.setText(nickName);
		if (AppUtils.isTestAccount()) {
			rl_recommend.setVisibility(View.GONE);
		}
		Logger.d("当前用户角色 ---- " + User.getInstance().getRoleID());
		// Only role 1 sees the volunteer row. The same rule is repeated in updateUserInfo and in
		// the success_update_info message, so all three places must change together.
		if (User.getInstance().getRoleID() == 1)
			rlApplyVolunteer.setVisibility(View.VISIBLE);
		else
			rlApplyVolunteer.setVisibility(View.GONE);
		updateAnchorViews();
		//获取标题栏高度
		mHeadView.post(this::measureHeadHeight);
		// Each badge in this run stays visible until its key is stored as true, which the matching
		// onClick case does when its row is tapped.
		if (!PreferenceUtils.getBoolean(context, "is_first_show_live_new")) {
			mImgDotAnchor.setVisibility(View.VISIBLE);
		}
		if (!PreferenceUtils.getBoolean(context, "is_first_show_group_chat_new")) {
			mImgDotGroupChat.setVisibility(View.VISIBLE);
		}
		if (!PreferenceUtils.getBoolean(context, "is_first_show_invitation_new")) {
			mmgInvitation.setVisibility(View.VISIBLE);
		}
		if (!PreferenceUtils.getBoolean(context, "is_first_show_userinfo_new")) {
			infoRedDot.setVisibility(View.VISIBLE);
		}
		if (!PreferenceUtils.getBoolean(context, "is_first_show_call_new")) {
			redDotCallSet.setVisibility(View.VISIBLE);
		}
		if (!PreferenceUtils.getBoolean(context, "is_first_show_integral_new")) {
			redDotIntegral.setVisibility(View.VISIBLE);
		}
		if (!PreferenceUtils.getBoolean(context, "is_show_new_setting")) {
			redDotSetting.setVisibility(View.VISIBLE);
		}
		// Unlike the badges above, these two are set both ways. This lets requestSystemRedDot
		// bring the activity badge back by storing false.
		if (!PreferenceUtils.getBoolean(context, "is_show_action")) {
			redDotAction.setVisibility(View.VISIBLE);
		} else {
			redDotAction.setVisibility(View.GONE);
		}
		if (!PreferenceUtils.getBoolean(context, "is_show_get_money")) {
			redDotMoney.setVisibility(View.VISIBLE);
		} else {
			redDotMoney.setVisibility(View.GONE);
		}
		// This block runs after the update* calls above and overrides the visibility they chose
		// for rl_liveSetting and rl_applyAngel. For example, a non-angel role hidden by
		// updateAngelEntry is shown again here unless the check switch is on. rlMyLike is only
		// hidden here, and otherwise keeps what updateMyLikeVisibility chose.
		if (User.getInstance().isCheckSwitch()) {
			layout_task.setVisibility(View.GONE);
			rlMyLike.setVisibility(View.GONE);
			// These rows have no bound field, so each one is looked up through rootView every time
			// this runs.
			rootView.findViewById(R.id.rl_callSetting).setVisibility(View.GONE);
			rootView.findViewById(R.id.layout_single_setting).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_liveSetting).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_applyAngel).setVisibility(View.GONE);
			rootView.findViewById(R.id.view_mine_like).setVisibility(View.GONE);
			rootView.findViewById(R.id.view_setting).setVisibility(View.GONE);
			rootView.findViewById(R.id.view_bg).setVisibility(View.GONE);
			rootView.findViewById(R.id.view_volunteer).setVisibility(View.GONE);
		} else {
			layout_task.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.rl_callSetting).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.layout_single_setting).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.rl_liveSetting).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.rl_applyAngel).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.view_setting).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.view_bg).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.view_volunteer).setVisibility(View.VISIBLE);
			AppUtils.getCurrentSex();
		}
	}

	/**
	 * Anchors with role 2, 4 or 7 lose the withdraw row, and every other user keeps it. The null
	 * checks on rlGetMoney let this also run from the network callback. requestUserInfo calls this
	 * after updateUserInfo, so there the live-settings row ends up following only the anchor flag
	 * and replaces the check-switch result chosen in updateUserInfo.
	 */
	private void updateAnchorViews() {
		//区分主播身份
		if ((User.getInstance().getRoleID() == 2 || User.getInstance().getRoleID() == 7 ||
                User.getInstance().getRoleID() == 4) &&
				AppUtils.currentUserIsAnchor()) {
			if (rlGetMoney != null)
				rlGetMoney.setVisibility(View.GONE);
		} else {
			if (rlGetMoney != null)
				rlGetMoney.setVisibility(View.VISIBLE);
		}
		if (AppUtils.currentUserIsAnchor()) {
			rl_liveSetting.setVisibility(View.VISIBLE);
		} else {
			rl_liveSetting.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新OR隐藏
	 * 姻缘配入口
	 */
	private void updateMyLikeVisibility() {
		// Acts only for signed-in users whose sex is not 2; for anyone else the row keeps its
		// current visibility. Inside that case isCanUserAll alone decides, because the branch
		// below overwrites the first pair of calls.
		if (AppUtils.getCurrentSex() != 2 && !User.getInstance().isSignOut()) {
			rlMyLike.setVisibility(View.VISIBLE);
			mViewMyLike.setVisibility(View.VISIBLE);
			if (User.getInstance().isCanUserAll()) {
				rlMyLike.setVisibility(View.VISIBLE);
				mViewMyLike.setVisibility(View.VISIBLE);
			} else {
				rlMyLike.setVisibility(View.GONE);
				mViewMyLike.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 更新OR隐藏
	 * 我的等级
	 */
	private void updateMyLevelVisibility() {
		// Specialist roles do not see the level row; every other role does.
		if (!AppUtils.isSpecialist(AppUtils.getCurrentRoleId()))
			rlMyLevel.setVisibility(View.VISIBLE);
		else
			rlMyLevel.setVisibility(View.GONE);
	}

	/**
	 * Redraws the header, balance, counters, VIP icon, call status and live row from the User
	 * singleton, then calls updateRedDots. It reads only the singleton, so server values appear
	 * only after requestUserInfo has run its setters and then called this.
	 */
	private void updateUserInfo() {
		if (AppUtils.currentUserIsAnchor()) {
			rl_liveSetting.setVisibility(View.VISIBLE);
			if (User.getInstance().isCheckSwitch()) {
				rl_liveSetting.setVisibility(View.GONE);
				view_live_setting.setVisibility(View.GONE);
			} else {
				rl_liveSetting.setVisibility(View.VISIBLE);
			}
		} else {
			rl_liveSetting.setVisibility(View.GONE);
			view_live_setting.setVisibility(View.GONE);
		}
		// ID
		tvMyNum.setText(User.getInstance().getMeterNo() + "");
		// 显示余额
		double mymoney = User.getInstance().getMoney();
		// Pads to two decimals by counting the digits after the point in the double's string form.
		// For 12.25 the part is 25, of length 2, so no suffix is added. For 12.5 the part is 5, of
		// length 1, so a 0 is appended after the text CommonUtils returns, and 12.0 gets the 0 as
		// well.
		if (String.valueOf(mymoney).split("\\.")[1].length() == 2) {
			tvMyAccount.setText(CommonUtils.getHtmlBtxt(mymoney) + "声币");
		} else {
			tvMyAccount.setText(CommonUtils.getHtmlBtxt(mymoney) + "0声币");
		}
		// 显示积分
		int myIntegral = User.getInstance().getIntegral();
		mTvMyIntegral.setText(myIntegral + "积分");
		// 我的发布数
		mTvMineSend.setText(String.valueOf(User.getInstance().getMyPublishCount()));
		// 我的粉丝
		txtFans.setText(String.valueOf(User.getInstance().getFansCount()));
		// 我的关注
		txtAttention.setText(String.valueOf(User.getInstance().getAttentionCount()));

		// VIP type 1 picks the VIP icon; any other value shows the non-VIP icon.
		if (User.getInstance().getVipType() == 1) {
			txt_vip.setImageResource(R.drawable.list_vip);
		} else
			txt_vip.setImageResource(R.drawable.list_no_vip);
		// 最近访客
		txtVisitNum.setText(String.valueOf(User.getInstance().getVisitorCount()));

		// 通话状态
		Logger.d("通话状态 ---- " + User.getInstance().getCallStatus());
		// With call status 0 the status icon is left as it was. For any other status, special
		// anchors (judged by live type) have the icon hidden, and everyone else gets the icon for
		// that status.
		if (User.getInstance().getCallStatus() != 0) {
			if (!AppUtils.isSpecialAnchor(User.getInstance().getLiveType())) {
				txtTallTime.setVisibility(View.VISIBLE);
				AppUtils.showCallStatusOfMyPage(User.getInstance().getCallStatus(), txtTallTime);
			} else
				txtTallTime.setVisibility(View.GONE);
		}

		if (User.getInstance().getRoleID() == 1)
			rlApplyVolunteer.setVisibility(View.VISIBLE);
		else
			rlApplyVolunteer.setVisibility(View.GONE);
		headImg = User.getInstance().getHeadImg();
		nickName = User.getInstance().getNickName();
		txt_name.setText(nickName);
		mTvTitle.setText(nickName);
		// The same avatar URL goes to both the large head image and the small title-bar icon.
		ImageLoader.getInstance().loadImage(context, img_head, headImg);
		ImageLoader.getInstance().loadImage(context, iv_icon, headImg);
		updateRedDots();
	}

	/**
	 * Shows each badge when its count in the singleton is above zero and hides it otherwise, so
	 * repeated calls follow the latest values. It also rewrites the four counters, so a red-dot
	 * refresh updates them without a full updateUserInfo.
	 */
	private void updateRedDots() {
		// 是否有新粉丝
		if (User.getInstance().getFansRed() > 0) {
			imgNewFans.setVisibility(View.VISIBLE);
		} else {
			imgNewFans.setVisibility(View.GONE);
		}
		// 是否有新访客
		if (User.getInstance().getVisitorRed() > 0) {
			img_newVisits.setVisibility(View.VISIBLE);
		} else {
			img_newVisits.setVisibility(View.GONE);
		}
		// 任务中心
		Logger.d("任务红点 --- " + User.getInstance().getTaskRed() + " ---- " + User.getInstance().getIsSign());
		//判断签到的红点
		if (User.getInstance().getTaskRed() > 0 || User.getInstance().getIsSign() == 0) {
			img_my_task_tips.setVisibility(View.VISIBLE);
		} else {
			img_my_task_tips.setVisibility(View.GONE);
		}
		// 商城
		if (User.getInstance().getMallRed() > 0) {
			ivHorseMall.setVisibility(View.VISIBLE);
		} else {
			ivHorseMall.setVisibility(View.GONE);
		}

		// 显示发布数
		mTvMineSend.setText(String.valueOf(User.getInstance().getMyPublishCount()));
		// 粉丝
		txtFans.setText(String.valueOf(User.getInstance().getFansCount()));
		// 关注
		txtAttention.setText(String.valueOf(User.getInstance().getAttentionCount()));
		// 最新访客
		txtVisitNum.setText(String.valueOf(User.getInstance().getVisitorCount()));
		//最新活动
		if (!PreferenceUtils.getBoolean(context, "is_show_action")) {
			redDotAction.setVisibility(View.VISIBLE);
		} else {
			redDotAction.setVisibility(View.GONE);
		}
	}

	/**
	 * Dismiss handler for the fee dialog. The toast appears only when the user confirmed and the
	 * dialog reports that the setting succeeded; the DialogInterface argument is not read.
	 */
	private static void onSettingDismissed(DiscountDialog dialog, DialogInterface dialogInterface) {
		if (dialog.getIsConfirm()) {
			if (dialog.isSetSuccess())
				ToastUtils.showToast("设置成功");
		}
	}

	/**
	 * 判断是否为特邀主播
	 */
	private void updateCallSettingVisibility() {
		// Special anchors (judged by live type) have the status icon hidden. For everyone else the
		// call-setting row and the icon are made visible. initViews can hide the row again
		// afterwards when the check switch is on.
		if (AppUtils.isSpecialAnchor(User.getInstance().getLiveType())) {
			// 我的状态
			txtTallTime.setVisibility(View.GONE);
		} else {
			// 我的状态图标
			rootView.findViewById(R.id.rl_callSetting).setVisibility(View.VISIBLE);
			// 我的状态
			txtTallTime.setVisibility(View.VISIBLE);
		}
	}

	/* 更新申请职业跳转 */
	private void updateAngelEntry() {
		// Picks the role row's label and icon from the current role id. It tests angel, then
		// specialist, then specially invited anchor, and the first match wins. Users with none of
		// these roles have the row hidden. onResume calls this again, so a role change shows when
		// the user returns to the page.
		if (User.getInstance().isCheckSwitch()) {
			rl_applyAngel.setVisibility(View.GONE);
		} else
			rl_applyAngel.setVisibility(View.VISIBLE);
		if (AppUtils.isAngel(AppUtils.getCurrentRoleId())) {
			tvApplyAngel.setText("咨询师管理");
			img_applyAngel.setImageResource(R.drawable.apply_angel_icon);
		} else if (AppUtils.isSpecialist(AppUtils.getCurrentRoleId())) {
			tvApplyAngel.setText("专家管理");
			img_applyAngel.setImageResource(R.drawable.expert_mager);
		} else if (AppUtils.isSpeciallyInviteAnchor(AppUtils.getCurrentRoleId())) {
			tvApplyAngel.setText("咨询费调整");
			img_applyAngel.setImageResource(R.drawable.apply_angel_icon);
		} else {
			tvApplyAngel.setText("申请咨询师认证");
			img_applyAngel.setImageResource(R.drawable.apply_angel_icon);
			rl_applyAngel.setVisibility(View.GONE);
		}
		// Only hides the settings badge; initViews is what shows it.
		if (PreferenceUtils.getBoolean(context, "is_show_new_setting")) {
			redDotSetting.setVisibility(View.GONE);
		}
	}

	//申请开播
	private void applyLiveAnchor() {
		// Asks the server whether the user may go live and routes on the returned status. 1 opens
		// the application, 2 the reason page (protocol first), 3 the review-pending page, and 4
		// joins a live room with an empty id; any other status does nothing. The loading dialog is
		// hidden in onError and at the end of onNext.
		LoadingDialogUtils.showLoadingDialog(getContext(), "", true);
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "LiveApplyValidate");
		ApiRequestSender.getInstance().liveApplyValidate(params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LoadingDialogUtils.hideLoadingDialog(AboutMeFragment.this.getContext());
			}

			@Override
			public void onNext(BaseResponse object) {
				super.onNext(object);
				Logger.d("申请主播 ---- " + object.toString());
				// The cast runs before the status check, but the switch reads the bean only when
				// isReturnStatus is true.
				AuthenticateStateBean response = (AuthenticateStateBean) object.getData();
				if (object.isReturnStatus()) {
					switch (response.getStatus()) {
						case 1:
							AppUtils.toApplyAnchorActivity(context);
							break;
						case 2:
							// The live protocol has to be accepted once per account before the
							// reason page opens. Until then the protocol page opens instead.
							if (!PreferenceUtils.getBoolean(MCallApplication.getInstance().getContext(), "is_first_show_live_protocol_" + AppUtils.getCurrentAccount(), false)) {
								// Opens the protocol page with argument 50 and ends this tap
								// without opening the reason page.
								AgreeProtocolActivity.openLiveProtocolActivity(MCallApplication.getInstance().getContext(), 50);
								break;
							}
							AppUtils.toApplyReasonActivity(context);
							break;
						case 3:
							AppUtils.toApplyAuthorCheckingActivity(context);
							break;
						case 4:
							AppUtils.joinLiveRoom(context, "");
							break;
					}
				} else {
					ToastUtils.showToast("请求数据失败");
				}
				LoadingDialogUtils.hideLoadingDialog(AboutMeFragment.this.getContext());
			}
		});
	}

	/**
	 * Opens the fee dialog with -1 as its second argument. The outcome is reported only through
	 * the dismiss listener.
	 */
	private void showSpecialInviteDialog() {
		DiscountDialog dialog = new DiscountDialog(context, -1);
		dialog.setOnDismissListener(dialogInterface -> onSettingDismissed(dialog, dialogInterface));
		dialog.showDialog();
	}

	// 复制
	private void copyUserId() {
		// Copies the text shown in the id view rather than a value read from User, so it copies
		// whatever updateUserInfo last wrote there. The toast appears only when the clipboard then
		// reports a primary clip.
		ClipboardManager clipboardManager = (ClipboardManager) getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assert clipboardManager != null;
		ClipData clipData = ClipData.newPlainText(null, tvMyNum.getText());
		clipboardManager.setPrimaryClip(clipData);
		if (clipboardManager.hasPrimaryClip()) {
			clipboardManager.getPrimaryClip().getItemAt(0).getText();
			ToastUtils.showToast("ID复制成功！");
		}
	}

	/**
	 * Attaches an empty argument bundle; onCreate calls getArguments but reads nothing from it.
	 */
	public static AboutMeFragment newInstance() {
		AboutMeFragment mFragment = new AboutMeFragment();
		Bundle bundle = new Bundle();
		mFragment.setArguments(bundle);
		return mFragment;
	}

	/**
	 * 打开咨询师介绍页
	 */
	private void openAngelIntroduction() {
		// Starts the introduction page through the fragment with the new-task flag set.
		Intent intent = new Intent();
		intent.setClass(context, AngelIntroductionActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}


	/**
	 * Fetches unread counts using ResultSubscriber created with false, copies each count into the
	 * User singleton, and redraws the badges through updateRedDots. Of these counts, only the
	 * activity badge has preference state; the rest live only in memory.
	 */
	private void requestSystemRedDot() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "GetNewUnReadMsgList");
		ApiRequestSender.getInstance().getNewUnReadMsgList(params, new ResultSubscriber(false) {
			@Override
			public void onNext(BaseResponse object) {
				super.onNext(object);
				Logger.d("系统消息未读红点 ---- " + object.toString());
				if (object.isReturnStatus()) {
					SystemRedDot redDot = (SystemRedDot) object.getData();
					User.getInstance().setSystemMsgRed(redDot.getSystemMsg());
					User.getInstance().setLikeMeRed(redDot.getAboutMePraise());
					User.getInstance().setCommentMeRed(redDot.getAboutMeComment());
					User.getInstance().setFowardRed(redDot.getAboutMeRepost());
					User.getInstance().setCallHistoryRed(redDot.getChatRecord());
					User.getInstance().setLinkMsgRed(redDot.getCommunicActive());
					User.getInstance().setVisitorRed(redDot.getNewVisitor());
					User.getInstance().setFansRed(redDot.getNewFans());
					User.getInstance().setTaskRed(redDot.getTaskNoGet());
					User.getInstance().setIsSign(redDot.getIsSign());
					// 服务端有新活动时重新显示活动红点
					if (User.getInstance().getNewActivity() < redDot.getNewActivity()) {
						User.getInstance().setNewActivity(redDot.getNewActivity());
						PreferenceUtils.putBoolean(context, "is_show_action", false);
					}
					//更新红点
					updateRedDots();
				}
			}
		});
	}

	/**
	 * Requests VIP price data with use type 1 and the channel code from AppConfig. On success it
	 * hides the fragment's loading dialog, and for VIP type 1 it writes the membership end date
	 * into tvVipInfo. It returns early once the fragment is detached, so no view is touched.
	 */
	private void requestVipInfo() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "GetVIPMoney");
		params.put("UseType", "1");
		params.put("ChannelID", AppConfig.serviceCode);
		ApiRequestSender.getInstance().getVipPayList(params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Logger.d("个人中心 ---- " + e.getMessage());
			}

			@Override
			public void onNext(BaseResponse object) {
				super.onNext(object);
				if (isDetached())
					return;
				AboutMeFragment.this.hideLoadingDialog();
				Logger.d("vip支付面额 ---- " + object.toString());
				if (object.isReturnStatus()) {
					VipPayBean vipPayBean = (VipPayBean) object.getData();
					if (vipPayBean != null) {
						//会员到期时间
						if (User.getInstance().getVipType() == 1) {
							tvVipInfo.setVisibility(View.GONE);
							tvVipInfo.setText(vipPayBean.getMemberEndTime() + "到期");
						} else {
							tvVipInfo.setVisibility(View.GONE);
						}
					}
				}
			}

		});
	}

	/**
	 * Central refresh. It loads the profile, keeps it in userData for the prompt checks, and
	 * copies it field by field into User. It then redraws with updateUserInfo, chains
	 * requestVipInfo and adjusts the anchor rows through updateAnchorViews. Responses are dropped
	 * when the fragment is detached or its activity is gone or finishing, because the bound views
	 * can no longer be drawn. Called from onResume, setUserVisibleHint and the system_red_dot and
	 * open_drawer messages.
	 */
	private void requestUserInfo() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "GetMyUserInfo");
		ApiRequestSender.getInstance().getMyUserInfo(params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Logger.d("错误信息 --- " + e.getMessage());
			}

			@Override
			public void onNext(BaseResponse object) {
				super.onNext(object);

				Logger.d("个人主页获取用户资料 ---- " + object.toString());
				if (isDetached() || getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())
					return;
				if (object.isReturnStatus()) {
					userData = (UserData) object.getData();
					if (userData == null) return;
					User.getInstance().setCallStatus(userData.getCallStatus());
					User.getInstance().setDynamicCount(userData.getDynamicCount());
					User.getInstance().setRewardCount(userData.getRewardCount());
					User.getInstance().setMusicRewardCount(userData.getMusicRewardCount());
					// Specialists also count articles. For example, 3 dynamics, 2 rewards, 1 music
					// reward and 4 articles give 10 posts for a specialist and 6 for anyone else.
					// Only specialists have the article count stored, and onClick later passes it
					// to the publish page.
					if (AppUtils.isSpecialist(userData.getRoleID())) {
						User.getInstance().setMyPublishCount(userData.getDynamicCount() + userData.getRewardCount()
								+ userData.getMusicRewardCount() + userData.getArticleCount());
						User.getInstance().setArticleCount(userData.getArticleCount());
					} else {
						User.getInstance().setMyPublishCount(userData.getDynamicCount() + userData.getRewardCount()
								+ userData.getMusicRewardCount());
					}
					User.getInstance().setFansCount(userData.getFansCount());
					User.getInstance().setAttentionCount(userData.getAttentionCount());
					User.getInstance().setVisitorCount(userData.getVisitorCount());
					User.getInstance().setIntegral(userData.getCanUseScore());
					User.getInstance().setMoney(userData.getTotalCanUseCash());
					User.getInstance().setHeadImg(userData.getDataUrl());
					User.getInstance().setRoleID(userData.getRoleID());
					User.getInstance().setLiveType(userData.getLiveType());
					User.getInstance().setVipType(userData.getIsVIP());
					User.getInstance().setUserCharmLevel(userData.getUserCharmLevel());
					User.getInstance().setUserWealthLevel(userData.getUserWealthLevel());
					User.getInstance().setIsMobile(userData.getIsMobileOk());
					User.getInstance().setNickName(userData.getNickName());
					updateUserInfo();
					requestVipInfo();
					User.getInstance().setUseMoney(userData.isUseMoney());
					updateAnchorViews();
				}
			}
		});
	}

	/**
	 * 检查用户是否设置过头像
	 */
	private void checkCompleteHead() {
		// Step 1 of the prompt sequence. With a cached profile the check is immediate; otherwise
		// the profile is fetched first. In both paths a head flag of 0 shows the avatar dialog,
		// and any other value posts CompleteInfoEvent(1), which moves the counter to step 2.
		if (userData != null) {
			Logger.d("-- 是否设置过头像 =  " + userData.getIsSetHead());
			if (userData.getIsSetHead() == 0) {
				showCompleteHeadDialog();
			} else {
				EventBus.getDefault().post(new CompleteInfoEvent(1));
			}
		} else {
			Map<String, String> params = new HashMap<>();
			params.put(Constants.controlName, "GetMyUserInfo");
			ApiRequestSender.getInstance().getMyUserInfo(params, new ResultSubscriber() {
				@Override
				public void onNext(BaseResponse object) {
					super.onNext(object);
					Logger.d("获取用户个人信息 ---- " + object.toString());
					if (isDetached()) return;
					if (object.isReturnStatus()) {
						userData = (UserData) object.getData();
						if (userData == null) return;
						Logger.d("-- 是否设置过头像 =  " + userData.getIsSetHead());
						if (userData.getIsSetHead() == 0) {
							showCompleteHeadDialog();
						} else {
							EventBus.getDefault().post(new CompleteInfoEvent(1));
						}
					}
				}
			});
		}
	}

	// 显示完善头像弹框
	private void showCompleteHeadDialog() {
		// A per-user JSON record in preferences can mark the avatar prompt as already shown, and
		// it counts only when its user id equals the current user's. In that case the sequence
		// moves on to step 2 instead of showing the dialog. The dialog is built once and is not
		// shown again while it is already visible.
		boolean showed = false;
		String msg = PreferenceUtils.getString(context, "is_show_complete_head_dialog", "");
		if (!TextUtils.isEmpty(msg)) {
			ShowCompleteBean completeBean = new Gson().fromJson(msg, ShowCompleteBean.class);
			if (completeBean != null) {
				if (completeBean.getUserId().equals(User.getInstance().getUserId())) {
					showed = completeBean.isShow();
				}
			}
		}
		if (showed) {
			EventBus.getDefault().post(new CompleteInfoEvent(1));
			return;
		}
		if (completeHeadDialog == null) {
			completeHeadDialog = new CompleteHeadDialog(getActivity());
		} else if (completeHeadDialog.isShowing()) {
			return;
		}
		completeHeadDialog.show();
	}

	// 显示完善资料弹框
	private void showCompleteInfoDialog() {
		// Step 2 and the last step. It is skipped when this user's stored record says the prompt
		// was shown. Otherwise the completion dialog opens if any of these is missing: age, city,
		// avatar URL, nickname or the voice-and-tips flag. For example, age 0 or city 0 is enough.
		// Without a cached profile it fetches one first and applies the same test, and no further
		// event is posted.
		boolean showed = false;
		String msg = PreferenceUtils.getString(context, "is_show_complete_dialog", "");
		if (!TextUtils.isEmpty(msg)) {
			ShowCompleteBean completeBean = new Gson().fromJson(msg, ShowCompleteBean.class);
			if (completeBean != null) {
				if (completeBean.getUserId().equals(User.getInstance().getUserId())) {
					showed = completeBean.isShow();
				}
			}
		}
		if (showed) return;
		if (userData != null) {
			if (userData.getAge() <= 0 || userData.getCityID() == 0 || TextUtils.isEmpty(userData.getDataUrl()) ||
					TextUtils.isEmpty(userData.getNickName()) || userData.getIsSetVoiceAndTips() == 0) {
				CompleteInfoDialog infoDialog = new CompleteInfoDialog(getActivity());
				infoDialog.show();
			}
		} else {
			Map<String, String> params = new HashMap<>();
			params.put(Constants.controlName, "GetMyUserInfo");
			ApiRequestSender.getInstance().getMyUserInfo(params, new ResultSubscriber() {
				@Override
				public void onNext(BaseResponse object) {
					super.onNext(object);
					Logger.d("获取用户个人信息 ---- " + object.toString());
					if (isDetached()) return;
					if (object.isReturnStatus()) {
						userData = (UserData) object.getData();
						if (userData == null) return;
						if (userData.getAge() <= 0 || userData.getCityID() == 0 ||
								TextUtils.isEmpty(userData.getDataUrl()) || TextUtils.isEmpty(userData.getNickName()) || userData.getIsSetVoiceAndTips() == 0) {
							CompleteInfoDialog infoDialog = new CompleteInfoDialog(getActivity());
							infoDialog.show();
						}
					}
				}
			});
		}
	}

	/**
	 * Runs from the task that initViews posts, after the title bar has been laid out.
	 */
	private void measureHeadHeight() {
		Log.d("AboutMeFragment", "run: " + mHeadView.getHeight());
		headHeight = mHeadView.getHeight();
	}

	/**
	 * Lazy-load hook from the base fragment. Loading here is driven by onResume and
	 * setUserVisibleHint instead.
	 */
	@Override
	protected void loadData() {
		Logger.d("lazyLoad");
	}

	@Override
	protected void onShown() {
		super.onShown();
	}

	/**
	 * Handles only OK results, and only while the avatar dialog is showing. The intent and request
	 * code are passed to the dialog, so images picked from it come back through this fragment.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d("requestCode =" + requestCode);
		if (resultCode != Activity.RESULT_OK) {
			Logger.d("--1--");
			return;
		}
		if (completeHeadDialog != null && completeHeadDialog.isShowing()) {
			completeHeadDialog.showImage(data, requestCode);
		} else {
			Logger.d("--2--");
		}
	}

	/**
	 * Only ids listed here reach onClick. A listed id without a case falls to default and does
	 * nothing.
	 */
	@OnClick({R.id.rl_attireMall, R.id.rl_fan, R.id.rl_visit, R.id.rl_get_money, R.id.rl_apply_anchor, R.id.rl_apply_volunteer, R.id.txt_vip, R.id.rl_group_chat,
			R.id.rl_setting, R.id.rl_account, R.id.rl_attention, R.id.rl_mine_send, R.id.img_setting, R.id.txt_tall_time, R.id.txt_fans, R.id.txt_attention, R.id.txt_attentionNum, R.id.txt_fansNum, R.id.img_head,
			R.id.rl_liveSetting, R.id.rl_myInfo, R.id.rl_applyAngel, R.id.rl_help, R.id.rl_base_info, R.id.rl_myLike, R.id.rl_myLevel, R.id.rl_recommend, R.id.rl_my_task, R.id.rl_invitation, R.id.rl_my_integral, R.id.rl_action,
			R.id.rl_callSetting, R.id.rl_my_num, R.id.rl_vip, R.id.rl_dollar, R.id.layout_single_setting})
	@Override
	public void onClick(View v) {
		// A shared intent carries the new-task flag for most cases. Cases that return do their own
		// tracking or none. Cases that break set onClick, which is reported once after the switch
		// under the main_aboutme event.
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String onClick;
		switch (v.getId()) {
			case R.id.rl_dollar://声币充值
				AppUtils.mobclickAgent(context, "main_aboutme", "声币充值按钮点击");
				MyBalanceActivity.openRechargeActivity(context, true);
				return;
			//隐私设置
			case R.id.layout_single_setting:
				AppUtils.mobclickAgent(context, "main_aboutme", "隐私设置");
				Intent mIntent = new Intent(context, SingleSettingActivity.class);
				startActivity(mIntent);
				return;
			//VIP
			case R.id.txt_vip:
			case R.id.rl_vip:
				intent.setClass(context, VipOpenActivity.class);
				intent.putExtra("classify", 19);
				intent.putExtra("source", 1);
				startActivity(intent);
				AppUtils.mobclickAgent(context, "main_aboutme", "会员中心");
				// Records in application-wide preferences that the VIP entry was tapped.
				PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext(), "VIP_CLICK_KEY", true);
				return;
			// Copies the visible id, and the copy tap is tracked after the switch.
			case R.id.rl_my_num:
				copyUserId();
				onClick = "复制按钮点击";
				break;
			case R.id.rl_callSetting:
			case R.id.txt_tall_time:
				intent.setClass(context, SetCallTimeActivity.class);
				AppUtils.mobclickAgent(context, "main_aboutme", "状态按钮点击");
				// Hides and stores the badge before leaving, so it stays hidden when initViews
				// runs again.
				redDotCallSet.setVisibility(View.GONE);
				PreferenceUtils.putBoolean(context, "is_first_show_call_new", true);
				startActivity(intent);
				return;
			case R.id.rl_liveSetting:
				intent.setClass(context, LiveSettingsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				onClick = "直播设置";
				break;
			case R.id.rl_apply_volunteer:
				intent = new Intent(context, ApplyVolunteerActivity.class);
				startActivity(intent);
				return;
			case R.id.img_setting:
				intent.setClass(context, SettingActivity.class);
				startActivity(intent);
				onClick = "设置";
				break;
			case R.id.rl_base_info:
			case R.id.img_head:
				MyInformationActivity.openMyInformationActivity(context);
				onClick = "个人主页";
				break;
			case R.id.rl_myInfo:
				infoRedDot.setVisibility(View.GONE);
				PreferenceUtils.putBoolean(context, "is_first_show_userinfo_new", true);
				AppUtils.mobclickAgent(context, "myinfo", "编辑");
				AppUtils.toEditUserInfoActivity(context);
				return;
			case R.id.txt_attention:
			case R.id.txt_attentionNum:
			case R.id.rl_attention:
				intent.setClass(context, MyAttentionActivity.class);
				startActivity(intent);
				onClick = "我的页面关注按钮点击";
				break;
			case R.id.rl_account:
				intent.setClass(context, AngelBillActivity.class);
				startActivity(intent);
				onClick = "我的账户";
				break;
			case R.id.rl_mine_send:
				AppUtils.mobclickAgent(context, "main_aboutme", "我的发布按钮点击");
				intent.setClass(context, MinePublishActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("voice_show", User.getInstance().getDynamicCount());
				intent.putExtra("article", User.getInstance().getArticleCount());
				intent.putExtra("offer", User.getInstance().getRewardCount());
				intent.putExtra("sound", User.getInstance().getMusicRewardCount());
				startActivity(intent);
				return;
			case R.id.rl_fan:
			case R.id.txt_fans:
			case R.id.txt_fansNum:
				intent.setClass(context, MyFansActivity.class);
				startActivity(intent);
				AppUtils.mobclickAgent(context, "main_aboutme", "我的页面粉丝按钮点击");
				// Clears only the in-memory fan count. The badge view is not hidden here; it
				// changes on the next updateRedDots.
				User.getInstance().setFansRed(0);
				return;
			case R.id.rl_visit:
				AppUtils.mobclickAgent(context, "main_aboutme", "最近访客按钮点击");
				intent.setClass(context, VisitorsActivity.class);
				intent.putExtra("lastvisitcount",
						User.getInstance().getVisitorCount());
				startActivity(intent);
				img_newVisits.setVisibility(View.GONE);
				User.getInstance().setVisitorRed(0);
				return;
			//直播主播入口
			case R.id.rl_apply_anchor:
				// A phone call or an in-app call blocks this entry before any badge state changes.
				if (CommonUtils.isTelephonyCalling(context) || ZegoLiveManager.getInstance().isCalling()) {
					ToastUtils.showToast("正在通话中，请稍后再试");
					return;
				}
				// Signed-in anchors enter their own live room, other signed-in users go through
				// the apply check, and signed-out users are sent to login. The new-badge is
				// cleared in all three cases.
				if (!User.getInstance().isSignOut()) {
					if (AppUtils.currentUserIsAnchor())
						AppUtils.joinLiveRoom(context, User.getInstance().getLiveId());
					else
						applyLiveAnchor();
				} else
					AppUtils.toVisitorLoginActivity("推荐页");
				PreferenceUtils.putBoolean(context, "is_first_show_live_new", true);
				mImgDotAnchor.setVisibility(View.GONE);
				return;
			//推荐有奖
			case R.id.rl_recommend:
				intent.setClass(context, ShareAngleActivity.class);
				startActivity(intent);
				onClick = "推荐有奖";
				break;
			case R.id.rl_myLevel:
				AppUtils.mobclickAgent(context, "main_aboutme", "我的等级按钮点击");
				intent.setClass(context, UserLevelActivity.class);
				startActivity(intent);
				return;
			case R.id.rl_myLike:
				AppUtils.mobclickAgent(context, "main_aboutme", "姻缘配");
				intent.setClass(context, QuestionnaireActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return;
			case R.id.rl_get_money:
				// Stored before starting, so the badge stays hidden the next time initViews runs.
				PreferenceUtils.putBoolean(context, "is_show_get_money", true);
				context.startActivity(new Intent(context, GetMoneyActivity.class));
				redDotMoney.setVisibility(View.GONE);
				return;
			//进入装扮商城
			case R.id.rl_attireMall:
				AppUtils.mobclickAgent(context, "main_aboutme", "装扮商城按钮点击");
				HorseMallActivity.openHorseListActivity(context);
				ivHorseMall.setVisibility(View.GONE);
				return;
			case R.id.rl_action:
				// Once this is true, initViews and updateRedDots keep the badge hidden until
				// requestSystemRedDot sees a newer activity number and stores false.
				PreferenceUtils.putBoolean(context, "is_show_action", true);
				context.startActivity(new Intent(context, ActionCenterActivity.class));
				redDotAction.setVisibility(View.GONE);
				return;
			case R.id.rl_group_chat:
				PreferenceUtils.putBoolean(context, "is_first_show_group_chat_new", true);
				GroupChatActivity.openGroupChatActivity(context);
				mImgDotGroupChat.setVisibility(View.GONE);
				return;
			//帮助中心
			case R.id.rl_help:
				AppUtils.mobclickAgent(context, "setting", "意见反馈按钮点击");
				intent.setClass(context, OpinionFeedBackActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return;
			//咨询师管理入口
			//申请咨询师按钮
			case R.id.rl_applyAngel:
				// Routes by the same role order as updateAngelEntry. Angels go to a grade page
				// (role 7 to the special one), and specialists go to the grade page. Specially
				// invited anchors get the fee dialog and return without tracking, and everyone
				// else sees the introduction.
				if (AppUtils.isAngel(AppUtils.getCurrentRoleId())) { //咨询师角色已认证
					Logger.d("咨询师id ---- " + AppUtils.getCurrentRoleId());
					if (AppUtils.getCurrentRoleId() == 7)
						intent.setClass(context, SpecialAngelGradeActivity.class);
					else
						intent.setClass(context, MyGradeActivity.class);
					startActivity(intent);
					onClick = "咨询师管理";
				} else if (AppUtils.isSpecialist(AppUtils.getCurrentRoleId())) {
					intent.setClass(context, MyGradeActivity.class);
					startActivity(intent);
					onClick = "咨询师管理";
				} else if (AppUtils.isSpeciallyInviteAnchor(AppUtils.getCurrentRoleId())) {//特邀主播
					showSpecialInviteDialog();
					return;
				} else { //我要认证
					openAngelIntroduction();
					onClick = "申请咨询师认证";
				}
				break;
			case R.id.rl_invitation:
				mmgInvitation.setVisibility(View.GONE);
				PreferenceUtils.putBoolean(context, "is_first_show_invitation_new", true);
				intent.setClass(context, InvitationPrizeActivity.class);
				startActivity(intent);
				return;
			case R.id.rl_my_task:
				AppUtils.toMyTaskActivity(context);
				onClick = "任务中心按钮点击";
				break;
			case R.id.rl_my_integral:
				intent.setClass(context, MyIntegralActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				onClick = "我的积分";
				redDotIntegral.setVisibility(View.GONE);
				PreferenceUtils.putBoolean(context, "is_first_show_integral_new", true);
				break;
			default:
				return;
		}
		// Reached only from cases that break, and each of those has set onClick.
		AppUtils.mobclickAgent(context, "main_aboutme", onClick);
	}

	/**
	 * Registers for bus events for the fragment's whole life, and onDestroy unregisters.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
		EventBus.getDefault().register(this);
	}

	/**
	 * Sets context before binding and initViews, since their preference reads and image loads need
	 * it. hasLoaded becomes true here, which lets setUserVisibleHint start loading.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.me_fragment, container, false);
		AppUtils.mobclickAgent(context, "main_aboutme");
		ButterKnife.bind(this, rootView);
		hasLoaded = true;
		initViews();
		return rootView;
	}

	/**
	 * Dismisses an avatar dialog that is still showing, so it does not outlive the activity, then
	 * unregisters from the bus.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (completeHeadDialog != null && completeHeadDialog.isShowing())
			completeHeadDialog.dismiss();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Delivered on the main thread. The counter only grows until setUserVisibleHint resets it, so
	 * step 3 or higher does nothing. For example, after a reset, an event of 1 gives step 1 and
	 * the avatar check, and a second event of 1 gives step 2 and the profile check.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CompleteInfoEvent event) {
		completeInfoStep += event.num;
		switch (completeInfoStep) {
			case 1:
				checkCompleteHead();
				break;
			case 2:
				showCompleteInfoDialog();
				break;
		}
	}

	/**
	 * Declared without a thread mode, so EventBus runs it on the thread that posts the message.
	 * success_update_info redraws only the names, avatars and volunteer row from User, with no
	 * network call. system_red_dot has no break, so it also runs the open_drawer case and reloads
	 * the profile after requesting unread counts. is_finish_vip only updates the singleton, and
	 * the icon changes on the next updateUserInfo.
	 */
	@Subscribe
	public void onEventMainThread(MessageEvent event) {
		switch (event.getMessage()) {
			case "success_update_info":
				Logger.d("收到信息 -- " + User.getInstance().getNickName());
				Logger.d("收到信息 -- " + User.getInstance().getHeadImg());
				txt_name.setText(User.getInstance().getNickName());
				mTvTitle.setText(User.getInstance().getNickName());
				ImageLoader.getInstance().loadImage(context, img_head, User.getInstance().getHeadImg());
				ImageLoader.getInstance().loadImage(context, iv_icon, User.getInstance().getHeadImg());
				if (User.getInstance().getRoleID() == 1)
					rlApplyVolunteer.setVisibility(View.VISIBLE);
				else
					rlApplyVolunteer.setVisibility(View.GONE);
				break;
			case "system_red_dot":
				requestSystemRedDot();
				// 继续刷新用户信息
			case "open_drawer":
				requestUserInfo();
				break;
			case "have_new_horse":
				ivHorseMall.setVisibility(View.VISIBLE);
				break;
			case "is_finish_vip":
				if (event.isFinish()) {
					User.getInstance().setVipType(1);
				}
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Reloads the profile each time the page resumes and immediately redraws the role row from the
	 * current role.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Logger.d("onResume");
		requestUserInfo();
		updateAngelEntry();
	}

	/**
	 * Android can call this before onCreateView, and hasLoaded keeps work off until the views
	 * exist. Each time the page becomes visible, the prompt sequence restarts from step 0 with an
	 * event of 1, and the profile is reloaded.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.d(" -- isPrepare = " + hasLoaded + " isVisibleToUser =  " + isVisibleToUser);
		if (hasLoaded && isVisibleToUser) {
			completeInfoStep = 0;
			EventBus.getDefault().post(new CompleteInfoEvent(1));
			requestUserInfo();
		}
	}
}
