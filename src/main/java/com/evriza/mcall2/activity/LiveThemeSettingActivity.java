/*
 * Lets the user edit the live room name and send it to the server. onCreate sets the layout, binds
 * views with ButterKnife and then runs initViews, which sets up the title bar and fills in any
 * theme passed by the caller. A text watcher enables Save only while the text has at most 15
 * characters. Saving posts the "SetLiveTheme" request with the theme, and on success it returns
 * the theme as "roomTheme" with RESULT_OK and finishes.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间名称设置
 */
public class LiveThemeSettingActivity extends MCallFragmentActivity {

    /**
     * ButterKnife.bind in onCreate fills this field; it is null before that and after unbinding.
     */
    @BindView(R.id.edit_theme) EditText editTheme;


    private void initViews() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("直播间名称设置");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText(R.string.save);
        txtRight.setVisibility(View.VISIBLE);
        // Save starts disabled and gray, and only the text watcher below turns it on.
        txtRight.setEnabled(false);
        txtRight.setTextColor(ContextCompat.getColor(this,R.color.gray_hint));

        if (getIntent().hasExtra("theme")){
            String liveTheme = getIntent().getStringExtra("theme");
            // Caps the prefilled theme at the same 15-character limit the watcher enforces; for
            // example, a 20-character theme keeps its first 15 characters. Null or empty values
            // are used as they are.
            if (!TextUtils.isEmpty(liveTheme) && liveTheme.length() > 15){
                liveTheme = liveTheme.substring(0,15);
            }
            editTheme.setText(liveTheme);
            CommonUtils.editInput(editTheme);
        }
        // The watcher is added after the prefill setText, so the prefill does not fire it and Save
        // stays disabled until the text changes.
        editTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length of 16 or more disables Save. A length of 0 to 15 enables it, including
                // empty text, which submitLiveTheme then rejects with a toast.
                if (s.length() > 15){
                    txtRight.setEnabled(false);
                    txtRight.setTextColor(ContextCompat.getColor(LiveThemeSettingActivity.this,R.color.gray_hint));
                }else {
                    txtRight.setEnabled(true);
                    txtRight.setTextColor(ContextCompat.getColor(LiveThemeSettingActivity.this,R.color.pink_protocol));
                }
            }
        });
    }

    @OnClick({R.id.img_left, R.id.txt_right, R.id.delete_all})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delete_all:
                // Clearing the text fires the watcher, which turns Save on even though the text is
                // empty.
                editTheme.setText("");
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right:
                submitLiveTheme();
                break;
        }
    }

    /**
     * 提交直播主题
     */
    private void submitLiveTheme(){
        // Empty input stops here, before the loading dialog is shown or any request is made.
        if (TextUtils.isEmpty(editTheme.getText().toString()))
        {
            ToastUtils.showToast("请输入直播间名称");
            return;
        }
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetLiveTheme");

        String liveTheme = editTheme.getText().toString();
        if (TextUtils.isEmpty(liveTheme)){
            if(User.getInstance().isSignOut())
            {
                ToastUtils.showToast("请重新登录!");
                return;
            }
            User user=User.getInstance();
            liveTheme = user.getNickName() + "的直播间";
        }


        // The anonymous subscriber needs a final copy to put into the result intent.
        final String themeCopy = liveTheme;
        params.put("theme", liveTheme);
        ApiRequestSender.getInstance().setLiveTheme(params,new ResultSubscriber(){
            @Override
            public void onError(Throwable e) {
                // The loading dialog is hidden on failure, so the screen stays usable for another
                // attempt.
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // If the activity is already finishing, the method returns without touching the UI
                // or the result.
                if (isFinishing()) return;
                // Only a true return status sets RESULT_OK and closes the screen; otherwise the
                // dialog is hidden and the user stays here.
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    Intent data = new Intent();
                    data.putExtra("roomTheme",themeCopy);
                    setResult(RESULT_OK,data);
                    finish();
                }
                hideLoadingDialog();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_theme_setting_activity);
        // Binding must come before initViews, because initViews reads and sets the text of
        // editTheme.
        ButterKnife.bind(this);
        initViews();
    }
}
