/*
 * Adapts an HTTP String callback to IFeedbackCallback: each outcome is logged at debug level and
 * then passed on, and the success result text is logged but not forwarded.
 */
package com.qualerix.mobile.lib.xbase.settings;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.settings.callback.IFeedbackCallback;

final class FeedbackCallbackAdapter implements HttpCallback<String> {
    final IFeedbackCallback feedback;
    final FeedbackManager manager;
    
    FeedbackCallbackAdapter(FeedbackManager manager, IFeedbackCallback feedback) {
        this.manager = manager;
        this.feedback = feedback;
    }
    
    @Override
    public final void onSucceed(String result) {
        Logger.d("feedback succeed:", result);
        // feedback is called without a null check, so it must be non-null.
        feedback.onSucceed();
    }
    
    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d(("feedback failed, ErrorCode: " + errorCode) + " ;ErrorMsg: " + errorMsg);
        feedback.onFailed(errorCode, errorMsg);
    }
}
