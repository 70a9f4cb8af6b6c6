/*
 * Shows an agreement page in a WebView and lets the user continue only after ticking a checkbox.
 * onCreate reads protocolType from the launch intent, and that value selects the title and the
 * rule key. getRuleUrl then asks the server for the page address and loads it once the response
 * arrives. On confirm, the same type decides which account-scoped preference flag is set and which
 * next screen, if any, is opened, and the screen then closes.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act as live protocol activity
 */

public class AgreeProtocolActivity extends MCallFragmentActivity {
    /**
     * Read from the "protocolType" extra with a default of 0. Types 50 and 70 are handled
     * specially, and every other value, including the default, takes the consultant-application
     * path.
     */
    private int protocolType;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_left)
    ImageView imgBack;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private void initView() {
        // Types 50 and 70 both request "LiveServiceRule"; only their titles differ.
        String ruleKey = "";
        if (protocolType == 50) {
            txtTitle.setText("申请主播");
            ruleKey = "LiveServiceRule";
        } else if (protocolType == 70) {
            txtTitle.setText("主播协议");
            ruleKey = "LiveServiceRule";
        } else {
            txtTitle.setText("申请实习咨询师");
            ruleKey = "AngelServiceRule";
        }

        getRuleUrl(ruleKey);

        imgBack.setVisibility(View.VISIBLE);

        // The button starts disabled, and only the checkbox handler enables it.
        btnNext.setEnabled(false);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void loadWebPage(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        // With LOAD_NO_CACHE, each visit fetches the agreement page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.loadUrl(url);
    }

    /**
     * Static launcher; FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that is not an
     * activity.
     */
    public static void openLiveProtocolActivity(Context context, int protocolType) {
        Intent intent = new Intent(context, AgreeProtocolActivity.class);
        intent.putExtra("protocolType", protocolType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void getRuleUrl(String ruleKey) {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetGoPageRule");
        map.put("RuleKey", ruleKey);
        ApiRequestSender.getInstance().getH5Rule(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取H5规则 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    try {
                        // The whole response is serialized back to JSON with Gson and parsed
                        // again, so the "Url" string inside the "Data" object can be read without
                        // knowing the data's Java type.
                        String string = new Gson()
                                .toJson(response);
                        JSONObject jsonObject = new JSONObject(string);
                        JSONObject objectJsonObject = jsonObject.optJSONObject("Data");
                        // The address is loaded only on a successful status. A JSONException in
                        // this block is printed, and the page then stays blank.
                        String url = objectJsonObject.optString("Url");
                        loadWebPage(url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @OnClick({R.id.btn_next, R.id.iv_check, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Toggling the selected state and copying it to the button keeps the button
                // enabled exactly while the box is checked.
                ivCheck.setSelected(!ivCheck.isSelected());
                btnNext.setEnabled(ivCheck.isSelected());
                break;
            case R.id.btn_next:
                // For type 50, roles that isAngel or isSpecialist accept go to the apply-reason
                // screen and all others go to authentication. The live-protocol flag for the
                // current account is stored either way.
                if (protocolType == 50) {
                    if (AppUtils.isAngel(AppUtils.getCurrentRoleId()) || AppUtils.isSpecialist(AppUtils.getCurrentRoleId())) {
                        AppUtils.toApplyReasonActivity(this);
                    } else {
                        AppUtils.toAuthenticationActivity(this, false);
                    }
                    PreferenceUtils.putBoolean(this, "is_first_show_live_protocol_" + AppUtils.getCurrentAccount()
                            , true); //设置为并非第一次点击了
                } else if (protocolType != 70) {
                    PreferenceUtils.putBoolean(this, "is_first_show_angel_protocol_" + AppUtils.getCurrentAccount()
                            , true); //设置为并非第一次点击了
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isSpecial", false);
                    intent.setClass(AgreeProtocolActivity.this, ApplyAngelCompleteInfoActivity.class);
                    startActivity(intent);
                } else {
                    //这是开通直播业务，可以上面Case到一起了，
                    PreferenceUtils
                            .putBoolean(this, "is_first_show_live_protocol_" + AppUtils.getCurrentAccount(), true);
                }
                // Every confirm path closes this screen after it has started any next activity.
                finish();
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_protocol_activity);
        // Views must be bound before initView sets their text and state.
        ButterKnife.bind(this);

        // This must be read before initView, which branches on it.
        protocolType = getIntent().getIntExtra("protocolType", 0);

        initView();
    }
}
