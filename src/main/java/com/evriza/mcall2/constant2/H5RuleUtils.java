/*
 * Requests the page rule for a given key and reads the URL it returns. Each method builds a
 * parameter map with the operation GetGoPageRule and a RuleKey, and sends it through
 * ApiRequestSender.getH5Rule. In the subscriber's onNext, when the response reports success, it
 * serializes the response with Gson to JSON text and reads Data.Url from it. Two methods open that
 * URL in ViewUrlActivity with a title; getRuleUrl only stores it.
 */
package com.evriza.mcall2.constant2;

import android.content.Context;

import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5RuleUtils {

    /**
     * 获取H5的URL规则
     */
    public static void getFirstCostUrl(Context context) {
        // The request holds two entries: the operation name under Constants.controlName and the
        // fixed rule key FirstRecharge.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetGoPageRule");
        map.put("RuleKey", "FirstRecharge");
        ApiRequestSender.getInstance().getH5Rule(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取H5规则 ---- " + baseResponse.toString());
                // Only a response whose return status is true is parsed; otherwise nothing is
                // opened and nothing is shown beyond the log line above.
                if (baseResponse.isReturnStatus()) {
                    try {
                        Gson gson = new Gson();
                        // The response object is turned back into JSON text so that its Data
                        // member can be read without knowing its Java type; the key names depend
                        // on how Gson serializes BaseResponse.
                        String res = gson.toJson(baseResponse);
                        JSONObject jsonObject = new JSONObject(res);
                        JSONObject data = jsonObject.optJSONObject("Data");
                        String costReadGift = data.optString("Url");
                        //打开新的界面
                        ViewUrlActivity.openUrlActivity(context, "首充有礼", costReadGift, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取H5的URL规则
     */
    public static String getRuleUrl(String ruleKey) {
        // A one-element array lets the anonymous subscriber store the URL, because an anonymous
        // class may only capture effectively final locals and cannot assign to the local itself.
        String[] rulePath = {""};
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetGoPageRule");
        map.put("RuleKey", ruleKey);
        ApiRequestSender.getInstance().getH5Rule(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取H5规则 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    try {
                        Gson gson = new Gson();
                        String res = gson.toJson(baseResponse);
                        JSONObject jsonObject = new JSONObject(res);
                        JSONObject data = jsonObject.optJSONObject("Data");
                        String costReadGift = data.optString("Url");
                        rulePath[0] = costReadGift;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return rulePath[0];
    }

    /**
     * 通过获取的ruleKey 打开 对应的WebView，显示H5 页面
     */
    public static void getWebViewUrl(Context context, String ruleKey, String title) {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetGoPageRule");
        map.put("RuleKey", ruleKey);
        // Same request as getFirstCostUrl but with the caller's rule key, and the page opens under
        // the caller's title.
        ApiRequestSender.getInstance().getH5Rule(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取H5规则 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    try {
                        Gson gson = new Gson();
                        String res = gson.toJson(baseResponse);
                        JSONObject jsonObject = new JSONObject(res);
                        JSONObject data = jsonObject.optJSONObject("Data");
                        String costReadGift = data.optString("Url");
                        //打开新的界面
                        ViewUrlActivity.openUrlActivity(context, title, costReadGift, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
