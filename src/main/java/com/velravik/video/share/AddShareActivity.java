/*
 * Lets the user share a device with another account by typing it. The device id and the list of
 * current sharers arrive as intent extras. Tapping the share button turns the sharers into a list
 * of account strings and hands it, with the typed account, to the presenter. The presenter answers
 * through one of the view callbacks: three of them only show a toast, the new-sharer case starts
 * the share request, and a successful share closes the screen.
 */
package com.velravik.video.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.share.model.FriendInfo;
import com.velravik.video.share.presenter.AddSharePresenter;
import com.velravik.video.share.presenter.AddSharerPresenterImpl;
import com.velravik.video.share.view.AddSharerViewInterface;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 添加分享的好友
 */
public class AddShareActivity extends BaseActivity implements AddSharerViewInterface {

    public static final String INTENT_ACTION_SCAN_TYPE = "scan_type";

    @BindView(R.id.edt_share_acc)
    EditText edtShareAcc;
    @BindView(R.id.btn_share)
    Button btnShare;


    private ArrayList<FriendInfo> mOldSharers;
    private String mDeviceId;

    private AddSharePresenter addSharePresenter;


    /**
     * The extra keys used here must match those read in initAddUser, and oldSharers may be null,
     * which checkUser tolerates.
     */
    public static void startActivity(Context context, String devId, @Nullable ArrayList<FriendInfo> oldSharers) {
        Intent intent = new Intent(context, AddShareActivity.class);
        intent.putExtra("Old_Sharers", oldSharers);
        intent.putExtra("device_id", devId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share);
        ButterKnife.bind(this);
        initAddUser();
    }

    private void initAddUser() {
        //传递过来的account都不支持分享
        mOldSharers = (ArrayList<FriendInfo>) getIntent().getSerializableExtra("Old_Sharers");
        mDeviceId = getIntent().getStringExtra("device_id");

        // The presenter receives this activity as its view, so its results come back through the
        // callbacks below.
        addSharePresenter = new AddSharerPresenterImpl(this);
    }

    @OnClick(R.id.btn_share)
    void onClickShare() {
        // The typed text is passed as is, without trimming.
        checkUser(edtShareAcc.getText().toString());
    }

    private void checkUser(String account) {
        // A missing sharer list yields an empty account list, so no account is treated as an
        // existing sharer.
        List<String> accounts = new ArrayList<>();
        if (mOldSharers != null) {
            for (FriendInfo info : mOldSharers) {
                accounts.add(info.getAccount());
            }
        }

        addSharePresenter.checkUser(account, accounts);
    }

    @Override
    public void onShowUserNotExisted(String account) {
        Toast.makeText(this, R.string.user_not_exist, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowUserIsYourself(String account) {
        Toast.makeText(this, R.string.not_share_for_yourself, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserIsYourSharer(String account) {
        Toast.makeText(this, R.string.already_share, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onUserIsNewSharer(String account) {
        // Sharing starts only after the presenter has classified the account as new, so the check
        // must come before this call.
        addSharePresenter.shareDevice(mDeviceId, account);
    }

    @Override
    public void onShareDevSuccess(String account) {
        Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onShareDevFailed(String desc) {
        Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
    }
}
