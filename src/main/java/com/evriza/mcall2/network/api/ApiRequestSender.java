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

/**
 * 接口请求发送类
 */
public class ApiRequestSender {

    /**
     * Volatile, so a reference written by one thread is fully visible to other threads reading
     * this shared instance.
     */
    private static volatile ApiRequestSender instance;
    private ApiService service;

    /**
     * Private, so instances can only be created inside this class.
     */
    private ApiRequestSender() {
    }

    /**
     * Switches the main domain only while the subscriber has had no response and its attempt count
     * has not gone past the number of hosts. With 3 hosts, attempts 1 to 3 switch and attempt 4
     * does not. An empty host list removes the limit, so every unanswered call switches. Each
     * refreshState method in this class follows this same rule.
     */
    private void refreshStateA(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        // The host count is read again on every call, so hosts added or removed between attempts
        // change the limit at once.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateB(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateC(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateD(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateE(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateF(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateG(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateH(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateI(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateJ(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateK(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateL(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateM(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateN(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateO(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateP(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateQ(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateR(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateS(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateT(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateU(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateV(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateW(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateX(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateY(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateZ(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Subscribes upstream on the scheduler from io() and moves later steps onto the one from
     * mainThread().
     */
    private static ObservableSource applyIoMainSchedulers(Observable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Wraps applyIoMainSchedulers as a reusable transformer, so any request chain can apply the
     * same thread switch in one step.
     */
    private <T> ObservableTransformer<T, T> ioMainTransformer() {
        return upstream -> applyIoMainSchedulers(upstream);
    }

    /**
     * Same retry rule as refreshStateA. Switches only while there is no response and the attempt
     * count is within the host count, or always when no hosts are listed.
     */
    private void refreshIfNeeded(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA, but after switching it sends the invitation request again
     * with the original params and subscriber. Nothing is resent when the rule does not hold.
     */
    private void refreshWithParams(ResultSubscriber subscriber, Map params, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            // Runs before the resend so the repeated request is issued only after the domain
            // switch.
            switchMainDomain();
            // The same params map and subscriber are passed on, so the original caller's
            // subscriber sees the retried request.
            getInvitationData(params, subscriber);
        }
    }

    /**
     * Chat version of the same rule. It checks the observer's succeeded flag and retryCount
     * instead of received and attemptCount. With 2 hosts, retry counts up to 2 switch and 3 does
     * not. An empty host list switches on every failure.
     */
    private void refreshChatIfNeeded(ChatRequestObserver observer, int maxFailures, boolean limitDomain) {
        if (!observer.succeeded && (observer.retryCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAA(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAB(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAC(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAD(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAE(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAF(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAG(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAH(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAI(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAJ(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAK(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAL(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAM(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAN(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAO(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAP(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAQ(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAR(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAS(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAT(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAU(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAV(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAW(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAX(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAY(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAZ(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAa(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAb(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAc(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAd(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAe(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAf(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAg(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAh(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAi(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAj(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAk(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAl(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAm(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAn(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAo(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAp(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAq(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAr(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAs(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAt(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAu(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAv(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAw(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAx(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAy(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void refreshStateAz(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Builds the common parameters sent with requests. Every value is a String, and HashMap keys
     * are unique, so a later put for the same key replaces the earlier value. The user id key,
     * PackageID, AppInternalVersion, PackName, FromCompanyID, AppID, RegisterCode, ClientVersion,
     * IsUseFull and IMEI are always present. The device fields are added only when
     * ApiConfig.configReady is true.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> data = new HashMap<>();
        // The key name comes from Constants.userId, so changing that constant changes the key the
        // server receives.
        data.put(Constants.userId, User.getInstance().getStringUserId());
        //包的编号
        try {
            // Looks up this app's own package with flags 0, since only the basic versionCode is
            // read.
            data.put("PackageID", String.valueOf(MCallApplication.getInstance()
                    .getPackageManager()
                    .getPackageInfo(MCallApplication.getInstance().getPackageName(), 0)
                    .versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "0" so PackageID is still present when the lookup throws.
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

        // When config is not ready, the device details are left out entirely and IMEI holds a UUID
        // instead. Either way the IMEI key is always set.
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
            // A null IMEI is sent as an empty string, so this key never maps to null.
            data.put("IMEI",
                    (imei == null) ? "" : imei);
        }else{
            //IMEI 以UUID代替
            data.put("IMEI", DeviceUtils.getInstance().getUUID());
        }

        // A new map is built on each call, so one caller's additions never appear in another
        // request.
        return data;
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateB0(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBA(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBB(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBC(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBD(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBE(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBF(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBG(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBH(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same retry rule as refreshStateA.
     */
    private void refreshStateBI(ResultSubscriber subscriber, int attemptCount, boolean limitDomain) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }
}
