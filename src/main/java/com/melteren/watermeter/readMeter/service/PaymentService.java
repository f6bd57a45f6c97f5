/*
 * Resends one purchase report to the pay-success endpoint until the server answers with retCode
 * "0", then stops itself. onStartCommand stores the report from the intent and posts a message,
 * and the handler answers that message by calling pay. A network failure posts the same message
 * again after 1000 ms, so attempts repeat for as long as requests fail. Binding is not supported.
 */
package com.melteren.watermeter.readMeter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryPurchaseInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.manager.ApiUrls;

public class PaymentService extends Service {

    /** The purchase report PurchaseActivity could not upload, sent again as it is. */
    public static final String EXTRA_PURCHASE_INFO = "purchaseInfo";

    /**
     * Each start command overwrites this field, so later retries send the report from the most
     * recent intent.
     */
    private QueryPurchaseInfo purchaseInfo;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pay();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        purchaseInfo = (QueryPurchaseInfo) intent.getSerializableExtra(EXTRA_PURCHASE_INFO);
        handler.sendEmptyMessage(0);
        // START_REDELIVER_INTENT lets the system recreate the service after it is killed, with the
        // same purchase, and that starts another attempt.
        return START_REDELIVER_INTENT;
    }

    /**
     * 扣费
     */
    private void pay(){
        HttpHelper.postJsonTyped(ApiUrls.queryWaterPaySuccessUrl, purchaseInfo.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean str) {
                // Only retCode "0" stops the service; any other code ends this attempt without
                // scheduling another one.
                if("0".equals(str.getRetCode())){
                    MeterLog.logInfo("扣费成功：" + str.getRetMsg());
                    stopSelf();
                }
            }

            @Override
            public void onParseError(String originalRepsonse) {
            }

            @Override
            public void onFailure(String msg) {
                // Waits 1000 ms between attempts, with no limit on how many attempts are made.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
