/*
 * Shared base for forms that grant access over a time window. initViews seeds startTime with the
 * current minute and derives endTime from it with DateUtils.addOneDay. Subclasses can replace
 * either time through showTimePicker and validate the pair with checkTimeRange.
 * submitAuthorization posts the subclass's request map and reports the outcome through
 * TimeSelectCallback. Both times are strings in DateUtils.MINUTE_FORMAT.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.TimePickerView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Date;
import java.util.HashMap;

public abstract class BaseTimeSelectFragment extends BaseNoImmersionFragment {

    /**
     * Shared with subclasses, which overwrite them from picker selections and send them as request
     * values.
     */
    protected String startTime, endTime;

    @Override
    protected void initViews() {
        super.initViews();
        startTime = DateUtils.formatDateWith(new Date(), DateUtils.MINUTE_FORMAT);
        endTime = DateUtils.addOneDay(startTime, DateUtils.MINUTE_FORMAT);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showTimePicker(TimePickerView.OnTimeSelectListener callback) {
        // A new picker is built on each call; the boolean array turns on the first five columns
        // and turns off the sixth.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), callback).setType(new boolean[]{true, true, true, true, true, false}).build();
        pvTime.show();
    }

    /**
     * Returns 1 only when both times are set and compareDates(end, start) yields exactly 1.
     * Otherwise it toasts for the first failing check and returns 0, so a missing start is
     * reported before a missing end.
     */
    protected int checkTimeRange(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil2.postShort(getString(R.string.enterEffectiveTime));
            return 0;
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtil2.postShort(getString(R.string.enterFailureTime));
            return 0;
        } else if (DateUtils.compareDates(endTime, startTime, DateUtils.MINUTE_FORMAT) != 1) {
            ToastUtil2.postShort(getString(R.string.failTimeMoreThenEffectiveTime));
            return 0;
        } else {
            return 1;
        }
    }

    protected void submitAuthorization(HashMap<String, Object> map, final TimeSelectCallback callback) {
        // The dialog is cancelable, and every callback path below dismisses it before notifying
        // the caller.
        showCancelableLoadingDialog(getString(R.string.auth_ing), true);
        HttpHelper.postMapTyped(ApiUrls.smartLockControlUrl, map, BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                dismissLoadingDialog();
                // retCode "0" shows a success toast. Any other code shows the server's message and
                // passes that same message to onFailure. Parse and network failures pass their
                // text without a toast. callback may be null on every path.
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.auth_successfully));
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                    if (callback != null) {
                        callback.onFailure(result.getRetMsg());
                    }
                }
            }

            @Override
            public void onParseError(String failedStr) {
                dismissLoadingDialog();
                if (callback != null) {
                    callback.onFailure(failedStr);
                }
            }

            @Override
            public void onFailure(String failedStr) {
                dismissLoadingDialog();
                if (callback != null) {
                    callback.onFailure(failedStr);
                }
            }
        });
    }

    /**
     * Receives the outcome only after the loading dialog has been dismissed.
     */
    public interface TimeSelectCallback {
        void onSuccess();

        void onFailure(String failedStr);
    }
}
