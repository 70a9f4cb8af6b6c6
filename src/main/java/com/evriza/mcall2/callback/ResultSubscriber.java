/*
 * An RxJava observer for BaseResponse results that turns server status codes into user messages
 * and reports progress to an optional listener. onNext logs the user out on a fixed set of message
 * IDs, otherwise may show the server's error text, then marks received and notifies the listener.
 * onError counts failures and shows a network error toast once the count reaches the host count
 * plus one, notifying the listener before that. attemptCount and received live on the instance, so
 * a listener sees running values across every call made to one subscriber.
 */
package com.evriza.mcall2.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

public class ResultSubscriber<T extends BaseResponse> implements Observer<T> {
    //成功监听
    private SuccessListener listener;
    //是否接收到请求数据
    public boolean received;
    //请求次数
    public int attemptCount;
    //是否做统一错误信息提示
    private boolean showErrorMsg = true;

    public ResultSubscriber() {

    }

    /**
     * Passing false suppresses the generic error text for failed statuses; the logout branch still
     * shows its toast either way.
     */
    public ResultSubscriber(boolean showErrorMsg) {
        this.showErrorMsg = showErrorMsg;
    }

    @Override
    public void onComplete() {
        Logger.d("onComplete");
    }

    @Override
    public void onError(Throwable e) {
        //请求失败，累加错误次数
        attemptCount++;
        //当在所有的服务器地址请求都失败，提示用户网络错误
        if (attemptCount == ApiConfig.hosts.size() + 1) {
            ToastUtils.showToast(R.string.network_error_msg);
        } else {
            //否则通知监听者
            if (listener != null)
                listener.onSuccess(attemptCount, received);
        }
    }

    @Override
    public void onNext(T response) {
        //特定错误码：提示信息并退出登录
        if (!response.isReturnStatus() &&
                (response.getMessageID() == -10087
                || response.getMessageID() == -10010
                || response.getMessageID() == -10442
                || response.getMessageID() == -10013
                || response.getMessageID() == -10005
                || response.getMessageID() == -10441)) {
            ToastUtils.showToast(response.getMessageCN());
            AppUtils.logout(false);
            onComplete();
            return;
        }
        //请求失败，提示用户请求失败
        if (!response.isReturnStatus() && showErrorMsg && response.getMessageID() != -10442) {
            CommonUtils.showErrorMsg(response.getMessageCN(), MCallApplication.getInstance().getContext().getString(R.string.network_error_msg));
        }
        //有请求数据，标记请求成功
        received = true;
        if (listener != null)
            listener.onSuccess(attemptCount, received);
    }

    @Override
    public void onSubscribe(Disposable s) {
        Logger.d("onSubscribe");
    }

    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Called from both onNext and onError, so received is what tells the two paths apart.
     */
    public interface SuccessListener {
        void onSuccess(int attemptCount, boolean received);
    }

    /**
     * Listener form used by some request methods; it receives the same two values as onSuccess.
     */
    public interface SubscriberListener extends SuccessListener {
        void onResult(int attemptCount, boolean received);

        /**
         * Implementers supply only onResult; the default forwards every onSuccess call to it.
         */
        @Override
        default void onSuccess(int attemptCount, boolean received) {
            onResult(attemptCount, received);
        }
    }

    /**
     * Listener form used by some request methods; it receives the same two values as onSuccess.
     */
    public interface OnErrorListener extends SuccessListener {
        void onError(int attemptCount, boolean received);

        /**
         * Because this default forwards onSuccess, onError here runs on the success path of onNext
         * too, not only after failures.
         */
        @Override
        default void onSuccess(int attemptCount, boolean received) {
            onError(attemptCount, received);
        }
    }
}
