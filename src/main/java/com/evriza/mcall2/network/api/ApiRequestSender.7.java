package com.evriza.mcall2.network.api;

import com.evriza.mcall2.network.ApiService;
import com.evriza.mcall2.callback.ResultSubscriber;
import java.util.Map;

// Sends API requests: each public method creates the service, subscribes the callback to the
// request and registers a listener on the callback that is handled by a matching private method.
public class ApiRequestSender {
    /**
     * Being volatile, a reference written to this field by one thread is seen by other threads
     * without locking.
     */
    private static volatile ApiRequestSender instance;
    /**
     * Overwritten by every public method, so this holds only the service made for the most recent
     * request. Each chain reads the field straight after assigning it.
     */
    private ApiService service;

    /**
     * Multipart variant: fileParams and params are both sent. The same shape recurs in signReward,
     * the upLoad* methods and uploadApplyAngelInfo.
     */
    public void report(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        // A fresh service is created on every call and replaces the previous one in the field.
        // Nothing here reuses a service across requests.
        this.service = ApiService.ServiceFactory.createService();
        // getUploadFileParams takes fileParams first, the reverse of this method's own parameter
        // order. Swapping them would pass the plain fields where the file map is expected.
        this.service.report(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        // The listener is registered after subscribe, so it only sees what the callback delivers
        // once this line has run. The lambda captures this callback, so the handler always gets
        // the subscriber that fired, and i and z go through unchanged. The callback must not be
        // null, since this line dereferences it.
        callback.setListener((i, z) -> this.onReportListener(callback, i, z));
    }

    /**
     * Plain form variant: only params are converted, by getRequestParams. Every method without
     * fileParams follows these three steps in the same order: create service, subscribe, set
     * listener.
     */
    public void searchByTxt(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.searchByTxt(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSearchByTxtListener(callback, i, z));
    }

    public void searchUserByCondition(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.searchUserByCondition(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSearchUserByConditionListener(callback, i, z));
    }

    public void sendAllMicGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendAllMicGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendAllMicGiftListener(callback, i, z));
    }

    public void sendAllMicLuckyGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendAllMicLuckyGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendAllMicLuckyGiftListener(callback, i, z));
    }

    public void sendAtmGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendAtmGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendAtmGiftListener(callback, i, z));
    }

    public void sendAwaken(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendAwaken(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendAwakenListener(callback, i, z));
    }

    /**
     * The public name and the handler name differ from the service method it calls.
     */
    public void sendDoubleRoomMessage(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        // Calls the service's sendDoubleMessage, not a method named after this one.
        this.service.sendDoubleMessage(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendDoubleRoomMessageListener(callback, i, z));
    }

    public void sendLiveGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendLiveGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendLiveGiftListener(callback, i, z));
    }

    public void sendLuckyGift(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendLuckyGift(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendLuckyGiftListener(callback, i, z));
    }

    public void sendMessage2Server(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendMessage2Server(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendMessage2ServerListener(callback, i, z));
    }

    public void sendPhoneCheckMessage(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendPhoneCheckMessage(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendPhoneCheckMessageListener(callback, i, z));
    }

    public void sendScore(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sendScore(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSendScoreListener(callback, i, z));
    }

    public void setAppLog(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setAppLog(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetAppLogListener(callback, i, z));
    }

    public void setAttentionPushUser(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setAttentionPushUser(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetAttentionPushUserListener(callback, i, z));
    }

    public void setAuditFailDynamicIgnore(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setAuditFailDynamicIgnore(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetAuditFailDynamicIgnoreListener(callback, i, z));
    }

    public void setFeeAmountEveryMinute(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setFeeAmountEveryMinute(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetFeeAmountEveryMinuteListener(callback, i, z));
    }

    public void setHideBrowseType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideBrowseType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetHideBrowseTypeListener(callback, i, z));
    }

    public void setHideCallType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideCallType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetHideCallTypeListener(callback, i, z));
    }

    public void setHideCharmType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideCharmType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetHideCharmTypeListener(callback, i, z));
    }

    public void setHideWall(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideWall(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetHideWallListener(callback, i, z));
    }

    public void setHideWealthLevelType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideWealthLevelType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetHideWealthLevelTypeListener(callback, i, z));
    }

    public void setHideWealthType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setHideWealthType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetHideWealthTypeListener(callback, i, z));
    }

    public void setInterest(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setInterest(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetInterestListener(callback, i, z));
    }

    public void setJoinCallList(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setJoinCallList(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetJoinCallListListener(callback, i, z));
    }

    /**
     * The service method is spelled setLiveNotive. A search for setLiveNotice finds only this
     * wrapper and its handler.
     */
    public void setLiveNotice(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        // Service method name kept as spelled in ApiService.
        this.service.setLiveNotive(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetLiveNoticeListener(callback, i, z));
    }

    /**
     * This wrapper sets the room type through the service's selectRoomType.
     */
    public void setLiveRoomType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        // Calls selectRoomType; the handler still follows the public name.
        this.service.selectRoomType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetLiveRoomTypeListener(callback, i, z));
    }

    public void setLiveTheme(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setLiveTheme(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetLiveThemeListener(callback, i, z));
    }

    public void setLiveTrailerInfo(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setLiveTrailerInfo(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetLiveTrailerInfoListener(callback, i, z));
    }

    public void setMyLike(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setMyLike(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetMyLikeListener(callback, i, z));
    }

    public void setNewMessageNotice(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setNewMessageNotice(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetNewMessageNoticeListener(callback, i, z));
    }

    /**
     * The service method is spelled setPrivateMsgOPen, with a capital P and O.
     */
    public void setPrivateMsgOpen(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        // Service method name kept as spelled in ApiService.
        this.service.setPrivateMsgOPen(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetPrivateMsgOpenListener(callback, i, z));
    }

    public void setSex(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setSex(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetSexListener(callback, i, z));
    }

    /**
     * The public and service methods are both spelled setSocreImpre, while the handler is
     * onSetScoreImpreListener. A search for either spelling misses the other.
     */
    public void setSocreImpre(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setSocreImpre(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        // Handler name uses the spelling "Score", unlike the method above.
        callback.setListener((i, z) -> this.onSetScoreImpreListener(callback, i, z));
    }

    public void setUserCallType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserCallType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserCallTypeListener(callback, i, z));
    }

    public void setUserConnect(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserConnect(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserConnectListener(callback, i, z));
    }

    public void setUserHorse(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserHorse(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserHorseListener(callback, i, z));
    }

    public void setUserInfo(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserInfo(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserInfoListener(callback, i, z));
    }

    public void setUserInfoByType(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserInfoByType(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserInfoByTypeListener(callback, i, z));
    }

    public void setUserIsDisturb(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserIsDisturb(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserIsDisturbListener(callback, i, z));
    }

    public void setUserIsHideOnline(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserIsHideOnline(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserIsHideOnlineListener(callback, i, z));
    }

    public void setUserPushInfo(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserPushInfo(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserPushInfoListener(callback, i, z));
    }

    public void setUserServiceTime(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserServiceTime(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserServiceTimeListener(callback, i, z));
    }

    public void setUserSpecialty(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserSpecialty(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserSpecialtyListener(callback, i, z));
    }

    public void setUserSuggest(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.setUserSuggest(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSetUserSuggestListener(callback, i, z));
    }

    public void showCallStatus(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.showCallStatus(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onShowCallStatusListener(callback, i, z));
    }

    public void sign(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.sign(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSignListener(callback, i, z));
    }

    /**
     * Multipart like report: the helper again takes fileParams before params.
     */
    public void signReward(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        // Same argument order rule as in report: file map first.
        this.service.signReward(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onSignRewardListener(callback, i, z));
    }

    public void startLive(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.startLive(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onStartLiveListener(callback, i, z));
    }

    public void unlockMic(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.unlockMic(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUnlockMicListener(callback, i, z));
    }

    /**
     * Multipart upload. fileParams goes first into getUploadFileParams, as in report.
     */
    public void upLoadFile(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.upLoadFile(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUpLoadFileListener(callback, i, z));
    }

    /**
     * Multipart upload with the same fileParams-first order.
     */
    public void upLoadLiveCoverImage(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.upLoadLiveCoverImage(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUpLoadLiveCoverImageListener(callback, i, z));
    }

    /**
     * Multipart upload with the same fileParams-first order.
     */
    public void upLoadLiveHead(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.upLoadLiveHead(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUpLoadLiveHeadListener(callback, i, z));
    }

    /**
     * Multipart upload with the same fileParams-first order.
     */
    public void upLoadLiveReason(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.upLoadLiveReason(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUpLoadLiveReasonListener(callback, i, z));
    }

    public void updateApp(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.updateApp(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUpdateAppListener(callback, i, z));
    }

    public void updatePassword(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.updatePassword(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUpdatePasswordListener(callback, i, z));
    }

    public void updateShareNum(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.updateShareNum(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUpdateShareNumListener(callback, i, z));
    }

    /**
     * Multipart despite the "upload" prefix shared with uploadBankInfo and uploadWithdrawCash,
     * which send plain params only.
     */
    public void uploadApplyAngelInfo(Map<String, String> params, Map<String, String> fileParams, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.uploadApplyAngelInfo(this.getUploadFileParams(fileParams, params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUploadApplyAngelInfoListener(callback, i, z));
    }

    /**
     * Plain params only, unlike uploadApplyAngelInfo above. No file map is accepted or sent.
     */
    public void uploadBankInfo(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.uploadBankInfo(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUploadBankInfoListener(callback, i, z));
    }

    /**
     * Plain params only; no file map is accepted or sent.
     */
    public void uploadWithdrawCash(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.uploadWithdrawCash(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUploadWithdrawCashListener(callback, i, z));
    }

    public void userLeaveLiveRoom(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.userLeaveLiveRoom(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUserLeaveLiveRoomListener(callback, i, z));
    }

    public void userLiveClose(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.userLiveClose(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUserLiveCloseListener(callback, i, z));
    }

    public void userRegisterBegin(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.userRegisterBegin(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onUserRegisterBeginListener(callback, i, z));
    }

    public void validatePhoneAndCode(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.validatePhoneAndCode(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onValidatePhoneAndCodeListener(callback, i, z));
    }

    public void voiceCommentPraiseOperate(Map<String, String> params, ResultSubscriber callback) {
        this.service = ApiService.ServiceFactory.createService();
        this.service.voiceCommentPraiseOperate(this.getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> this.onVoiceCommentPraiseOperateListener(callback, i, z));
    }
}
