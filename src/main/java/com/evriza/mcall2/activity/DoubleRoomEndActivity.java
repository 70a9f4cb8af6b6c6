/*
 * Shows the summary screen after a two-person call room ends. On create and on each new intent it
 * reads the room's user info from the DoubleRoomData singleton, fills the header, requests the
 * end-of-room details by order ID and refreshes the logged-in user's profile. When the details
 * arrive, updateEndView fills money, minutes and times, and uses the score and call length to
 * choose between the evaluate view (tv_second) and the chat view (tv_im). A tip label is shown
 * unless preferences record that this user already saw it, and the handler hides it three seconds
 * later. Call-again, chat and evaluate taps use isFromCurrentUser to pick which side of the info
 * is the other party.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.DoubleEndRoomInfo;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.roomData.DoubleRoomData;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.DoubleRoomHeadView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoubleRoomEndActivity extends MCallFragmentActivity {
   @BindView(R.id.txt_title)
   TextView tvTitle;
   @BindView(R.id.tv_second)
   TextView tvSecond;
   @BindView(R.id.tv_tips)
   TextView tvTips;
   @BindView(R.id.tv_callMinutes)
   TextView tvCallMinutes;
   @BindView(R.id.tv_starTime)
   TextView tvStarTime;
   @BindView(R.id.tv_endTime)
   TextView tvEndTime;
   @BindView(R.id.tv_call_time)
   TextView tvCallTime;
   @BindView(R.id.doubleRoomHeadView)
   DoubleRoomHeadView headView;
   @BindView(R.id.tv_im)
   TextView tvIm;

   /**
    * Room info taken from DoubleRoomData. When it is null, the header, the end-info request,
    * call-again and chat are all skipped.
    */
   private NetWorkUserInfo userInfo;
   /**
    * Bean from the latest successful end-info response. updateEndView does nothing while it is
    * null.
    */
   private DoubleEndRoomInfo.OnlyOneDataBean endInfo;
   /**
    * True when the logged-in account equals the info's from number, so the other party is the "to"
    * side; otherwise the "from" side is the other party.
    */
   private boolean isFromCurrentUser;
   /**
    * Set once userInfo.changeInfo() has run, and cleared by every loadRoomData that replaces
    * userInfo.
    */
   private boolean infoChanged;
   /**
    * Set after an evaluation finishes, so that onResume starts the hide timer for the single-chat
    * tip.
    */
   private boolean showTipOnResume;

   /**
    * Handler message codes. Each one hides the tip and stores the user ID under its own preference
    * key.
    */
   private final int MSG_DOUBLE_TIPS = 101;
   private final int MSG_SINGLE_CHAT_TIPS = 102;

   // Hides the tip and remembers for the current user that it has been shown
   private Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         String newFlag;
         switch (msg.what) {
            case MSG_DOUBLE_TIPS:

               tvTips.setVisibility(View.GONE);

               // The stored value is the user ID, not a flag, so another account on the same
               // device is still treated as not having seen the tip.
               newFlag = "new_show_double_tips";

               PreferenceUtils.putString(MCallApplication.getInstance().getContext(), newFlag,
                     User.getInstance().getUserId());

               break;
            case MSG_SINGLE_CHAT_TIPS:

               tvTips.setVisibility(View.GONE);
               // The single-chat key is read back by updateEndView and onEventMainThread to decide
               // whether this tip shows.
               newFlag = "new_show_double_tips_single_chat";

               PreferenceUtils.putString(MCallApplication.getInstance().getContext(), newFlag,
                     User.getInstance().getUserId());

               break;
         }
      }
   };

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_double_room_end);
      ButterKnife.bind(this);
      // Paired with unregister in onDestroy. Registering lets the finish_Evaluate event reach
      // onEventMainThread.
      EventBus.getDefault().register(this);
      // initViews needs the view fields that ButterKnife.bind has just assigned.
      initViews();
      loadRoomData();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(MessageEvent messageEvent) {

      switch (messageEvent.getMessage()) {
         case "finish_Evaluate":

            String newFlag = "new_show_double_tips_single_chat";

            final String singleChatTipsUserId = PreferenceUtils.getString(mContext, newFlag);
            // Counts as seen only when a stored ID exists and matches the current user. An empty
            // or absent value means unseen.
            final boolean singleChatTipsSeen = !TextUtils.isEmpty(singleChatTipsUserId) && singleChatTipsUserId.equals(User.getInstance().getUserId());

            tvSecond.setVisibility(View.GONE);
            tvIm.setVisibility(View.VISIBLE);

            if (!singleChatTipsSeen) {
               tvTips.setText("还想继续聊？");
               tvTips.setVisibility(View.VISIBLE);
               showTipOnResume = true;
            }

            break;
      }
   }

   @Override
   protected void onNewIntent(final Intent intent) {
      super.onNewIntent(intent);

      // Replaces the held intent so later getIntent calls return the new one. The room data itself
      // still comes from DoubleRoomData.
      setIntent(intent);

      loadRoomData();
   }

   @Override
   protected void onResume() {
      super.onResume();

      if (showTipOnResume) {
         // Removing any pending message first keeps a single timer, so the tip hides 3000 ms after
         // this resume.
         handler.removeMessages(MSG_SINGLE_CHAT_TIPS);
         handler.sendEmptyMessageDelayed(MSG_SINGLE_CHAT_TIPS, 3000);

         // Cleared so that later resumes do not restart the timer.
         showTipOnResume = false;
      }
   }

   /**
    * Reloads state from the shared room data; called from onCreate and onNewIntent. The profile
    * refresh runs even when no room info is present.
    */
   private void loadRoomData() {
      userInfo = DoubleRoomData.getInstance().getNetWorkUserInfo();
      infoChanged = false;

      if (userInfo != null) {
         // When userInfo is null this is skipped, and isFromCurrentUser keeps its previous value.
         isFromCurrentUser = AppUtils.getCurrentAccount().equals(userInfo.getFromNum());
      }

      if (userInfo != null) {
         headView.initData(userInfo, isFromCurrentUser);
         // The request needs the order ID from userInfo, so it runs only inside this null check.
         fetchEndRoomInfo();
      }

      refreshUserInfo();
   }

   private void initViews() {
      tvTitle.setText("双人房间");
      tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
      headView.setIvCenter(R.drawable.double_room_end);
   }

   @OnClick({
         R.id.txt_right,
         R.id.tv_im,
         R.id.tv_second,
         R.id.tv_callAgain
   })
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.txt_right:
            finish();
            break;
         case R.id.tv_callAgain:
            if (userInfo != null) {
               // The callee calls back: swap caller and callee data once
               if (!isFromCurrentUser) {
                  com.orhanobut.logger.Logger.d("替换前 ---- " + userInfo.getToNum() + " ----- " + userInfo.getFromNum());
                  // infoChanged limits changeInfo() to one call per loaded room data, so repeated
                  // taps don't apply it again.
                  if (!infoChanged) {
                     userInfo.changeInfo();
                     infoChanged = true;
                  }
                  com.orhanobut.logger.Logger.d("替换后---- " + userInfo.getToNum() + " ----- " + userInfo.getFromNum());
               }
               // Places the call with the info as it stands after any swap.
               AppUtils.requestCalling(this, null, userInfo, false, "tags");
            }
            break;
         case R.id.tv_im:
            // Without room info there is no partner to chat with, so the tap is ignored.
            if (userInfo == null) break;
            // Age strings are parsed with Integer.valueOf, which throws NumberFormatException on
            // text that is not a number.
            if (isFromCurrentUser) {
               SingleChatActivity.openSingleChatActivity(mContext, userInfo.getToNum(), userInfo.getToMeterNo(),
                     userInfo.getToImg(),
                     userInfo.getToNick(), Integer.valueOf(userInfo.getToAge()),
                     userInfo.getToSex(), "");
            } else {
               SingleChatActivity.openSingleChatActivity(mContext, userInfo.getFromNum(), userInfo.getMeterNo(),
                     userInfo.getFromImg(),
                     userInfo.getFromNick(), Integer.valueOf(userInfo.getFromAge()),
                     userInfo.getFromSex(), "");
            }
            break;
         case R.id.tv_second:
            Intent intent = new Intent();
            intent.setClass(mContext, CallEvaluateActivity.class);
            // Sends the other party's sex, nickname and image, plus the order ID, to the
            // evaluation screen. The side is picked the same way as in the chat case.
            intent.putExtra("sex", isFromCurrentUser ? userInfo.getToSex() : userInfo.getFromSex());
            intent.putExtra("nick_name", isFromCurrentUser ? userInfo.getToNick() : userInfo.getFromNick());
            intent.putExtra("data_url", isFromCurrentUser ? userInfo.getToImg() : userInfo.getFromImg());
            intent.putExtra("orderid", userInfo.getOrderid());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            break;
      }
   }

   /**
    * Asks for the end-of-room details of the current order and keeps the response's OnlyOneData
    * bean in endInfo for updateEndView. Errors are passed only to the base subscriber, so the
    * labels stay unfilled.
    */
   private void fetchEndRoomInfo() {
      Map<String, String> params = new HashMap<>();
      params.put(Constants.controlName, "GetEndDoubleRoomInfo");
      params.put("OrderID", userInfo.getOrderid());

      ApiRequestSender.getInstance().getDoubleRoomEndInfo(params, new ResultSubscriber() {
         @Override
         public void onError(Throwable e) {
            super.onError(e);
         }

         @Override
         public void onNext(BaseResponse response) {
            super.onNext(response);

            com.orhanobut.logger.Logger.d("双人房间结束页面 --- " + response.toString());

            // The response can arrive after finish(), so view updates are skipped while the
            // activity is closing.
            if (isFinishing()) return;

            if (response.isReturnStatus()) {
               DoubleEndRoomInfo data = (DoubleEndRoomInfo) response.getData();
               if (data != null) {
                  endInfo = data.getOnlyOneData();
                  updateEndView();
               }
            }
         }
      });
   }

   /**
    * Picks the action and tip from score and minutes. With score 0 and 4 or more minutes, it shows
    * the evaluate view and the review tip on its own timer. With score 0 and under 4 minutes, it
    * shows chat and the single-chat tip. With a nonzero score it shows chat, and the single-chat
    * tip only from 4 minutes. Example: score 5, 2 minutes gives chat visible and tvTips untouched,
    * with no timer.
    */
   private void updateEndView() {
      if (endInfo == null) return;

      tvCallTime.setText(endInfo.getMoney());
      tvCallMinutes.setText("语聊时长：" + endInfo.getCallMinutes() + "分钟");
      tvStarTime.setText("拨打时间：" + endInfo.getAddTime());
      tvEndTime.setText("结束时间：" + endInfo.getEndTime());

      final String doubleTipsUserId = PreferenceUtils.getString(mContext, "new_show_double_tips");
      final boolean doubleTipsSeen = !TextUtils.isEmpty(doubleTipsUserId) && doubleTipsUserId.equals(User.getInstance().getUserId());

      final String singleChatTipsUserId = PreferenceUtils.getString(mContext, "new_show_double_tips_single_chat");
      final boolean singleChatTipsSeen = !TextUtils.isEmpty(singleChatTipsUserId) && singleChatTipsUserId.equals(User.getInstance().getUserId());

      if (endInfo.getScore() == 0) {

         if (endInfo.getCallMinutes() >= 4) {
            tvIm.setVisibility(View.GONE);
            tvSecond.setVisibility(View.VISIBLE);

            tvTips.setText("给对方一个好评吧~");
            // A tip already seen stays hidden, but the timer below still runs and writes the same
            // preference again.
            tvTips.setVisibility(doubleTipsSeen ? View.GONE : View.VISIBLE);

            handler.removeMessages(MSG_DOUBLE_TIPS);
            handler.sendEmptyMessageDelayed(MSG_DOUBLE_TIPS, 3000);

            return;

         } else {
            tvIm.setVisibility(View.VISIBLE);
            tvSecond.setVisibility(View.GONE);

            tvTips.setVisibility(singleChatTipsSeen ? View.GONE : View.VISIBLE);
            tvTips.setText("还想继续聊？");
         }

      } else {

         tvIm.setVisibility(View.VISIBLE);
         tvSecond.setVisibility(View.GONE);

         // Rated calls under 4 minutes return here, before the tip text and timer are set.
         if (endInfo.getCallMinutes() < 4) return;

         tvTips.setText("还想继续聊？");
         tvTips.setVisibility(singleChatTipsSeen ? View.GONE : View.VISIBLE);
      }

      // Reached only by the two chat branches that set the single-chat tip.
      handler.removeMessages(MSG_SINGLE_CHAT_TIPS);
      handler.sendEmptyMessageDelayed(MSG_SINGLE_CHAT_TIPS, 3000);
   }

   /**
    * Fetches the logged-in user's base info, wraps it in a new LoginBean and updates the User
    * singleton. It then posts refresh_ticket for other subscribers. A failed status or null data
    * leaves the user unchanged and posts nothing.
    */
   private void refreshUserInfo() {
      Map<String, String> params = new HashMap<>();
      params.put(Constants.controlName, "GetUserBaseInfForApp");
      params.put("IsGetNoCurrent", "1");
      params.put("IsLogin", "1");

      ApiRequestSender.getInstance().refreshUserData(params, new ResultSubscriber() {
         @Override
         public void onError(Throwable e) {
            super.onError(e);
         }

         @Override
         public void onNext(BaseResponse response) {
            super.onNext(response);

            com.orhanobut.logger.Logger.d("刷新个人信息 --- " + response.toString());

            if (response.isReturnStatus()) {

               LoginBean loginBean = new LoginBean();

               LoginBean.CurrentUserInfBean data = (LoginBean.CurrentUserInfBean) response.getData();
               if (data == null) return;

               loginBean.setCurrentUserInf(data);
               User.getInstance().updateUser(loginBean);

               com.orhanobut.logger.Logger.d("刷新个人信息 --- " + data);

               EventBus.getDefault().post(new MessageEvent("refresh_ticket"));
            }
         }
      });
   }
}
