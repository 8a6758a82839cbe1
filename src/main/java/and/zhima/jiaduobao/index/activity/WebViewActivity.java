/*
 * Single-page web screen. start builds an intent carrying a WebBundleBean, then initViews sets up
 * the WebView before initData reads the bundle and loads its URL. The base onCreate call order
 * guarantees webView exists when initData runs.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.index.model.WebBundleBean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page inside the app. The page's title becomes the screen title, and links stay in
 * this view. A caller that started it for a result gets RESULT_OK back whenever it closes.
 */
public class WebViewActivity extends BaseFragmentActivity {

    public static final String EXTRA_WEB_BUNDLE = "web_bundle";

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        // Looked up here because the base onCreate has already set the layout.
        webView = (WebView) findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The WebView calls this with each page's title, which replaces the screen title.
                titleView.setText(title);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is the WebBundleBean that one of the start methods put in.
        WebBundleBean bundle = (WebBundleBean) getIntent().getSerializableExtra(EXTRA_WEB_BUNDLE);
        // Only a caller that started it for a result gets it (e.g. the room refreshes the balance
        // after the recharge page).
        setResult(RESULT_OK);
        webView.loadUrl(bundle.url);
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, two back presses step back to the first page and
        // a third closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every start variant goes through here, so the extra key always matches the one initData
     * reads.
     */
    private static Intent buildIntent(Context context, WebBundleBean bundle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_WEB_BUNDLE, bundle);
        return intent;
    }

    public static void start(Context context, String url) {
        WebBundleBean bundle = new WebBundleBean();
        bundle.url = url;
        context.startActivity(buildIntent(context, bundle));
    }

    /**
     * isNotShare is kept in the page's WebBundleBean.
     */
    public static void start(Activity activity, String url, boolean isNotShare) {
        WebBundleBean bundle = new WebBundleBean();
        bundle.url = url;
        bundle.isNotShare = isNotShare;
        activity.startActivity(buildIntent(activity, bundle));
    }

    /**
     * The caller later receives onActivityResult with this requestCode and RESULT_OK.
     */
    public static void start(Activity activity, String url, int requestCode) {
        WebBundleBean bundle = new WebBundleBean();
        bundle.url = url;
        activity.startActivityForResult(buildIntent(activity, bundle), requestCode);
    }
}
