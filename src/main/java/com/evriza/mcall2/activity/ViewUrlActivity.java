/*
 * Shows a web page in a WebView under a title bar with back, share and refresh buttons.
 * parseIntent picks the address either from the query of a VIEW intent, kept only for the app's
 * own pages, or from the extras that openUrlActivity writes, and then appends the request params.
 * setupWebView then loads that address, exposes a Utility object to page scripts and sets
 * configPending. UrlWebViewClient clears configPending after the first finished page to run
 * getconfig() once, and after every finished page rebuilds shareInfo from the JSON that Utility
 * holds. The share button uses that shareInfo, or opens a dialog without it when the caller asked
 * for the plain share button.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.mitetia.mlyy.R;
import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.ShareInfo;
import com.evriza.mcall2.entity.Utility;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"SetJavaScriptEnabled","HandlerLeak"})
public class ViewUrlActivity extends MCallFragmentActivity implements View.OnClickListener {
    private WebView webView;
    private String url;
    private ImageView shareView;
    private TextView titleView;
    private ShareInfo shareInfo;
    private String title;
    private ShareDialogFragment shareDialog;
    private ProgressBar progressBar;
    private ImageView refreshView;
    private boolean showShareBtn;
    // Script run through evaluateJavascript once the first page finishes; it calls the page's
    // global getconfig function.
    String getConfigScript = "javascript:getconfig()";
    // Set by scheduleConfigRun and cleared by onPageFinished, so the config script runs after the
    // first finished load only, not after reloads or later navigations.
    private boolean configPending;
    // The object page scripts reach as "Utility"; onPageFinished reads its share JSON after each
    // load.
    private Utility utility;
    // Refresh clicks arrive here as messages; the message's url is not used and the WebView simply
    // reloads its current page.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url = (String) msg.obj;
            webView.reload();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        initViews();
    }

    // Joins entries as key=value pairs separated by "&", e.g. {a=1, b=2} builds "a=1&b=2&" and
    // loses the last character to give "a=1&b=2". An empty map gives an empty string, and a null
    // value appears as the text null.
    private String buildQuery(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String item : map.keySet()) {
            stringBuilder.append(item).append("=");
            stringBuilder.append(map.get(item) + "&");
        }
        if (!TextUtils.isEmpty(stringBuilder)) {
            // drop the trailing "&"
            String substring = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
            stringBuilder = new StringBuilder(substring);
            Logger.d("builder=" + stringBuilder);
        }
        return stringBuilder.toString();
    }

    // Order matters: parseIntent fills url and title before initTitleBar uses the title, and the
    // share visibility check below needs shareView, which initTitleBar finds.
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        parseIntent();
        initTitleBar();
        webView = (WebView) this.findViewById(R.id.webView);
        // Overrides the visibility set in initTitleBar: the share icon shows only when url
        // contains "?isShare=1", and stays hidden when url is null or empty.
        shareView.setVisibility(TextUtils.isEmpty(url) || !url.contains("?isShare=1") ? View.GONE : View.VISIBLE);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        progressBar.setMax(100);
        setupWebView();
    }

    private static void logMessage(String s) {
        Logger.d("S==" + s);
    }

    // Download links are handed to an external app through a VIEW intent; when no app can take it,
    // the link is logged and dropped.
    private void openDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.d("no activity for download url=" + url);
        }
    }

    private void initTitleBar() {
        titleView = (TextView) this.findViewById(R.id.txt_title);
        // With no title from the intent, a fixed app title is shown.
        titleView.setText(TextUtils.isEmpty(title) ? "悦音" : title);
        shareView = (ImageView) this.findViewById(R.id.img_right);
        shareView.setOnClickListener(this);
        shareView.setVisibility(View.VISIBLE);
        shareView.setImageResource(R.drawable.share);
        // Decides which share dialog onClick opens as well as whether the icon shows here.
        showShareBtn = getIntent().getBooleanExtra("isShowShareBtn",false);
        shareView.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);

        imgLeft = (ImageView) this.findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
        refreshView = (ImageView) this.findViewById(R.id.iv_refresh);
        refreshView.setOnClickListener(this);
    }
    @SuppressLint("JavascriptInterface")
    private void parseIntent() {
        // A VIEW intent carries the page address and title as query parameters of its data URI
        // rather than as extras.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Intent intent = getIntent();
            Uri data = intent.getData();
            if (data != null) {
                url = data.getQueryParameter("url");
                title = data.getQueryParameter("title");
                Logger.d("scheme url =" + url);
                // A link from outside the app opens only the app's own pages, as they get the
                // JS bridge and the user's request params below.
                if (url != null && !isOwnPage(url)) {
                    url = null;
                }
            }
        } else {
            if (getIntent().hasExtra("key_title")) {
                title = getIntent().getStringExtra("key_title");
            }
            if (getIntent().hasExtra("key_url")) {
                url = getIntent().getStringExtra("key_url");
            }
            // With a non-null ShareInfo, its detail URL replaces any key_url. A null ShareInfo
            // extra still counts as present, so a default ShareInfo is built from the url and
            // title read above.
            if (getIntent().hasExtra("shareInfo")) {
                shareInfo = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
                if(shareInfo == null){
                    shareInfo = new ShareInfo();
                    shareInfo.setFriendShareContent("悦音语音社区");
                    shareInfo.setContent("悦音语音社区");
                    shareInfo.setDetailURL(url);
                    shareInfo.setTitle(title);
                }else {
                    this.url = shareInfo.getDetailURL();
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put(Constants.num, AppUtils.getCurrentAccount());
        if(url!=null) {
            if (url.contains("?")) {
                url += (url.endsWith("?") || url.endsWith("&") ? "" : "&")
                        + buildQuery(ApiRequestSender.getInstance().getRequestParams(null));
            } else {
                url += "?" + buildQuery(ApiRequestSender.getInstance().getRequestParams(null));
            }
            Logger.d("url==" + url);
        }
    }

    /** True for a page under the API address, the web address or one of the API hosts. */
    private static boolean isOwnPage(String url) {
        // Copies the host list so adding the base and web addresses does not change
        // ApiConfig.hosts.
        List<String> own = new ArrayList<>(ApiConfig.hosts);
        own.add(ApiConfig.baseUrl);
        own.add(ApiConfig.webUrl);
        for (String host : own) {
            if (!TextUtils.isEmpty(host) && url.startsWith(host.endsWith("/") ? host : host + "/")) {
                return true;
            }
        }
        return false;
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();

        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new UrlWebViewClient());
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Links the page marks as downloads come here instead of loading in the WebView.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            openDownload( url, userAgent, contentDisposition, mimetype, contentLength);
        });

        webView.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        utility = new Utility();
        webView.addJavascriptInterface(utility, "Utility");

        // The flag is set after loadUrl, but the page-finished callback arrives later on the main
        // thread, so it still sees configPending as true.
        webView.loadUrl(url);
        scheduleConfigRun();
    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("NewApi")
    private void evaluateGetConfig() {
        // evaluateJavascript exists from KitKat on; below that the config script is not run at
        // all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(getConfigScript, value -> logMessage(value));
        }
    }

    private void scheduleConfigRun() {
        configPending = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left :
                finish();
                break;
            case R.id.img_right :
                // Only one of the two paths is used for a given activity, because showShareBtn is
                // fixed at creation and both paths fill the same cached shareDialog.
                if(showShareBtn)
                    showShareDialogWithoutInfo();
                else
                    showShareDialog();
                break;
            case R.id.iv_refresh :
                // The handler only reloads, so the url passed along has no effect.
                handler.obtainMessage(0,url).sendToTarget();
                break;
            default:break;
        }
    }

    private void showShareDialog() {
        // Nothing opens until an intent or a finished page has supplied shareInfo.
        if(shareInfo == null)
            return;
        // The dialog is built once and reused for later clicks; isShowing keeps a second tap from
        // showing it twice.
        if(shareDialog==null){
            shareDialog = ShareDialogFragment.newInstance(true,shareInfo, 5, 5);
            shareDialog.setShareId(User.getInstance().getStringUserId(), "").setAnimStyle(R.style.PopupWindow).setSize(0, 0).showGravity(Gravity.BOTTOM);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show(getSupportFragmentManager());
        }
    }

    private void showShareDialogWithoutInfo(){
        if(shareDialog==null){
            shareDialog = ShareDialogFragment.newInstance(false,5, 5);
            shareDialog.setShareId(User.getInstance().getStringUserId(), "").setAnimStyle(R.style.PopupWindow).setSize(0, 0).showGravity(Gravity.BOTTOM);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show(getSupportFragmentManager());
        }
    }

    private void runPendingConfig() {
        evaluateGetConfig();
    }
    // Passes no key_url, so the page address comes from the ShareInfo's detail URL in parseIntent.
    // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
    public static void openUrlActivity(Context context, String title, ShareInfo shareInfo, boolean isShowShareBtn) {
        Intent intent = new Intent();
        intent.setClass(context, ViewUrlActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra("isShowShareBtn",isShowShareBtn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    // Passes the address as key_url and no ShareInfo, so shareInfo stays unset until a finished
    // page supplies share JSON.
    public static void openUrlActivity(Context context, String title, String url,boolean isShowShareBtn) {
        Intent intent = new Intent();
        intent.setClass(context, ViewUrlActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        intent.putExtra("isShowShareBtn",isShowShareBtn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        ((LinearLayout) findViewById(R.id.ll_main)).removeView(webView);
        // Before this, the WebView is detached from ll_main, which assumes it is a direct child
        // there; WebView.destroy expects the view to be out of the hierarchy first.
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        // Pending reload messages are dropped so none reaches the destroyed WebView.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView paramWebView, int paramInt) {
            // Progress runs from 0 to 100, which matches the bar's max set in initViews.
            progressBar.setProgress(paramInt);
        }
    }


    public class UrlWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // Runs the config script on the first finished page only; the flag is cleared before
            // running it.
            if (configPending) {
                configPending = false;
                runPendingConfig();
            }
            if (utility != null) {
                Logger.d("utility share=" + utility.getShare());
                // Replaces any shareInfo taken from the intent with whatever share JSON the page
                // has left in Utility.
                shareInfo = new Gson().fromJson(utility.getShare(), ShareInfo.class);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }else {
                url = request.toString();
            }
            Logger.d("UrlLoading=" + url);
            // Payment app links go to external apps through VIEW intents; returning true keeps the
            // WebView from loading them itself.
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                final Activity activity = ViewUrlActivity.this;
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    // When no app takes the link, a dialog offers to open the payment app's
                    // download page in a browser.
                    AlertDialog.Builder tDialog = new AlertDialog.Builder(activity);
                    tDialog.setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", (dialog, which) -> {
                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                        activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                    }).setNegativeButton("取消", null).show();
                }
                return true;
            }
            // Any other address falls through to the default handling, which lets the WebView load
            // it itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
