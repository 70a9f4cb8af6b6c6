/*
 * Shows the special-counselor application screen: a number the user can copy, a back arrow and,
 * for users allowed full access, a link to a detailed rules page. ButterKnife binds tvQq and
 * tvAbout and routes clicks to onViewClicked, while initViews looks up the title-bar views by id
 * itself.
 */
package com.evriza.mcall2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ToastUtils;

public class ApplySpecialAngelsActivity extends MCallFragmentActivity implements View.OnClickListener {
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_about)
    TextView tvAbout;//额外说明
    private Context activityContext;

    /**
     * This interface method is empty; the bound views send their clicks to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_special_angels);
        activityContext = this;
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        initViews();
    }

    private void initViews() {
        // imgLeft, txtRight and txtTitle are not declared in this class; they are found by id here
        // rather than bound.
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText("详细介绍");
        // The details link shows only when isCanUserAll is true; otherwise GONE removes it from
        // the layout.
        if (User.getInstance().isCanUserAll()){
            txtRight.setVisibility(View.VISIBLE);
        }else {
            txtRight.setVisibility(View.GONE);
        }
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("申请特约咨询师");
        txtTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 复制到剪贴板内复制
     */
    private void copyQqNumber() {
        ClipboardManager cm = (ClipboardManager) activityContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assert cm != null;
        // The label is null, so only tvQq's current text goes on the clipboard; the toast shows
        // only if the clipboard then reports a primary clip.
        cm.setPrimaryClip(ClipData.newPlainText(null, tvQq.getText()));
        if (cm.hasPrimaryClip()) {
            ClipData cd = cm.getPrimaryClip();
            cd.getItemAt(0).getText();
            ToastUtils.showToast("QQ号复制成功");
        }
    }

    @OnClick({R.id.img_left, R.id.tv_copy,R.id.txt_right})
    public void onViewClicked(View view) {
        // There is no default branch, so unlisted ids do nothing.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_copy:
                // 复制
                copyQqNumber();
                break;
            case R.id.txt_right:
                // This opens the rules web page through H5RuleUtils with the key ApplyAngelRule.
                H5RuleUtils.getWebViewUrl(this,"ApplyAngelRule","详细规则");
                break;
        }
    }
}
