/*
 * Runs real-name certification. Submit checks the name (non-empty and all Chinese) and requires an
 * 18-character account. It then sends both to the server, reads url and certify_id from the
 * response data, and opens the url with an ACTION_VIEW intent. When the user returns, onResume
 * sees a stored certifyId with certified still false and queries the result. Success opens the
 * apply reason screen through AppUtils and sets certified, which stops further queries. Opening a
 * new url resets certified, so each certification is queried again.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实名认证界面
 */
public class AuthenticationActivity extends MCallFragmentActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_account)
    EditText mEditAccount;

    /**
     * Assigned in onCreate before initView; null until then.
     */
    private Context context;

    private void initView() {
        mTxtTitle.setText("实名认证");
        mImgLeft.setVisibility(View.VISIBLE);
        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Stops onResume from querying again once a query has succeeded.
     */
    private boolean certified;

    private void openAuthUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
        // Reset so that the onResume after this certification page queries its result.
        certified = false;
    }

    private void submitAlipayAuthentication(String name, String account) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "AlipayAuthentication");
        params.put("cert_name", name);
        params.put("cert_no", account);

        ApiRequestSender.getInstance().alipayAuthentication(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("支付宝实名认证 ---- " + response.toString());
                // Skips parsing and opening a page if the activity is already closing.
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    try {
                        Gson gson = new Gson();
                        // The response is turned back into JSON with Gson and reparsed, so the
                        // object under "Data" can be read by key. Any exception here is printed,
                        // and then no page opens.
                        String json = gson.toJson(response);
                        JSONObject data = new JSONObject(json).optJSONObject("Data");
                        String urlString = data.optString("url");
                        // Stored before the page opens; its presence is what onResume checks to
                        // decide whether to query.
                        certifyId = data.optString("certify_id");
                        openAuthUrl(context, urlString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void submitAuthentication() {
        String name = mEditName.getText().toString();
        // Checks run in order (empty name, non-Chinese name, account length), and each failure
        // shows one toast and stops.
        if (name.length() <= 0) {
            ToastUtils.showToast("请输入名字！");
            return;
        } else if (!CommonUtils.isAllChinese(name)) {
            ToastUtils.showToast("姓名中含有错误字符");
            return;
        }

        String account = mEditAccount.getText().toString();
        // Only the length is checked: 17 characters are rejected, and any 18 characters pass.
        if (account.length() != 18) {
            ToastUtils.showToast("身份证信息有误！");
            return;
        }

        submitAlipayAuthentication(name, account);
    }

    private void queryAlipayAuthentication() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "AlipayAuthenticationQuery");
        ApiRequestSender.getInstance().alipayAuthenticationQuery(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取支付宝验证结果 --- " + response.toString());
                // On a false status certified stays false, so the next onResume queries again.
                if (response.isReturnStatus()) {
                    AppUtils.toApplyReasonActivity(context);
                    certified = true;
                }
            }
        });
    }

    /**
     * Null until the first successful submission sets it.
     */
    private String certifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the certification page: query the result once
        if (!TextUtils.isEmpty(certifyId) && !certified) {
            queryAlipayAuthentication();
        }
    }

    @OnClick({R.id.img_left, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_submit:
                submitAuthentication();
                break;
        }
    }

}
