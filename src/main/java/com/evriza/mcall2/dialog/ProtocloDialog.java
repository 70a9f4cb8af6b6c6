/*
 * An agreement dialog that shows a page in a WebView and records whether the user accepts.
 * showDialog loads the URL and shows the dialog. The agree button stores a per-account preference
 * flag and sets isAgree. The close icon only dismisses. Touches outside the dialog do not cancel
 * it, so one of those two buttons closes it.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;

public class ProtocloDialog extends BaseDialog {
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.webView)
    WebView webView;
    String url;
    /**
     * Starts false and becomes true only through the agree button. It is never reset, so a reused
     * instance keeps returning true.
     */
    private boolean isAgree=false;

    public ProtocloDialog(Context context, int gravity) {
        super(context, R.style.DialogStyle, gravity);
        setContentView(R.layout.live_protocol_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        initWebView();

    }

    /**
     * 配置WebView
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //设置内容编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        // Page loads skip the cache. JavaScript, DOM storage and database storage are enabled so
        // that the loaded page's scripts can run.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }

    public boolean isAgree() {
        return isAgree;
    }

    @OnClick({R.id.btn_agree, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                // The preference key ends with the current account, so acceptance is recorded
                // separately for each account.
                PreferenceUtils.putBoolean(getContext(),"is_first_show_live_protocol_"+ AppUtils.getCurrentAccount(),true);
                isAgree=true;
                break;
            case R.id.img_close:
                break;
            // Any other id returns before dismiss, so only the two handled views close the dialog.
            default:
                return;
        }
        dismiss();
    }

    public void showDialog(String url){
        webView.loadUrl(url);
        show();
    }
}
