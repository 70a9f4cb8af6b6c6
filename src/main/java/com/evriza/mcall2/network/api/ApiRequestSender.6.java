package com.evriza.mcall2.network.api;

import com.evriza.mcall2.network.ApiService;
import com.evriza.mcall2.callback.ResultSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Map;

/**
 * Sends one request to ApiService per public method. Every method follows the same steps: make a
 * service, build the request body, subscribe the callback, then attach the listener that routes
 * the callback's events to the matching handler.
 */
public class ApiRequestSender {

    private static volatile ApiRequestSender instance;

    /**
     * Every request method overwrites this shared field with a freshly created service, so it only
     * ever holds the service from the latest call.
     */
    private ApiService service;


    /**
     * Pattern for all methods below: the params map is turned into the request body by
     * getRequestParams, and the call runs through ioMainTransformer before the callback
     * subscribes. The listener is attached only after subscribe has been called. The two listener
     * arguments are passed unchanged, together with the callback, to this request's own handler.
     */
    public void getScoreDetail(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getScoreDetail(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetScoreDetailEvent(callback, i, z));

    }

    public void getSearchPosition(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getSearchPosition(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetSearchPositionEvent(callback, i, z));

    }

    public void getSendScoreRule(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getSendScoreRule(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetSendScoreRuleEvent(callback, i, z));

    }

    public void getShareInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getShareInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetShareInfoEvent(callback, i, z));

    }

    public void getSystemMessage(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getSystemMessage(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetSystemMessageEvent(callback, i, z));

    }

    public void getTaskCenter(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTaskCenter(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetTaskCenterEvent(callback, i, z));

    }

    public void getTaskPrize(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTaskPrize(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetTaskPrizeEvent(callback, i, z));

    }

    public void getTelCallStatus(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTelCallStatus(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetTelCallStatusEvent(callback, i, z));

    }

    public void getTopicDetail(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTopicDetail(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetTopicDetailEvent(callback, i, z));

    }

    public void getTopicList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getTopicList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetTopicListEvent(callback, i, z));

    }

    /**
     * Builds a multipart form body. It holds one part per file, then one text part per request
     * parameter, so file parts always come first in the body. Within each group the order follows
     * the iteration order of the map's keys. The files map goes from form field name to a file
     * path on disk.
     */
    public RequestBody getUploadFileParams(Map<String,String> files, Map<String,String> params){
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);


        // With no files map the body carries only text fields. publicRewardVoice relies on this.
        if(files != null){
            for(String key : files.keySet()){
                // A null path for any key makes the File constructor throw NullPointerException,
                // which aborts building the whole body.
                File file = new File(files.get(key));
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"),file);
                // The part's file name is only the last path segment, e.g. "/sdcard/pics/a.jpg" is
                // sent as "a.jpg". The form field name is the map key.
                builder.addFormDataPart(key,file.getName(),requestBody);
            }
        }

        // With no caller parameters, the body carries only the entries from buildRequestParams.
        if(params == null){
            params = buildRequestParams();
        }else{
            // This writes into the caller's own map, so the caller sees the extra entries after
            // the call. Where a key exists in both maps, the value from buildRequestParams
            // replaces the caller's value.
            params.putAll(buildRequestParams());
        }
        // This check can only be false when params was null and buildRequestParams also returned
        // null. In that case the body holds just the file parts.
        if(params != null){
            // Each parameter becomes a plain text form field next to the file parts.
            for(String key : params.keySet()){
                builder.addFormDataPart(key,params.get(key));
            }
        }
        //构建参数体
        RequestBody fileBody = builder.build();
        return fileBody;
    }

    public void getUserAccontInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserAccontInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserAccontInfoEvent(callback, i, z));

    }

    public void getUserArticleList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserArticleList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserArticleListEvent(callback, i, z));

    }

    public void getUserBlackList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserBlackList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserBlackListEvent(callback, i, z));

    }

    public void getUserCallList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserCallList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserCallListEvent(callback, i, z));

    }

    public void getUserCallTime(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserCallTime(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserCallTimeEvent(callback, i, z));

    }

    public void getUserCenterInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserCenterInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserCenterInfoEvent(callback, i, z));

    }

    public void getUserDoubleRoomInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserDoubleRoomInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserDoubleRoomInfoEvent(callback, i, z));

    }

    public void getUserDynamicList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserDynamicList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserDynamicListEvent(callback, i, z));

    }

    public void getUserEvaluateList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserEvaluateList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserEvaluateListEvent(callback, i, z));

    }

    public void getUserFansList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserFansList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserFansListEvent(callback, i, z));

    }

    public void getUserFreeCallInfo(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserFreeCallInfo(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserFreeCallInfoEvent(callback, i, z));

    }

    public void getUserFreeTicketList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserFreeTicketList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserFreeTicketListEvent(callback, i, z));

    }

    public void getUserHorseList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserHorseList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserHorseListEvent(callback, i, z));

    }

    public void getUserInfoByAngel(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserInfoByAngel(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserInfoByAngelEvent(callback, i, z));

    }

    public void getUserLiveRecord(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserLiveRecord(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserLiveRecordEvent(callback, i, z));

    }

    public void getUserMoneyDetail(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserMoneyDetail(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserMoneyDetailEvent(callback, i, z));

    }

    public void getUserPushList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserPushList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserPushListEvent(callback, i, z));

    }

    public void getUserRank(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserRank(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserRankEvent(callback, i, z));

    }

    public void getUserSpecialtyList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getUserSpecialtyList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetUserSpecialtyListEvent(callback, i, z));

    }

    public void getVipList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getVipList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetVipListEvent(callback, i, z));

    }

    public void getVipPayList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getVipPayList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetVipPayListEvent(callback, i, z));

    }

    public void getVisitorHistory(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.getVisitorHistory(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleGetVisitorHistoryEvent(callback, i, z));

    }

    public void isPhone(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.isPhone(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleIsPhoneEvent(callback, i, z));

    }

    public void isPhoneCodeRight(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.isPhoneCodeRight(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleIsPhoneCodeRightEvent(callback, i, z));

    }

    public void joinLiveRoom(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.joinLiveRoom(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleJoinLiveRoomEvent(callback, i, z));

    }

    public void joinTreasure(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.joinTreasure(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleJoinTreasureEvent(callback, i, z));

    }

    public void levelManage(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.levelManage(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLevelManageEvent(callback, i, z));

    }

    public void liveApplyValidate(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.liveApplyValidate(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLiveApplyValidateEvent(callback, i, z));

    }

    public void liveEncryptOperation(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.liveEncryptOperation(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLiveEncryptOperationEvent(callback, i, z));

    }

    /**
     * The argument order here is params then files, but getUploadFileParams takes files first. The
     * swap in the call below is needed to keep paths and fields apart. The same holds for
     * publishDynamic, publishReward and registBaseInfo.
     */
    public void liveSendMessage(Map<String,String> params,Map<String,String> files,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        // Unlike the plain requests, this one is sent as a multipart body, so the params map
        // passed in also gains the buildRequestParams entries.
        service.liveSendMessage(getUploadFileParams(files,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLiveSendMessageEvent(callback, i, z));

    }

    public void loadInterest(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.loadInterest(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLoadInterestEvent(callback, i, z));

    }

    public void loadReceiveGiftList(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.loadReceiveGiftList(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLoadReceiveGiftListEvent(callback, i, z));

    }

    public void loadUserAlbum(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.loadUserAlbum(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLoadUserAlbumEvent(callback, i, z));

    }

    public void lockMic(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.lockMic(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLockMicEvent(callback, i, z));

    }

    public void login(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.login(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLoginEvent(callback, i, z));

    }

    public void logout(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.logout(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLogoutEvent(callback, i, z));

    }

    public void logoutAccount(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.logoutAccount(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleLogoutAccountEvent(callback, i, z));

    }

    public void machineRegistration(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.machineRegistration(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleMachineRegistrationEvent(callback, i, z));

    }

    public void microOperation(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.microOperation(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleMicroOperationEvent(callback, i, z));

    }

    public void myGrades(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.myGrades(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleMyGradesEvent(callback, i, z));

    }

    public void openActive(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.openActive(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleOpenActiveEvent(callback, i, z));

    }

    public void openBox(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.openBox(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleOpenBoxEvent(callback, i, z));

    }

    public void playDynamicAudio(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.playDynamicAudio(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handlePlayDynamicAudioEvent(callback, i, z));

    }

    public void praiseOperate(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.praiseOperate(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handlePraiseOperateEvent(callback, i, z));

    }

    public void publicRewardVoice(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        // Multipart body with no file parts: only the caller's params plus the buildRequestParams
        // entries are sent as form fields.
        service.publicRewardVoice(getUploadFileParams(null,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handlePublicRewardVoiceEvent(callback, i, z));

    }

    public void publishDynamic(Map<String,String> params,Map<String,String> files,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        // Files go first in the body, followed by the caller's params and then the entries added
        // by buildRequestParams.
        service.publishDynamic(getUploadFileParams(files,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handlePublishDynamicEvent(callback, i, z));

    }

    public void publishReward(Map<String,String> params,Map<String,String> files,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        // Same multipart layout as publishDynamic. The caller's params map is changed in place
        // when it is not null.
        service.publishReward(getUploadFileParams(files,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handlePublishRewardEvent(callback, i, z));

    }

    public void pushPrivateMsg(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.pushPrivateMsg(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handlePushPrivateMsgEvent(callback, i, z));

    }

    public void reSetPassword(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.reSetPassword(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleReSetPasswordEvent(callback, i, z));

    }

    public void refreshCallStatus(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.refreshCallStatus(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleRefreshCallStatusEvent(callback, i, z));

    }

    public void refreshTreasureMoney(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.refreshTreasureMoney(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleRefreshTreasureMoneyEvent(callback, i, z));

    }

    public void refreshUserData(Map<String,String> params,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        service.refreshUserData(getRequestParams(params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleRefreshUserDataEvent(callback, i, z));

    }

    public void registBaseInfo(Map<String,String> params,Map<String,String> files,ResultSubscriber callback){
        service = ApiService.ServiceFactory.createService();
        // Multipart request. A null path in the files map throws while the body is built, before
        // any request is sent.
        service.registBaseInfo(getUploadFileParams(files,params)).compose(this.ioMainTransformer()).subscribe(callback);
        callback.setListener((i, z) -> handleRegistBaseInfoEvent(callback, i, z));

    }

}
