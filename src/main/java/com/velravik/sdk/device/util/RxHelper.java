/*
 * Runs a device command class by reflection and turns its integer status into an RxJava Observable
 * of the typed response. The public call variants differ only in scheduler, and in whether the
 * caller supplies the response object or findResponse finds it by naming convention. The response
 * object is shared: the command fills it, its code is set from the return value, and the same
 * object is emitted on success or raised as the error on failure.
 */
package com.velravik.sdk.device.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.DeviceChannel;

import java.lang.reflect.InvocationTargetException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RxHelper<T extends BaseCmdResponse> {

  private Observable<T> _call(
      final Class<? extends BaseCmd> cmdClass,
      final CmdDeviceInfo info,
      final BaseCmdRequest request,
      final BaseCmdResponse response
  ) {

    // A null info, request or response gives an error Observable at once, before any subscription,
    // so none of the reflective work is attempted.
    return CheckUtil.checkNull(info) ?
        Observable.<T>error(ExceptionUtil.getNullException(CmdDeviceInfo.class, "RxHelper.call")) :
        CheckUtil.checkNull(request) ? Observable.<T>error(ExceptionUtil.getNullException(BaseCmdRequest.class, "RxHelper.call")) :
            CheckUtil.checkNull(response) ? Observable.<T>error(ExceptionUtil.getNullException(BaseCmdResponse.class, "RxHelper.call")) :
                Observable.create(new Observable.OnSubscribe<T>() {
                  @Override
                  public void call(Subscriber<? super T> subscriber) {
                    // checkNull runs at subscription time, so a request that is built but
                    // incomplete fails for each subscriber rather than when the Observable is
                    // made.
                    if (request.checkNull()) {
                      subscriber.onError(ExceptionUtil.
                              getNullException(request.getClass(), "RxHelper.call request.checkNull is true"));
                    } else {
                      Integer ret = 0;
                      LogTool.logCmd(cmdClass.getSimpleName() + " begin request:" + request);
                      try {
                        // cmdClass needs an accessible no-argument constructor, because
                        // newInstance is used to create it.
                        BaseCmd cmd = cmdClass.newInstance();
                        // getMethod matches parameter types exactly, so the command must declare a
                        // public call method whose parameters are the runtime classes of info,
                        // request and response; a method declared with only their supertypes is
                        // not found and ends in NoSuchMethodException.
                        ret = (Integer) cmdClass.getMethod("call", info.getClass(), request.getClass(), response.getClass()).invoke
                            (cmd, info, request, response);
                      } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                      }

                      // The status is stored on the response before either branch, so an error
                      // handler reading getCode sees the failing value.
                      response.code = ret;
                      LogTool.logCmd("response : " + response);
                      if (ret == DeviceChannel.CODE_OK) {
                        LogTool.logCmd(cmdClass.getSimpleName() + " succ " + response);
                        // The cast to T is unchecked; the caller's T must match the response class
                        // that was passed in or found.
                        subscriber.onNext((T) response);
                        subscriber.onCompleted();
                      } else {
                        // code 2: the session is no longer valid, force a logout
                        if (ret == DeviceChannel.CODE_SESSION_INVALID) {
                          // The local broadcast is sent before onError, so receivers in this
                          // process see the forced logout even if the subscriber ignores the
                          // error.
                          Intent intent = new Intent("com.velravik.video.force_logout");
                          LocalBroadcastManager.getInstance(SdkManager.get().getContext()).sendBroadcast(intent);
                        }
                        LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + response);
                        // The response itself is the Throwable, so the error handler receives its
                        // code and every field the command filled in.
                        subscriber.onError(response);
                      }
                      LogTool.logCmd("current thread id : " + Thread.currentThread().getId());
                    }
                  }
                });

  }

  public Observable<T> call(
      Class<? extends BaseCmd> cmdClass,
      CmdDeviceInfo info,
      BaseCmdRequest request,
      BaseCmdResponse response
  ) {
    return _call(cmdClass, info, request, response).subscribeOn(Schedulers.io());
  }


  public Observable<T> call(
      Class<? extends BaseCmd> cmdClass,
      CmdDeviceInfo info,
      BaseCmdRequest request
  ) {
    // request.getClass() runs here, before the null checks in _call, so in this form a null
    // request throws instead of producing an error Observable.
    return _call(cmdClass, info, request, findResponse(request.getClass())).subscribeOn(Schedulers.io());
  }

  public Observable<T> callImmediate(
      Class<? extends BaseCmd> cmdClass,
      CmdDeviceInfo info,
      BaseCmdRequest request
  ) {
    // Schedulers.immediate runs the command on the subscribing thread and blocks it until the
    // command returns.
    return _call(cmdClass, info, request, findResponse(request.getClass())).subscribeOn(Schedulers.immediate());
  }

  /**
   * Maps a request class to its response class by name: for DeviceInfoRequest it loads
   * DeviceInfoResponse from the service.response package. The simple name must contain "Request",
   * otherwise indexOf returns -1 and substring throws. A missing class, or one that cannot be
   * instantiated, yields a plain BaseCmdResponse.
   */
  public static BaseCmdResponse findResponse(Class<? extends BaseCmdRequest> aClass) {
    String className = aClass.getSimpleName();
    String responseClassName = className.substring(0, className.indexOf("Request")) + "Response";
    try {
      Class clz = Class.forName("com.velravik.sdk.device.service.response." + responseClassName);
      if (clz != null) {
        try {
          return (BaseCmdResponse) clz.newInstance();
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    } catch (ClassNotFoundException e) {
      return new BaseCmdResponse();
    }
    return new BaseCmdResponse();
  }
}
