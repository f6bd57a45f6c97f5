/*
 * Edits one text value for the screen that started it. The "title" extra selects a hint, an
 * 11-character phone rule or a letter-and-digit key filter, and the "content" extra pre-fills the
 * field. The complete button checks the text and, if it passes, returns it under "content" with
 * result code 200, then closes the screen. Backing out only hides the keyboard.
 */
package com.melteren.watermeter.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;

/**
 * 功能描述：修改信息
 */

public class InfoModifyActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Set only when the title matches the contact string; onClick then requires an 11-character
     * phone number.
     */
    private boolean phoneRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_set);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Titles are compared with localized string resources, so the caller must pass that exact
        // resource text. A title that matches none of them gets no hint, filter or phone rule.
        if(getString(R.string.meterIdCard2).equals(title)){
            etContent.setHint(getString(R.string.firstBindCardId));
        }else if(getString(R.string.meterUserName2).equals(title)){
            etContent.setHint(getString(R.string.firstBindUserName));
        }else if(getString(R.string.contact).equals(title)){
            phoneRequired = true;
        }
        else if(getString(R.string.userMeterNum).equals(title)){
            String digits = getString(R.string.numberAndLetter);
            // Characters outside the numberAndLetter resource cannot be entered.
            etContent.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        String content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            // Moves the cursor after the pre-filled text rather than leaving it at the start.
            etContent.setSelection(content.length());
        }
        etContent.requestFocus();
        setNormalTitleView(R.id.title_set, title);
    }

    @OnClick(R.id.btn_complete)
    public void onClick(View view) {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputModifyContent));
        } else {
            if(phoneRequired){
                // Both the length and DateUtils.isPhoneNumber must pass; a 10-digit entry fails on
                // length alone.
                if(content.length() != 11 || !DateUtils.isPhoneNumber(content)){
                    ToastUtil2.postShort(getString(R.string.pleaseInputPhoneValidNumber));
                    return;
                }
            }
            String title = getIntent().getStringExtra("title");
            // The title is read from the intent again here. A nickname of exactly 10 characters
            // passes, while 11 is refused.
            if(getString(R.string.nickName).equals(title) && content.length() > 10){
                ToastUtil2.postShort(getString(R.string.nickname_length_error_tips));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("content", content);
            // The caller reads the edited text from the "content" extra when the result code is
            // 200.
            setResult(200, intent);
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            if (manager != null) {
                manager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller gets the default cancelled result. Errors
        // while hiding the keyboard are logged so they cannot block the back navigation.
        try {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            if (manager != null) {
                manager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
