/*
 * Reads and writes the message push status through the platform push service and reports to
 * MessagePushView. Both calls pass 1 as the first argument and observe results on the main thread.
 * A fetched status goes to onGetPushStatus, and a failed fetch calls nothing on the view. A set
 * call reports the literal "success" or the error's message through onSetPushStatus.
 */
package com.velravik.video.setting.msgswitch.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.video.setting.msgswitch.view.MessagePushView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MessagePushPresenterImpl implements MessagePushPresenter {

    /**
     * Set once in the constructor; both result callbacks call it without a null check.
     */
    private MessagePushView messagePushView;

    public MessagePushPresenterImpl(MessagePushView messagePushView) {
        this.messagePushView = messagePushView;
    }

    @Override
    public void getMsgPushStatus() {
        Velravik.get().getPushStatusService().getMsgPushStatus(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMsgPushStatusResult>() {
                    @Override
                    public void call(GetMsgPushStatusResult getMsgPushStatusResult) {
                        messagePushView.onGetPushStatus(getMsgPushStatusResult.getPushStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void setMsgPushStatus(PushStatus pushStatus) {
        Velravik.get().getPushStatusService().setMsgPushStatus(1, pushStatus).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetMsgPushStatusResult>() {
                    @Override
                    public void call(SetMsgPushStatusResult result) {
                        // The activity's onSetPushStatus compares the text against "success" to
                        // show its own message, so the two literals must stay identical.
                        messagePushView.onSetPushStatus("success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the throwable has no message, null is passed on, and the activity
                        // then takes its non-success branch.
                        messagePushView.onSetPushStatus(throwable.getMessage());
                    }
                });
    }
}
