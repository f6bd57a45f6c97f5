/*
 * A dialog that shows the user agreement page in a WebView, above a notice line with two tinted
 * links to the agreement and the privacy policy. Each link opens DanaWebViewActivity. Callers set
 * the page address with setUrl and the link targets with setAgreementUrl and setPrivacyUrl,
 * register an OnAgreementReadListener, and then call show, which loads the page. The agree and
 * disagree buttons dismiss the dialog and report the choice to the listener.
 */
package com.velravik.video.agreement.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.video.agreement.DanaWebViewActivity;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

public class AgreementDialog extends Dialog {

    private Button mDisAgreeBtn;
    private Button mAgreeBtn;
    private ScrollMonitorWebView mWebView;
    private String mUrl;
    private String mPrivacyUrl;
    private String mAgreementUrl;

    /**
     * Gates the agree button; enableAgree sets it at the end of construction, and nothing in this
     * class clears it.
     */
    private boolean mEnableToAgree = false;

    private TextView mInfo;

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.trans_dialog_style);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_agreement, null);
        mDisAgreeBtn = (Button) view.findViewById(R.id.btn_dis_agree);
        mAgreeBtn = (Button) view.findViewById(R.id.btn_agree);
        mWebView = (ScrollMonitorWebView) view.findViewById(R.id.web_view);
        mInfo = (TextView) view.findViewById(R.id.tv_info);


        // The notice is assembled as the first info string, the agreement link, the second info
        // string and the privacy link, in that order.
        SpannableStringBuilder msg = new SpannableStringBuilder();
        msg.append(getContext().getString(R.string.agreement_info_1));
        SpannableString agreementMsg = new SpannableString(getContext().getString(R.string.agreement_user_agreement));
        agreementMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#1bbeef")), 0, agreementMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementMsg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // mAgreementUrl is read when the link is tapped, not when the span is built, so
                // setAgreementUrl may be called any time before the tap.
                Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                intent.putExtra("URL", mAgreementUrl);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // ClickableSpan's default drawing applies the link color and an underline, so both
                // are overridden here to keep the link as plain tinted text.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1bbeef"));
            }
        }, 0, agreementMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msg.append(agreementMsg);
        msg.append(getContext().getString(R.string.agreement_info_2));
        SpannableString privacyMsg = new SpannableString(getContext().getString(R.string.agreement_privacy_policy));
        privacyMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#1bbeef")), 0, privacyMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyMsg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // mPrivacyUrl is likewise read at tap time.
                Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                intent.putExtra("URL", mPrivacyUrl);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1bbeef"));
            }
        }, 0, privacyMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msg.append(privacyMsg);
        mInfo.setText(msg);
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the background flash on press.
        mInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mInfo.setHighlightColor(Color.TRANSPARENT);


        setListener();
        setContentView(view);
        initWebViewSettings();
        resizeWindow();
        // Runs last, so the agree button starts usable with black text.
        enableAgree();
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setPrivacyUrl(String url){
        mPrivacyUrl = url;
    }

    public void setAgreementUrl(String url){
        mAgreementUrl = url;
    }

    private void resizeWindow() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        float height = display.getHeight();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the height changes, to 65% of the display height: on a 1920-pixel-tall display that
        // is (int)(1920 * 0.65) = 1248 pixels.
        params.height = (int) (height * 0.65f);
        getWindow().setAttributes(params);
    }

    private void setListener() {
        mDisAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener is notified; with no listener set,
                // the button only closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onDisAgreement();
                }
            }
        });

        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the flag is set, agreeing dismisses the dialog and notifies the listener;
                // otherwise a toast asks the user to read the agreement first.
                if (mEnableToAgree) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onAgreement();
                    }
                } else {
                    ToastUtil.showToast(getContext(), R.string.pls_read_agreement);
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebChromeClient(new WebChromeClient() {

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links carrying this marker open in a separate DanaWebViewActivity, and all
                // others load in this WebView. Returning true stops the WebView from handling the
                // load itself.
                if (url.contains("target_win=new_full_screen_with_return")){
                    Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                    intent.putExtra("URL", url);
                    getContext().startActivity(intent);
                }else{
                    mWebView.loadUrl(url);
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The base WebViewClient forwards this request-based callback to the String
                // overload above, so both callbacks apply the same rule.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private void loadAgreement() {
        // Uses the address from setUrl, so setUrl must be called before show.
        mWebView.loadUrl(mUrl);
    }


    public interface OnAgreementReadListener {
        void onDisAgreement();

        void onAgreement();
    }

    private OnAgreementReadListener mListener;

    public void setOnAgreementReadListener(OnAgreementReadListener listener) {
        mListener = listener;
    }

    private void enableAgree() {
        if (!mEnableToAgree) {
            mEnableToAgree = true;
            mAgreeBtn.setTextColor(getContext().getResources().getColor(android.R.color.black));
        }
    }

    @Override
    public void show() {
        super.show();
        // The page loads only after the dialog is on screen, and it loads again on every show.
        loadAgreement();
    }
}
