/*
 * Watches a text field and tells the listener only when its content becomes empty; the before and
 * during hooks do nothing.
 */
package com.melteren.watermeter.customView.watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 搜索框监听: 文字被清空时回调 onTextCleared (恢复完整列表)
 */
public class SearchTextWatcher implements TextWatcher {

    public interface TextChangeListener {
        void onTextCleared();
    }

    private final TextChangeListener listener;

    public SearchTextWatcher(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so the callback fires whenever the text ends up empty; a
        // null listener means the event is ignored.
        if (TextUtils.isEmpty(s) && listener != null) {
            listener.onTextCleared();
        }
    }
}
