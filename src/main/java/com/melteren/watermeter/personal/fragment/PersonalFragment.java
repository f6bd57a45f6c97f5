/*
 * Shows the signed-in user's profile page. It fills in the name, signature and avatar from one
 * home-page request, and it sends taps to the profile, wallet, device, feedback and about screens.
 * initViews takes the cached user from MyApp, and loadData registers for EventBus and sends the
 * request. Switching to tab index 3 sends it again while no result is held and none is running.
 * The request callbacks, the tab handler and the avatar click share isRequesting and
 * userInfoResult, and returning from the profile screen with code 200 requests again.
 */
package com.melteren.watermeter.personal.fragment;

import android.os.Parcelable;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.QueryBindPhone;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserInfoResult;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.MainTabChangedEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.personal.activity.AboutUSActivity;
import com.melteren.watermeter.personal.activity.DeviceManagerActivity;
import com.melteren.watermeter.personal.activity.MyWalletActivity;
import com.melteren.watermeter.personal.activity.UserFeedbackActivity;
import com.melteren.watermeter.personal.activity.UserInfoActivity;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends BaseNoImmersionFragment {

 @BindView(R.id.civ)
 CircleImageView civ;
 @BindView(R.id.tv_userName)
 TextView tvUserName;
 @BindView(R.id.tv_userSignal)
 TextView tvUserSignal;
 @BindView(R.id.tv_wallet)
 TextView tvWallet;
 @BindView(R.id.tv_deviceManager)
 TextView tvDeviceManager;
 @BindView(R.id.tv_feedback)
 TextView tvFeedback;
 @BindView(R.id.tv_aboutUs)
 TextView tvAboutUs;
 @BindView(R.id.tvBaseTitle)
 TextView baseTitle;
 @BindView(R.id.toolbar)
 Toolbar toolbar;
 /**
  * Cached signed-in user from MyApp; lazyLoad reads its token and id, so initViews must set it
  * before any request is sent.
  */
 private UserInfo userInfo;
  /**
   * Last response from the home-page request, kept even when its retCode is not "0"; null means no
   * response has arrived yet, and the avatar click passes it on when present.
   */
  private UserInfoResult userInfoResult;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ImmersionBar.setTitleBar(getActivity(), toolbar);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_personal;
  }

  @Override
  protected void initViews() {
    super.initViews();
    userInfo = MyApp.getInstance().getUserInfo();
    // The device manager entry is always hidden here, although it keeps its click handler.
    tvDeviceManager.setVisibility(View.GONE);
    // A resource flag decides whether the wallet entry shows, so it can differ per build
    // configuration.
    if (getResources().getBoolean(R.bool.hide_wallet_feature)) {
      tvWallet.setVisibility(View.GONE);
    } else {
      tvWallet.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void loadData() {
      // Checked first because EventBus throws if the same subscriber registers twice, which a
      // repeated loadData would otherwise cause.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    showLoadingDialog();
    lazyLoad();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregistered together with the view, so tab events stop reaching this fragment once its
    // views are gone.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTabChangedEvent(MainTabChangedEvent event) {
    // Only a switch to tab index 3 leads to the check below; other tab changes are ignored.
    if (event.getCurrentTabIndex() == 3) {
      // Reload on entering this tab if nothing is loaded yet and no request is running
      if (userInfoResult == null && !isRequesting) {
        showLoadingDialog();
        lazyLoad();
      }
    }
  }

  /**
   * True from the moment lazyLoad sends until one of its three callbacks runs; it keeps the tab
   * handler from starting a second request in parallel.
   */
  private boolean isRequesting = false;

  /**
   * Builds the body from the cached token and user id, uses the same id for infoUserId, and posts
   * it with UserInfoResult as the expected response type.
   */
  private void lazyLoad(){
    isRequesting = true;
    QueryBindPhone body = new QueryBindPhone();
    body.setToken(userInfo.getToken());
    body.setUserId(userInfo.getUserId());
    body.setInfoUserId(userInfo.getUserId());
    HttpHelper.postJsonTyped(ApiUrls.getUserHomePageInfoUrl, body.toJsonString(), UserInfoResult.class,
        new ResultCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                // Every callback clears the flag and dismisses the dialog; after a failure
                // userInfoResult stays null, so the next switch to the tab tries again.
                isRequesting = false;
                dismissLoadingDialog();
                // Stored before the retCode check, so a response with a non-zero retCode still
                // counts as loaded and stops tab-switch reloads.
                userInfoResult = result;
                // Only retCode "0" updates the views; a retCode of "1", for example, leaves the
                // previous name, signature and avatar in place.
                if ("0".equals(result.getRetCode())) {
                    tvUserName.setText(result.getNickname());
                    tvUserSignal.setText(result.getSignature());
                    // The bundled placeholder image stands in while the avatar URL loads or if it
                    // gives nothing.
                    ImageLoader.loadImageWithPlaceholder(
                            activity,
                            result.getHeadMiddleURL(),
                            R.mipmap.my_normall_buddha,
                            civ
                    );
                }
            }


            @Override
            public void onParseError(String message) {
                isRequesting = false;
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String error) {
                isRequesting = false;
                dismissLoadingDialog();
            }
        });
  }

  @OnClick({R.id.civ, R.id.tv_wallet, R.id.tv_deviceManager, R.id.tv_feedback, R.id.tv_aboutUs})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.civ:
          // Request code 97 links this launch to the reload check in onActivityResult.
          Intent i = new Intent(activity, UserInfoActivity.class);
          if (userInfoResult != null) {
              // The cast picks the Parcelable putExtra overload; the extra is left out when no
              // response has arrived yet.
              i.putExtra("userInfo", (Parcelable) userInfoResult);
          }
          startActivityForResult(i, 97);
          break;
      case R.id.tv_wallet:
        startActivity(new Intent(activity, MyWalletActivity.class));
        break;
      case R.id.tv_deviceManager:
        startActivity(new Intent(activity, DeviceManagerActivity.class));
        break;
      case R.id.tv_feedback:
        startActivity(new Intent(activity, UserFeedbackActivity.class));
        break;
      case R.id.tv_aboutUs:
        startActivity(new Intent(activity, AboutUSActivity.class));
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    MeterLog.logInfo("requestCode="+requestCode+", resultCode = "+resultCode);

    // A result without an Intent skips the reload, even for request 97 with code 200.
    if (data != null) {
      // The extra is only logged; -10 marks that it was absent.
      int content = data.getIntExtra("content", -10);
      MeterLog.logInfo(",data = "+content);
      if (requestCode == 97 && resultCode == 200) {
          // Reloads without showing the loading dialog, then resets the inherited
          // isLazyLoadStarted flag.
          lazyLoad();
          isLazyLoadStarted = false;
      }
    }
  }
}
