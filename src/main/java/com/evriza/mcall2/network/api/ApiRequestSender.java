/*
 * Sends the app's HTTP API calls through a lazily created singleton. When a call fails without a
 * result, it moves the shared base URL to the next known host. Each request method creates a
 * service from ApiService.ServiceFactory and builds its body in one of two ways: a signed
 * parameter map from getRequestParams, or a multipart form from getUploadFileParams. Both merge in
 * the common fields from buildRequestParams. The call runs on the IO scheduler, its results are
 * observed on the Android main thread, and the caller's subscriber is subscribed to it. The method
 * then registers a listener on that subscriber that routes to a private handler, and nearly every
 * handler applies one rule and calls switchMainDomain, which rotates the static ApiConfig.baseUrl
 * and ApiConfig.hosts shared by every call. getInvitationData is the one request whose handler
 * also sends the request again.
 */
package com.evriza.mcall2.network.api;

import android.content.pm.PackageManager;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.network.ApiService;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DeviceUtils;
import java.util.HashMap;
import java.util.Map;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.constant.AppConfig;
import android.text.TextUtils;
import com.orhanobut.logger.Logger;
import com.evriza.mcall2.util.UrlSigner;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import java.io.File;

/**
 * 接口请求发送类
 */
public class ApiRequestSender {

    /**
     * Holds the single sender built by getInstance. It is volatile so that a thread which sees it
     * non-null outside the lock also sees a fully constructed object.
     */
    private static volatile ApiRequestSender instance;
    /**
     * Every request method overwrites this field and uses it at once. It is one field shared by
     * all calls, so it only ever holds the service of the most recent request.
     */
    private ApiService service;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ApiRequestSender() {
    }

    /**
     * Switches the main domain only while the subscriber has had no response and its attempt count
     * has not gone past the number of hosts. With 3 hosts, attempts 1 to 3 switch and attempt 4
     * does not. An empty host list removes the limit, so every unanswered call switches. Each
     * per-request handler in this class follows this same rule.
     */
    private void onUserLeaveLiveRoomResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The && is evaluated left to right, so a subscriber that already has a result never
        // reaches the host-count test.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            // Changes only the shared ApiConfig.baseUrl and hosts. This request is not sent again
            // from here.
            switchMainDomain();
        }
    }

    /**
     * With one listed host, only counts of 1 or lower switch. A count of 2 keeps the current base
     * URL.
     */
    private void onGetItemListError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A list size is never negative, so the <= 0 test is true only when ApiConfig.hosts is empty.
     */
    private void onLiveForbidUserError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Counts of 0 or below pass the limit for any list, so such a subscriber switches on every
     * call while received is false.
     */
    private void onAboutFowardError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * switchMainDomain appends one entry and removes one, so hosts keeps its size and the limit
     * here stays the same over repeated switches.
     */
    private void onAboutMeCommentError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 2 hosts and counts 1, 2 and 3 arriving in turn, the first two calls switch and the
     * third leaves the base URL alone.
     */
    private void onAboutMeLikeError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A subscriber whose received field is true never switches, whatever its count and however
     * many hosts are listed.
     */
    private void onAcceptConnectError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * On an empty list every call switches, but switchMainDomain then promotes the current base
     * URL itself and only adds a trailing slash if one is missing.
     */
    private void onAlipayAuthenticationError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * The count is read from the subscriber when the listener runs, so only the value it holds at
     * that moment counts.
     */
    private void onAlipayAuthenticationQueryError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 4 hosts, counts 1 to 4 switch and a count of 5 leaves the base URL unchanged.
     */
    private void onAnswerSetPageError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Its only effect is the possible change to ApiConfig. Nothing is logged here or handed back
     * to the subscriber.
     */
    private void onApplyVolunteerError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With hosts [a, b] and base x, one switch leaves base a/ and hosts [b, x], with the old base
     * moved to the tail.
     */
    private void onAssignRewardResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * From base x with hosts [a, b], three switches in a row give a/, then b/, then x/, so the
     * original base comes back with a slash.
     */
    private void onAssignRewardVoiceResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * If the head of hosts is null or empty, switchMainDomain stops after appending the current
     * base. The list then grows by one and the base stays.
     */
    private void onAutoConnectMicResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Because the test is <=, a count equal to the host count still switches. With 5 hosts, 5
     * switches and 6 does not.
     */
    private void onBeginCallResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * ApiConfig.hosts and baseUrl are changed on whichever thread runs this listener, and no lock
     * is taken around the change.
     */
    private void onBeginLiveSettingResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Both tests read live values, so if ApiConfig.hosts changes size between two failures, the
     * limit moves with it.
     */
    private void onBeginMulCallResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With one host, count 1 swaps that host with the current base. The list still holds one
     * entry, so a later count of 2 stops.
     */
    private void onBindAccountResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With an empty list and received false, even a very large count switches, because the ||
     * skips the limit.
     */
    private void onBindPhoneResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With received true and an empty list, nothing happens, because the left side of the && is
     * already false.
     */
    private void onBlindAddTimeResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Whether it switches depends only on subscriber.received, subscriber.attemptCount and the
     * current size of ApiConfig.hosts.
     */
    private void onBlindAgainResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * The failed request is not repeated here. Only the base URL for later requests may change.
     */
    private void onBlindNextResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 3 hosts, a count of 2 switches and leaves three entries in the list for the next check.
     */
    private void onBlindStartResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * ApiConfig.baseUrl is static, so a switch made for this request applies to every later
     * request that reads it.
     */
    private void onBuyHorseResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * An entry promoted from hosts gets a trailing slash if it lacks one, so a becomes a/ as the
     * base URL.
     */
    private void onBuyLiveLockResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With hosts [a] and base x, a switch sets base a/ and leaves [x]. A second switch sets base
     * x/ and leaves [a/].
     */
    private void onCancelApplyConnectResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Runs the upstream's subscription on the RxJava IO scheduler and moves every downstream
     * signal to the Android main thread. Network work stays off the UI thread, and callbacks may
     * touch views. The raw types let one helper serve every element type.
     */
    private static ObservableSource applyIoMainSchedulers(Observable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Wraps applyIoMainSchedulers as a transformer for compose(). The lambda holds no state, so
     * every request gets the same threading.
     */
    private <T> ObservableTransformer<T, T> ioMainTransformer() {
        return upstream -> applyIoMainSchedulers(upstream);
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult. Switches only while there is no response and the attempt
     * count is within the host count, or always when no hosts are listed.
     */
    private void refreshIfNeeded(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // Only voiceCommentPraiseOperate routes here. Its effect on ApiConfig is the same as that
        // of any per-request handler.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult, but after switching it sends the invitation request again
     * with the original params and subscriber. Nothing is resent when the rule does not hold.
     */
    private void refreshWithParams(ResultSubscriber subscriber, Map params, int attemptCount, boolean received) {
        // The decision reads only the subscriber's two fields, so params plays no part in whether
        // a resend happens.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            // The switch runs first, so the resend below starts after ApiConfig.baseUrl already
            // holds the newly promoted host.
            switchMainDomain();
            // This runs getRequestParams on the same map again. The map still holds the common
            // fields and sign written by the earlier send, and they are overwritten. The call also
            // installs a fresh listener on the subscriber, so another failure can resend again
            // while the rule holds.
            getInvitationData(params, subscriber);
        }
    }

    /**
     * Chat version of the same rule. It checks the observer's received flag and retryCount
     * instead of a ResultSubscriber's received and attemptCount. With 2 hosts, retry counts up to 2 switch and 3 does
     * not. An empty host list switches on every failure.
     */
    private void refreshChatIfNeeded(ChatRequestObserver observer, int retryCount, boolean received) {
        // Only addAttention routes here. A received value of true on the observer stops the switch
        // whatever the retry count.
        if (!observer.received && (observer.retryCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 2 hosts, a count of 2 still switches because the comparison is <=. A count of 3 does
     * not.
     */
    private void onCheckBoxActivityStatusResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A negative count is under any limit, so it switches while received is false.
     */
    private void onCheckInputWordResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Repeated switches never shrink hosts. A subscriber's count, not a shrinking list, is what
     * ends the switching.
     */
    private void onCheckMulCallOrderResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 3 hosts and counts 1 through 4, three calls switch and the fourth is ignored.
     */
    private void onCheckUserCallStatusResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * When received is true the host list is not read at all, because && stops at its false left
     * side.
     */
    private void onCheckLiveIsCloseResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With an empty host list, every failure without a result becomes a switch back to the same
     * base URL.
     */
    private void onChoiceBlindResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * The subscriber's own received and attemptCount fields decide, not the matching arguments
     * passed in.
     */
    private void onCommentDynamicResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Nothing here tells the subscriber that the base URL moved, and its callbacks are unaffected
     * by this handler.
     */
    private void onCommentRewardResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 6 hosts, counts 1 through 6 switch and a count of 7 keeps the base URL in place.
     */
    private void onCommentRewardVoiceResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Each switch rotates hosts by one place. With base x, [a, b, c] becomes base a/ and [b, c,
     * x].
     */
    private void onCreateFreeTimeOrderResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With hosts [a, b, c] and base x, four switches in a row bring x/ back as the base URL.
     */
    private void onCreatePayOrderResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A head entry that is an empty string stops the switch, but only after the current base has
     * been added to the tail.
     */
    private void onCreateVipOrderResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A count equal to the list size is the last one that switches. With 1 host, that is a count
     * of 1.
     */
    private void onDelCallOrderResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * This runs on whatever thread calls the subscriber's listener, and ApiConfig is updated there
     * directly.
     */
    private void onDelDynamicResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With a hosts size of 0, the count never matters, so received false is the only requirement.
     */
    private void onDelDynamicCommentResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 2 hosts, a subscriber that reports counts 1 and 2 moves the base twice, ending on the
     * second listed host with a slash added.
     */
    private void onDelFansResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * If another request switched in between, this switch continues from the new head, not the one
     * seen before.
     */
    private void onDelLiveHeadResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * The limit and the switch read the same static list, so changes made through other handlers
     * affect both.
     */
    private void onDelRewardCommentResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A subscriber with received true does nothing even with a count of 0. received alone blocks
     * the switch.
     */
    private void onDelRewardVoiceCommentResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 5 hosts, a count of 3 switches, and the list keeps five entries afterwards.
     */
    private void onDelRewardVoiceSignResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Each listener call makes at most one switch, so a single failure moves the base URL by at
     * most one host.
     */
    private void onDelRewardResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With hosts [a] and base x, two switches return the base to x/, because a one-entry list just
     * swaps the two URLs.
     */
    private void onDelSoundRewardResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A host entry that already ends in / is used as it is. Only entries without a slash get one
     * appended.
     */
    private void onDelUserArticleResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 2 hosts and a count of 1, one switch moves the base to the first listed host with a
     * slash added.
     */
    private void onDelUserPhotoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A count above the list size stops the switch unless ApiConfig.hosts grows before the next
     * call.
     */
    private void onDownUserConnectResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With no listed hosts, switchMainDomain still runs on each failure without a result.
     */
    private void onDynamicPraiseOperateResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 3 hosts and a count of 3, this switch is the last one allowed for that subscriber.
     */
    private void onEndBlindResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * No value is returned. A switch shows only in ApiConfig.baseUrl and in the log lines
     * switchMainDomain writes.
     */
    private void onGetAllTopicListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With hosts [a, b], base x and counts 1, 2, 3, the bases are a/ then b/, and the third call
     * keeps b/.
     */
    private void onGetAngelApplyDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * received is the only gate that no count or host list can get past.
     */
    private void onGetAngelSpecialtyListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 4 hosts and a count of 0, the limit test passes and the switch happens while received
     * is false.
     */
    private void onGetAppConfigResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Each switch keeps hosts at its size, so for a subscriber counting 1, 2, 3 with 2 hosts, the
     * cut-off stays at 2.
     */
    private void onGetApplyVolunteerInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * If hosts is empty and baseUrl is x, one switch leaves base x/ and hosts empty again.
     */
    private void onGetAtmGiftResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * The old base is never dropped. Each switch puts it back at the end of hosts for later reuse.
     */
    private void onGetAttentionListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 1 host, only a first failure counted as 1 switches, and later ones with higher counts
     * do not.
     */
    private void onGetAwakenListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Two subscribers failing at the same time can each switch, so the base can move twice during
     * one run of failures.
     */
    private void onGetBannerInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A switch leaves the list size as it was, so switches made earlier do not change the limit
     * compared here.
     */
    private void onGetBindAccountStatusResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 7 hosts, counts 1 to 7 switch, so a single subscriber can move the base seven times.
     */
    private void onGetBoxActivityInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A switch with a non-empty head always sets a base URL ending in /, whatever the entry looked
     * like.
     */
    private void onGetBoxStatusResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With received false, a count over the limit and a non-empty list, both sides of the || are
     * false, so nothing happens.
     */
    private void onGetCallOrderDetailResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With hosts [a, b, c], base x and a count of 2, the switch sets base a/ and leaves [b, c, x].
     */
    private void onGetComplainReasonResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Any request built after this call returns sees the promoted host in ApiConfig.baseUrl.
     */
    private void onGetConnectListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With received false and 2 hosts, counts -1, 0, 1 and 2 all switch, and 3 and above do not.
     */
    private void onGetDoubleRoomEndInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With a hosts size of 1 and base x, the switch swaps x with the lone entry, so the list keeps
     * exactly one URL.
     */
    private void onGetDynamicByTopicListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * The handler keeps no state of its own. Everything it reads or changes lives on the
     * subscriber and in ApiConfig.
     */
    private void onGetDynamicCommentListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 3 hosts, a subscriber whose count jumps from 1 to 5 switches once and then stops.
     */
    private void onGetDynamicDetailResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * A switch changes the base for every kind of request at once, because all handlers share
     * ApiConfig.
     */
    private void onGetDynamicListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With an empty list, repeated failures on the same subscriber keep selecting the same base
     * URL again.
     */
    private void onGetFeeAmountEveryMinuteResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 2 hosts and a count of 2, the switch promotes whatever is at the head now, even if an
     * earlier switch already rotated the list.
     */
    private void onGetFirstPushUserDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With base a/ and hosts [b, x] after one earlier switch, a switch here gives base b/ and
     * hosts [x, a/].
     */
    private void onGetFreeCallPackagesResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With 8 hosts, counts 1 through 8 switch, and 9 is the first count that leaves the base
     * alone.
     */
    private void onGiftListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * With received false, a count of 1 switches for any list size: 1 is within the limit whenever
     * the list is non-empty, and the empty case switches anyway.
     */
    private void onGuardListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Builds the fields added to every request: user and app details always, full device details
     * only when ApiConfig.configReady is true. A new HashMap is returned on each call, so callers
     * may add to it or change it freely.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> data = new HashMap<>();
        // Values come from User at call time, so each request carries the user id and token
        // current when its parameters are built.
        data.put(Constants.userId, User.getInstance().getStringUserId());
        //包的编号
        try {
            // PackageID holds the installed versionCode of the app's own package, written as a
            // decimal string.
            data.put("PackageID", String.valueOf(MCallApplication.getInstance()
                    .getPackageManager()
                    .getPackageInfo(MCallApplication.getInstance().getPackageName(), 0)
                    .versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "0" if the package lookup throws, so the PackageID key is never
            // missing.
            data.put("PackageID", "0");
            e.printStackTrace();
        }
        //内部版本号
        data.put("AppInternalVersion", "160");
        //应用包名
        data.put("PackName", MCallApplication.getInstance().getPackageName());
        //渠道服务号
        data.put("FromCompanyID", AppConfig.serviceCode);
        //应用的ID
        data.put("AppID", "101");
        //注册码(Token)
        data.put("RegisterCode", User.getInstance().getUserToken());
        //版本号
        data.put("ClientVersion", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
        //用户是否完善(1=完善资料 0=没完善)
        data.put("IsUseFull", User.getInstance().isCanUserAll() ? "1" : "0");

        // Device details are added only once ApiConfig.configReady is true. Before that, IMEI
        // carries a UUID from DeviceUtils, and MobileModel, NetType, SystemVersion, IMSI, IP and
        // MacAddress are absent.
        if (ApiConfig.configReady) {
            // 设备型号
            data.put("MobileModel", DeviceUtils.getInstance().getSystemModel());
            //网络状态
            data.put("NetType", DeviceUtils.getInstance().
                    getNetworkState(MCallApplication.getInstance().getContext()));
            //设备系统版本号
            data.put("SystemVersion", DeviceUtils.getInstance().getSystemVersion());
            //IMSI
            data.put("IMSI", DeviceUtils.getInstance().getIMSI(MCallApplication.getInstance().getContext()));
            //IP
            data.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
            //MAC 地址
            data.put("MacAddress", DeviceUtils.getInstance().getMac());
            //IMEI 手机唯一标志码
            String imei = DeviceUtils.getInstance().getImei();
            // A null IMEI is sent as an empty string, so the key is present either way.
            data.put("IMEI",
                    (imei == null) ? "" : imei);
        }else{
            //IMEI 以UUID代替
            data.put("IMEI", DeviceUtils.getInstance().getUUID());
        }

        // Both branches set IMEI, so it is always present, while the other device keys depend on
        // configReady.
        return data;
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onGuardRankListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, counts of 3 and under switch, and a subscriber that already has a result
        // never does.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onH5RuleResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // Switching leaves hosts the same size, so this limit cannot drift during a run of
        // failures.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onHorseListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b] and base x, two switches here leave base b/ and hosts [x, a/].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onHotTopicListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // An empty head entry ends the switch early, after the current base was appended, and the
        // base stays as it was.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onHxUserInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host and a count of 0, the limit passes and the base swaps with the listed host.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onImMsgLimitResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The request is not retried here. Only the shared base URL may move.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onIndexDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 10 hosts, counts 1 to 10 switch and 11 stops.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onInformationConfigResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // received true blocks the switch even when the list is empty.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onInvitationBillDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A count equal to the size switches and one above it does not. With 4 hosts, 4 switches
        // and 5 does not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as onUserLeaveLiveRoomResult.
     */
    private void onInvitationPrizeListDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b, c, d] and base x, a switch sets base a/ and leaves [b, c, d, x].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

/**
 * The handlers below all apply the same rule: when a request has no
 * result yet, they rotate ApiConfig.baseUrl to the next entry in ApiConfig.hosts. The rule is
 * spelled out once on onUserLiveCloseResult, and the rotation itself on switchMainDomain.
 */
    /**
     * Rotates the base URL for a request that has not received a result yet. The decision reads the
     * subscriber's own fields, not the attemptCount and received arguments.
     */
    private void onUserLiveCloseResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With no hosts listed this selects the current base again. With 3 hosts, counts 1 to 3
        // switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onInvitationRecordDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts and a count of 1, one switch promotes the first entry and pushes the old
        // base to the end.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onIsSendGiftResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received false, a count of 4 and 3 hosts, the limit fails and the list is not
        // empty, so there is no switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLevelListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // TextUtils.isEmpty treats a null head like an empty one, so the switch stops there and
        // the base does not change.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLightGiftAllListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The handler does not write to the subscriber. It only reads received and attemptCount.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLightGiftListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 5 hosts, a count of 5 is the last that switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveAtmGiftInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // One listener call moves the base at most one host forward.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void onLiveColumnResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With base x and hosts [a], counts 1 then 2 give one switch to a/, and the second count
        // is over the limit.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveInComeRecordResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list, switchMainDomain adds and then removes the same base, so only a
        // trailing slash can change.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveJoinUsersResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With a single listed host, counts of 0 and 1 both switch while received is false.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b, c] and base x, three switches give a/, b/ and c/, and a fourth would
        // bring back x/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveRankResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, this handler and another one failing together can move the base more than
        // twice in total.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveRankColumnResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The test itself changes nothing. Only switchMainDomain changes state.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveRoomPayResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, counts from -2 through 3 switch while received is false.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveRoomRotationResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // After a switch, the old base sits at the end of hosts with whatever slash it already
        // had.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveSettingResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts empty and base x/, a switch leaves base x/ unchanged, because it already ends
        // in a slash.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLiveUserInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received false and 6 hosts, counts 1 to 6 move the base and 7 leaves it.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLoveGodDialogInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // An empty list does not make the switch fail, because the add in switchMainDomain
        // guarantees get(0) has an entry.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onLuckyTreasureInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b] and a count of 3 there is no switch, and the base stays whatever an
        // earlier switch set.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onMoreHistoryResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // From base x with hosts [a], two switches return the base to x/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onMultiCallFeeAmountResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The switch is synchronous, so ApiConfig.baseUrl already holds the new value when this
        // returns.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onMyAtmGiftInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts and counts 1, 2, 3, 4, 5, the first four calls switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void onMyLevelInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list, a subscriber without a result triggers the two log lines in
        // switchMainDomain on every call.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onMyTaskResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The <= comparison makes the limit inclusive, so with 2 hosts the cut-off is exactly 2.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onMyUserInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // After the switch, hosts still lists every URL it had, with the old base in place of the
        // promoted head.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onNetCallUserInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host, a call with count 1 switches, and another call with count 1 switches back
        // again.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void onNetWorkFailInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A subscriber with received true leaves ApiConfig exactly as it was.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onNewBoonDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b, c], base x and a count of 2, the base becomes a/ and the list becomes
        // [b, c, x].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onNewMessageNoticeResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The limit applies to each subscriber's own count, so every new subscriber may switch up
        // to the list size again.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onNewUnReadMsgListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 0 hosts and a count of 100, received false still switches, because the empty-list
        // test bypasses the count.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onNewUserHistoryResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // Entries are promoted in list order, so the first listed host is the first one tried
        // after the current base.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onNoticeWallDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The appended old base is the last candidate, reached only after every entry ahead of it
        // has been promoted.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onPayInfoListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, counts 0, 1 and 2 switch, and nothing happens once received turns true.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void onPraiseListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A switch here and a switch in another handler rotate the same list, so the order of
        // failures decides the final base.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onPrivacySetInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 9 hosts, a count of 9 switches and 10 does not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onPrivateMsgStatusResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // Nothing is caught here, so anything thrown by switchMainDomain propagates to the caller
        // of the listener.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onPrivateMsgTextResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts and a count of 2, the switch is allowed, and the list still holds 2 entries
        // after it.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onPushDialogDataResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With a non-empty list, counts over the limit never switch, however many failures follow.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onQuestionListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a] and base x/, a switch sets a/ and leaves [x/].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRecommendRewardInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The test short-circuits left to right: received first, then the count against the size,
        // then the empty-list case.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRecommendTopicListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, a count of 1 promotes the head, and a count of 4 in the same call does
        // nothing.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardCommentResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A promoted host gets a slash if it has none, so every base URL set by a switch ends with
        // one.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardDetailResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list, a switch logs the current base as the new one.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * 动态修改主域名
     */
    private void switchMainDomain() {
        // Captures the current base before anything changes, so it can be queued as the last
        // candidate.
        final String host = ApiConfig.baseUrl;
        // Appending first means the list is never empty at the get(0) below, even when hosts
        // started empty.
        ApiConfig.hosts.add(host);
        // The head entry is the next base to try. With hosts [a, b] and base x, this is a, and the
        // list is now [a, b, x].
        String mainHost = ApiConfig.hosts.get(0);
        // TextUtils.isEmpty is true for null or "". In that case the method returns with x already
        // appended, so the list is one longer and the base does not change.
        if (TextUtils.isEmpty(mainHost))
            return;
        // Logs the host before the trailing slash is added.
        com.orhanobut.logger.Logger.d("动态修改主域名 ---- " + mainHost);
        // Removing the head after the append keeps the list size the same, which keeps the
        // handlers' attempt limit fixed. Example: [a, b, x] becomes [b, x].
        ApiConfig.hosts.remove(0);
        // Adds a trailing slash, so a becomes a/, while a host that already ends in / is left
        // unchanged.
        if (!mainHost.endsWith("/"))
            mainHost += "/";
        // ApiConfig.baseUrl and ApiConfig.hosts are shared static state. Every domain-switching
        // call changes them for all requests that read baseUrl afterwards, not only for the
        // failing one.
        ApiConfig.baseUrl = mainHost;
        // Logged after the assignment, so it shows the base as stored, with the slash added.
        com.orhanobut.logger.Logger.d("动态修改主域名 ---- " + ApiConfig.baseUrl);
    }

    /**
     * Same switch rule as onUserLiveCloseResult: it needs no received result and attemptCount within
     * the host count, or an empty host list.
     */
    private void onRewardInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, counts up to 2 switch, and the rotation follows list order.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, no count or list size changes the base.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardSignListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b] and base x, counts 1 and 2 give bases a/ and then b/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardToMeListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 0 hosts, a count of 0 switches through the empty-list case.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardVoiceCommentListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // Each switch logs twice through Logger in switchMainDomain, before and after the slash is
        // added.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardVoiceDetailResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts and a count of 4 the limit fails, and since the list is not empty nothing
        // changes.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardVoiceInfoResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The old base is appended even when it was itself promoted earlier, so URLs cycle instead
        // of dropping out.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardVoiceListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 5 hosts and counts 2 and 4, both calls switch and the base moves two places.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onRewardVoiceSignListResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // Only the subscriber passed in is consulted, so other subscribers' counts do not affect
        // this call.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetScoreDetailEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host and base x, a switch sets a/, and a second call with count 1 sets x/ again.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void handleGetSearchPositionEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With a hosts size of 0 and received false, it switches whatever the count and selects
        // the same base again.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetSendScoreRuleEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, a count of 3 stops the switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void handleGetShareInfoEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The switch leaves the list size unchanged unless the head entry is empty.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetSystemMessageEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts and base x, four switches visit each listed host, and a fifth would return
        // x/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void handleGetTaskCenterEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // received is checked first, so a subscriber that has its result causes no list access.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetTaskPrizeEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, a count of -1 still switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetTelCallStatusEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The promoted host leaves the list and the old base joins it, so the same URLs stay in
        // play apart from added slashes.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetTopicDetailEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, counts 1, 2 and 3 each move the base one place.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetTopicListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list and received true, nothing changes.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserAccontInfoEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b, c], a count of 3 switches and a count of 4 would not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserArticleListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The base moves one host per call and never skips an entry.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserBlackListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host, only counts of 1 or less switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserCallListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // In the empty-list case, the switch adds and removes the same URL.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserCallTimeEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 6 hosts, a count of 6 is the last switch allowed for that subscriber.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserCenterInfoEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received false and the count within the size, the switch runs once for this call.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserDoubleRoomInfoEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b] and base x, this switch gives base a/ and hosts [b, x].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserDynamicListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts and counts 1 to 5, only two calls change the base.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserEvaluateListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // Nothing here depends on which request failed, and the rule is the same for each request.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserFansListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 0 hosts and base x, a switch sets x/ and leaves hosts empty.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void handleGetUserFreeCallInfoEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, a count of 0 switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserFreeTicketListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts, a count of 4 switches and 5 would not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserHorseListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The switch promotes whatever sits at index 0 at that moment.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserInfoByAngelEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a] and base x, counts of 1, 1, 1 swap the base back and forth between a/ and
        // x/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserLiveRecordEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, the method returns with no effect.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserMoneyDetailEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 5 hosts, a count of 6 does not switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserPushListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // An empty head stops the switch and leaves the list one entry longer than before.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserRankEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, a switch puts the first host in use and queues the old base last.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetUserSpecialtyListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // On a non-empty list, a count of 1 always switches while received is false.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetVipListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b, c] and base x, three switches leave base c/ and hosts [x, a/, b/].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleGetVipPayListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The decision is made fresh on every listener call.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void handleGetVisitorHistoryEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host, a count of 2 is refused.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleIsPhoneEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 0 hosts and received false, the call always reaches switchMainDomain.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleIsPhoneCodeRightEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts, counts 1 to 4 switch once each.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleJoinLiveRoomEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The switch takes effect in ApiConfig before this method returns.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleJoinTreasureEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, a count of 2 allows one more rotation.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLevelManageEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true there is no rotation.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLiveApplyValidateEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts and counts 3 then 4, the first switches and the second does not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLiveEncryptOperationEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // An empty hosts list lets every call without a result through to switchMainDomain.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLiveSendMessageEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b] and base x, a count of 1 sets base a/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLoadInterestEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 5 hosts, a count of 5 is allowed.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLoadReceiveGiftListEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The handler keeps no state between calls.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLoadUserAlbumEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, a count of 0 switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLockMicEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A null head entry stops the switch early.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    /**
     * Same switch rule as onUserLiveCloseResult. Each switch moves the current base URL to the back
     * of ApiConfig.hosts and promotes the head entry.
     */
    private void handleLoginEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, counts 1 to 3 rotate the base and a count of 4 leaves it.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLogoutEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, the base stays in place.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleLogoutAccountEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host and a count of 1, the base swaps with that host.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Creates the sender lazily with double-checked locking. The volatile field is what makes the
     * unlocked first check valid.
     */
    public static ApiRequestSender getInstance() {
        // Fast path: once the instance exists, calls return without taking the lock.
        if (instance == null) {
            synchronized (ApiRequestSender.class) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new ApiRequestSender();
                }
            }
        }
        return instance;
    }

    // Error handlers: switch the main domain while no response arrived and
    // the attempts have not gone past the known hosts (or no hosts are known).
    private void handleMachineRegistrationEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, counts 1 and 2 switch and 3 does not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same rule as the handler above. Every handler down to onUserRegisterBeginResult repeats it, except
     * onValidatePhoneAndCodeResult, which also logs.
     */
    private void handleMicroOperationEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, the switch stops before the list is read.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleMyGradesEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts and base x, a switch here sets the head entry as base with a slash added.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleOpenActiveEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list, each call without a result switches back to the same base.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleOpenBoxEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts and a count of 5, the limit fails and nothing changes.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handlePlayDynamicAudioEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A count equal to the list size is the last one allowed. With 2 hosts that is 2.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handlePraiseOperateEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The switch rotates hosts in place, so [a, b] with base x becomes [b, x] with base a/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handlePublicRewardVoiceEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host, counts of 0 and 1 switch and 2 does not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handlePublishDynamicEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // If the head is empty, the list grows by the appended base and the base stays.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handlePublishRewardEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 6 hosts, a count of 3 switches and leaves six entries.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handlePushPrivateMsgEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // received true ends the check at once.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleReSetPasswordEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b] and base x, counts 1, 2, 3 give a/, then b/, and then no change.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleRefreshCallStatusEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The size compared here is read at call time, so the result follows the list as it is
        // now.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleRefreshTreasureMoneyEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 0 hosts and any count, received false switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleRefreshUserDataEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, counts 1 and 2 switch, leaving one more switch for that subscriber.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onAddBlackUserError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, a count of -5 switches while received is false.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void handleRegistBaseInfoEvent(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // One call moves the base at most one place.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onReportListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a] and base x, a switch sets a/ and leaves [x].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSearchByTxtListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts, a count of 4 switches and the list keeps four entries.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSearchUserByConditionListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true and 0 hosts, no switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendAllMicGiftListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A promoted entry without a slash gets one, so a becomes a/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendAllMicLuckyGiftListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 5 hosts and a count of 7, no switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendAtmGiftListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b, c] and base x, one switch leaves [b, c, x].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendAwakenListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list, the base is selected again and only gains a slash if it had none.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendDoubleRoomMessageListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, a count of 1 switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendLiveGiftListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The outcome depends only on the subscriber's two fields and the list size.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendLuckyGiftListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, a count of 3 switches and 4 would not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendMessage2ServerListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host and a count of 1, the base swaps with the single listed URL.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendPhoneCheckMessageListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A head of null or "" leaves the base unchanged.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSendScoreListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 7 hosts, counts 1 to 7 switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetAppLogListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, nothing changes whatever the count.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetAttentionPushUserListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b] and base x, two switches give b/ and leave [x, a/].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetAuditFailDynamicIgnoreListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 0 hosts and a count of 1, it switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetFeeAmountEveryMinuteListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts, a count of 0 switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetHideBrowseTypeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts and a count of 3, no switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetHideCallTypeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A switch leaves every URL in the list except the one promoted, plus the old base.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetHideCharmTypeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts and counts 1, 2, 3, 4, three switches happen.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetHideWallListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list, each failure without a result reselects the base.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetHideWealthLevelTypeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host, a count of 1 switches and a count of 2 does not.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetHideWealthTypeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true and a count of 0, no switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetInterestListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 5 hosts and base x, five switches visit each host once.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetJoinCallListListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The change is made in ApiConfig directly, on the listener's thread.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetLiveNoticeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts and a count of 2, the switch goes ahead.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetLiveRoomTypeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // An empty head stops the switch after the append.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetLiveThemeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts and a count of 0, it switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetLiveTrailerInfoListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b, c] and base x, a count of 1 sets a/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onApplyConnectError(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts and a count of 4, this is the last switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetMyLikeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 0 hosts, received false alone triggers the switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetNewMessageNoticeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, counts 1, 2 and 3 give two switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetPrivateMsgOpenListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, the list is never read.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetSexListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a] and base x, two switches return to x/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetScoreImpreListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 6 hosts, a count of 7 does not switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserCallTypeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, a count of 2 switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserConnectListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // Each switch keeps the list size, so the limit stays fixed.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserHorseListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host and a count of 0, it switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserInfoListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts and base x, one switch leaves [b, x] with base a/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserInfoByTypeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list and any count, it switches while received is false.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserIsDisturbListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts and a count of 5, no switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same switch rule, plus a log line whenever the rule does not hold, for example when received
     * is true or the count is past the host count.
     */
    private void onValidatePhoneAndCodeResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
            // The early return means the log line below runs only when no switch happened.
            return;
        }
        // Logs the subscriber's count and the current host list size, the two values the limit
        // compares.
        Logger.d("11111\u6253\u5370\u4e86" + subscriber.attemptCount + "----" + ApiConfig.hosts.size());
    }

    private void onSetUserIsHideOnlineListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, a count of 3 switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserPushInfoListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts and a count of 1, the first host becomes the base.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserServiceTimeListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, nothing changes.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserSpecialtyListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 5 hosts, counts 1 to 5 switch and 6 stops.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSetUserSuggestListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b] and base x, three switches give a/, b/ and x/.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onShowCallStatusListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list, the base is reselected with a trailing slash.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSignListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host, a count of 2 stops the switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onSignRewardListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // A null head stops the switch early.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onStartLiveListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 4 hosts, a count of 2 switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUnlockMicListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 0 hosts and a count of 50, it switches while received is false.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUpLoadFileListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts and a count of 4, nothing changes.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUpLoadLiveCoverImageListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts, counts of 0 and 1 switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUpLoadLiveHeadListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, the base stays.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUpLoadLiveReasonListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With hosts [a, b, c] and base x, two switches leave [c, x, a/].
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUpdateAppListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 6 hosts, a count of 6 switches.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUpdatePasswordListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // The list size stays the same after each switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUpdateShareNumListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 1 host and base x, a switch sets the host as base and moves x into the list.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUploadApplyAngelInfoListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 2 hosts and a count of 3, there is no switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUploadBankInfoListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With an empty list, the base is selected again.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUploadWithdrawCashListener(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With 3 hosts, counts 1 to 3 switch.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void onUserRegisterBeginResult(ResultSubscriber subscriber, int attemptCount, boolean received) {
        // With received true, the method has no effect.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }


    /**
     * Every request method here follows the same steps. It creates a service, passes the caller's
     * params through getRequestParams, and subscribes the given subscriber. Then it attaches an
     * error listener that forwards the attempt count and received flag to that request's own handler.
     */
    public void GetItemList(Map<String, String> params, final ResultSubscriber subscriber) {
        // Replaces the shared service field. A request already sent on the earlier instance keeps
        // its own subscription.
        service = ApiService.ServiceFactory.createService();
        service.GetItemList(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        // The listener is attached only after subscribe. Because signals are delivered on the main
        // thread, a caller on that thread returns from here before any result or error can arrive.
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                // Routes to onGetItemListError, which applies the shared switch rule to this same
                // subscriber.
                onGetItemListError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * The caller's map receives the common fields and sign from getRequestParams, so it holds them
     * after this call.
     */
    public void LiveForbidUser(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.LiveForbidUser(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onLiveForbidUserError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * A null params map is accepted, and the request then carries only the common fields plus
     * sign.
     */
    public void aboutFoward(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.aboutFoward(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onAboutFowardError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * Common fields overwrite caller keys of the same name, because they are merged into the map
     * after the caller's entries.
     */
    public void aboutMeComment(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.aboutMeComment(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onAboutMeCommentError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * Returns at once, with the call running on an IO thread and its callbacks arriving on the
     * main thread.
     */
    public void aboutMeLike(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.aboutMeLike(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onAboutMeLikeError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * Failures go to onAcceptConnectError, which may move ApiConfig.baseUrl for all later
     * requests.
     */
    public void acceptConnect(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.acceptConnect(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onAcceptConnectError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * Unlike the others, this method takes a ChatRequestObserver and uses that type's
     * OnErrorListener. Its errors go to refreshChatIfNeeded, not to a per-method handler.
     */
    public void addAttention(Map<String, String> params, final ChatRequestObserver subscriber) {
        // The observer receives the request's signals first, and only then is its error listener
        // set.
        service = ApiService.ServiceFactory.createService();
        service.addAttention(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        // ChatRequestObserver has its own OnErrorListener type with a retryCount argument instead
        // of attemptCount.
        subscriber.setListener(new ChatRequestObserver.OnErrorListener() {
            @Override
            public void onError(int retryCount, boolean received) {
                refreshChatIfNeeded(subscriber, retryCount, received);

            }
        });
    }

    /**
     * An unmodifiable map passed here would make putAll in getRequestParams throw.
     */
    public void addBlackUser(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.addBlackUser(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onAddBlackUserError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * Reusing this map for a second call carries over the sign written by the first, which
     * getRequestParams then replaces.
     */
    public void alipayAuthentication(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.alipayAuthentication(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onAlipayAuthenticationError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * Failures go to onAlipayAuthenticationQueryError, and the switch rule there reads only the
     * subscriber's fields.
     */
    public void alipayAuthenticationQuery(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.alipayAuthenticationQuery(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onAlipayAuthenticationQueryError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * The request body is the signed map from getRequestParams, not a multipart form.
     */
    public void answerSetPage(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.answerSetPage(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onAnswerSetPageError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * Failures go to onApplyConnectError, which is declared further down among the listener-style
     * handlers.
     */
    public void applyConnect(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.applyConnect(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onApplyConnectError(subscriber, attemptCount, received);

            }
        });
    }

    /**
     * The caller's map is changed in place by getRequestParams.
     */
    public void applyVolunteer(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.applyVolunteer(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int attemptCount, boolean received) {
                onApplyVolunteerError(subscriber, attemptCount, received);

            }
        });
    }

/**
 * api请求发送类
 */
    /**
     * Every request method in this class follows the same steps. It builds a new service, turns
     * the caller's map into request parameters, applies ioMainTransformer, subscribes the caller's
     * ResultSubscriber, and then installs a listener. That listener passes the attempt count, the
     * received flag and the same subscriber to the matching on...Result handler.
     */
    public void  assignReward(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        // Written in lambda form, the listener calls onAssignRewardResult with the same
        // subscriber.
        service = ApiService.ServiceFactory.createService();
        service.assignReward( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onAssignRewardResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onAssignRewardVoiceResult.
     */
    public void  assignRewardVoice(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.assignRewardVoice( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onAssignRewardVoiceResult(resultSubscriber, attemptCount, received));
    }

    /**
     * A null map yields a request with only the common fields and sign.
     */
    public void  autoConnectMic(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.autoConnectMic( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onAutoConnectMicResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures may rotate the shared base URL through onBeginCallResult.
     */
    public void  beginCall(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.beginCall( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBeginCallResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Sends a multipart form built by getUploadFileParams, so no sign entry is included.
     */
    public void  beginLiveSetting(Map<String,String> map, Map<String,String> fileMap, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.beginLiveSetting( getUploadFileParams(map,fileMap)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBeginLiveSettingResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void  beginMulCall(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.beginMulCall( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBeginMulCallResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onBindAccountResult.
     */
    public void  bindAccount(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.bindAccount( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBindAccountResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The network call runs on an IO thread, and this method returns before any response.
     */
    public void  bindPhone(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.bindPhone( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBindPhoneResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Calls service.addTimeBlind, whose name differs from this method's.
     */
    public void  blindAddTime(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.addTimeBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBlindAddTimeResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Calls service.againBlind and routes failures to onBlindAgainResult.
     */
    public void  blindAgain(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.againBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBlindAgainResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Calls service.nextBlind.
     */
    public void  blindNext(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.nextBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBlindNextResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Calls service.beginBlind and routes failures to onBlindStartResult.
     */
    public void  blindStart(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.beginBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBlindStartResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onBuyHorseResult.
     */
    public void  buyHorse(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.buyHorse( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBuyHorseResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The caller's map receives the common fields and sign.
     */
    public void  buyLiveLock(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.buyLiveLock( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onBuyLiveLockResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onCancelApplyConnectResult.
     */
    public void  cancelApplyConnect(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.cancelApplyConnect( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCancelApplyConnectResult(resultSubscriber, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void  checkBoxActivityStatus(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checkBoxActivityStatus( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCheckBoxActivityStatusResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures may move the base URL for later requests.
     */
    public void  checkInputWord(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checkInputWord( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCheckInputWordResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The call runs off the main thread, and callbacks arrive on it.
     */
    public void  checkMulCallOrder(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checkMulCallOrder( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCheckMulCallOrderResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onCheckUserCallStatusResult.
     */
    public void  checkUserCallStatus(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checkUserCallStatus( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCheckUserCallStatusResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Calls service.checlLiveIsClose and routes failures to onCheckLiveIsCloseResult.
     */
    public void  checlLiveIsClose(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checlLiveIsClose( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCheckLiveIsCloseResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onChoiceBlindResult.
     */
    public void  choiceBlind(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.choiceBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onChoiceBlindResult(resultSubscriber, attemptCount, received));
    }

    /**
     * fileMap values are file paths sent as form parts, and params gains the common fields but no
     * sign.
     */
    public void  commentDynamic(Map<String,String> params,Map<String,String> fileMap,ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.commentDynamic( getUploadFileParams(fileMap,params) ).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCommentDynamicResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Multipart like commentDynamic: files first, then text fields.
     */
    public void  commentReward(Map<String,String> params,Map<String,String> fileMap,ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.commentReward( getUploadFileParams(fileMap,params) ).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCommentRewardResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Multipart like commentDynamic.
     */
    public void  commentRewardVoice(Map<String,String> params,Map<String,String> fileMap,ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.commentRewardVoice( getUploadFileParams(fileMap,params) ).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCommentRewardVoiceResult(resultSubscriber, attemptCount, received));
    }

    /**
     * map is signed by getRequestParams, while params goes to the service call unchanged, with no
     * common fields or sign.
     */
    public void  createFreeTimeOrder(Map<String,String> map, Map<String,String> params, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.createFreeTimeOrder( getRequestParams(map),params).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCreateFreeTimeOrderResult(resultSubscriber, attemptCount, received));
    }

    /**
     * map is signed, and params is passed through unchanged as a second argument.
     */
    public void  createPayOrder(Map<String,String> map,Map<String,String> params,ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.createPayOrder(getRequestParams(map),params).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCreatePayOrderResult(resultSubscriber, attemptCount, received));
    }

    /**
     * map is signed, and params is passed through unchanged.
     */
    public void  createVipOrder(Map<String,String> map, Map<String,String> params, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.createVipOrder(getRequestParams(map),params).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onCreateVipOrderResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onDelCallOrderResult.
     */
    public void  delCallOrder(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delCallOrder( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelCallOrderResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The caller's map is changed in place.
     */
    public void  delDynamic(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delDynamic( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelDynamicResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onDelDynamicCommentResult.
     */
    public void  delDynamicComment(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delDynamicComment( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelDynamicCommentResult(resultSubscriber, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void  delFans(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delFans( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelFansResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onDelLiveHeadResult.
     */
    public void  delLiveHead(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delLiveHead( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelLiveHeadResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onDelRewardCommentResult.
     */
    public void  delRewardComment(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delRewardComment( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelRewardCommentResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void  delRewardVoiceComment(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delRewardVoiceComment( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelRewardVoiceCommentResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Multipart: fileMap supplies file parts and map supplies text fields, with no sign.
     */
    public void  delRewardVoiceSign(Map<String,String> map, Map<String,String> fileMap, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delRewardVoiceSign( getUploadFileParams(fileMap,map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelRewardVoiceSignResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Calls service.delReward, whose spelling differs from this method's name.
     */
    public void  delReword(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delReward( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelRewardResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Calls service.delSoundReward.
     */
    public void  delSoundReword(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delSoundReward( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelSoundRewardResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onDelUserArticleResult.
     */
    public void  delUserArticle(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delUserArticle( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelUserArticleResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onDelUserPhotoResult.
     */
    public void  delUserPhoto(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delUserPhoto( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDelUserPhotoResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The caller's map is changed in place.
     */
    public void  downUserConnect(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.downUserConnect( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDownUserConnectResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onDynamicPraiseOperateResult.
     */
    public void  dynamicPraiseOperate(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.dynamicPraiseOperate( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onDynamicPraiseOperateResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onEndBlindResult.
     */
    public void  endBlind(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.endBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onEndBlindResult(resultSubscriber, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void  getAllTopicList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAllTopicList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetAllTopicListResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetAngelApplyDataResult.
     */
    public void  getAngelApplyData(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAngelApplyData(getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetAngelApplyDataResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void  getAngelSpecialtyList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAngelSpecialtyList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetAngelSpecialtyListResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures may switch the shared base URL used by every later request.
     */
    public void  getAppConfig(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAppConfig( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetAppConfigResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetApplyVolunteerInfoResult.
     */
    public void  getApplyVolunteerInfo(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getApplyVolunteerInfo(getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetApplyVolunteerInfoResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetAtmGiftResult.
     */
    public void  getAtmGift(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAtmGift( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetAtmGiftResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The caller's map is changed in place.
     */
    public void  getAttentionList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAttentionList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetAttentionListResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetAwakenListResult.
     */
    public void  getAwakenList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAwakenList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetAwakenListResult(resultSubscriber, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void  getBannerInfo(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getBannerInfo( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetBannerInfoResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetBindAccountStatusResult.
     */
    public void  getBindAccountStatus(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getBindAccountStatus( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetBindAccountStatusResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetBoxActivityInfoResult.
     */
    public void  getBoxActivityInfo(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getBoxActivityInfo( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetBoxActivityInfoResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetBoxStatusResult.
     */
    public void  getBoxStatus(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getBoxStatus( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetBoxStatusResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetCallOrderDetailResult.
     */
    public void  getCallOrderDetail(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getCallOrderDetail( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetCallOrderDetailResult(resultSubscriber, attemptCount, received));

    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void  getComplainReason(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getComplainReason( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetComplainReasonResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetConnectListResult.
     */
    public void  getConnectList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getConnectList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetConnectListResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetDoubleRoomEndInfoResult.
     */
    public void  getDoubleRoomEndInfo(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDoubleRoomEndInfo( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetDoubleRoomEndInfoResult(resultSubscriber, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void  getDynamicByTopicList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDynamicByTopicList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetDynamicByTopicListResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetDynamicCommentListResult.
     */
    public void  getDynamicCommentList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDynamicCommentList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetDynamicCommentListResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetDynamicDetailResult.
     */
    public void  getDynamicDetail(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDynamicDetail( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetDynamicDetailResult(resultSubscriber, attemptCount, received));
    }

    /**
     * The caller's map is changed in place.
     */
    public void  getDynamicList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDynamicList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetDynamicListResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetFeeAmountEveryMinuteResult.
     */
    public void  getFeeAmountEveryMinute(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getFeeAmountEveryMinute( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetFeeAmountEveryMinuteResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Calls service.getFirstPushData.
     */
    public void  getFirstPushUserData(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getFirstPushData(getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetFirstPushUserDataResult(resultSubscriber, attemptCount, received));
    }

    /**
     * Failures go to onGetFreeCallPackagesResult.
     */
    public void  getFreeCallPackages(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getFreeCallPackages( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (attemptCount, received) -> onGetFreeCallPackagesResult(resultSubscriber, attemptCount, received));
    }

/**
 * 接口请求发送器
 */
    /**
     * 获取礼物列表
     */
    public void getGiftList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Replaces the shared service field before sending.
        service = ApiService.ServiceFactory.createService();
        service.getGiftList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        // Uses the SubscriberListener interface with onResult instead of OnErrorListener, and
        // still routes to the per-request handler.
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   // It only forwards the attempt count and received flag, with
                   // the same subscriber, to this request's result handler.
                   onGiftListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取守护列表
     */
    public void getGuardList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map gains the common fields and sign.
        service = ApiService.ServiceFactory.createService();
        service.getGuardList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onGuardListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取守护排行榜
     */
    public void getGuardRankList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A null parm is allowed.
        service = ApiService.ServiceFactory.createService();
        service.getGuardRankList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onGuardRankListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取H5规则
     */
    public void getH5Rule(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onH5RuleResult.
        service = ApiService.ServiceFactory.createService();
        service.getH5Rule(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onH5RuleResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 查询用户拥有的坐骑列表
     */
    public void getHorseList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onHorseListResult.
        service = ApiService.ServiceFactory.createService();
        service.getHorseList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onHorseListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 热门话题
     */
    public void getHotTopicList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getHotTopicList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onHotTopicListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取环信用户信息
     */
    public void getHxUserInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onHxUserInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getHxUserInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onHxUserInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取私信限制
     */
    public void getImMsgLimit(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onImMsgLimitResult.
        service = ApiService.ServiceFactory.createService();
        service.getImMsgLimit(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onImMsgLimitResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取首页数据
     */
    public void getIndexData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A null parm is allowed.
        service = ApiService.ServiceFactory.createService();
        service.getIndexData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onIndexDataResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取资讯配置
     */
    public void getInformationConfig(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onInformationConfigResult.
        service = ApiService.ServiceFactory.createService();
        service.getInformationConfig(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onInformationConfigResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 邀请好友返利-邀请榜
     */
    public void getInvitationBillData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.invitationBillData.
        service = ApiService.ServiceFactory.createService();
        service.invitationBillData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onInvitationBillDataResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 邀请好友返利-邀请好友列表
     */
    public void getInvitationData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.invitationData. This is the one request whose handler can send it again.
        service = ApiService.ServiceFactory.createService();
        service.invitationData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   // Passes parm along so refreshWithParams can resend with the same map, which by
                   // then already holds the fields added by this call.
                   refreshWithParams(subscriber,parm,attemptCount,received);
            }
        });
    }

    /**
     * 邀请礼包列表
     */
    public void getInvitationPrizeListData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.invitationPrizeListData.
        service = ApiService.ServiceFactory.createService();
        service.invitationPrizeListData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onInvitationPrizeListDataResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 邀请好友返利-邀请记录
     */
    public void getInvitationRecordData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.invitationRecordData.
        service = ApiService.ServiceFactory.createService();
        service.invitationRecordData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onInvitationRecordDataResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 判断用户是否可以赠送礼物
     */
    public void getIsSendGift(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onIsSendGiftResult.
        service = ApiService.ServiceFactory.createService();
        service.getIsSendGift(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onIsSendGiftResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 等级列表
     */
    public void getLevelList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map gains the common fields and sign.
        service = ApiService.ServiceFactory.createService();
        service.getLevelList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLevelListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取全部亮说礼物
     */
    public void getLightGiftAllList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.getLightGiftALlList.
        service = ApiService.ServiceFactory.createService();
        service.getLightGiftALlList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLightGiftAllListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取亮说礼物列表
     */
    public void getLightGiftList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLightGiftListResult.
        service = ApiService.ServiceFactory.createService();
        service.getLightGiftList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLightGiftListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 直播间ATM机礼物信息
     */
    public void getLiveAtmGiftInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A null parm is allowed.
        service = ApiService.ServiceFactory.createService();
        service.getLiveAtmGiftInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveAtmGiftInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取直播栏目
     */
    public void getLiveColumn(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLiveColumnResult.
        service = ApiService.ServiceFactory.createService();
        service.getLiveColumn(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveColumnResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 查询直播收益记录
     */
    public void getLiveInComeRecord(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLiveInComeRecordResult.
        service = ApiService.ServiceFactory.createService();
        service.getLiveInComeRecord(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveInComeRecordResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 直播间人员
     */
    public void getLiveJoinUsers(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getLiveJoinUsers(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveJoinUsersResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取直播列表
     */
    public void getLiveList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLiveListResult.
        service = ApiService.ServiceFactory.createService();
        service.getLiveList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取直播间排行榜
     */
    public void getLiveRank(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLiveRankResult.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRank(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveRankResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 排行榜获取显示列段
     */
    public void getLiveRankColumn(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLiveRankColumnResult.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRankColumn(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveRankColumnResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 直播间付费
     */
    public void getLiveRoomPay(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLiveRoomPayResult.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRoomPay(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveRoomPayResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取直播轮播公告
     */
    public void getLiveRoomRotation(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A null parm is allowed.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRoomRotation(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveRoomRotationResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取直播基本设置
     */
    public void getLiveSetting(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLiveSettingResult.
        service = ApiService.ServiceFactory.createService();
        service.getLiveSetting(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveSettingResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取直播间用户信息
     */
    public void getLiveUserInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLiveUserInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getLiveUserInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLiveUserInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取直播间爱神弹框信息
     */
    public void getLoveGodDialogInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.getLiveRoomLoveGod.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRoomLoveGod(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLoveGodDialogInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取幸运宝藏信息
     */
    public void getLuckyTreasureInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onLuckyTreasureInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getLuckyTreasureInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onLuckyTreasureInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取更多最近通话
     */
    public void getMoreHistory(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map gains the common fields and sign.
        service = ApiService.ServiceFactory.createService();
        service.getMoreHistory(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onMoreHistoryResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 查询多人通话最高收费标准
     */
    public void getMultiCallFeeAmount(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onMultiCallFeeAmountResult.
        service = ApiService.ServiceFactory.createService();
        service.getMultiCallFeeAmount(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onMultiCallFeeAmountResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 查询我的ATM机
     */
    public void getMyAtmGiftInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onMyAtmGiftInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getMyAtmGiftInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onMyAtmGiftInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 我的等级信息
     */
    public void getMyLevelInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onMyLevelInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getMyLevelInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onMyLevelInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 查询任务列表
     */
    public void getMyTask(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A null parm is allowed.
        service = ApiService.ServiceFactory.createService();
        service.getMyTask(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onMyTaskResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取我(登录账号)的用户信息
     */
    public void getMyUserInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onMyUserInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getMyUserInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onMyUserInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 网络电话用户信息获取
     */
    public void getNetCallUserInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onNetCallUserInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getNetCallUserInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onNetCallUserInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取网络连接异常提示信息
     */
    public void getNetWorkFailInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onNetWorkFailInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getNetWorkFailInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onNetWorkFailInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取新的福利数据
     */
    public void getNewBoonData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getNewBoonData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onNewBoonDataResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取新消息通知
     */
    public void getNewMessageNotice(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onNewMessageNoticeResult.
        service = ApiService.ServiceFactory.createService();
        service.getNewMessageNotice(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onNewMessageNoticeResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 未读消息列表
     */
    public void getNewUnReadMsgList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onNewUnReadMsgListResult.
        service = ApiService.ServiceFactory.createService();
        service.getNewUnReadMsgList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onNewUnReadMsgListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 通话记录获取
     */
    public void getNewUserHistory(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onNewUserHistoryResult.
        service = ApiService.ServiceFactory.createService();
        service.getNewUserHistory(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onNewUserHistoryResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 公告墙列表
     */
    public void getNoticeWallData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.getWallListData.
        service = ApiService.ServiceFactory.createService();
        service.getWallListData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onNoticeWallDataResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取支付信息列表
     */
    public void getPayInfoList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onPayInfoListResult.
        service = ApiService.ServiceFactory.createService();
        service.getPayInfoList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onPayInfoListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取点亮列表
     */
    public void getPraiseList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A null parm is allowed.
        service = ApiService.ServiceFactory.createService();
        service.getPraiseList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onPraiseListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取已设置的隐私项
     */
    public void getPrivacySetInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onPrivacySetInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getPrivacySetInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onPrivacySetInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取私信状态
     */
    public void getPrivateMsgStatus(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onPrivateMsgStatusResult.
        service = ApiService.ServiceFactory.createService();
        service.getPrivateMsgStatus(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onPrivateMsgStatusResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取私信内容
     */
    public void getPrivateMsgText(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.getPrivateMsgContent.
        service = ApiService.ServiceFactory.createService();
        service.getPrivateMsgContent(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onPrivateMsgTextResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 消息推送弹框数据
     */
    public void getPushDialogData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Calls service.getPushData.
        service = ApiService.ServiceFactory.createService();
        service.getPushData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onPushDialogDataResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 问题列表
     */
    public void getQuestionList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onQuestionListResult.
        service = ApiService.ServiceFactory.createService();
        service.getQuestionList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onQuestionListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 推荐人奖励活动信息
     */
    public void getRecommendRewardInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map gains the common fields and sign.
        service = ApiService.ServiceFactory.createService();
        service.getRecommendRewardInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRecommendRewardInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 推荐专题
     */
    public void getRecommendTopicList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRecommendTopicListResult.
        service = ApiService.ServiceFactory.createService();
        service.getRecommendTopicList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRecommendTopicListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 获取请求参数
     * @return Map类型请求参数，包含签名等信息
     */
    public Map<String, String> getRequestParams(Map<String, String> moreParams) {
        // Signs requests sent as maps. Multipart bodies go through getUploadFileParams instead and
        // carry no sign.
        Map<String, String> requestParams;
        // A null argument gets a fresh map, so the request holds only the common fields and sign.
        if (moreParams == null) {
            requestParams = buildRequestParams();
        } else {
            // Works on the caller's own map, so the caller sees the added entries. An unmodifiable
            // map would throw on putAll.
            requestParams = moreParams;
            // Common fields go in after the caller's entries and win any key clash. For example, a
            // caller-supplied PackName is replaced.
            requestParams.putAll(buildRequestParams());
        }
        //计算签名
        String sign = UrlSigner.getSignature(requestParams);
        // If the map already held a sign entry from an earlier call, that old value is part of the
        // input above before it is replaced here.
        requestParams.put("sign", sign);
        return requestParams;
    }

    /**
     * 悬赏评论
     */
    public void getRewardComment(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getRewardComment(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardCommentResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 悬赏详情
     */
    public void getRewardDetail(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRewardDetailResult.
        service = ApiService.ServiceFactory.createService();
        service.getRewardDetail(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardDetailResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 悬赏信息
     */
    public void getRewardInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRewardInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getRewardInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 悬赏列表
     */
    public void getRewardList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A null parm is allowed.
        service = ApiService.ServiceFactory.createService();
        service.getRewardList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 悬赏报名列表
     */
    public void getRewardSignList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRewardSignListResult.
        service = ApiService.ServiceFactory.createService();
        service.getRewardSignList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardSignListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 给我的悬赏列表
     */
    public void getRewardToMeList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRewardToMeListResult.
        service = ApiService.ServiceFactory.createService();
        service.getRewardToMeList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardToMeListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 语音悬赏评论列表
     */
    public void getRewardVoiceCommentList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The parm map gains the common fields and sign.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceCommentList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardVoiceCommentListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 语音悬赏详情
     */
    public void getRewardVoiceDetail(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRewardVoiceDetailResult.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceDetail(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardVoiceDetailResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 语音悬赏信息
     */
    public void getRewardVoiceInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRewardVoiceInfoResult.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardVoiceInfoResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 语音悬赏列表
     */
    public void getRewardVoiceList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRewardVoiceListResult.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardVoiceListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * 语音悬赏报名列表
     */
    public void getRewardVoiceSignList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Failures go to onRewardVoiceSignListResult.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceSignList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void onResult(int attemptCount, boolean received) {
                   onRewardVoiceSignListResult(subscriber,attemptCount,received);
            }
        });
    }

    /**
     * Uses this.ioMainTransformer, the same transformer as the other methods.
     */
    public void getScoreDetail(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getScoreDetail(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetScoreDetailEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void getSearchPosition(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getSearchPosition(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetSearchPositionEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetSendScoreRuleEvent.
     */
    public void getSendScoreRule(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getSendScoreRule(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetSendScoreRuleEvent(callback, attemptCount, received));

    }

    /**
     * A null map is allowed.
     */
    public void getShareInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getShareInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetShareInfoEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetSystemMessageEvent.
     */
    public void getSystemMessage(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getSystemMessage(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetSystemMessageEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetTaskCenterEvent.
     */
    public void getTaskCenter(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTaskCenter(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetTaskCenterEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map is changed in place.
     */
    public void getTaskPrize(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTaskPrize(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetTaskPrizeEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetTelCallStatusEvent.
     */
    public void getTelCallStatus(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTelCallStatus(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetTelCallStatusEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetTopicDetailEvent.
     */
    public void getTopicDetail(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTopicDetail(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetTopicDetailEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetTopicListEvent.
     */
    public void getTopicList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTopicList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetTopicListEvent(callback, attemptCount, received));

    }

    /**
     * Builds a multipart form: one file part per files entry, then one text part per parameter.
     * Unlike getRequestParams, it adds no sign.
     */
    public RequestBody getUploadFileParams(Map<String,String> files, Map<String,String> params){
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM makes the body multipart/form-data, which the addFormDataPart calls below rely on.
        builder.setType(MultipartBody.FORM);


        // A null files map just skips the file parts, as publicRewardVoice does.
        if(files != null){
            for(String key : files.keySet()){
                // Each value is a file path, and a null value would make new File throw
                // NullPointerException.
                File file = new File(files.get(key));
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"),file);
                // The part's field name is the map key, and its filename is the last path segment.
                builder.addFormDataPart(key,file.getName(),requestBody);
            }
        }

        // A null params still gets the common fields, so the form always has text parts and
        // build() never sees an empty part list.
        if(params == null){
            params = buildRequestParams();
        }else{
            // Merges into the caller's map, so common fields overwrite its same-named keys and the
            // caller sees the additions.
            params.putAll(buildRequestParams());
        }
        if(params != null){
            // Text parts follow the map's iteration order, which a HashMap does not fix.
            for(String key : params.keySet()){
                builder.addFormDataPart(key,params.get(key));
            }
        }
        //构建参数体
        RequestBody fileBody = builder.build();
        return fileBody;
    }

    /**
     * Failures go to handleGetUserAccontInfoEvent.
     */
    public void getUserAccontInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserAccontInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserAccontInfoEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void getUserArticleList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserArticleList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserArticleListEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserBlackListEvent.
     */
    public void getUserBlackList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserBlackList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserBlackListEvent(callback, attemptCount, received));

    }

    /**
     * A null map is allowed.
     */
    public void getUserCallList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserCallList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserCallListEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserCallTimeEvent.
     */
    public void getUserCallTime(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserCallTime(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserCallTimeEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserCenterInfoEvent.
     */
    public void getUserCenterInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserCenterInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserCenterInfoEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map is changed in place.
     */
    public void getUserDoubleRoomInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserDoubleRoomInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserDoubleRoomInfoEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserDynamicListEvent.
     */
    public void getUserDynamicList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserDynamicList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserDynamicListEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserEvaluateListEvent.
     */
    public void getUserEvaluateList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserEvaluateList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserEvaluateListEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserFansListEvent.
     */
    public void getUserFansList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserFansList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserFansListEvent(callback, attemptCount, received));

    }

    /**
     * A null map is allowed.
     */
    public void getUserFreeCallInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserFreeCallInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserFreeCallInfoEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserFreeTicketListEvent.
     */
    public void getUserFreeTicketList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserFreeTicketList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserFreeTicketListEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserHorseListEvent.
     */
    public void getUserHorseList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserHorseList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserHorseListEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void getUserInfoByAngel(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserInfoByAngel(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserInfoByAngelEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserLiveRecordEvent.
     */
    public void getUserLiveRecord(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserLiveRecord(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserLiveRecordEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserMoneyDetailEvent.
     */
    public void getUserMoneyDetail(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserMoneyDetail(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserMoneyDetailEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserPushListEvent.
     */
    public void getUserPushList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserPushList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserPushListEvent(callback, attemptCount, received));

    }

    /**
     * A null map is allowed.
     */
    public void getUserRank(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserRank(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserRankEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetUserSpecialtyListEvent.
     */
    public void getUserSpecialtyList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserSpecialtyList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetUserSpecialtyListEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetVipListEvent.
     */
    public void getVipList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getVipList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetVipListEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map is changed in place.
     */
    public void getVipPayList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getVipPayList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetVipPayListEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleGetVisitorHistoryEvent.
     */
    public void getVisitorHistory(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getVisitorHistory(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleGetVisitorHistoryEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleIsPhoneEvent.
     */
    public void isPhone(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.isPhone(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleIsPhoneEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleIsPhoneCodeRightEvent.
     */
    public void isPhoneCodeRight(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.isPhoneCodeRight(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleIsPhoneCodeRightEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void joinLiveRoom(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.joinLiveRoom(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleJoinLiveRoomEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleJoinTreasureEvent.
     */
    public void joinTreasure(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.joinTreasure(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleJoinTreasureEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleLevelManageEvent.
     */
    public void levelManage(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.levelManage(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLevelManageEvent(callback, attemptCount, received));

    }

    /**
     * A null map is allowed.
     */
    public void liveApplyValidate(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.liveApplyValidate(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLiveApplyValidateEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleLiveEncryptOperationEvent.
     */
    public void liveEncryptOperation(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.liveEncryptOperation(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLiveEncryptOperationEvent(callback, attemptCount, received));

    }

    /**
     * Multipart: files become file parts and params become text fields, with no sign entry.
     */
    public void liveSendMessage(Map<String,String> params,Map<String,String> files,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.liveSendMessage(getUploadFileParams(files,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLiveSendMessageEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleLoadInterestEvent.
     */
    public void loadInterest(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.loadInterest(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLoadInterestEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map is changed in place.
     */
    public void loadReceiveGiftList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.loadReceiveGiftList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLoadReceiveGiftListEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleLoadUserAlbumEvent.
     */
    public void loadUserAlbum(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.loadUserAlbum(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLoadUserAlbumEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleLockMicEvent.
     */
    public void lockMic(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.lockMic(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLockMicEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map gains the common fields and sign, including the current user token.
     */
    public void login(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.login(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLoginEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleLogoutEvent.
     */
    public void logout(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.logout(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLogoutEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleLogoutAccountEvent.
     */
    public void logoutAccount(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.logoutAccount(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleLogoutAccountEvent(callback, attemptCount, received));

    }

    /**
     * A null map is allowed.
     */
    public void machineRegistration(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.machineRegistration(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleMachineRegistrationEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleMicroOperationEvent.
     */
    public void microOperation(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.microOperation(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleMicroOperationEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleMyGradesEvent.
     */
    public void myGrades(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.myGrades(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleMyGradesEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map is changed in place.
     */
    public void openActive(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.openActive(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleOpenActiveEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleOpenBoxEvent.
     */
    public void openBox(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.openBox(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleOpenBoxEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handlePlayDynamicAudioEvent.
     */
    public void playDynamicAudio(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.playDynamicAudio(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handlePlayDynamicAudioEvent(callback, attemptCount, received));

    }

    /**
     * A null map is allowed.
     */
    public void praiseOperate(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.praiseOperate(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handlePraiseOperateEvent(callback, attemptCount, received));

    }

    /**
     * Multipart with no files: params and the common fields become text parts only, without a
     * sign.
     */
    public void publicRewardVoice(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.publicRewardVoice(getUploadFileParams(null,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handlePublicRewardVoiceEvent(callback, attemptCount, received));

    }

    /**
     * Multipart: files supply file parts and params supply text fields.
     */
    public void publishDynamic(Map<String,String> params,Map<String,String> files,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.publishDynamic(getUploadFileParams(files,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handlePublishDynamicEvent(callback, attemptCount, received));

    }

    /**
     * Multipart like publishDynamic.
     */
    public void publishReward(Map<String,String> params,Map<String,String> files,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.publishReward(getUploadFileParams(files,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handlePublishRewardEvent(callback, attemptCount, received));

    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void pushPrivateMsg(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.pushPrivateMsg(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handlePushPrivateMsgEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleReSetPasswordEvent.
     */
    public void reSetPassword(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.reSetPassword(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleReSetPasswordEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleRefreshCallStatusEvent.
     */
    public void refreshCallStatus(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.refreshCallStatus(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleRefreshCallStatusEvent(callback, attemptCount, received));

    }

    /**
     * Failures go to handleRefreshTreasureMoneyEvent.
     */
    public void refreshTreasureMoney(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.refreshTreasureMoney(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleRefreshTreasureMoneyEvent(callback, attemptCount, received));

    }

    /**
     * A null map is allowed.
     */
    public void refreshUserData(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.refreshUserData(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleRefreshUserDataEvent(callback, attemptCount, received));

    }

    /**
     * Multipart: files become file parts, and params gain the common fields as text parts.
     */
    public void registBaseInfo(Map<String,String> params,Map<String,String> files,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.registBaseInfo(getUploadFileParams(files,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> handleRegistBaseInfoEvent(callback, attemptCount, received));

    }

// Sends API requests: each public method creates the service, subscribes the callback to the
// request and registers a listener on the callback that is handled by a matching private method.
    public void report(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        // Multipart: fileParams supplies file parts and params supplies text fields, with no sign.
        this.service = ApiService.ServiceFactory.createService();
        this.service.report(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onReportListener(callback, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void searchByTxt(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.searchByTxt(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSearchByTxtListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSearchUserByConditionListener.
     */
    public void searchUserByCondition(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.searchUserByCondition(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSearchUserByConditionListener(callback, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void sendAllMicGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendAllMicGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendAllMicGiftListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSendAllMicLuckyGiftListener.
     */
    public void sendAllMicLuckyGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendAllMicLuckyGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendAllMicLuckyGiftListener(callback, attemptCount, received));
    }

    /**
     * The caller's map is changed in place.
     */
    public void sendAtmGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendAtmGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendAtmGiftListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSendAwakenListener.
     */
    public void sendAwaken(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendAwaken(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendAwakenListener(callback, attemptCount, received));
    }

    /**
     * Calls service.sendDoubleMessage.
     */
    public void sendDoubleRoomMessage(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendDoubleMessage(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendDoubleRoomMessageListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSendLiveGiftListener.
     */
    public void sendLiveGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendLiveGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendLiveGiftListener(callback, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void sendLuckyGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendLuckyGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendLuckyGiftListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSendMessage2ServerListener.
     */
    public void sendMessage2Server(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendMessage2Server(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendMessage2ServerListener(callback, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void sendPhoneCheckMessage(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendPhoneCheckMessage(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendPhoneCheckMessageListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSendScoreListener.
     */
    public void sendScore(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendScore(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSendScoreListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetAppLogListener.
     */
    public void setAppLog(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setAppLog(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetAppLogListener(callback, attemptCount, received));
    }

    /**
     * The caller's map is changed in place.
     */
    public void setAttentionPushUser(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setAttentionPushUser(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetAttentionPushUserListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetAuditFailDynamicIgnoreListener.
     */
    public void setAuditFailDynamicIgnore(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setAuditFailDynamicIgnore(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetAuditFailDynamicIgnoreListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetFeeAmountEveryMinuteListener.
     */
    public void setFeeAmountEveryMinute(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setFeeAmountEveryMinute(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetFeeAmountEveryMinuteListener(callback, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void setHideBrowseType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideBrowseType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetHideBrowseTypeListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetHideCallTypeListener.
     */
    public void setHideCallType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideCallType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetHideCallTypeListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetHideCharmTypeListener.
     */
    public void setHideCharmType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideCharmType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetHideCharmTypeListener(callback, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void setHideWall(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideWall(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetHideWallListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetHideWealthLevelTypeListener.
     */
    public void setHideWealthLevelType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideWealthLevelType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetHideWealthLevelTypeListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetHideWealthTypeListener.
     */
    public void setHideWealthType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideWealthType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetHideWealthTypeListener(callback, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void setInterest(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setInterest(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetInterestListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetJoinCallListListener.
     */
    public void setJoinCallList(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setJoinCallList(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetJoinCallListListener(callback, attemptCount, received));
    }

    /**
     * Calls service.setLiveNotive, whose spelling differs from this method's name.
     */
    public void setLiveNotice(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setLiveNotive(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetLiveNoticeListener(callback, attemptCount, received));
    }

    /**
     * Calls service.selectRoomType.
     */
    public void setLiveRoomType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.selectRoomType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetLiveRoomTypeListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetLiveThemeListener.
     */
    public void setLiveTheme(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setLiveTheme(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetLiveThemeListener(callback, attemptCount, received));
    }

    /**
     * The caller's map is changed in place.
     */
    public void setLiveTrailerInfo(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setLiveTrailerInfo(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetLiveTrailerInfoListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetMyLikeListener.
     */
    public void setMyLike(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setMyLike(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetMyLikeListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetNewMessageNoticeListener.
     */
    public void setNewMessageNotice(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setNewMessageNotice(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetNewMessageNoticeListener(callback, attemptCount, received));
    }

    /**
     * Calls service.setPrivateMsgOPen.
     */
    public void setPrivateMsgOpen(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setPrivateMsgOPen(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetPrivateMsgOpenListener(callback, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void setSex(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setSex(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetSexListener(callback, attemptCount, received));
    }

    /**
     * Calls service.setSocreImpre and routes failures to onSetScoreImpreListener.
     */
    public void setSocreImpre(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setSocreImpre(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetScoreImpreListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetUserCallTypeListener.
     */
    public void setUserCallType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserCallType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserCallTypeListener(callback, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void setUserConnect(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserConnect(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserConnectListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetUserHorseListener.
     */
    public void setUserHorse(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserHorse(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserHorseListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetUserInfoListener.
     */
    public void setUserInfo(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserInfo(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserInfoListener(callback, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void setUserInfoByType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserInfoByType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserInfoByTypeListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetUserIsDisturbListener.
     */
    public void setUserIsDisturb(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserIsDisturb(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserIsDisturbListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetUserIsHideOnlineListener.
     */
    public void setUserIsHideOnline(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserIsHideOnline(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserIsHideOnlineListener(callback, attemptCount, received));
    }

    /**
     * The caller's map is changed in place.
     */
    public void setUserPushInfo(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserPushInfo(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserPushInfoListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetUserServiceTimeListener.
     */
    public void setUserServiceTime(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserServiceTime(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserServiceTimeListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetUserSpecialtyListener.
     */
    public void setUserSpecialty(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserSpecialty(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserSpecialtyListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onSetUserSuggestListener.
     */
    public void setUserSuggest(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserSuggest(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSetUserSuggestListener(callback, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void showCallStatus(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.showCallStatus(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onShowCallStatusListener(callback, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void sign(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sign(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSignListener(callback, attemptCount, received));
    }

    /**
     * Multipart: fileParams supplies file parts and params supplies text fields.
     */
    public void signReward(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.signReward(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onSignRewardListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onStartLiveListener.
     */
    public void startLive(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.startLive(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onStartLiveListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onUnlockMicListener.
     */
    public void unlockMic(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.unlockMic(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUnlockMicListener(callback, attemptCount, received));
    }

    public void upLoadFile(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.upLoadFile(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUpLoadFileListener(callback, attemptCount, received));
    }

    /**
     * Multipart like upLoadFile.
     */
    public void upLoadLiveCoverImage(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.upLoadLiveCoverImage(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUpLoadLiveCoverImageListener(callback, attemptCount, received));
    }

    /**
     * Multipart like upLoadFile.
     */
    public void upLoadLiveHead(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.upLoadLiveHead(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUpLoadLiveHeadListener(callback, attemptCount, received));
    }

    /**
     * Multipart like upLoadFile.
     */
    public void upLoadLiveReason(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.upLoadLiveReason(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUpLoadLiveReasonListener(callback, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void updateApp(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.updateApp(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUpdateAppListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onUpdatePasswordListener.
     */
    public void updatePassword(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.updatePassword(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUpdatePasswordListener(callback, attemptCount, received));
    }

    /**
     * A null map is allowed.
     */
    public void updateShareNum(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.updateShareNum(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUpdateShareNumListener(callback, attemptCount, received));
    }

    /**
     * Multipart: fileParams supplies file parts and params supplies text fields, with no sign.
     */
    public void uploadApplyAngelInfo(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.uploadApplyAngelInfo(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUploadApplyAngelInfoListener(callback, attemptCount, received));
    }

    /**
     * Sent as a signed map, not multipart, despite the upload in its name.
     */
    public void uploadBankInfo(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.uploadBankInfo(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUploadBankInfoListener(callback, attemptCount, received));
    }

    /**
     * Sent as a signed map.
     */
    public void uploadWithdrawCash(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.uploadWithdrawCash(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUploadWithdrawCashListener(callback, attemptCount, received));
    }

    /**
     * Failures go to onUserLeaveLiveRoomResult.
     */
    public void userLeaveLiveRoom(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.userLeaveLiveRoom(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUserLeaveLiveRoomResult(callback, attemptCount, received));
    }

    /**
     * Failures go to onUserLiveCloseResult.
     */
    public void userLiveClose(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.userLiveClose(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUserLiveCloseResult(callback, attemptCount, received));
    }

    /**
     * The caller's map gains the common fields and sign.
     */
    public void userRegisterBegin(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.userRegisterBegin(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onUserRegisterBeginResult(callback, attemptCount, received));
    }

    /**
     * Failures go to onValidatePhoneAndCodeResult, which also logs when it does not switch.
     */
    public void validatePhoneAndCode(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.validatePhoneAndCode(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.onValidatePhoneAndCodeResult(callback, attemptCount, received));
    }

    /**
     * Failures go to refreshIfNeeded, not to a handler named after this request.
     */
    public void voiceCommentPraiseOperate(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.voiceCommentPraiseOperate(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((attemptCount, received) -> this.refreshIfNeeded(callback, attemptCount, received));
    }
}
