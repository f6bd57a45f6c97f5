package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LogUtil;

import rx.android.b.a_2;
import rx.c.c_2;
import rx.h.e_2;

/**
 * 支持自动支付的接口工具类
 */
public class AutoPayHelper {


    /**
     * Stores the server's subscription-payment answer in UserCache. When it is supported, it
     * prefetches a client token into the cache. A failed check is only logged, and the cached flag
     * keeps its previous value.
     */
    public static void checkAutoPay() {
        CloudService.getInstance().checkSupportAutoPay(1234)
                .d(e_2.c())
                .a(a_2.a())
                .b(new c_2<AutoPaySupportResult>() {
                    @Override
                    public void call(AutoPaySupportResult autoPaySupportResult) {
                        LogUtil.e("AutoPayHelper", "the account support subscribe payment? " + autoPaySupportResult.support());
                        UserCache.getCache().setAutoPay(autoPaySupportResult.support());

                        if(autoPaySupportResult.support()) {
                            ClientTokenHelper.fetchClientToken(true, null);
                        }
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("AutoPayHelper", "check the account support subscribe payment error : " + throwable.getMessage());
                    }
                });
    }
}
