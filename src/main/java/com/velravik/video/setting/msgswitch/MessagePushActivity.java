/*
 * Screen that shows whether message push is on or off, using a selection mark on each of two rows.
 * onCreate binds the views and creates the presenter, and every onResume asks the presenter for
 * the current status, which comes back through onGetPushStatus. Tapping a row sends the new status
 * and flips the marks at once, before the service answers. The outcome arrives through
 * onSetPushStatus as a toast.
 */
package com.velravik.video.setting.msgswitch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.msgswitch.presenter.MessagePushPresenterImpl;
import com.velravik.video.setting.msgswitch.view.MessagePushView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

/**
 * 设置--》消息推送页面
 */
public class MessagePushActivity extends BaseActivity implements MessagePushView{

    @BindView(R.id.img_titlebar_left)
    ImageView imgTitleBack;

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    //开的状态值
    @BindView(R.id.img_openselect)
    ImageView imgOpen;

    //关闭的状态值
    @BindView(R.id.img_offselect)
    ImageView imgOff;

    /**
     * Created in onCreate, so it exists before onResume and before any click handler runs.
     */
    private MessagePushPresenterImpl messagePushPresenter;

    /**
     * Launcher for this screen; it passes no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessagePushActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
        // Binding has to follow setContentView so the bound ids are present, and tvTitle is used
        // on the next line.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.message);
        messagePushPresenter = new MessagePushPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume makes the marks follow the service's state each time the screen
        // returns to the front.
        messagePushPresenter.getMsgPushStatus();
    }

    @Override
    public void onGetPushStatus(PushStatus pushStatus) {
        // Any status other than CLOSE, including null, shows the "on" mark.
        if(pushStatus==PushStatus.CLOSE){
            imgOpen.setVisibility(View.INVISIBLE);
            imgOff.setVisibility(View.VISIBLE);
        }else{
            imgOpen.setVisibility(View.VISIBLE);
            imgOff.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSetPushStatus(String msg) {
        // The presenter passes the literal "success" when the call succeeds and the error message
        // otherwise, so any other text is shown as given.
        if("success".equals(msg)){
            ToastUtil.showToast(getApplicationContext(), R.string.set_success);
        }else{
            ToastUtil.showToast(getApplicationContext(), msg);
        }
    }


    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack() {
        finish();
    }

    @OnClick(R.id.openLayout)
    void onClickOpen() {
        // The marks change before the reply; a failed request shows a toast but does not switch
        // the marks back.
        messagePushPresenter.setMsgPushStatus(PushStatus.OPEN);
        imgOpen.setVisibility(View.VISIBLE);
        imgOff.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.offLayout)
    void onClickOff() {
        messagePushPresenter.setMsgPushStatus(PushStatus.CLOSE);
        imgOpen.setVisibility(View.INVISIBLE);
        imgOff.setVisibility(View.VISIBLE);
    }
}
