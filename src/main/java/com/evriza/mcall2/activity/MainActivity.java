/*
 * Runs the app's main screen: tab fragments in a pager driven by a custom footer menu, plus an
 * end-side drawer whose slide also shifts the bottom sheet and the menu padding. On creation it
 * starts the polling service, a phone-state listener and a headset receiver. Through mainHandler
 * it also starts a chain of startup dialogs, which moves one step per DealDialogEvent, and timers
 * for online-status refresh and private-letter pushes. EventBus events from the rest of the app
 * steer tab selection, live-room connect state, floating windows, call hang-ups, and balance or
 * level tips, sharing state through singletons such as User, LiveRoomCache and CallCache. Server
 * calls go through ApiRequestSender with ResultSubscriber callbacks, and most local flags persist
 * through PreferenceUtils.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.adapter.MainTabFragmentAdapter;
import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dao.ImageDao;
import com.evriza.mcall2.dialog.CallDurationDialog;
import com.evriza.mcall2.dialog.CallSettingDialog;
import com.evriza.mcall2.dialog.CompleteSexDialog;
import com.evriza.mcall2.dialog.FreeTicketDialog;
import com.evriza.mcall2.dialog.LoginDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.dialog.PushLoveDialog;
import com.evriza.mcall2.dialog.QuestionLoveDialog;
import com.evriza.mcall2.dialog.SelectSpecialDialog;
import com.evriza.mcall2.dialog.UpdateDialog;
import com.evriza.mcall2.dialog.UserUpdateDialog;
import com.evriza.mcall2.entity.LivePushInfo;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.PushLoveBean;
import com.evriza.mcall2.entity.bean.QuestionLoveBean;
import com.evriza.mcall2.entity.bean.RankTextBean;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.entity.bean.UpdateApk;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ApplyLineEvent;
import com.evriza.mcall2.entity.event.DealDialogEvent;
import com.evriza.mcall2.entity.event.ExitSuccessEvent;
import com.evriza.mcall2.entity.event.FloatingPermissionEvent;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.entity.event.MainChoiceEvent;
import com.evriza.mcall2.entity.event.MainFragmentChildIndexEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PhoneStateEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.entity.event.ReceiveChatMessageEvent;
import com.evriza.mcall2.entity.event.SetRecommendIndexEvent;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.dialog.FinishTaskDialog;
import com.evriza.mcall2.entity.event.ShowTaskFinishPopEvent;
import com.evriza.mcall2.entity.event.UserLevelUpdateEvent;
import com.evriza.mcall2.entity.event.WallChoiceEvent;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.floatWindow.state.LiveRoomCache;
import com.evriza.mcall2.floatWindow.state.MusicPlayerCache;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.DaySignInPopupWindow;
import com.evriza.mcall2.service.HeadsetReceiver;
import com.evriza.mcall2.service.PhoneCallStateListener;
import com.evriza.mcall2.service.PollingService;
import com.evriza.mcall2.service.RefreshNetCallStateService;
import com.evriza.mcall2.util.AlarmUtils;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DateTimeHelper;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.NotificationUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.widget.LivePushView;
import com.evriza.mcall2.view.widget.MainActivityFootMenu;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The onEventMainThread handlers run only while the activity is registered with EventBus, which
 * onCreate does and onDestroy undoes.
 */
public class MainActivity extends MCallFragmentActivity {
	@BindView(R.id.rl_menu)
	RelativeLayout mRlMenu;
	@BindView(R.id.drawer_layout)
	DrawerLayout mDrawer;
	@BindView(R.id.viewPager)
	NoScrollViewPager viewPager;
	@BindView(R.id.rl_footMenu)
	MainActivityFootMenu rlFootMenu;
	@BindView(R.id.bottomsheet)
	BottomSheetLayout mBottomsheet;
	@BindView(R.id.livePushView)
	LivePushView livePushView;

	/**
	 * Click codes the footer menu reports to onTabClick; initFootMenuAndDrawer gives the footer
	 * either all five codes or only home and wall.
	 */
	private final int tabCodeHome = 10;
	private final int tabCodeWall = 20;
	private final int tabCodeMessage = 30;
	private final int tabCodeLive = 40;
	private final int tabCodeMine = 50;
	private final int[] tabCodes = new int[]{tabCodeHome, tabCodeWall, tabCodeMessage, tabCodeLive, tabCodeMine};
	/**
	 * Message ids handled by mainHandler; each value is distinct, so removeMessages and
	 * hasMessages affect only one kind.
	 */
	public final int msgJumpTarget = 1002;
	public final int msgExitReset = 1003;
	public final int msgDealDialog = 1004;
	public final int msgNetCallCheck = 1005;
	public final int msgRefreshOnline = 1008;
	public final int msgPushPrivateLetter = 1120;
	public final int msgBottomMenuCheck = 1230;
	public final int msgShowQuestionLove = 1311;
	private final int msgMachineRegistration = 1013;
	private HeadsetReceiver headsetReceiver;
	private PhoneCallStateListener phoneStateListener;
	/**
	 * Preference keys for the popup ad's last show time and account, read by shouldShowDailyDialog
	 * and written by showPopupAd.
	 */
	private String showAddLastTimeKey = "show_add_last_tiem";
	private String lastLoginAccountKey = "lasttime_login_account_add";
	/**
	 * True for three seconds after the first back press; a second press inside that window sends
	 * the task to the back.
	 */
	private boolean exitPending = false;
	/**
	 * One dialog shared by the live-exit tips and the balance tips; each use overwrites its title,
	 * message and button listeners.
	 */
	private MessageDialog tipDialog;
	/**
	 * Step number of the startup dialog chain, starting at 1 and raised by each DealDialogEvent;
	 * dealDialogSequenceStep switches on it.
	 */
	private int dealDialogSequence = 1;
	/**
	 * Footer index taken from the footMenuIndex intent extra; it keeps its old value when the
	 * extra does not parse.
	 */
	private int currentFootMenuIndex = 0;
	private Context activityContext = this;
	/**
	 * Per-tab tap counters: a repeated tap on the same tab, with its counter above zero, posts
	 * refresh_to, and tapping another tab resets the other counters.
	 */
	private int homeRefreshCount = 0;
	private int wallRefreshCount = 0;
	private int messageRefreshCount = 0;
	private int liveRefreshCount = 0;
	/**
	 * Remaining private-letter pushes; showPushPrivateLetter sets it to 3 or 2, and it is lowered
	 * before each request.
	 */
	private int pushPrivateMsgCount = 0;
	private UpdateDialog upgradeDialog;
	/**
	 * Last update info from checkAppUpdate, kept so the later-update and notification-tip paths
	 * can reopen the upgrade dialog.
	 */
	private UpdateApk updateApk;
	/**
	 * Created while the activity is constructed on the main thread, so every message is handled
	 * there; onDestroy clears its queue and sets it to null.
	 */
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case msgExitReset:
					exitPending = false;
					break;
				// Skips when a call float view is already shown. Otherwise the stored
				// call_is_double flag picks which call-info screen to open, and each opens only if
				// an order id is stored.
				case msgNetCallCheck:
					if (FloatService.isNetCallFloatViewExist() || FloatService.isDoubleFloatViewExist()) {
						return;
					}
					Logger.d("MSG_HAVE_NET_CALL");
					boolean isDoubleRoom = PreferenceUtils.getBoolean(activityContext, "call_is_double");
					Logger.d(" -- isDoubleRoom = " + isDoubleRoom);
					if (!isDoubleRoom) {
						openNetCallInfo();
					} else {
						openDoubleRoomInfo();
					}
					break;
				case msgDealDialog:
					dealDialogSequenceStep();
					break;
				case msgJumpTarget:
					CommonUtils.jumpToTargetView(MainActivity.this.getIntent().getStringExtra("targetStr"), "");
					break;
				// Reschedules itself every 60 seconds; onResume starts the loop only when none is
				// pending, so resuming again does not start a second loop.
				case msgRefreshOnline:
					refreshOnline();
					sendEmptyMessageDelayed(msgRefreshOnline, 1000 * 60);
					break;
				case msgBottomMenuCheck:
					showPushPrivateLetter();
					break;
				case msgMachineRegistration:
					registerMachine();
					break;
				// Each message spends one count and sends one request, and a successful request
				// queues the next message 15 to 20 seconds later. With a count of 3 that gives
				// three requests; the message after the third finds 0 and the chain stops.
				case msgPushPrivateLetter:
					if (pushPrivateMsgCount > 0) {
						pushPrivateMsgCount--;
						Logger.d(" -- pushPrivateMsgCount -- " + pushPrivateMsgCount);
						pushPrivateMessage();
					}
					break;
				case msgShowQuestionLove:
					showQuestionLoveDialog();
					break;
			}
		}
	};

	/**
	 * Undoes registerPhoneListener by asking the TelephonyManager to stop all callbacks for this
	 * listener.
	 */
	private void unregisterPhoneListener() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		phoneStateListener = null;
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy when non-null.
	 */
	private void registerHeadsetReceiver() {
		headsetReceiver = new HeadsetReceiver();
		IntentFilter headsetFilter = new IntentFilter();
		headsetFilter.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(headsetReceiver, headsetFilter);
	}

	/**
	 * Sends room message 1005 with the current account first, then asks the server to close the
	 * live. Local cleanup runs on error and after any response, so the room is torn down whether
	 * or not the server agreed; the toast shows only on success.
	 */
	private void closeLiveRoom() {
		ApplyListBean applyListBean = new ApplyListBean();
		applyListBean.setUserID(AppUtils.getCurrentAccount());
		LiveRoomManager.getInstance().sendRoomMsg(1005, new Gson().toJson(applyListBean));
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "UserLiveClose");
		params.put(Constants.userId, User.getInstance().getStringUserId());
		// The live ids are added only when a room is cached; otherwise the request carries just
		// the control name and user id.
		LiveDetailBean.OnlyOneDataBean currentLive = LiveRoomCache.getInstance().getmOnlyOneDataBean();
		if (currentLive != null) {
			params.put(Constants.liveIdKey, String.valueOf(currentLive.getLiveID()));
			params.put(Constants.currentLiveId, String.valueOf(currentLive.getCurrentLiveID()));
		}
		ApiRequestSender.getInstance().userLiveClose(params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				cleanLiveRoomState();
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("关闭直播 --- " + response.toString());
				if (response.isReturnStatus()) {
					ToastUtils.showToast(response.getMessageCN());
				}
				cleanLiveRoomState();
			}
		});
	}

	/**
	 * Unlike closeLiveRoom, local cleanup here runs only when the server reports success, and the
	 * reply is dropped entirely when the activity is finishing.
	 */
	private void userLeaveLiveRoom() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "UserLeveLiveRoom");
		params.put(Constants.userId, User.getInstance().getStringUserId());
		LiveDetailBean.OnlyOneDataBean currentLive = LiveRoomCache.getInstance().getmOnlyOneDataBean();
		if (currentLive != null) {
			params.put(Constants.liveIdKey, String.valueOf(currentLive.getLiveID()));
			params.put(Constants.currentLiveId, String.valueOf(currentLive.getCurrentLiveID()));
		}
		ApiRequestSender.getInstance().userLeaveLiveRoom(params, new ResultSubscriber() {
			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("用户退出直播间 ---- " + response.toString());
				if (isFinishing())
					return;
				if (response.isReturnStatus()) {
					cleanLiveRoomState();
				}
				hideLoadingDialog();
			}
		});
	}

	/**
	 * Tears down in this order: mark disconnected, stop every stream, leave the chat room, then
	 * stop publishing and clear the connection list when that list has entries; all of this needs
	 * a cached room. The remaining steps always run, and the chat client logs out only when the
	 * user has signed out. The last live id goes back to the default_last_liveid marker.
	 */
	private void cleanLiveRoomState() {
		if (LiveRoomCache.getInstance().getmOnlyOneDataBean() != null) {
			LiveRoomCache.getInstance().setConnect(false);
			AppUtils.stopAllStreamID(LiveRoomCache.getInstance().getmOnlyOneDataBean(), true);
			EMClient.getInstance().chatroomManager().leaveChatRoom(LiveRoomCache.getInstance().getmOnlyOneDataBean().getHXCharID());
			if (LiveRoomCache.getInstance().getmOnlyOneDataBean().getConnctionList() != null && !LiveRoomCache.getInstance().getmOnlyOneDataBean().getConnctionList().isEmpty()) {
				LiveRoomManager.getInstance().stopPublish();
				LiveRoomCache.getInstance().getmOnlyOneDataBean().getConnctionList().clear();
			}
		}
		LiveRoomCache.getInstance().getRoomCacheMessages().clear();
		if (User.getInstance().isSignOut()) {
			ChatMessageManager.getInstance().logout();
		}
		LiveRoomManager.getInstance().logoutLiveRoom();
		FloatWindowUtils.dismissLiveRoomFloatView();
		MCallApplication.getInstance().setLastLiveId("default_last_liveid");
	}

	/**
	 * pageId picks the action: 1 closes the live, 2 ends a connection, 3 cancels a pending apply.
	 * A nonzero liveId names another room to enter afterwards; on page 2 that is refused with a
	 * toast. While the app is in the background the action runs at once without a dialog;
	 * otherwise the shared tipDialog asks first.
	 */
	private void showLiveExitTip(int pageId, int liveId) {
		String tipMsg = "";
		switch (pageId) {
			case 1:
				tipMsg = "退出后直播间将在列表里消失\n请问确定退出吗？";
				break;
			case 2:
				tipMsg = "你正在与主播连线，确定要退出吗";
				if (liveId != 0) {
					ToastUtils.showToast("你正在与主播连线，暂时无法操作");
					return;
				}
				break;
			case 3:
				if (liveId == 0) {
					tipMsg = "你正在申请连线，确定要退出吗？";
				} else {
					tipMsg = "你正在其他房间申请连线，确定要取消连麦申请并进入当前房间吗？";
				}
				break;
		}
		Logger.d("当前是否是在后台 ---- " + CommonUtils.isAppOnForeground(MCallApplication.getInstance().getContext()));
		// Background path: the same dispatch as handleLeaveConfirm, without the dialog.
		if (!CommonUtils.isAppOnForeground(MCallApplication.getInstance().getContext())) {
			switch (pageId) {
				case 1:
					closeLiveRoom();
					break;
				case 2:
					downUserConnect(liveId, buildSelfApplyBean());
					break;
				case 3:
					cancelApplyConnect(liveId);
					break;
			}
			return;
		}
		// Listeners are rebound on every call, so the confirm button acts on this call's pageId
		// and liveId.
		if (MCallApplication.getInstance().currentActivity != null) {
			if (tipDialog == null)
				tipDialog = new MessageDialog(activityContext);
			tipDialog.setMessage(tipMsg);
			tipDialog.setNoOnclickListener("取消", () -> dismissTipAfterCancel());
			tipDialog.setYesOnclickListener("确定", () -> handleLeaveConfirm(pageId, liveId));
		}
		if (!tipDialog.isShowing()) {
			tipDialog.show();
		}
	}

	/**
	 * Describes the current user as a connect-list entry for room messages and the down-connect
	 * request; the fan flag is filled only when a room is cached.
	 */
	private ApplyListBean buildSelfApplyBean() {
		ApplyListBean applyListBean = new ApplyListBean();
		applyListBean.setDataUrl(User.getInstance().getHeadImg());
		applyListBean.setNickName(User.getInstance().getNickName());
		applyListBean.setSex(User.getInstance().getSex());
		applyListBean.setUserID(User.getInstance().getUserId());
		LiveDetailBean.OnlyOneDataBean onlyOneDataBean = LiveRoomCache.getInstance().getmOnlyOneDataBean();
		if (onlyOneDataBean != null) {
			applyListBean.setIsFan(onlyOneDataBean.getIsFans());
		}
		applyListBean.setIndex(0);
		return applyListBean;
	}

	/**
	 * id is a room to enter afterwards, or 0 to stay out. Success sends room message 1013, posts
	 * the cancel event and clears the apply flag, then opens room id or, for 0, leaves the current
	 * room. An error does the same local steps but never calls userLeaveLiveRoom.
	 */
	private void cancelApplyConnect(int id) {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.userId, User.getInstance().getStringUserId());
		params.put(Constants.controlName, "CancelApplyConnect");
		LiveDetailBean.OnlyOneDataBean onlyOneDataBean = LiveRoomCache.getInstance().getmOnlyOneDataBean();
		if (onlyOneDataBean != null) {
			params.put(Constants.liveIdKey, String.valueOf(onlyOneDataBean.getLiveID()));
			params.put(Constants.currentLiveId, String.valueOf(onlyOneDataBean.getCurrentLiveID()));
		}
		Logger.d("取消申请连麦----- " + onlyOneDataBean.getLiveID() + " --- " + onlyOneDataBean.getCurrentLiveID());
		Logger.d("取消申请连麦----- " + User.getInstance().getStringUserId());
		ApiRequestSender.getInstance().cancelApplyConnect(params, new ResultSubscriber(false) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LiveRoomManager.getInstance().sendRoomMsg(1013, new Gson().toJson(buildSelfApplyBean()));
				EventBus.getDefault().post(new ApplyLineEvent(ApplyLineEvent.CANCEL_APPLY_LINE_SUCCESS));
				LiveRoomCache.getInstance().setApply(false);
				if (id != 0) {
					AppUtils.getLiveDetailByPsw(activityContext, String.valueOf(id), "");
				}
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("取消申请连麦----- " + response.toString());
				if (response.isReturnStatus()) {
					LiveRoomManager.getInstance().sendRoomMsg(1013, new Gson().toJson(buildSelfApplyBean()));
					EventBus.getDefault().post(new ApplyLineEvent(ApplyLineEvent.CANCEL_APPLY_LINE_SUCCESS));
					LiveRoomCache.getInstance().setApply(false);
					if (id != 0) {
						AppUtils.getLiveDetailByPsw(activityContext, String.valueOf(id), "");
					} else {
						userLeaveLiveRoom();
					}
				}
			}
		});
	}

	/**
	 * Follows the same outcome rules as cancelApplyConnect, but sends room message 1002 and
	 * clears the connect flag instead of the apply flag.
	 */
	private void downUserConnect(int id, ApplyListBean applyListBean) {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "DownUserConnect");
		params.put(Constants.userId, User.getInstance().getStringUserId());
		// The request targets the bean's user, which is the current user when the bean comes from
		// buildSelfApplyBean.
		params.put(Constants.toUserId, String.valueOf(applyListBean.getUserID()));
		LiveDetailBean.OnlyOneDataBean liveCache = LiveRoomCache.getInstance().getmOnlyOneDataBean();
		if (liveCache != null) {
			params.put(Constants.liveIdKey, String.valueOf(liveCache.getLiveID()));
			params.put(Constants.currentLiveId, String.valueOf(liveCache.getCurrentLiveID()));
		}
		ApiRequestSender.getInstance().downUserConnect(params, new ResultSubscriber(false) {
			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("下麦操作 --- " + response.toString());
				Logger.d("下麦操作 --- " + id);
				Logger.d("下麦操作 --- " + User.getInstance().getLiveId());
				if (response.isReturnStatus()) {
					LiveRoomCache.getInstance().setConnect(false);
					LiveRoomManager.getInstance().sendRoomMsg(1002, new Gson().toJson(applyListBean));
					if (id != 0) {
						AppUtils.getLiveDetailByPsw(activityContext, String.valueOf(id), "");
					} else {
						userLeaveLiveRoom();
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LiveRoomCache.getInstance().setConnect(false);
				LiveRoomManager.getInstance().sendRoomMsg(1002, new Gson().toJson(applyListBean));
				if (id != 0) {
					AppUtils.getLiveDetailByPsw(activityContext, String.valueOf(id), "");
				}
			}
		});
	}

	private void dismissTipAfterCancel() {
		tipDialog.dismiss();
	}

	private void dismissTipAfterFree() {
		tipDialog.dismiss();
	}

	private void openFreeTimeAndDismiss() {
		FreeTimeActivity.openFreeTimeActivity(activityContext);
		tipDialog.dismiss();
	}

	private void dismissTipAfterVip() {
		tipDialog.dismiss();
	}

	private void openVipAndDismiss() {
		VipOpenActivity.openVipActivity(activityContext, true);
		tipDialog.dismiss();
	}

	private void dismissTipAfterRecharge() {
		tipDialog.dismiss();
	}

	private void openRechargeAndDismiss() {
		MyBalanceActivity.openRechargeActivity(activityContext, true);
		// Sets back the flags cleared by showBalanceTip, so later tips can show again.
		DoubleRoomAnswerCallActivity.isAlive = true;
		NetWorkCallWaittingActivity.isActive = true;
		tipDialog.dismiss();
	}

	/**
	 * Shows the question dialog unless the user's set-like flag is on. Stored JSON under
	 * show_question_love_dialog with isShow true suppresses it; a missing value or isShow false
	 * lets it show.
	 */
	private void showQuestionLoveDialog() {
		Logger.d("--isJoinMatch = " + User.getInstance().isShowSetLikePopup());
		if (!User.getInstance().isShowSetLikePopup()){
			String question_love_dialog = PreferenceUtils.getString(activityContext, "show_question_love_dialog");
			if (!TextUtils.isEmpty(question_love_dialog)){
				QuestionLoveBean questionLoveBean = new Gson().fromJson(question_love_dialog, QuestionLoveBean.class);
				if (questionLoveBean.isShow()){
					return;
				}else {
					QuestionLoveDialog questionLoveDialog = new QuestionLoveDialog(activityContext);
					questionLoveDialog.show();
				}
			}else {
				QuestionLoveDialog questionLoveDialog = new QuestionLoveDialog(activityContext);
				questionLoveDialog.show();
			}
		}
	}

	/**
	 * All three callbacks are empty; initViewPager adds the listener and onDestroy removes it.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float v, int i1) {
		}

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * Example: tapping home twice posts nothing on the first tap (counter 0 becomes 1) and posts
	 * refresh_to on the second. The message code only changes the page and leaves every counter as
	 * it is. The live code counts with messageRefreshCount and the mine code with
	 * liveRefreshCount.
	 */
	private void onTabClick(int clickCode) {
		Logger.d("clickCode =" + clickCode);
		switch (clickCode) {
			case tabCodeHome:
				viewPager.setCurrentItem(0);
				wallRefreshCount = 0;
				messageRefreshCount = 0;
				liveRefreshCount = 0;
				if (homeRefreshCount > 0)
					EventBus.getDefault().post(new MessageEvent("refresh_to"));
				homeRefreshCount++;
				break;
			case tabCodeWall:
				viewPager.setCurrentItem(1);
				homeRefreshCount = 0;
				messageRefreshCount = 0;
				liveRefreshCount = 0;

				if (wallRefreshCount > 0)
					EventBus.getDefault().post(new MessageEvent("refresh_to"));
				wallRefreshCount++;
				break;
			case tabCodeMessage:
				viewPager.setCurrentItem(2);
				break;
			case tabCodeLive:
				viewPager.setCurrentItem(3);
				homeRefreshCount = 0;
				wallRefreshCount = 0;
				liveRefreshCount = 0;
				if (messageRefreshCount > 0)
					EventBus.getDefault().post(new MessageEvent("refresh_to"));
				messageRefreshCount++;
				break;
			case tabCodeMine:
				viewPager.setCurrentItem(4);
				homeRefreshCount = 0;
				wallRefreshCount = 0;
				messageRefreshCount = 0;
				if (liveRefreshCount > 0)
					EventBus.getDefault().post(new MessageEvent("refresh_to"));
				liveRefreshCount++;
				break;
		}
		// Any tab choice also closes the end drawer if it is open.
		if (mDrawer.isDrawerOpen(Gravity.END)) {
			mDrawer.closeDrawer(Gravity.END);
		}
	}

	/**
	 * Confirm path of the live-exit tip: runs the action for pageId, then closes the shared
	 * dialog.
	 */
	private void handleLeaveConfirm(final int pageId, final int liveId) {
		switch (pageId) {
			case 1:
				closeLiveRoom();
				break;
			case 2:
				downUserConnect(liveId, buildSelfApplyBean());
				break;
			case 3:
				cancelApplyConnect(liveId);
				break;
		}
		tipDialog.dismiss();
	}

	/**
	 * Choosing "later" on the mobile-data tip returns the user to the upgrade dialog when update
	 * info is stored.
	 */
	private void onUpdateLaterClicked(MessageDialog dialog) {
		dialog.dismiss();
		if (updateApk != null) {
			showUpgradeDialog(updateApk, 2);
		}
	}

	/**
	 * The Zego room logout and the stop of the refresh service always happen. The server report,
	 * Type 2 with the remark, goes out only when the cached call has a non-empty order id.
	 */
	private void hangUpNetCall(String remark) {
		ZegoLiveManager.getInstance().logoutRoom();
		CommonUtils.stopService(RefreshNetCallStateService.class, RefreshNetCallStateService.class.getName());
		if (CallCache.getInstance().getUserInfo() == null)
			return;
		if (TextUtils.isEmpty(CallCache.getInstance().getUserInfo().getOrderid())) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("OrderID", CallCache.getInstance().getUserInfo().getOrderid());
		map.put("Type", String.valueOf(2));
		map.put("Remark", remark);
		map.put(Constants.userId, User.getInstance().getStringUserId());
		map.put(Constants.controlName, "RefreshCallOrder");
		ApiRequestSender.getInstance().refreshCallStatus(map, new ResultSubscriber() {
			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("网络通话主叫等待页面 挂断电话 --- " + response.toString());
			}
		});
	}

	/**
	 * Reports app version, channel code and system type; both callbacks only delegate to
	 * ResultSubscriber. onFloatingPermissionResult queues it after the permission is granted.
	 */
	private void registerMachine() {
		Map<String, String> map = new HashMap<>();
		map.put(Constants.controlName, "MachineRegistration");
		map.put("APKVersion", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
		map.put("ChannelID", AppConfig.serviceCode);
		map.put("SystemType", "安卓");
		ApiRequestSender.getInstance().machineRegistration(map, new ResultSubscriber(false) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
			}
		});
	}

	/**
	 * Opens this app's details page in system settings on GINGERBREAD and later, and the older
	 * installed-app-details activity on earlier releases.
	 */
	private void openAppSettings(MessageDialog dialog) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", this.getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
		}
		startActivity(intent);
	}

	/**
	 * Counts onCreate runs in app_first_login and treats a negative stored value as 0. After the
	 * first run the value is 1, so step 2 of the chain shows the first-login push and steps 5 and
	 * 6 are skipped; from the second run on (2 or more) the reverse holds.
	 */
	private void countLoginTimes() {
		int loginNum = PreferenceUtils.getInt(activityContext, "app_first_login");
		if (loginNum < 0)
			loginNum = 0;
		Logger.d(" -- loginNum -- " + loginNum);
		loginNum += 1;
		PreferenceUtils.putInt(activityContext, "app_first_login", loginNum);
	}

	/**
	 * Every outcome advances the dialog chain: at once on error, on failure or on an empty list,
	 * otherwise when the shown PushLoveDialog is dismissed.
	 */
	private void showFirstLoginPush() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "GetPopupFollowUser");
		params.put("UserID", User.getInstance().getUserId());
		ApiRequestSender.getInstance().getFirstPushUserData(params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Logger.d(" -- 首次登录获取推荐用户的弹窗 -- error " + e.toString());
				EventBus.getDefault().post(new DealDialogEvent(1));
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d(" -- 首次登录获取推荐用户的弹窗 -- " + response.toString());
				if (response.isReturnStatus()) {
					PushLoveBean pushLoveBean = (PushLoveBean) response.getData();
					if (pushLoveBean.getOnlyOneData() == null || pushLoveBean.getOnlyOneData().size() <= 0) {
						EventBus.getDefault().post(new DealDialogEvent(1));
						return;
					}
					PushLoveDialog pushLoveDialog = new PushLoveDialog(activityContext);
					pushLoveDialog.showDialog(pushLoveBean);
					pushLoveDialog.setOnDismissListener((dialogInterface) -> postDealDialogDone(dialogInterface));
				} else {
					EventBus.getDefault().post(new DealDialogEvent(1));
				}
			}
		});
	}

	/**
	 * Caches the rank text as JSON under rank_list_text only on success with data; a failure keeps
	 * the old cache.
	 */
	private void loadRankText() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "LiveRankColumn");
		ApiRequestSender.getInstance().getLiveRankColumn(params, new ResultSubscriber(false) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Logger.d(" -- error -- " + e.toString());
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d(" -- 收礼榜单相关文案 -- " + response.toString());
				RankTextBean rankTextBean = (RankTextBean) response.getData();
				if (response.isReturnStatus()) {
					if (rankTextBean != null) {
						PreferenceUtils.putString(activityContext, "rank_list_text", new Gson().toJson(rankTextBean));
					}
				}
			}
		});
	}

	/**
	 * Called from onNewIntent after setIntent, so getIntent here returns the new intent.
	 */
	private void handleIntentExtras() {
		if (getIntent().hasExtra("footMenuIndex")) {
			String footMenuIndex = getIntent().getStringExtra("footMenuIndex");
			Logger.d("footMenuIndex =" + footMenuIndex);
			if (!TextUtils.isEmpty(footMenuIndex)) {
				// A value that is not a number is caught and leaves currentFootMenuIndex
				// unchanged.
				try {
					currentFootMenuIndex = Integer.valueOf(footMenuIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Logger.d("currentIndex =" + currentFootMenuIndex);
			}
		}
		if (getIntent().hasExtra("childViewIndex")) {
			String childViewIndex = getIntent().getStringExtra("childViewIndex");
			EventBus.getDefault().post(new MainFragmentChildIndexEvent(childViewIndex));
			Logger.d("childViewIndex =" + childViewIndex);
			if (getIntent().hasExtra("openNew")) {
				if (getIntent().getBooleanExtra("openNew", false)) {
					EventBus.getDefault().post(new MessageEvent("tab_new"));
				}
			}
		}
		// The drawer stays open only if the intent carries openMessage.
		if (mDrawer.isDrawerOpen(Gravity.END) && !getIntent().hasExtra("openMessage")) {
			mDrawer.closeDrawer(Gravity.END);
		}
	}

	/**
	 * The request carries only the control name; the next push is scheduled in onNext.
	 */
	private void pushPrivateMessage() {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put(Constants.controlName, "PushPrivaterLetterToUser");
		ApiRequestSender.getInstance().pushPrivateMsg(paramsMap, new ResultSubscriber(false) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Logger.d(" -- 名义私信推送接口 error-- " + e.toString());
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d(" -- 名义私信推送接口 -- " + response.toString());
				if (response.isReturnStatus()) {
					int i = randomPushInterval();
					i = 1000 * i;
					// onDestroy sets mainHandler to null, so a reply arriving after that schedules
					// nothing.
					if (mainHandler != null)
						mainHandler.sendEmptyMessageDelayed(msgPushPrivateLetter, i);
				}
			}
		});
	}

	/**
	 * nextInt(20) gives 0 to 19, and mod 6 plus 15 maps that to 15 to 20 seconds. Example: 13 % 6
	 * = 1, giving 16, which the caller turns into 16000 ms. The values 15 and 16 each come from
	 * four inputs, the others from three.
	 */
	private int randomPushInterval() {
		Random rand = new Random();
		int num = rand.nextInt(20);
		num = num % 6 + 15;
		Logger.d(" -- num -- " + num);
		return num;
	}

	/**
	 * A deep-link target takes precedence: with a non-empty targetStr only the jump runs, and the
	 * dialog chain is not started here.
	 */
	private void scheduleTargetJump() {
		if (getIntent().hasExtra("targetStr") && !TextUtils.isEmpty(getIntent().getStringExtra("targetStr"))) {
			mainHandler.sendEmptyMessageDelayed(msgJumpTarget, 500);
		} else {
			mainHandler.sendEmptyMessageDelayed(msgDealDialog, 500);
		}
	}

	/**
	 * With checkSwitch on, the footer gets only the home and wall codes; otherwise it gets all
	 * five.
	 */
	private void initFootMenuAndDrawer() {
		int[] tabCodesA = {tabCodeHome, tabCodeWall};
		rlFootMenu.init(!User.getInstance().isCheckSwitch() ? tabCodes : tabCodesA);
		rlFootMenu.setClickMenuItemListener(clickCode -> onTabClick(clickCode));
		mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// The bottom sheet moves left by the drawer width times the offset, and the menu's
				// right padding shrinks from 0.382 of that width down to 0. Example: width 800 at
				// offset 0.5 gives a translation of -400 and a padding of (int) 152.8 = 152.
				int moveFactor = drawerView.getWidth();
				mBottomsheet.setTranslationX(-moveFactor * slideOffset);
				double num = moveFactor * 0.382 * (1 - slideOffset);
				mRlMenu.setPadding(0, 0, (int) num, 0);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				Logger.d("打开了抽屉 ---- 1");
				EventBus.getDefault().post(new MessageEvent("open_drawer"));
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				Logger.d("打开了抽屉 ---- 2");
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});
		// Scrim color 0 leaves the content undimmed while the drawer is open.
		mDrawer.setScrimColor(0);
		rlFootMenu.setNoReadMsgView();
		immersionBar.statusBarDarkFont(true).init();
	}

	/**
	 * The list holds 0 and 1 with checkSwitch on, otherwise 0 to 4. It goes to the adapter and
	 * sets the offscreen limit to one less than its size (1 or 4), so the other pages stay alive.
	 */
	private void initViewPager() {
		List<Integer> tabs = new ArrayList<>();
		int length;
		if (User.getInstance().isCheckSwitch()) {
			tabs.add(0);
			length = 1;
		} else {
			tabs.add(0);
			tabs.add(1);
			tabs.add(2);
			tabs.add(3);
			length = 4;
		}
		tabs.add(length);
		MainTabFragmentAdapter tabAdapter = new MainTabFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(tabAdapter);
		viewPager.setCurrentItem(0);
		tabAdapter.notifyData(tabs);
		viewPager.setOffscreenPageLimit(tabs.size() - 1);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// Default tab: sex 1 stays on page 0; any other value goes to page 2 when the adapter has
		// more than two pages.
		if (!User.getInstance().isCheckSwitch()) {
			if (User.getInstance().getSex() == 1) {
				viewPager.setCurrentItem(0);
				rlFootMenu.setMenuItemClick(0);
			} else {
				if (viewPager.getAdapter().getCount() > 2) {
					viewPager.setCurrentItem(2);
					rlFootMenu.setMenuItemClick(2);
				}
			}
		}
	}

	/**
	 * Each case has to lead to a DealDialogEvent, either at once or when its dialog closes;
	 * otherwise the chain waits at that step. Order: specialty, first-login push, free ticket,
	 * complete sex, sign-in, first talk, update, popup ad, notifications. Past step 9, the default
	 * case only drops pending msgDealDialog messages.
	 */
	private void dealDialogSequenceStep() {
		Logger.d("dealDialogSequence =" + dealDialogSequence);
		Logger.d("dealDialogSequence =" + User.getInstance().isShowSpecialWindow());
		switch (dealDialogSequence) {
			case 1:
				if (User.getInstance().isShowSpecialWindow()) {
					showSpecialtyDialog();
				} else {
					EventBus.getDefault().post(new DealDialogEvent(1));
				}
				break;
			case 2:
				Logger.d(" -- index -- ", PreferenceUtils.getInt(this.getBaseContext(), "app_first_login"));
				if (PreferenceUtils.getInt(this.getBaseContext(), "app_first_login") < 2) {
					showFirstLoginPush();
				} else {
					EventBus.getDefault().post(new DealDialogEvent(1));
				}
				break;
			case 3:
				showFreeDialogIfNeeded();
				break;
			case 4:
				checkCompleteSexDialog();
				break;
			case 5:
				if (PreferenceUtils.getInt(this.getBaseContext(), "app_first_login") > 1) {
					showSignInPopup();
				} else {
					EventBus.getDefault().post(new DealDialogEvent(1));
				}
				break;
			case 6:
				if (PreferenceUtils.getInt(this.getBaseContext(), "app_first_login") > 1) {
					showFirstTalkDialog();
				} else {
					EventBus.getDefault().post(new DealDialogEvent(1));
				}
				break;
			case 7:
				checkAppUpdate();
				break;
			case 8:
				showPopupAd();
				break;
			case 9:
				checkNotifications();
				break;
			default:
				mainHandler.removeMessages(msgDealDialog);
				break;
		}
	}

	/**
	 * Shows only for sex 0, and only when the stored marker differs from userId-formatTime. This
	 * method posts no DealDialogEvent when it shows the dialog.
	 */
	private void checkCompleteSexDialog() {
		if (User.getInstance().getSex() == 0) {
			String showData = User.getInstance().getUserId() + "-" + StringFormatUtils.formatTime();
			String lastData = PreferenceUtils.getString(activityContext, "is_show_complete_sex_dialog", "");
			if (!showData.equals(lastData)) {
				new CompleteSexDialog(this).show();
			} else {
				EventBus.getDefault().post(new DealDialogEvent(1));
			}
		} else {
			EventBus.getDefault().post(new DealDialogEvent(1));
		}
	}

	/**
	 * Stores time and account before showing, so the daily check in shouldShowFreeDialog measures
	 * from this show next time.
	 */
	private void showFreeDialogIfNeeded() {
		Logger.d("isShowFreeDialog =" + shouldShowFreeDialog());
		if (shouldShowFreeDialog()) {
			PreferenceUtils.putString(activityContext, "show_free_last_tiem", DateTimeHelper.getInstance().getSeconde() + "");
			PreferenceUtils.putString(activityContext, "lasttime_login_account", AppUtils.getCurrentAccount());
			showFreeDialog();
		} else {
			EventBus.getDefault().post(new DealDialogEvent(1));
		}
	}

	/**
	 * Static so it fits the dismiss listener's signature; the dialog argument is ignored and the
	 * chain moves on.
	 */
	private static void postDealDialogDone(DialogInterface dialogInterface) {
		EventBus.getDefault().post(new DealDialogEvent(1));
	}

	/**
	 * NEW_TASK lets callers start it from a context that is not an activity.
	 */
	public static void openMainActivity(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Forwards the result to every fragment in the support manager, so tab fragments receive
	 * results of activities started through this activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d("requestCode =" + requestCode);
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		if (fragmentList != null) {
			for (Fragment fragment : fragmentList) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Back closes the drawer first and posts close_mine. Otherwise the first press arms
	 * exitPending for three seconds, and a second press in that time sends the task to the back
	 * instead of finishing. The pending reset is replaced on each first press, so the window runs
	 * three seconds from the latest press.
	 */
	@Override
	public void onBackPressed() {
		if (mDrawer.isDrawerOpen(Gravity.END)) {
			mDrawer.closeDrawer(Gravity.END);
			EventBus.getDefault().post(new MessageEvent("close_mine"));
		} else {
			if (exitPending) {
				moveTaskToBack(true);
			} else {
				exitPending = true;
				ToastUtils.showShortToast("再按一次退出本程序");
				mainHandler.removeMessages(msgExitReset);
				mainHandler.sendEmptyMessageDelayed(msgExitReset, 3000);
			}
		}
	}

	/**
	 * Views are bound before anything touches them, and the footer and pager are set up before
	 * EventBus registration, so no handler that uses them can run before they exist.
	 * countLoginTimes runs before the chain's first step, which scheduleTargetJump queues 500 ms
	 * out, so steps 2, 5 and 6 see the updated count. Private-letter pushes are checked 12 seconds
	 * after creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		ButterKnife.bind(this);
		// The READ_PHONE_STATE result goes to onFloatingPermissionResult.
		new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
			onFloatingPermissionResult(aBoolean);
		});
		initFootMenuAndDrawer();
		initViewPager();
		EventBus.getDefault().register(this);
		if (pollingIntent == null)
			pollingIntent = new Intent(this, PollingService.class);
		startService(pollingIntent);
		registerPhoneListener();
		registerHeadsetReceiver();
		scheduleTargetJump();
		ActivityStackManager.getInstance().finish(LoginActivity.class.getSimpleName());
		countLoginTimes();
		mainHandler.sendEmptyMessageDelayed(msgBottomMenuCheck, 3000 * 4);
	}

	/**
	 * Receives the READ_PHONE_STATE grant from onCreate. A grant marks ApiConfig ready and queues
	 * machine registration 500 ms out, dropping any pending one first, so grants close together
	 * send one request.
	 */
	private void onFloatingPermissionResult(Boolean isFloatingPermission) {
		if (!isFloatingPermission)
		{
			ToastUtils.showToast("为了更好地体验app，请打开权限");
		} else {
			ApiConfig.configReady = true;
			mainHandler.removeMessages(msgMachineRegistration);
			mainHandler.sendEmptyMessageDelayed(msgMachineRegistration, 500);
		}
	}

	/**
	 * Undoes onCreate's registrations and clears the stored netcallInfo. It leaves the last chat
	 * room unless the stored id is the default_last_hxliveid marker, and it stops the polling
	 * service and its alarm.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		livePushView.unInit();
		viewPager.removeOnPageChangeListener(pageChangeListener);
		PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "netcallInfo", "");
		unregisterPhoneListener();
		if (headsetReceiver != null)
			unregisterReceiver(headsetReceiver);
		MediaPlayerManager.getInstance().close();
		String lastHXLiveId = MCallApplication.getInstance().getLastLiveHXId();
		if (!"default_last_hxliveid".equals(lastHXLiveId)) {
			EMClient.getInstance().chatroomManager().leaveChatRoom(lastHXLiveId);
		}
		// Pending messages are dropped so no timer fires into a destroyed activity; code that
		// reaches mainHandler later has to expect null.
		if (mainHandler != null) {
			mainHandler.removeCallbacks(null);
			mainHandler.removeCallbacksAndMessages(null);
			mainHandler = null;
		}
		AlarmUtils.stopPollingService(this, PollingService.class, "com.evriza.mcall2.service.PollingService");
		stopService(pollingIntent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LivePushInfo livePushInfo) {
		//推送
		livePushView.setLivePushView(livePushInfo);
	}

	/**
	 * Adds the event's num to the step and runs that step; every poster in this class uses 1, so
	 * the chain moves one step at a time.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DealDialogEvent dealDialogEvent) {
		dealDialogSequence += dealDialogEvent.num;
		dealDialogSequenceStep();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ExitSuccessEvent event) {
		rlFootMenu.setNoReadMsgView();
	}

	/**
	 * 悬浮窗权限监测
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(FloatingPermissionEvent floatingPermissionEvent) {
		// Only type 100 is handled. When permission is granted, the float service starts if it is
		// not already running, and the player toggles unless the float was opened from the player
		// page or the tap repeats too soon.
		if (floatingPermissionEvent.floating_type == 100) {//音乐播放悬浮窗的权限
			if (floatingPermissionEvent.isFloatingPermission) {
				if (!CommonUtils.isServiceRunning(getApplicationContext(), FloatService.class.getName())) {
					FloatService.starService(activityContext, 100);
				}
				Logger.d("MediaPlayer State =" + MediaPlayerManager.getInstance().getPlayerState());
				if (MusicPlayerCache.getInstance().isFromPlayerPage())
					return;
				if (CommonUtils.isDoubleClick()) {
					Logger.d("重复点击 --- 1");
					return;
				}
				Logger.d("正常点击 --- 1");
				VoicePlayHelper.getInstance().onClick(null);
			} else {
				ToastUtils.showToast("请设置悬浮窗权限");
			}
		}
	}

	/**
	 * Events 1010, 1000 and 1013 are ignored while LiveActivity is in the stack, leaving that
	 * screen to handle them.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LiveLineEvent event) {
		switch (event.eventType) {
			case 1010:
				if (ActivityStackManager.getInstance().isExistActivity(LiveActivity.class.getSimpleName()))
					return;
				if (event.lineUser.getUserID().equals(User.getInstance().getUserId())) {
					LiveRoomCache.getInstance().setInviteUser(event.lineUser);
				}
				break;
			// Raises the cached apply count; if the line user is the current user, that user is
			// marked connected and no longer applying.
			case 1000:
				if (ActivityStackManager.getInstance().isExistActivity(LiveActivity.class.getSimpleName()))
					return;
				LiveDetailBean.OnlyOneDataBean bean = LiveRoomCache.getInstance().getmOnlyOneDataBean();
				if (bean == null)
					return;
				int applyCount = bean.getApplyCount();
				bean.setApplyCount(applyCount + 1);
				if (event.lineUser.getUserID().equals(User.getInstance().getUserId())) {
					LiveRoomCache.getInstance().setConnect(true);
					if (LiveRoomCache.getInstance().isApply())
						LiveRoomCache.getInstance().setApply(false);
				}
				break;
			// Lowers the apply count but never below 0: 3 becomes 2, and 0 stays 0.
			case 1013:
				if (ActivityStackManager.getInstance().isExistActivity(LiveActivity.class.getSimpleName()))
					return;
				LiveDetailBean.OnlyOneDataBean onlyOneDataBean = LiveRoomCache.getInstance().getmOnlyOneDataBean();
				if (onlyOneDataBean == null)
					return;
				int cachedApplyCount = onlyOneDataBean.getApplyCount();
				if (cachedApplyCount != 0) {
					LiveRoomCache.getInstance().getmOnlyOneDataBean().setApplyCount(cachedApplyCount - 1);
				} else {
					LiveRoomCache.getInstance().getmOnlyOneDataBean().setApplyCount(0);
				}
				break;
			case 2000:
				CallCache.getInstance().setOpenEarsTalk(true);
				break;
			case 2001:
				CallCache.getInstance().setOpenEarsTalk(false);
				break;
		}
	}

	/**
	 * No thread mode is given, so EventBus runs this on the posting thread.
	 */
	@Subscribe
	public void onEventMainThread(MainChoiceEvent mainChoiceEvent) {
		if (isFinishing()) return;
		if (viewPager.getAdapter().getCount() > 2) {
			viewPager.setCurrentItem(mainChoiceEvent.getIndex());
			rlFootMenu.setMenuItemClick(mainChoiceEvent.getIndex());

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageEvent messageEvent) {
		String type = messageEvent.getMessage();
		switch (type) {
			case "refresh_on_line":
				refreshOnline();
				break;
			// The four tip cases need a current activity and the matching float view: the call
			// float for the single-room tips, the double-room float for the double-room ones.
			case "three_min_tip":
				if (MCallApplication.getInstance().currentActivity.get() == null || !FloatService.isNetCallFloatViewExist())
					return;
				showBalanceTip(messageEvent.getCode(), messageEvent.getType(), false);
				break;
			case "buy_free_back":
				if (MCallApplication.getInstance().currentActivity.get() == null || !FloatService.isNetCallFloatViewExist())
					return;
				showBalanceTip(messageEvent.getCode(), messageEvent.getType(), false);
				break;
			case "double_room_buy_free_back":
				if (MCallApplication.getInstance().currentActivity.get() == null || !FloatService.isDoubleFloatViewExist())
					return;
				showBalanceTip(messageEvent.getCode(), messageEvent.getType(), true);
				break;
			case "double_room_three_min_tip":
				if (MCallApplication.getInstance().currentActivity.get() == null || !FloatService.isDoubleFloatViewExist())
					return;
				showBalanceTip(messageEvent.getCode(), messageEvent.getType(), true);
				break;
			case "hx_logout":
				AppUtils.logout(true);
				break;
			// On page 1, a cached room whose current live id is 0 or less is left at once, without
			// a tip.
			case "live_apply_code":
				LiveDetailBean.OnlyOneDataBean liveOnlyOneDataBean = LiveRoomCache.getInstance().getmOnlyOneDataBean();
				if (messageEvent.getPageId() == 1 && liveOnlyOneDataBean.getCurrentLiveID() <= 0) {
					userLeaveLiveRoom();
					return;
				}
				showLiveExitTip(messageEvent.getPageId(), messageEvent.getId());
				Logger.d("点击直播列表 ---- " + messageEvent.getId());
				break;
			// Acts only while the live float view exists. A room with no running live clears the
			// connect and apply flags, and the user's own running room refreshes the online
			// status.
			case "refresh_live_room":
				if (!FloatService.isLiveFloatViewExist())
					return;
				LiveDetailBean.OnlyOneDataBean onlyOneDataBean = (LiveDetailBean.OnlyOneDataBean) messageEvent.getObject();
				Logger.d("111刷新直播间 --- " + onlyOneDataBean);
				if (onlyOneDataBean != null) {
					if (onlyOneDataBean.getCurrentLiveID() <= 0) {
						LiveRoomCache.getInstance().setConnect(false);
						LiveRoomCache.getInstance().setApply(false);
					}
					if (onlyOneDataBean.getUserID().equals(User.getInstance().getUserId()) && onlyOneDataBean.getCurrentLiveID() > 0) {
						refreshOnline();
					}
				}
				break;
			case "open_mine":
				if (!mDrawer.isDrawerOpen(Gravity.END))
					mDrawer.openDrawer(Gravity.END);
				break;
			case "close_mine":
				Logger.d("点击了箭头 --- " + mDrawer.isDrawerOpen(Gravity.END));
				if (mDrawer.isDrawerOpen(Gravity.END))
					mDrawer.closeDrawer(Gravity.END);
				break;
			case "refresh_red":
				rlFootMenu.setNoReadMsgView();
				break;
		}
	}

	/**
	 * A ringing phone ends an active Zego call first. Then, unless LiveActivity is open, idle
	 * resumes the live module and ringing pauses it; offhook changes nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PhoneStateEvent phoneStateEvent) {
		if (phoneStateEvent.callState == TelephonyManager.CALL_STATE_RINGING && ZegoLiveManager.getInstance().isLoginZego()) {
			ZegoLiveManager.getInstance().logoutRoom();
			hangUpNetCall("手机状态改变挂断");
			FloatWindowUtils.dismissNetCallFloatView();
		}
		if (ActivityStackManager.getInstance().isExistActivity(LiveActivity.class.getSimpleName()))
			return;
		switch (phoneStateEvent.callState) {
			case TelephonyManager.CALL_STATE_IDLE:
				LiveRoomManager.getInstance().resumeModule();
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				LiveRoomManager.getInstance().pauseModule();
				break;
		}
	}

	/**
	 * Refused during a voice call or while in a room. Page 101 marks the float as opened from the
	 * player page, which the FloatingPermissionEvent handler reads to skip its toggle.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PlayerItemContentEvent playerItemContentEvent) {
		if (ZegoLiveManager.getInstance().isCalling()) {
			ToastUtils.showToast("正在语音聊天，请稍后再试");
			return;
		}
		if (AppUtils.isUserInRoom()) {
			ToastUtils.showToast("在直播间中，请稍后再试");
			return;
		}
		MusicPlayerCache.getInstance().setFromPlayerPage(playerItemContentEvent.playFloatFromPage == 101);
		FloatWindowUtils.createFloat(this, 100);
		MusicPlayerCache.getInstance().setMusicPInfo(playerItemContentEvent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ReceiveChatMessageEvent event) {
		rlFootMenu.setNoReadMsgView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SetRecommendIndexEvent event) {
		Logger.d("SetRecommendIndexEvent");
		rlFootMenu.setMenuItemClick(0);
		viewPager.setCurrentItem(0);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SetRemindCountEvent event) {
		rlFootMenu.setNoReadMsgView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ShowTaskFinishPopEvent event) {
		showTaskDialog(event.msg);
		Logger.d("完成任务弹窗 ---- 进来了");
	}

	/** The finished-task banner, over whichever screen is in front. */
	private void showTaskDialog(String msg) {
		android.app.Activity top = MCallApplication.getInstance().currentActivity.get();
		new FinishTaskDialog(top != null ? top : this, msg).showDialog();
	}

	/**
	 * Runs only when a current activity exists. An empty level id counts as 1, and one that is not
	 * a number throws from Integer.valueOf. Type 1 sets the wealth level, type 2 the charm level,
	 * and other types set neither.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UserLevelUpdateEvent event) {
		if (MCallApplication.getInstance().currentActivity.get() != null) {
			UserUpdateDialog dialog = new UserUpdateDialog(MCallApplication.getInstance().currentActivity.get(), -1);
			dialog.showDialog(event);
			int level = Integer.valueOf(TextUtils.isEmpty(event.getLevelid()) ? "1" : event.getLevelid());
			switch (event.getUpgradelevelType()) {
				case 1:
					User.getInstance().setUserWealthLevel(level);
					break;
				case 2:
					User.getInstance().setUserCharmLevel(level);
					break;
			}
		}
	}

	/**
	 * Delivered on the posting thread like MainChoiceEvent. The event's index is only logged; the
	 * page chosen is always 1.
	 */
	@Subscribe
	public void onEventMainThread(WallChoiceEvent wallChoiceEvent) {
		if (isFinishing()) return;
		Logger.d("-- WallChoiceEvent -- " + wallChoiceEvent.getIndex());
		if (viewPager.getAdapter().getCount() > 2) {
			viewPager.setCurrentItem(1);
			rlFootMenu.setMenuItemClick(1);
		}
	}

	/**
	 * The three failure cases fall through into one another, so each ends in hangUpNetCall while
	 * still logged into Zego; the repeated checks see the same state. A deleted room also shows a
	 * toast first.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ZegoEvent zegoEvent) {
		Logger.d("ZegoEvent =" + zegoEvent.event_type);
		switch (zegoEvent.event_type) {
			case ZegoEvent.ZEGO_ROOM_DELETE://对方挂断
				if (!ZegoLiveManager.getInstance().isLoginZego())
					return;
				ToastUtils.showToast("对方已挂断");
				hangUpNetCall(zegoEvent.getMessage());
				break;
			case ZegoEvent.ZEGO_PUSH_STREAM_FAILED:
				if (!ZegoLiveManager.getInstance().isLoginZego())
					return;
			case ZegoEvent.ZEGO_PULL_STREAM_FAILED:
				if (!ZegoLiveManager.getInstance().isLoginZego())
					return;
			case ZegoEvent.ZEGO_KITOUT_ROOM:
				if (!ZegoLiveManager.getInstance().isLoginZego())
					return;
				hangUpNetCall(zegoEvent.getMessage());
				break;

			default:
				break;
		}
	}


	/**
	 * setIntent makes later getIntent calls, including those in handleIntentExtras, read this
	 * intent. The footer and page switch only when footMenuIndex is present.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (intent.hasExtra("footMenuIndex")) {
			handleIntentExtras();
			rlFootMenu.setMenuItemClick(currentFootMenuIndex);
			viewPager.setCurrentItem(currentFootMenuIndex);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.d(" -- onPause -- ");
	}

	/**
	 * Runs on every resume: refreshes the rank text, checks at once for a call to reopen, and
	 * starts the online loop 30 seconds out if it is not already running. Example: a resume at
	 * time 0 refreshes at 30 s, then at 90 s, 150 s and so on.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Logger.d("-- onResume --");
		loadRankText();
		mainHandler.sendEmptyMessage(msgNetCallCheck);
		if (!mainHandler.hasMessages(msgRefreshOnline))
			mainHandler.sendEmptyMessageDelayed(msgRefreshOnline, 1000 * 30);
	}

	/**
	 * Reports whether the user is in a live room as "1" or "0"; the reply is only logged.
	 */
	public void refreshOnline() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "SetAppLog");
		params.put("InLiveRoom", AppUtils.isUserInLiveRoom() ? "1" : "0");
		ApiRequestSender.getInstance().setAppLog(params, new ResultSubscriber() {
			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("刷新在线状态 ---- " + response);
			}
		});
	}

	/**
	 * The notification tip appears when notifications are off, but the update goes ahead either
	 * way.
	 */
	public void checkDownloadDialog(UpdateApk updateApk, int updateType) {
		boolean isEnabledNotification = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			isEnabledNotification = NotificationUtils.isEnableV26(this);
		} else {
			isEnabledNotification = NotificationUtils.isEnabledV19(this);
		}
		if (!isEnabledNotification) {
			//判断手机本身是否允许进行下载通知
			String msg = "体验新版本，需开启通知权限，是否去打开？";
			showNotificationTip(msg);
		}
		performUpdate(updateApk, updateType);
	}

	/**
	 * Shown at most once while the is_have_show_show_notifications_dialog flag stays stored. The
	 * chain advances at once even when the tip opens, which reaches the default case and ends the
	 * chain.
	 */
	public void checkNotifications() {
		boolean isEnabledNotification = false;
		if (PreferenceUtils.getBoolean(this, "is_have_show_show_notifications_dialog", false)) {
			EventBus.getDefault().post(new DealDialogEvent(1));
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			isEnabledNotification = NotificationUtils.isEnableV26(this);
		} else {
			isEnabledNotification = NotificationUtils.isEnabledV19(this);
		}
		if (!isEnabledNotification) {
			String msg = "接收好友消息，需开启通知权限，是否去打开？";
			showNotificationTip(msg);
			EventBus.getDefault().post(new DealDialogEvent(1));
			PreferenceUtils.putBoolean(this, "is_have_show_show_notifications_dialog", true);
		} else {
			//表示开启了
			EventBus.getDefault().post(new DealDialogEvent(1));
		}
	}

	/**
	 * Type 1 opens the install screen, type 2 downloads the APK from the update URL, and other
	 * types do nothing.
	 */
	private void performUpdate(UpdateApk updateApk, int updateType) {
		Logger.d("update type =" + updateType);
		switch (updateType) {
			case 1:
				InstallApkActivity.openInstallApkActivity(activityContext);
				break;
			case 2:
				ApkDownloader.getInstance().downLoadApk(activityContext, updateApk.getUpdateUrl(), updateApk.getVersion());
				break;
		}
	}

	/**
	 * Cancel also reopens the upgrade dialog when the message is the new-version tip from
	 * checkDownloadDialog; confirm opens this app's settings.
	 */
	private void showNotificationTip(String message) {
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.show();
		messageDialog.setMessage(message);
		messageDialog.setNoOnclickListener("取消", () -> onExperienceDialogDismissed(messageDialog, message));
		messageDialog.setYesOnclickListener("确定", () -> openAppSettings(messageDialog));
	}

	/**
	 * Skipped while the balance screen is open or while either call flag is false. type picks the
	 * tip: 2009 offers recharge, 2010 VIP, 2014 free time, and other types show nothing.
	 */
	private void showBalanceTip(String text, int type, boolean isDoubleRoom) {
		Logger.d("--message = " + text + " type =  " + type + "  isDouble =" + isDoubleRoom);
		if (ActivityStackManager.getInstance().isExistActivity(MyBalanceActivity.class.getSimpleName()))
			return;
		if (!NetWorkCallWaittingActivity.isActive || !DoubleRoomAnswerCallActivity.isAlive)
			return;

		if (type == 2009) {
			if (ActivityStackManager.getInstance().isExistActivity(MyBalanceActivity.class.getSimpleName()))
				return;
			if (balanceConfirmDialog != null && balanceConfirmDialog.isShowing())
				return;
			// Clearing the flag blocks later tips at the guard above until a recharge path sets it
			// back to true.
			if (isDoubleRoom) {
				DoubleRoomAnswerCallActivity.isAlive = false;
			} else {
				NetWorkCallWaittingActivity.isActive = false;
			}
			// Empty text uses the CallDurationDialog; non-empty text uses the shared tipDialog
			// with recharge buttons.
			if (TextUtils.isEmpty(text)) {
				if (balanceConfirmDialog == null) {
					// The dismiss listener is attached only when the dialog is created, so it
					// keeps the isDoubleRoom value from that first call.
					balanceConfirmDialog = new CallDurationDialog(this, -1);
					balanceConfirmDialog.setOnDismissListener(dialogInterface -> onBalanceDialogDismissed(isDoubleRoom, dialogInterface));
				}
				if (balanceConfirmDialog.isShowing())
					return;
				balanceConfirmDialog.show();
			} else {
				if (tipDialog == null) {
					tipDialog = new MessageDialog(activityContext);
				} else {
					if (balanceConfirmDialog != null && balanceConfirmDialog.isShowing())
						return;
				}

				AppUtils.mobclickAgent(activityContext, "netcall_talking", "余额不足3分钟弹窗继续拨打");
				tipDialog.setTitle("当前帐户声币余额不足");
				tipDialog.setMessage(text);
				tipDialog.setYesOnclickListener("马上充值", () -> openRechargeAndDismiss());
				tipDialog.setNoOnclickListener("不用了", () -> dismissTipAfterRecharge());
				if (tipDialog.isShowing())
					return;
				tipDialog.show();
			}
		} else if (type == 2010) {
			if (tipDialog != null && tipDialog.isShowing())
				return;
			if (tipDialog == null) {
				tipDialog = new MessageDialog(activityContext);
			}
			tipDialog.setTitle("当前剩余语聊时长不足");
			tipDialog.setMessage(text);
			tipDialog.setYesOnclickListener("马上开通VIP", () -> openVipAndDismiss());
			tipDialog.setNoOnclickListener("不用了", () -> dismissTipAfterVip());
			if (tipDialog.isShowing())
				return;
			tipDialog.show();
		} else {
			if (type != 2014)
				return;
			if (tipDialog != null && tipDialog.isShowing())
				return;
			if (tipDialog == null) {
				tipDialog = new MessageDialog(activityContext);
			}
			tipDialog.setTitle("当前剩余语聊时长不足");
			tipDialog.setMessage(text);
			tipDialog.setYesOnclickListener("立即购买", () -> openFreeTimeAndDismiss());
			tipDialog.setNoOnclickListener("不用了", () -> dismissTipAfterFree());
			if (tipDialog.isShowing())
				return;
			tipDialog.show();
		}
		// Reached only when a branch showed its dialog without returning early.
		AppUtils.mobclickAgent(activityContext, "netcall_talking", "余额不足3分钟弹窗继续拨打");
	}

	private CallDurationDialog balanceConfirmDialog;

	/**
	 * Recharge opens only if the user confirmed, and that path also sets the matching flag back to
	 * true.
	 */
	private void onBalanceDialogDismissed(boolean isDoubleRoom, DialogInterface dialogInterface) {
		if (balanceConfirmDialog.isConfirm()) {
			AppUtils.mobclickAgent(activityContext, "netcall_talking", "余额不足3分钟弹窗充值");
			MyBalanceActivity.openRechargeActivity(activityContext, true);
			if (isDoubleRoom) {
				DoubleRoomAnswerCallActivity.isAlive = true;
			} else {
				NetWorkCallWaittingActivity.isActive = true;
			}
		}
	}

	/**
	 * isForce comes from verType "1": declining a forced update closes every other activity and
	 * then this one; otherwise the chain moves on.
	 */
	private void onUpdateNoClicked(boolean isForce, View v) {
		if (isForce) {
			ActivityStackManager.getInstance().finishOther(MainActivity.class.getSimpleName());
			finish();
		} else {
			EventBus.getDefault().post(new DealDialogEvent(1));
		}
	}

	/**
	 * Uses the stored updateApk and always takes the download path (type 2).
	 */
	private void onUpdateConfirmed(MessageDialog dialog) {
		checkDownloadDialog(updateApk, 2);
		dialog.dismiss();
	}

	private void onExperienceDialogDismissed(MessageDialog messageDialog, String message) {
		messageDialog.dismiss();
		if (updateApk != null && message.contains("体验新版本")) {
			showUpgradeDialog(updateApk, 2);
		}
	}

	/**
	 * Both outcomes advance the chain; confirm also opens the call time settings.
	 */
	private void onCallTimeDialogDismissed(CallSettingDialog callSettingDialog, DialogInterface dialogInterface) {
		if (callSettingDialog.isConfirm()) {
			AppUtils.toSetCallTimeActivity(activityContext);
			EventBus.getDefault().post(new DealDialogEvent(1));
		} else {
			EventBus.getDefault().post(new DealDialogEvent(1));
		}
	}

	/**
	 * Decides whether a once-a-day dialog may show. timeKey holds the last show time as a decimal
	 * string, and accountKey holds the account it was shown to. Signed-out users never qualify. An
	 * absent time reads as "0", which makes the gap large enough to pass the 24-hour test. A
	 * stored value that is not a number makes parseLong throw.
	 */
	private boolean shouldShowDailyDialog(String timeKey, String accountKey) {
		if (User.getInstance().isSignOut())
			return false;
		Long dateTime = DateTimeHelper.getInstance().getSeconde();
		Long lastTime = Long.parseLong(PreferenceUtils.getString(this, timeKey, "0"));
		// The gap is divided by 3,600,000, so both values are treated as milliseconds: a gap of
		// 90,000,000 gives 25 and passes, and 86,399,999 gives 23 and fails.
		boolean isOver24HourLong = (dateTime - lastTime) / (3600 * 1000) >= 24;
		Logger.d("isOver24hours =" + isOver24HourLong);
		// Outcome: with no stored account or a different user the dialog shows; for the same user
		// it shows only after 24 hours.
		String lastLoginAccount = PreferenceUtils.getString(this, accountKey, "");
		Logger.d("lastAccount =" + lastLoginAccount);
		if (TextUtils.isEmpty(lastLoginAccount)) {
			return true;
		} else if (!User.getInstance().getUserId().equals(lastLoginAccount)) {
			return true;
		} else if (isOver24HourLong && User.getInstance().getUserId().equals(lastLoginAccount)) {
			return true;
		}
		return false;
	}

	/**
	 * Type 1 allows three pushes and type 2 allows two, with the first request 3 seconds later;
	 * other types start none.
	 */
	private void showPushPrivateLetter() {
		int pushPrivateLetterType = User.getInstance().getPushPrivateLetterType();
		Logger.d(" -- pushPrivateLetterType -- " + pushPrivateLetterType);
		switch (pushPrivateLetterType) {
			case 1:
				pushPrivateMsgCount = 3;
				mainHandler.sendEmptyMessageDelayed(msgPushPrivateLetter, 3000);
				break;
			case 2:
				pushPrivateMsgCount = 2;
				mainHandler.sendEmptyMessageDelayed(msgPushPrivateLetter, 3000);
				break;
		}
	}

	/**
	 * The chain continues on dismiss whichever choice was made.
	 */
	private void showFreeDialog() {
		FreeTicketDialog freeTicketDialog = new FreeTicketDialog(this, -1);
		freeTicketDialog.setDialogDismissListener(isOpen -> onPayDialogDismissed(isOpen));
		freeTicketDialog.show();
	}

	/**
	 * A true isOpen opens NewBoonActivity before the chain moves on.
	 */
	private void onPayDialogDismissed(boolean isOpen) {
		if (isOpen) {
			startActivity(new Intent(activityContext, NewBoonActivity.class));
			EventBus.getDefault().post(new DealDialogEvent(1));
		} else {
			EventBus.getDefault().post(new DealDialogEvent(1));
		}
	}

	/**
	 * Requires User.isHaveNew. It then shows when is_first_in_talk_chat is still true (default
	 * true), when the account differs from the stored one, or when the daily check passes. Step 6
	 * clears that flag only after step 3 has run, so on a first run step 3 still sees it as true.
	 */
	private boolean shouldShowFreeDialog() {
		if (User.getInstance().isHaveNew()) {
			String lastLoginAccount = PreferenceUtils.getString(activityContext, "lasttime_login_account", "");
			Logger.d("lastAccount1 =" + lastLoginAccount);
			if (PreferenceUtils.getBoolean(activityContext, "is_first_in_talk_chat", true) || !AppUtils.getCurrentAccount().equals(lastLoginAccount) || (PreferenceUtils.getBoolean(activityContext, "is_first_in_talk_chat", true) || shouldShowDailyDialog("show_free_last_tiem", "lasttime_login_account"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One-time dialog: the flag is cleared right after showing, and the chain continues when the
	 * dialog is dismissed.
	 */
	private void showFirstTalkDialog() {
		if (!PreferenceUtils.getBoolean(activityContext, "is_first_in_talk_chat", true)) {
			EventBus.getDefault().post(new DealDialogEvent(1));
			return;
		}
		CallSettingDialog callSettingDialog = new CallSettingDialog(this, -1);
		callSettingDialog.setOnDismissListener(dialogInterface -> onCallTimeDialogDismissed(callSettingDialog, dialogInterface));
		callSettingDialog.show();
		PreferenceUtils.putBoolean(activityContext, "is_first_in_talk_chat", false);
	}

	/**
	 * Requests the specialty list with type 3. Success shows the picker, whose dismiss clears the
	 * user's show flag and advances the chain; any other outcome advances at once.
	 */
	private void showSpecialtyDialog() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "GetUserSpecialtyList");
		params.put(Constants.type, "3");
		ApiRequestSender.getInstance().getUserSpecialtyList(params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				EventBus.getDefault().post(new DealDialogEvent(1));
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("获取个人特长 ---- " + response.toString());
				if (response.isReturnStatus()) {
					SetSpecialBean setSpecialBean = (SetSpecialBean) response.getData();
					List<SetSpecialBean.OnlyOneDataBean> onlyOneData = setSpecialBean.getOnlyOneData();
					SelectSpecialDialog selectSpecialDialog = new SelectSpecialDialog(activityContext, onlyOneData, 100, true);
					selectSpecialDialog.show();
					selectSpecialDialog.setDismissListener(() -> dismissSpecialWindow());
				} else {
					EventBus.getDefault().post(new DealDialogEvent(1));
				}
			}
		});
	}

	private void dismissSpecialWindow() {
		User.getInstance().setShowSpecialWindow(false);
		EventBus.getDefault().post(new DealDialogEvent(1));
	}

	/**
	 * Reused popup-ad dialog; its dismiss listener is set once and always advances the chain.
	 */
	private LoginDialog adPopupDialog;

	/**
	 * A signed-out user ends the chain here, since nothing is posted. On success the info is kept
	 * in updateApk, and the upgrade dialog opens only when the URL is set and isUpdateApp accepts
	 * the server version against the installed one.
	 */
	private void checkAppUpdate() {
		if (User.getInstance().isSignOut())
			return;
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.clear();
		paramsMap.put(Constants.controlName, "CheckAppVersion");
		ApiRequestSender.getInstance().updateApp(paramsMap, new ResultSubscriber(false) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				EventBus.getDefault().post(new DealDialogEvent(1));
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("更新app ---- " + response.toString());
				// While the activity is finishing, the reply is dropped without advancing the
				// chain.
				if (isFinishing())
					return;
				if (response.isReturnStatus()) {
					UpdateApk updateApk = (UpdateApk) response.getData();
					if (updateApk == null) {
						EventBus.getDefault().post(new DealDialogEvent(1));
						return;
					}
					if (!TextUtils.isEmpty(updateApk.getUpdateUrl())) {
						MainActivity.this.updateApk = updateApk;
						if (CommonUtils.isUpdateApp(MainActivity.this.updateApk.getVersion(), CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()))) {
							showUpgradeDialog(MainActivity.this.updateApk, 2);
						} else {
							EventBus.getDefault().post(new DealDialogEvent(1));
						}
					} else {
						EventBus.getDefault().post(new DealDialogEvent(1));
					}
				} else {
					EventBus.getDefault().post(new DealDialogEvent(1));
				}
			}
		});
	}

	/**
	 * Shown before a download on a network type other than 1: "later" returns to the upgrade
	 * dialog, and "continue" starts the download.
	 */
	private void showMobileDataUpdateTip() {
		MessageDialog messageDialog = new MessageDialog(activityContext);
		messageDialog.show();
		String tipMessage = "您当前使用的是手机网络" + "\n确定要继续更新吗？";
		messageDialog.setMessage(tipMessage);
		messageDialog.setNoOnclickListener("稍后再说", () -> onUpdateLaterClicked(messageDialog));
		messageDialog.setYesOnclickListener("继续更新", () -> onUpdateConfirmed(messageDialog));
	}

	/**
	 * Needs a cached ad image, a passing daily check on the ad keys, a non-empty image URL and an
	 * activity that is not finishing; any miss advances the chain. Account and time are saved
	 * after showing, so the next daily check counts from now.
	 */
	private void showPopupAd() {
		Logger.d("广告 ---- " + ImageDao.getInstance().getPopupadsImage());
		if (ImageDao.getInstance().getPopupadsImage() == null) {
			EventBus.getDefault().post(new DealDialogEvent(1));
			return;
		}
		if (!shouldShowDailyDialog(showAddLastTimeKey, lastLoginAccountKey)) {
			EventBus.getDefault().post(new DealDialogEvent(1));
			return;
		}
		String url = ImageDao.getInstance().getPopupadsImage().getImg();
		if (!TextUtils.isEmpty(url) && !isFinishing()) {
			if (adPopupDialog == null) {
				adPopupDialog = new LoginDialog(activityContext, -1);
				adPopupDialog.setOnDismissListener((dialogInterface) -> postDealDialogDone(dialogInterface));
			}
			adPopupDialog.showDialog(url, ImageDao.getInstance().getPopupadsImage().getUrl(), ImageDao.getInstance().getPopupadsImage().getTitle());
			PreferenceUtils.putString(activityContext, lastLoginAccountKey, AppUtils.getCurrentAccount());
			PreferenceUtils.putString(activityContext, showAddLastTimeKey, DateTimeHelper.getInstance().getSeconde() + "");
		} else {
			EventBus.getDefault().post(new DealDialogEvent(1));
		}
	}

	/**
	 * Skipped for signed-out users and when checkSwitch is on. today is built without zero
	 * padding, with the zero-based month plus 1.
	 */
	private void showSignInPopup() {
		if (User.getInstance().isSignOut()) {
			EventBus.getDefault().post(new DealDialogEvent(1));
			return;
		}
		if (User.getInstance().isCheckSwitch()) {
			EventBus.getDefault().post(new DealDialogEvent(1));
			return;
		}
		Calendar cal = Calendar.getInstance();
		String today = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
		Logger.d("showDaySignInPopupWindow today =" + today);
		String lastSignInDate = PreferenceUtils.getString(activityContext, "last_time_sign_in_account");
		Logger.d("showDaySignInPopupWindow lastSignAccount =" + lastSignInDate);
		String lastPopDate = PreferenceUtils.getString(activityContext, "show_sign_pop_date");
		// A new day or another account resets is_show_sign_pop, so the request is skipped only
		// when the same account has already seen the popup today.
		if (!lastPopDate.equals(today) || !lastSignInDate.equals(AppUtils.getCurrentAccount())) {
			Logger.d("showDaySignInPopupWindow isShowSignPop false");
			PreferenceUtils.putBoolean(activityContext, "is_show_sign_pop", false);
		}
		boolean isShowSignPop = PreferenceUtils.getBoolean(activityContext, "is_show_sign_pop");
		Logger.d("showDaySignInPopupWindow isShowSignPop =" + isShowSignPop);
		if (lastSignInDate.equals(AppUtils.getCurrentAccount()) && isShowSignPop && lastPopDate.equals(today)) {
			EventBus.getDefault().post(new DealDialogEvent(1));
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "GetUserSignInfo");
		params.put(Constants.userId, User.getInstance().getStringUserId());
		ApiRequestSender.getInstance().getTaskCenter(params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				EventBus.getDefault().post(new DealDialogEvent(1));
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				if (isFinishing())
					return;
				Logger.d("首页签到数据 ---- " + response.toString());
				if (response.isReturnStatus()) {
					SignInBean signInBean = (SignInBean) response.getData();
					if (signInBean == null || signInBean.getSignList() == null) {
						EventBus.getDefault().post(new DealDialogEvent(1));
						return;
					}
					// The popup shows only if today is not yet signed. Account, date and flag are
					// saved at that point, and dismissing the popup advances the chain.
					if (!signInBean.isTodayIsSign()) {
						AppUtils.mobclickAgent(activityContext, "sign_dialog");
						DaySignInPopupWindow daySignInPopupWindow = new DaySignInPopupWindow((Activity) activityContext);
						daySignInPopupWindow.showPopWindow(rlFootMenu, signInBean);
						PreferenceUtils.putString(activityContext, "last_time_sign_in_account", AppUtils.getCurrentAccount());
						PreferenceUtils.putString(activityContext, "show_sign_pop_date", today);
						PreferenceUtils.putBoolean(activityContext, "is_show_sign_pop", true);
						daySignInPopupWindow.setOnDismissListener(() -> EventBus.getDefault().post(new DealDialogEvent(1)));
					} else {
						EventBus.getDefault().post(new DealDialogEvent(1));
					}
				} else {
					EventBus.getDefault().post(new DealDialogEvent(1));
				}
			}
		});
	}

	/**
	 * Opens the call-info screen for the stored order id; an empty id opens nothing.
	 */
	private void openNetCallInfo() {
		String netCallOrderId = PreferenceUtils.getString(this, "new_net_call_orderid");
		if (!TextUtils.isEmpty(netCallOrderId))
			CheckNetCallInfoActivity.openCheckNetCallInfoActivity(activityContext, netCallOrderId);
	}

	private void openDoubleRoomInfo() {
		String netCallOrderId = PreferenceUtils.getString(this, "new_net_call_orderid");
		Logger.d("-- netCallOrderId = " + netCallOrderId);
		if (!TextUtils.isEmpty(netCallOrderId))
			CheckDoubleRoomInfoActivity.openCheckDoubleRoomInfoActivity(activityContext, netCallOrderId);
	}

	/**
	 * Call-state changes go to PhoneCallStateListener until onDestroy unregisters it.
	 */
	private void registerPhoneListener() {
		phoneStateListener = new PhoneCallStateListener();
		TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Built once in onCreate and used both to start and to stop PollingService.
	 */
	private Intent pollingIntent;

	/**
	 * verType "1" marks a forced update. The dialog is created once, so its constructor flag stays
	 * from the first call, while listeners and text are replaced each time; it shows only if not
	 * already showing.
	 */
	public void showUpgradeDialog(final UpdateApk updateApk, int updateType) {
		if (isFinishing()) return;
		final boolean verType = updateApk.getVerType().equals("1");
		if (upgradeDialog == null) {
			upgradeDialog = new UpdateDialog(activityContext, verType, 0);
		}
		upgradeDialog.setListener(v -> onUpdateClick(updateApk, updateType, v));
		upgradeDialog.setNoListener(v -> onUpdateNoClicked(verType, v));
		upgradeDialog.setData(updateApk.getUpdateContent(), updateApk.getVersion());
		if (upgradeDialog != null && !upgradeDialog.isShowing()) {
			upgradeDialog.show();
		}
	}

	/**
	 * Any network type other than 1 gets the mobile-data tip first; otherwise checkDownloadDialog
	 * starts the download.
	 */
	private void onUpdateClick(UpdateApk updateApk, int updateType, View view) {
		if (DeviceUtils.getInstance().getNetworkType() != 1) {
			showMobileDataUpdateTip();
			return;
		}
		checkDownloadDialog(updateApk, updateType);
	}
}
