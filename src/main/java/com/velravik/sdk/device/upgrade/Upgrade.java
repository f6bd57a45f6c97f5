/*
 * Wraps one firmware upgrade session around DeviceManager's native calls and exposes each step as
 * an RxJava Observable that emits this same Upgrade object. Every native call is passed the
 * argument 0. The listener setters register with the manager, so setDeviceManager or setManager
 * must be called first. start() turns a result it does not accept into an error. pause, restore,
 * cancel and confirmUpgrade never fail; they leave the native result in errorNo for getErrorNo to
 * read.
 */
package com.velravik.sdk.device.upgrade;

import android.util.Log;

import com.velravik.sdk.device.DeviceManager;

import rx.functions.Func1;
import rx.Observable;

public class Upgrade {

  private String deviceId;
  private DeviceManager manager;
  private long upgradeTime;
  private int errorNo;

  public void setErrorNo(int errorNo) {
    this.errorNo = errorNo;
  }

  private Upgrade() {
  }

  public void setDeviceManager(DeviceManager manager) {
    this.manager = manager;
  }

  public void setOnProgressListener(OnProgressListener listener) {
    // Throws NullPointerException if no manager has been set yet; the same holds for every native
    // call below.
    manager.registerUpgradeProgressListener(listener);
  }

  public void setOnUpgradeFailedListener(OnUpgradeFailedListener listener) {
    manager.registerUpgradeFailedListener(listener);
  }

  public long getUpgradeTime() {
    return upgradeTime;
  }

  public Observable<Upgrade> start() {
    // The native start call runs as soon as start() is invoked, not on subscription, because
    // Observable.just takes an already computed value; subscribing only delivers the outcome.
    return Observable.just(manager.native_startUpgrade(0))
        .flatMap(new Func1<Integer, Observable<Upgrade>>() {
          @Override
          public Observable<Upgrade> call(Integer result) {
            Log.e("Firmware", "native_startUpgrade == " + result);
            // Results 0 and 9502 are both accepted and emit this object; any other code, e.g. 17,
            // becomes an error whose message is "17".
            if (result == 0 || result == 9502) {
              Log.e("CHECKROM", "integer" + result);
              return Observable.just(Upgrade.this);
            } else {
              return Observable.error(new Throwable(result + ""));
            }
          }
        });

  }


  public Observable<Upgrade> pause() {
    return help(Observable.just(manager.native_pauseUpgrade(0)));
  }


  public Observable<Upgrade> restore() {
    return help(Observable.just(manager.native_restoreUpgrade(0)));
  }


  public Observable<Upgrade> cancel() {
    return help(Observable.just(manager.native_cancelUpgrade(0)));
  }


  public Observable<Upgrade> confirmUpgrade() {
    return help(Observable.just(manager.native_confirmUpgrade(0, this)));
  }


  public void destroy() {
    manager.native_destroyUpgrade(0);
  }

  public int getErrorNo() {
    return errorNo;
  }

  public String getDeviceId() {
    return deviceId;
  }

  /**
   * Stores the native result in errorNo and emits this object; no result becomes an error, so
   * callers must check getErrorNo to learn whether pause, restore, cancel or confirm took effect.
   */
  private Observable<Upgrade> help(Observable<Integer> source) {
    return source.flatMap(new Func1<Integer, Observable<Upgrade>>() {
      @Override
      public Observable<Upgrade> call(Integer result) {
        Upgrade.this.errorNo = result;
        return Observable.just(Upgrade.this);
      }
    });
  }

  public void setManager(DeviceManager manager) {
    this.manager = manager;
  }
}
