/*
 * Shows a web page in a WebView for an item passed in the launching Intent under the "object"
 * extra, which may be a banner record or a news entry. onCreate binds the views and then calls
 * loadWebPage, which picks the URL, configures the WebView, installs both clients and starts the
 * load. A progress dialog opens at the start and again on each in-page navigation, and closes when
 * progress reaches 100. The title-bar back icon and the system back key both step back through
 * WebView history first.
 */
package com.melteren.watermeter.life.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.LifeBanner;
import com.melteren.watermeter.bean.NewsBean;
import com.melteren.watermeter.util.MeterLog;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    private String url;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_web, "");

        loadWebPage();
    }

    private void loadWebPage() {
        showProgressDialog();

        // Only the two bean types are recognised; a banner supplies just a link, while a news
        // entry also sets the title text, which onReceivedTitle may later replace.
        Parcelable object = getIntent().getParcelableExtra("object");
        if (object instanceof LifeBanner.ReResultBean) {
            url = ((LifeBanner.ReResultBean) object).getResourceLink();
        } else if (object instanceof NewsBean) {
            url = ((NewsBean) object).getUrl();
            tvBaseTitle.setText(((NewsBean) object).getName());
        }

        MeterLog.logInfo("load url = " + url);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                showProgressDialog();
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirming at once and returning true marks the alert as handled, so no dialog
                // appears and the page's script continues.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and only the final value closes the dialog.
                if (newProgress == 100) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The view field can be cleared once the views are unbound, and an empty title
                // would blank the name already set from a news entry.
                if (!TextUtils.isEmpty(title) && tvBaseTitle != null) {
                    tvBaseTitle.setText(title);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.imgLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                // With no history the icon does nothing; unlike onBackPressed, it never closes the
                // activity.
                if (mWebView.canGoBack()) {
                    //返回时使用WebSettings.LOAD_CACHE_ELSE_NETWORK，优先使用缓存;
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    mWebView.goBack();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Page history is consumed first; only when the WebView cannot go back does the default
        // handling close the activity.
        if (mWebView.canGoBack()) {
            //返回时使用WebSettings.LOAD_CACHE_ELSE_NETWORK，优先使用缓存;
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }

    }
}
