/*
 * Wraps one Retrofit call that returns a platform response, checks the outgoing JSON body before
 * sending it, and turns the reply into either a typed result or a typed error. A concrete subclass
 * fixes T (the raw response) and K (the result wrapper), and the constructor reads those two type
 * arguments by reflection. Callers may chain doOnResponseBack and ignoreCheckLogin, then run
 * either execute (blocking, throws) or enqueue (asynchronous, reports through the callback). Both
 * paths follow the same steps: validate the body, send, run the hook, require code 0, then build K
 * from T through K's one-argument constructor.
 */
package com.velravik.sdk.platform.call;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.throwable.HttpError;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.throwable.SDKInnerError;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * T is what Retrofit deserializes; K is handed back to the caller and must have a public
 * constructor taking exactly T.
 */
public class PlatformApiCall<T extends BaseResponse, K extends PlatformApiResult<T>> {
    /**
     * Filled by getActualClasses. tClass is instantiated only to ask which request class to
     * validate against, and kClass supplies the result constructor.
     */
    private Class<T> tClass;
    private Class<K> kClass;
    /**
     * Each instance wraps a single Retrofit Call, and Retrofit rejects a second run of the same
     * Call.
     */
    private Call mCall;
    /**
     * Optional hook set by doOnResponseBack; null means no hook runs.
     */
    private PlatformApiFunc0<T> mFunc;
    /**
     * Set only by ignoreCheckLogin and read by checkLoginCanExecute.
     */
    private boolean ignoreLogin = false;

    /**
     * Protected, so instances come from subclasses; the type arguments are resolved here so both
     * class fields are set before execute or enqueue reads them.
     */
    protected PlatformApiCall(Call<T> call) {
        this.mCall = call;
        getActualClasses();
    }

    /**
     * 获取Platform API实际返回数据和封装后的返回数据数据类型及真实参数类型
     */
    public void getActualClasses() {
        // Reads the generic superclass of the runtime class, so the instance must be a subclass
        // that names concrete types, e.g. new PlatformApiCall<AResponse, AResult>(call) {}. If the
        // superclass is not parameterized, the cast throws ClassCastException, and type variables
        // in place of classes fail the Class casts below.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType ptype = (ParameterizedType) type;
        Type[] types = ptype.getActualTypeArguments();
        // Index 0 is T and index 1 is K, following the order of the class's type parameters.
        tClass = (Class<T>) types[0];
        kClass = (Class<K>) types[1];
    }

    /**
     * 当Platform API返回 {@link BaseResponse}后，调用这个方法，允许在其doWithResponse方法内对{@link
     * BaseResponse}进行处理
     *
     * @param func 此Platform API请求的回调函数
     * @return 此Platform API请求的 {@link PlatformApiCall}
     * @see PlatformApiFunc0#doWithResponse(BaseResponse)
     */
    public PlatformApiCall<T, K> doOnResponseBack(PlatformApiFunc0<T> func) {
        // Replaces any earlier hook and returns this so calls can be chained.
        mFunc = func;
        return this;
    }

    /**
     * 忽略登录验证
     *
     * @return 此Platform API请求的 {@link PlatformApiCall}
     */
    public PlatformApiCall<T, K> ignoreCheckLogin() {
        ignoreLogin = true;
        return this;
    }

    public boolean checkLoginCanExecute() {
        // True when the skip flag is set or the cached user reports being logged in.
        if (ignoreLogin || UserCache.getCache().getUser().isLogin()) {
            return true;
        }
        return false;
    }

    /**
     * 同步执行
     *
     * @return 用户所需的信息
     */
    public K execute() throws SDKInnerError, PlatformApiError, HttpError, ParameterError {
        if (!checkLoginCanExecute()) {
        }
        // Validation only happens when the request has a body; a request without a body skips
        // straight to sending.
        if (mCall != null && mCall.request() != null
                && mCall.request().body() != null) {
            T response = null;
            try {
                // A throwaway T, which needs an accessible no-argument constructor; if reflection
                // fails, the result is SDKInnerError.
                response = tClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new SDKInnerError(e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new SDKInnerError(e.getMessage());
            }
            Gson gson = new Gson();
            // A null related request class means this response type asks for no parameter check.
            if (response.getRelateRequestClass() != null) {
                // The body is written into an okio buffer, read back as UTF-8 text and parsed by
                // Gson into the related class, so verifyParameters checks the same bytes that will
                // be sent.
                okio.Buffer buffer = new okio.Buffer();
                try {
                    mCall.request().body().writeTo(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                }
                BaseRequest request = gson.fromJson(buffer
                        .readString(Charset.forName("UTF-8")), response.getRelateRequestClass());
                // Fails with ParameterError before any network traffic.
                if (!request.verifyParameters()) {
                    throw new ParameterError();
                }
            }
        }

        Response<T> httpResponse = null;
        try {
            // Blocks the calling thread; an IOException from the transport is rethrown as
            // SDKInnerError.
            httpResponse = mCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        }
        // isSuccessful covers HTTP 200 to 299; any other status becomes HttpError carrying the
        // status code and message.
        if (httpResponse.isSuccessful()) {
            T response = httpResponse.body();
            // The hook runs before the code check, so it also sees responses that end in
            // PlatformApiError.
            if (mFunc != null) {
                mFunc.doWithResponse(response);
            }
            // Code 0 means success; any other value is thrown as PlatformApiError carrying that
            // code, e.g. a body with code 1001 throws PlatformApiError(1001).
            if (response.getCode() == 0) {
                try {
                    // getConstructor matches only a public constructor whose single parameter type
                    // is exactly tClass; any reflection failure, including an exception inside
                    // that constructor, becomes SDKInnerError.
                    Constructor<K> constructor = kClass.getConstructor(tClass);
                    constructor.setAccessible(true);
                    return constructor.newInstance(response);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                }
            } else {
                throw new PlatformApiError(response.getCode());
            }
        } else {
            throw new HttpError(httpResponse.code(), httpResponse.message());
        }
    }

    /**
     * 异步执行
     *
     * @param callback {@link PlatformApiCallback}
     */
    public void enqueue(final PlatformApiCallback<K> callback) {
        // Unlike execute, a missing request or body fails at once with SDKInnerError("Request is
        // error") and nothing is sent.
        if (mCall != null && mCall.request() != null
                && mCall.request().body() != null) {
            // The same body check as execute, but reflection and IO exceptions reach the callback
            // as they are, not wrapped in SDKInnerError.
            try {
                T response = tClass.newInstance();
                Gson gson = new Gson();
                if (response.getRelateRequestClass() != null) {
                    okio.Buffer buffer = new okio.Buffer();
                    mCall.request().body().writeTo(buffer);
                    BaseRequest request = gson.fromJson(buffer
                            .readString(Charset.forName("UTF-8")), response.getRelateRequestClass());
                    if (!request.verifyParameters()) {
                        if (callback != null) {
                            // The return keeps mCall.enqueue from being reached after a failed
                            // check.
                            callback.onFailure(new ParameterError());
                        }
                        return;
                    }
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            } catch (IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            }
        } else {
            if (callback != null) {
                callback.onFailure(new SDKInnerError("Request is error"));
            }
            return;
        }

        // The result rules match execute, but outcomes go to the callback instead of being thrown;
        // with a null callback they are dropped.
        mCall.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    T thisResponse = response.body();
                    if (mFunc != null) {
                        mFunc.doWithResponse(thisResponse);
                    }
                    // Code 0 leads to onSuccess with a K built from this body; for example, code 5
                    // leads to onFailure(PlatformApiError(5)).
                    if (thisResponse.getCode() == 0) {
                        try {
                            Constructor<K> constructor = kClass
                                    .getConstructor(tClass);
                            constructor.setAccessible(true);
                            K result = constructor.newInstance(thisResponse);
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new SDKInnerError(e
                                        .getMessage()));
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new SDKInnerError(e
                                        .getMessage()));
                            }
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new SDKInnerError(e
                                        .getMessage()));
                            }
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new SDKInnerError(e
                                        .getMessage()));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new PlatformApiError(thisResponse
                                    .getCode()));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(new HttpError(response.code(),
                                response.message()));
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure(throwable);
                }
            }
        });
    }
}
