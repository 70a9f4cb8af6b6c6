/*
 * RxJava observer for a follow or unfollow request. onNext shows the server's error message when
 * the status is false. When the status is true and the type is 1, it sends the follow chat
 * message. Either way it marks the response received and reports to the listener. onError only
 * counts failures and passes the count on, so any retry against another host is up to the
 * listener. When the count reaches one more than the number of hosts, it shows a network error
 * toast instead.
 */
package com.evriza.mcall2.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constant.HXC;
import com.hyphenate.easeui.domain.HXUserInfo;

/**
 * Observer of a follow (type 1) or unfollow (type 0) request. It counts failures the way
 * ResultSubscriber does, and after a successful follow it sends the followed user the attention
 * chat message, addressed by the chat id derived from meterNo.
 */
public class ChatRequestObserver implements Observer<BaseResponse> {
    //是否接收到请求数据
    public boolean received;
    //请求失败次数
    public int retryCount;
    private final String meterNo;
    private final HXUserInfo chatUserInfo;
    private final int type;
    private OnErrorListener listener;

    public ChatRequestObserver(String meterNo, HXUserInfo chatUserInfo, int type) {
        this.meterNo = meterNo;
        this.chatUserInfo = chatUserInfo;
        this.type = type;
    }

    public ChatRequestObserver(String meterNo, HXUserInfo chatUserInfo, boolean follow) {
        // true maps to type 1 (follow), false to 0 (unfollow).
        this(meterNo, chatUserInfo, follow ? 1 : 0);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse response) {
        if (!response.isReturnStatus()) {
            // showErrorMsg receives the server's Chinese message plus the generic network error
            // text as the fallback.
            CommonUtils.showErrorMsg(response.getMessageCN(), MCallApplication.getInstance().getContext().getString(R.string.network_error_msg));
        } else if (type == 1) {
            // The recipient is derived from meterNo rather than from chatUserInfo; chatUserInfo
            // travels with the message.
            MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(meterNo), EMMessage.ChatType.Chat,
                    "关注消息", HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_ATTENTION, chatUserInfo, null, null);
        }
        // Set even when the server returned a failure status, so the listener treats any response
        // as received and does not retry it.
        received = true;
        // The listener's onError runs on success as well; received being true is how it tells a
        // response from a failed attempt.
        if (listener != null)
            listener.onError(retryCount, received);
    }

    @Override
    public void onError(Throwable e) {
        // Example with two hosts: the first and second failures reach the listener with counts 1
        // and 2, and the third (3 == 2 + 1) shows the toast without notifying it.
        retryCount++;
        //所有服务器地址都请求失败，提示用户网络错误
        if (retryCount == ApiConfig.hosts.size() + 1) {
            ToastUtils.showToast(R.string.network_error_msg);
        } else if (listener != null) {
            listener.onError(retryCount, received);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Optional; without a listener, failures are only counted and the toast appears at the final
     * count.
     */
    public void setListener(OnErrorListener listener) {
        this.listener = listener;
    }

    public interface OnErrorListener {
        void onError(int retryCount, boolean received);
    }
}
