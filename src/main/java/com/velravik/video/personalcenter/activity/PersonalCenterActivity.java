/*
 * Shows the cached account's name together with its nickname and portrait, and lets the user
 * change the password, the nickname and the portrait. onCreate builds three presenters, each given
 * this activity as its view, and each presenter answers through one of the notify callbacks below.
 * User info is fetched again in onResume and after every activity result. The portrait URL from
 * the latest fetch is stored so it can be handed to SetPortraitActivity. The nickname that was
 * submitted is kept until the alias callback arrives.
 */
package com.velravik.video.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;
import com.velravik.sdk.platform.cache.UserCache;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.PersonalPresenterImpl;
import com.velravik.video.personalcenter.presenter.modifypwd.ModifyPwdPresenterImpl;
import com.velravik.video.personalcenter.presenter.setalias.SetAliasPresenterImpl;
import com.velravik.video.personalcenter.view.IModifyPwdView;
import com.velravik.video.personalcenter.view.IPersonalView;
import com.velravik.video.personalcenter.view.ISetAliasView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

public class PersonalCenterActivity extends BaseActivity implements IModifyPwdView,IPersonalView,ISetAliasView {

    private PersonalPresenterImpl personalPresenter;
    private ModifyPwdPresenterImpl modifyPwdPresenter;
    private SetAliasPresenterImpl setAliasPresenter;
    /**
     * Written in setNickname just before the presenter call, and read only when
     * notifySetAliasState reports success.
     */
    private String submittedAlias;
    /**
     * Request code for SetPortraitActivity. onActivityResult does not check it, so any result
     * leads to a refresh.
     */
    protected static final int RESULT_CODE_SET_PORTRAIT = 9;  //头像编辑

    /**
     * Null until the first notifyGetUserInfoState call. After that it holds the most recent
     * portrait URL.
     */
    private String portraitUrl;

    private static final int TYPE_NICKNAME =1;

    private RelativeLayout titleBar;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        personalPresenter = new PersonalPresenterImpl(this);
        modifyPwdPresenter =  new ModifyPwdPresenterImpl(this);
        setAliasPresenter =  new SetAliasPresenterImpl(this);

        initviews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, so changes made on other screens
        // show up here. This assumes UserCache already holds a user.
        personalPresenter.getUserInfo(UserCache.getCache().getUser().getAccountName());
    }


    private void initviews(){
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        ((TextView)titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.personalcenter);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitle() {
        finish();
    }

    @BindView(R.id.img_portrait)
    ImageView imgPortrait;
    @OnClick(R.id.btn_set_portrait)
    void setPortrait() {
        Intent intent = new Intent(this, SetPortraitActivity.class);
        // The extra is added only once a URL is known. SetPortraitActivity reads the same
        // "portraitUrl" key.
        if (portraitUrl != null) {
            intent.putExtra("portraitUrl",portraitUrl);
        }
        startActivityForResult(intent, RESULT_CODE_SET_PORTRAIT);
    }

    @BindView(R.id.tv_acc)
    TextView tvAccValue;

    @BindView(R.id.tv_nickname)
    TextView tvNickNameValue;

    @BindView(R.id.edt_newpwd)
    EditText edtNewPwd;
    @OnClick(R.id.btn_reset_pwd)
    void setpassword() {
       // The text is passed exactly as typed, which includes an empty string. The outcome arrives
       // in notifyModifyPwdState.
       modifyPwdPresenter.modifyPwd(edtNewPwd.getText().toString());
    }

    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @OnClick(R.id.btn_set_nickname)
    void setNickname() {
        // Stored before the call so that the success callback can display the exact value that was
        // sent.
        submittedAlias = edtNickname.getText().toString();
        setAliasPresenter.setAlias(submittedAlias);
    }



    @Override
    public void notifyGetUserInfoState(String nickname, String portraitUrl) {
        // The account name comes from the cache and not from the callback arguments.
        tvAccValue.setText(UserCache.getCache().getUser().getAccountName());
        tvNickNameValue.setText(nickname);
        Glide.with(this).load(portraitUrl).into(imgPortrait);
        this.portraitUrl = portraitUrl;
    }

    @Override
    public void showloading() {
        loading();
    }

    @Override
    public void hideloading() {
        cancelLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs for every request and result code, so even a cancelled
        // SetPortraitActivity leads to a new fetch.
        personalPresenter.getUserInfo(UserCache.getCache().getUser().getAccountName());
        Log.e("PERSON","on activity result refresh");
    }

    @Override
    public void notifyModifyPwdState(String state) {
        // state must not be null, because equals is called on it. Only the literal "SUCCESS"
        // counts as success, and any other string is shown to the user as the error text.
        if(state.equals("SUCCESS")){
            Toast.makeText(getApplicationContext(),getString(R.string.change_pwd_success),Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getApplicationContext(),state,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifySetAliasState(String state) {
        // As with the password callback, any state other than "SUCCESS" is shown unchanged in a
        // toast.
        if(state.equals("SUCCESS")){
            ToastUtil.showToast(getApplicationContext(),R.string.set_alias_success);
            // The label shows the nickname that was submitted. Text edited after submitting is
            // not shown.
            tvNickNameValue.setText(submittedAlias);
        }else {
            Toast.makeText(getApplicationContext(),state,Toast.LENGTH_SHORT).show();
        }
    }
}
