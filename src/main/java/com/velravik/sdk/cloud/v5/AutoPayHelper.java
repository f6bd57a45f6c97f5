/*
 * Asks the cloud service whether the account supports automatic payment. The work runs on a new
 * thread and the result is delivered on the Android main thread. The answer is stored in the user
 * cache, and when payment is supported it starts a client-token fetch that saves its result into
 * that cache instead of using a callback.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 支持自动支付的接口工具类
 */
public class AutoPayHelper {


    public static void checkAutoPay() {
        CloudService.getInstance().checkSupportAutoPay(1234)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AutoPaySupportResult>() {
                    @Override
                    public void call(AutoPaySupportResult autoPaySupportResult) {
                        LogUtil.e("AutoPayHelper", "the account support subscribe payment? " + autoPaySupportResult.support());
                        UserCache.getCache().setAutoPay(autoPaySupportResult.support());

                        if(autoPaySupportResult.support()) {
                            ClientTokenHelper.fetchClientToken(true, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, and the cached auto-pay flag keeps its
                        // previous value.
                        LogUtil.e("AutoPayHelper", "check the account support subscribe payment error : " + throwable.getMessage());
                    }
                });
    }
}
