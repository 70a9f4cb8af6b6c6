package com.evriza.mcall2.network.api;

import com.evriza.mcall2.network.ApiService;
import com.evriza.mcall2.callback.ResultSubscriber;
import java.util.Map;

/**
 * api请求发送类
 */
public class ApiRequestSender {
    /**
     * Marked volatile so a value written by one thread is visible to every other thread that reads
     * it.
     */
    private volatile static ApiRequestSender instance;
    /**
     * Replaced at the start of every request with a new ApiService from the factory. It only ever
     * holds whatever the most recent call built, and each method uses it straight after assigning
     * it.
     */
    private ApiService service;

    /**
     * Every request method in this class follows the same steps. It builds a new service, turns
     * the caller's map into request parameters, applies ioMainTransformer, subscribes the caller's
     * ResultSubscriber, and then installs a listener. That listener passes the result code, the
     * success flag and the same subscriber to the matching on...Result handler.
     */
    public void  assignReward(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        // A new service is made per call rather than reused, so the request never depends on what
        // an earlier call left in the field.
        service = ApiService.ServiceFactory.createService();
        // The request is subscribed before the listener is set on the next line. Results handed to
        // the listener are only routed to onAssignRewardResult once setListener has run.
        service.assignReward( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        // The lambda captures resultSubscriber itself, so the handler works on the same instance
        // that received the response, not on a shared field.
        resultSubscriber.setListener(  (code, isSuccess) -> onAssignRewardResult(resultSubscriber, code, isSuccess));
    }

    public void  assignRewardVoice(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.assignRewardVoice( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onAssignRewardVoiceResult(resultSubscriber, code, isSuccess));
    }

    public void  autoConnectMic(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.autoConnectMic( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onAutoConnectMicResult(resultSubscriber, code, isSuccess));
    }

    public void  beginCall(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.beginCall( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBeginCallResult(resultSubscriber, code, isSuccess));
    }

    /**
     * The form here is built with the plain parameters first and the file map second in
     * getUploadFileParams. Several methods below pass the two maps in the opposite order.
     */
    public void  beginLiveSetting(Map<String,String> map, Map<String,String> fileMap, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        // Goes through getUploadFileParams rather than getRequestParams because fileMap has to
        // travel with the ordinary fields in one request.
        service.beginLiveSetting( getUploadFileParams(map,fileMap)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBeginLiveSettingResult(resultSubscriber, code, isSuccess));
    }

    public void  beginMulCall(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.beginMulCall( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBeginMulCallResult(resultSubscriber, code, isSuccess));
    }

    public void  bindAccount(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.bindAccount( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBindAccountResult(resultSubscriber, code, isSuccess));
    }

    public void  bindPhone(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.bindPhone( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBindPhoneResult(resultSubscriber, code, isSuccess));
    }

    /**
     * The public name and the service call differ: blindAddTime sends addTimeBlind. The result
     * handler keeps the public name, onBlindAddTimeResult.
     */
    public void  blindAddTime(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.addTimeBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBlindAddTimeResult(resultSubscriber, code, isSuccess));
    }

    /**
     * blindAgain sends againBlind on the service and reports through onBlindAgainResult.
     */
    public void  blindAgain(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.againBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBlindAgainResult(resultSubscriber, code, isSuccess));
    }

    /**
     * blindNext sends nextBlind on the service and reports through onBlindNextResult.
     */
    public void  blindNext(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.nextBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBlindNextResult(resultSubscriber, code, isSuccess));
    }

    /**
     * blindStart sends beginBlind on the service and reports through onBlindStartResult. Searches
     * for either name alone will miss the other.
     */
    public void  blindStart(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.beginBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBlindStartResult(resultSubscriber, code, isSuccess));
    }

    public void  buyHorse(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.buyHorse( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBuyHorseResult(resultSubscriber, code, isSuccess));
    }

    public void  buyLiveLock(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.buyLiveLock( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onBuyLiveLockResult(resultSubscriber, code, isSuccess));
    }

    public void  cancelApplyConnect(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.cancelApplyConnect( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCancelApplyConnectResult(resultSubscriber, code, isSuccess));
    }

    public void  checkBoxActivityStatus(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checkBoxActivityStatus( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCheckBoxActivityStatusResult(resultSubscriber, code, isSuccess));
    }

    public void  checkInputWord(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checkInputWord( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCheckInputWordResult(resultSubscriber, code, isSuccess));
    }

    public void  checkMulCallOrder(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checkMulCallOrder( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCheckMulCallOrderResult(resultSubscriber, code, isSuccess));
    }

    public void  checkUserCallStatus(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checkUserCallStatus( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCheckUserCallStatusResult(resultSubscriber, code, isSuccess));
    }

    /**
     * The method and the service call both use the spelling checlLiveIsClose. The result handler
     * is spelled onCheckLiveIsCloseResult, so a rename has to touch all three names.
     */
    public void  checlLiveIsClose(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.checlLiveIsClose( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCheckLiveIsCloseResult(resultSubscriber, code, isSuccess));
    }

    public void  choiceBlind(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.choiceBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onChoiceBlindResult(resultSubscriber, code, isSuccess));
    }

    /**
     * Here the file map is the first argument to getUploadFileParams and params the second. That
     * is the reverse of beginLiveSetting, and the order must match what getUploadFileParams
     * expects for each position.
     */
    public void  commentDynamic(Map<String,String> params,Map<String,String> fileMap,ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        // The comment text in params and any attachments in fileMap go out together as one upload
        // request.
        service.commentDynamic( getUploadFileParams(fileMap,params) ).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCommentDynamicResult(resultSubscriber, code, isSuccess));
    }

    /**
     * Same argument order as commentDynamic: fileMap first, then params.
     */
    public void  commentReward(Map<String,String> params,Map<String,String> fileMap,ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.commentReward( getUploadFileParams(fileMap,params) ).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCommentRewardResult(resultSubscriber, code, isSuccess));
    }

    /**
     * Same argument order as commentDynamic: fileMap first, then params.
     */
    public void  commentRewardVoice(Map<String,String> params,Map<String,String> fileMap,ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.commentRewardVoice( getUploadFileParams(fileMap,params) ).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCommentRewardVoiceResult(resultSubscriber, code, isSuccess));
    }

    /**
     * Two maps are sent here. Only map goes through getRequestParams; params is passed to the
     * service exactly as the caller built it. Anything added in getRequestParams therefore applies
     * to map alone.
     */
    public void  createFreeTimeOrder(Map<String,String> map, Map<String,String> params, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.createFreeTimeOrder( getRequestParams(map),params).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCreateFreeTimeOrderResult(resultSubscriber, code, isSuccess));
    }

    /**
     * As with createFreeTimeOrder, params bypasses getRequestParams and reaches createPayOrder
     * unchanged.
     */
    public void  createPayOrder(Map<String,String> map,Map<String,String> params,ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.createPayOrder(getRequestParams(map),params).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCreatePayOrderResult(resultSubscriber, code, isSuccess));
    }

    /**
     * As with createFreeTimeOrder, params bypasses getRequestParams and reaches createVipOrder
     * unchanged.
     */
    public void  createVipOrder(Map<String,String> map, Map<String,String> params, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.createVipOrder(getRequestParams(map),params).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onCreateVipOrderResult(resultSubscriber, code, isSuccess));
    }

    public void  delCallOrder(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delCallOrder( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelCallOrderResult(resultSubscriber, code, isSuccess));
    }

    public void  delDynamic(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delDynamic( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelDynamicResult(resultSubscriber, code, isSuccess));
    }

    public void  delDynamicComment(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delDynamicComment( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelDynamicCommentResult(resultSubscriber, code, isSuccess));
    }

    public void  delFans(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delFans( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelFansResult(resultSubscriber, code, isSuccess));
    }

    public void  delLiveHead(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delLiveHead( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelLiveHeadResult(resultSubscriber, code, isSuccess));
    }

    public void  delRewardComment(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delRewardComment( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelRewardCommentResult(resultSubscriber, code, isSuccess));
    }

    public void  delRewardVoiceComment(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delRewardVoiceComment( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelRewardVoiceCommentResult(resultSubscriber, code, isSuccess));
    }

    /**
     * Although this is a delete, it is built with getUploadFileParams, passing fileMap first and
     * map second. The same order is used for the comment methods.
     */
    public void  delRewardVoiceSign(Map<String,String> map, Map<String,String> fileMap, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delRewardVoiceSign( getUploadFileParams(fileMap,map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelRewardVoiceSignResult(resultSubscriber, code, isSuccess));
    }

    /**
     * The public name is spelled delReword, but the service call is delReward and the handler is
     * onDelRewardResult.
     */
    public void  delReword(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delReward( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelRewardResult(resultSubscriber, code, isSuccess));
    }

    /**
     * The public name is spelled delSoundReword, but the service call is delSoundReward and the
     * handler is onDelSoundRewardResult.
     */
    public void  delSoundReword(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delSoundReward( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelSoundRewardResult(resultSubscriber, code, isSuccess));
    }

    public void  delUserArticle(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delUserArticle( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelUserArticleResult(resultSubscriber, code, isSuccess));
    }

    public void  delUserPhoto(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.delUserPhoto( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDelUserPhotoResult(resultSubscriber, code, isSuccess));
    }

    public void  downUserConnect(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.downUserConnect( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDownUserConnectResult(resultSubscriber, code, isSuccess));
    }

    public void  dynamicPraiseOperate(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.dynamicPraiseOperate( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onDynamicPraiseOperateResult(resultSubscriber, code, isSuccess));
    }

    public void  endBlind(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.endBlind( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onEndBlindResult(resultSubscriber, code, isSuccess));
    }

    public void  getAllTopicList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAllTopicList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetAllTopicListResult(resultSubscriber, code, isSuccess));
    }

    public void  getAngelApplyData(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAngelApplyData(getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetAngelApplyDataResult(resultSubscriber, code, isSuccess));
    }

    public void  getAngelSpecialtyList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAngelSpecialtyList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetAngelSpecialtyListResult(resultSubscriber, code, isSuccess));
    }

    public void  getAppConfig(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAppConfig( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetAppConfigResult(resultSubscriber, code, isSuccess));
    }

    public void  getApplyVolunteerInfo(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getApplyVolunteerInfo(getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetApplyVolunteerInfoResult(resultSubscriber, code, isSuccess));
    }

    public void  getAtmGift(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAtmGift( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetAtmGiftResult(resultSubscriber, code, isSuccess));
    }

    public void  getAttentionList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAttentionList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetAttentionListResult(resultSubscriber, code, isSuccess));
    }

    public void  getAwakenList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getAwakenList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetAwakenListResult(resultSubscriber, code, isSuccess));
    }

    public void  getBannerInfo(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getBannerInfo( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetBannerInfoResult(resultSubscriber, code, isSuccess));
    }

    public void  getBindAccountStatus(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getBindAccountStatus( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetBindAccountStatusResult(resultSubscriber, code, isSuccess));
    }

    public void  getBoxActivityInfo(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getBoxActivityInfo( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetBoxActivityInfoResult(resultSubscriber, code, isSuccess));
    }

    public void  getBoxStatus(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getBoxStatus( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetBoxStatusResult(resultSubscriber, code, isSuccess));
    }

    /**
     * The trailing blank line in this method has no effect. The handler is still the last thing
     * installed.
     */
    public void  getCallOrderDetail(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getCallOrderDetail( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetCallOrderDetailResult(resultSubscriber, code, isSuccess));

    }

    public void  getComplainReason(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getComplainReason( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetComplainReasonResult(resultSubscriber, code, isSuccess));
    }

    public void  getConnectList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getConnectList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetConnectListResult(resultSubscriber, code, isSuccess));
    }

    public void  getDoubleRoomEndInfo(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDoubleRoomEndInfo( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetDoubleRoomEndInfoResult(resultSubscriber, code, isSuccess));
    }

    public void  getDynamicByTopicList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDynamicByTopicList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetDynamicByTopicListResult(resultSubscriber, code, isSuccess));
    }

    public void  getDynamicCommentList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDynamicCommentList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetDynamicCommentListResult(resultSubscriber, code, isSuccess));
    }

    public void  getDynamicDetail(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDynamicDetail( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetDynamicDetailResult(resultSubscriber, code, isSuccess));
    }

    public void  getDynamicList(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getDynamicList( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetDynamicListResult(resultSubscriber, code, isSuccess));
    }

    public void  getFeeAmountEveryMinute(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getFeeAmountEveryMinute( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetFeeAmountEveryMinuteResult(resultSubscriber, code, isSuccess));
    }

    /**
     * The public method and its handler say getFirstPushUserData, but the service call is
     * getFirstPushData.
     */
    public void  getFirstPushUserData(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getFirstPushData(getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetFirstPushUserDataResult(resultSubscriber, code, isSuccess));
    }

    /**
     * The last request in this group follows the same build, transform, subscribe and listener
     * order as every method above. A new request method should copy that order, including setting
     * the listener after subscribing, so it behaves like its neighbours.
     */
    public void  getFreeCallPackages(Map<String,String> map, ResultSubscriber
            resultSubscriber){
        service = ApiService.ServiceFactory.createService();
        service.getFreeCallPackages( getRequestParams(map)).compose(  ioMainTransformer() ).subscribe(  resultSubscriber);
        resultSubscriber.setListener(  (code, isSuccess) -> onGetFreeCallPackagesResult(resultSubscriber, code, isSuccess));
    }

}
