/*
 * A two-button dialog that shows either a text message or an edit field, depending on which
 * listener was set last. onCreate inflates the layout, binds the title, message, edit field and
 * both buttons, and routes both button clicks to onClick. Setting the sure or cancel listener puts
 * it in message mode. Setting the input listener puts it in input mode and reveals the cancel
 * button. onClick passes the click to whichever listeners are set and then dismisses, except that
 * a set cancel listener keeps the dialog open.
 */
package com.melteren.watermeter.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.R;

/**
 * 带确认、取消按钮的提示/输入对话框
 */
public class InputDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Button cancelButton, sureButton;
    private Context context;
    private TextView title;
    private TextView messageView;

    private OnSureClickListener sureListener;
    private OnCancelClickListener cancelListener;
    private OnInputConfirmListener inputListener;
    private boolean autoDismiss = true;
    /**
     * Bound in onCreate, or earlier by the setInputConfig methods if they run first.
     */
    public EditText inputEdit;


    /**
     * Touches inputEdit and messageView without looking them up, so it expects onCreate to have
     * run, for example after show().
     */
    public void setSureListener(OnSureClickListener listener) {
        this.sureListener = listener;
        inputEdit.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setCancelListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
        inputEdit.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Input mode: the edit field takes the message's place, and the cancel button is also made
     * visible.
     */
    public void setInputListener(OnInputConfirmListener listener) {
        this.inputListener = listener;
        inputEdit.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setInputConfig(int inputType, int maxLines) {
        if (inputEdit == null) {
            inputEdit = (EditText) findViewById(R.id.editInput);
        }
        inputEdit.setInputType(inputType);
        inputEdit.setMaxLines(maxLines);
    }

    public void setInputConfigWithLimit(int inputType, int maxLines, int maxLength) {
        if (inputEdit == null) {
            inputEdit = (EditText) findViewById(R.id.editInput);
        }
        inputEdit.setInputType(inputType);
        inputEdit.setMaxLines(maxLines);
        // Replaces any existing filters with a single length cap; for example maxLength 6 stops
        // the text at six characters, whether typed or pasted.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputEdit.setFilters(filters);
    }

    public interface OnSureClickListener {
        void onSure(View v);
    }

    public interface OnCancelClickListener {
        void onCancel(View v);
    }

    public interface OnInputConfirmListener {
        void onConfirm(View v, String message);
    }


    /**
     * The constructors without an explicit theme use the add_dialog style; view binding waits for
     * onCreate.
     */
    public InputDialog(Context context) {
        super(context, R.style.add_dialog);
        this.context = context;
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public InputDialog(Context context, boolean cancelable) {
        super(context, R.style.add_dialog);
        setCancelable(cancelable);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_dialog);
        title = (TextView) findViewById(R.id.title);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        sureButton = (Button) findViewById(R.id.btn_sure);
        messageView = (TextView) findViewById(R.id.dialog_message);
        inputEdit = (EditText) findViewById(R.id.editInput);

        // Both buttons share this one listener, and onClick tells them apart by view id.
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

    }

    public void setButtonTexts(String cancel, String ok) {
        // Before onCreate both buttons are still null, so the texts are dropped rather than stored
        // for later.
        if (cancelButton != null && sureButton != null) {
            cancelButton.setText(cancel);
            sureButton.setText(ok);
        }
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void showCancelButton() {
        if (cancelButton == null) {
            cancelButton = (Button) findViewById(R.id.btn_cancel);
        }
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        if (messageView == null) {
            messageView = (TextView) findViewById(R.id.dialog_message);
        }
        messageView.setText(message);
    }


    public void setTitleText(String text) {
        if (title == null) {
            title = (TextView) findViewById(R.id.title);
        }
        title.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // A set cancel listener takes over the cancel click completely, so the dialog
                // stays open unless that listener dismisses it.
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_sure:
                // Both callbacks can fire on one click, sure first. The input listener receives
                // the edit field's text at click time, which is an empty string if nothing was
                // typed.
                if (sureListener != null) {
                    sureListener.onSure(v);
                }
                if (inputListener != null) {
                    String message = inputEdit.getText().toString();
                    inputListener.onConfirm(v, message);
                }
                // Runs after the callbacks whatever they did, so confirming always closes the
                // dialog.
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setSureText(String text) {
        sureButton.setText(text);
    }

    public void hideSureButton() {
        if (sureButton != null) {
            sureButton.setVisibility(View.GONE);
        }
    }

    public void setInputType(int inputType) {
        if (inputEdit != null) {
            inputEdit.setInputType(inputType);
        }
    }

    public void setInputHint(String hint) {
        inputEdit.setHint(hint);
    }

    public void setInputText(String text) {
        inputEdit.setText(text);
    }

    public void hideMessage() {
        if (messageView == null) {
            messageView = (TextView) findViewById(R.id.dialog_message);
        }
        messageView.setVisibility(View.GONE);
    }

    public void setMessageTextSize(int size) {
        if (messageView == null) {
            messageView = (TextView) findViewById(R.id.dialog_message);
        }
        // Size is taken in dip, not sp, so the system font scale does not enlarge the message.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }


}
