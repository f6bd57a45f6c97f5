/*
 * Shows a web page in a WebView, taking the address from the "URL" intent extra. The title bar's
 * left icon closes the activity and its title text is hidden.
 */
package com.velravik.video.agreement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.video.base.context.BaseActivity;
import com.example.administrator.danaleplusdemo.R;

public class DanaWebViewActivity extends BaseActivity {

    private WebView mWebView;
    private String mUrl;
    private RelativeLayout titleBar;
    private TextView tvTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mWebView = (WebView) findViewById(R.id.webview);
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        tvTitleBar = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        ImageView ivLeft = (ImageView) titleBar.findViewById(R.id.img_titlebar_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getCurrentIntent comes from BaseActivity; a missing extra gives null, and
        // readHtmlFormAssets then skips loading.
        mUrl = getCurrentIntent().getStringExtra("URL");
        tvTitleBar.setVisibility(View.INVISIBLE);
        //读取HTML图文详情
        readHtmlFormAssets(mUrl);
    }


    private void readHtmlFormAssets(String url) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        //设置显示缩放按钮
        settings.setBuiltInZoomControls(true);
        // The wide viewport together with overview mode loads the page zoomed out to fit the
        // screen width, and the zoom controls let the user enlarge it again.
        settings.setUseWideViewPort(true);

        //自适应
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // An ARGB value with zero alpha makes the background fully transparent, so the layout
        // behind the WebView shows until the page draws.
        mWebView.setBackgroundColor(0x00000000);
        // A null or empty URL loads nothing and leaves the view blank.
        if (!TextUtils.isEmpty(url))
            mWebView.loadUrl(url);
    }

}
