/*
 * Wraps one shared OkHttp client so that GETs, JSON POSTs built from a string or a map, multipart
 * file and bitmap uploads and file downloads are all sent with enqueue, never blocking the caller.
 * Each public request method builds its body through a private enqueue helper and then handles
 * OkHttp's callback. The raw body is read as text on the OkHttp thread and logged with the elapsed
 * time. The Gson parse and the ResultCallback call are wrapped in a Runnable handed to MyApp.post.
 * The result type comes from an explicit Class argument or, in postJson and postMap, from the
 * callback's own generic interface.
 */
package com.melteren.watermeter.network;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Http帮助类
 */
public class HttpHelper {

    /**
     * Built lazily by getClient and shared by every request. It is volatile so that a thread
     * seeing it non-null in the unlocked first check also sees the fully built client.
     */
    private static volatile OkHttpClient client = null;

    private HttpHelper() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the client exists, and the inner
     * check stops two threads that both saw null from each building a client.
     */
    public static OkHttpClient getClient() {
        if (client == null)
            synchronized (HttpHelper.class) {
                if (client == null) {
                    // Connect and read timeouts are both 60 seconds. The upload helpers derive
                    // clients from this one with newBuilder, which keeps these settings and shares
                    // this client's connection pool and dispatcher.
                    client = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).build();
                    // At most 20 calls run at once on the dispatcher; further enqueued calls wait
                    // in its queue until one finishes.
                    client.dispatcher().setMaxRequests(20);
                }
            }
        return client;
    }

    /**
     * Get请求
     *
     * @param url
     * @param clazz
     * @param callback
     * @param <T>
     */
    public static <T> void get(final String url, final Class clazz, final ResultCallback<T> callback) {

        // Fetches url and parses the body into clazz. The cast to T is unchecked, so a clazz that
        // does not match the callback's T fails only when onSuccess receives the object, and is
        // then just logged. The start time feeds the elapsed milliseconds in the logs.
        final long startTime = System.currentTimeMillis();
        enqueueGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MeterLog.logInfo("请求url = " + url + "\n请求参数：" + ", " + e.toString()+ " ,用时：" + (System.currentTimeMillis() - startTime));
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        String errorMsg = e.toString();
                        // e.toString() begins with the exception's class name. For example,
                        // "java.net.ConnectException: Failed to connect to ..." matches here and
                        // shows the network-error toast, while a timeout only logs the elapsed
                        // time. Every case still reaches onFailure with the same text.
                        if (errorMsg.contains("java.net.ConnectException")) {
                            ToastUtil2.postShort(MyApp.getInstance().getString(R.string.netWorkError));
                        } else if (errorMsg.contains("java.net.SocketTimeoutException")) {
                            MeterLog.logInfo("用时：" + (System.currentTimeMillis() - startTime));
                        }
                        callback.onFailure(errorMsg);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read here on the OkHttp thread with no status-code check, so a
                // non-2xx body is parsed like a success body. string() consumes the body, so it is
                // read once and the text is captured by the Runnable.
                final String result = response.body().string();
                MeterLog.logInfo("Get请求url = " + url + "\n请求结果：" + result + "\n");
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();

                            // Malformed JSON makes fromJson throw into the outer catch, which
                            // shows a toast and calls onParseError.
                            Object object = gson.fromJson(result, clazz);

                            // This inner try stops an exception thrown by the caller's own
                            // onSuccess from being reported as a parse error; it is only logged.
                            try {
                                callback.onSuccess((T) object);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MeterLog.logInfo("callBack onSuccess error:" + e.getMessage());
                            }

                        } catch (Exception e) {
                            MeterLog.logError("服务器端返回数据解析出错,url = " + url + "\n result = " + result + "\n msg:" + e.getMessage() + "\n");
                            ToastUtil2.postShort(MyApp.getInstance().getString(R.string.getServerDataErrorTryAgainLater));
                            callback.onParseError(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 因为使用Gson的fromJson需要具体的类型,所以该方法里面通过Type获取class类型
     *
     * @param url
     * @param postJson
     * @param callback
     * @param <T>
     */
    public static <T> void postJson(final String url, final String postJson, final ResultCallback<T> callback) {
        // Posts postJson as an application/json body and takes the result type from the callback
        // itself. The callback must therefore be written like new ResultCallback<LoginResp>()
        // {...}, a class whose first implemented interface is ResultCallback with a plain class
        // argument.
        final long startTime = System.currentTimeMillis();
        enqueuePostBody(url, postJson, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The failure log includes the posted JSON but no elapsed time, and unlike
                        // get there is no timeout branch below.
                        MeterLog.logInfo("请求url = " + url + "\n请求参数：" + postJson + ", "
                                + e.toString());
                        MyApp.post(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                String errorMsg = e.toString();
                                if (errorMsg.contains("java.net.ConnectException")) {
                                    ToastUtil2.postShort(MyApp.getInstance().getString(R.string.netWorkError));
                                }
                                callback.onFailure(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        MeterLog.logInfo("请求url = " + url + "\n请求参数：" + postJson +
                                "\n服务器端返回数据：" + result + "\n,用时："+(System.currentTimeMillis()-startTime));
                        MyApp.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // getGenericInterfaces()[0] is ResultCallback<X> only when the
                                    // callback's class implements it directly and lists it first.
                                    // A raw implementation fails this cast, and a subclass of
                                    // another implementation has no interfaces, so the index
                                    // fails. Either exception lands in the outer catch.
                                    ParameterizedType parameterizedType = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
                                    Type type = parameterizedType.getActualTypeArguments()[0];
                                    Gson gson = new Gson();

                                    // X must be a Class: a parameterized argument such as
                                    // List<Item> makes this cast throw before any parsing.
                                    Object object = gson.fromJson(result, (Class<Object>)type);

                                    try {
                                        callback.onSuccess((T) object);
                                    } catch (Exception e) {
                                        MeterLog.logInfo("callBack onSuccess error:" + e.getMessage());
                                    }

                                } catch (Exception e) {
                                    // Here parse and type failures are reported through onFailure,
                                    // not onParseError, after the same connect and timeout checks
                                    // used for transport errors.
                                    String s = e.toString();
                                    MeterLog.logInfo("请求url = " + url + "\n请求参数：" + postJson + ", "
                                    + e.toString());
                                    if (s.contains("java.net.ConnectException")) {
                                        ToastUtil2.postShort(MyApp.getInstance().getString(R.string.netWorkError));
                                    }else if (s.contains("java.net.SocketTimeoutException")) {
                                        MeterLog.logInfo("用时：" + (System.currentTimeMillis() - startTime));
                                    }
                                    callback.onFailure(s);
                                }
                            }
                        });
                    }
                }

        );
    }

    /**
     * post请求
     *
     * @param url
     * @param postJson post的json
     * @param clazz    类型
     * @param callback
     * @param <T>
     */
    public static <T> void postJsonTyped(final String url, final String postJson, final Class clazz, final ResultCallback<T> callback) {
        // Same JSON string POST as postJson, but it parses into the given clazz, so the callback's
        // class shape does not matter. Transport errors go to onFailure, while bad JSON shows a
        // toast and goes to onParseError.
        final long startTime = System.currentTimeMillis();
        enqueuePostBody(url, postJson, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MeterLog.logInfo("请求url = " + url + "\n请求参数：" + postJson + ", "
                                + e.toString()+ " ,用时：" + (System.currentTimeMillis() - startTime));
                        MyApp.post(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                String errorMsg = e.toString();
                                if (errorMsg.contains("java.net.ConnectException")) {
                                    ToastUtil2.postShort(MyApp.getInstance().getString(R.string.netWorkError));
                                } else if (errorMsg.contains("java.net.SocketTimeoutException")) {
                                    MeterLog.logInfo("用时：" + (System.currentTimeMillis() - startTime));
                                }
                                callback.onFailure(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        MeterLog.logLong("请求url = " + url + "\n请求参数：" + postJson +
                                "\n服务器端返回数据：" + result + "\n,用时："+(System.currentTimeMillis()-startTime));
                        MyApp.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson = new Gson();

                                    Object object = gson.fromJson(result, clazz);

                                    try {
                                        callback.onSuccess((T) object);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        MeterLog.logInfo("callBack onSuccess error:" + e.getMessage());
                                    }

                                } catch (Exception e) {
                                    // The parse-error log repeats the request JSON together with
                                    // the raw response, so a failed parse can be matched to what
                                    // was sent.
                                    MeterLog.logError("服务器端返回数据解析出错,url = " + url + "\nrequest data = "+ postJson +"\n result = " + result + "\n msg:" + e.getMessage() + "\n");
                                    ToastUtil2.postShort(MyApp.getInstance().getString(R.string.getServerDataErrorTryAgainLater));
                                    callback.onParseError(e.getMessage());
                                }
                            }
                        });
                    }
                }

        );
    }

    /**
     * Plain GET with no extra headers. Request.Builder.url throws IllegalArgumentException for a
     * string that is not an http or https URL, on the caller's thread, before anything is
     * enqueued.
     */
    private static void enqueueGet(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        getClient().newCall(request).enqueue(callback);
    }

    /**
     * Serializes the whole map with Gson, so nested maps and lists become nested JSON objects and
     * arrays in the body.
     */
    private static void enqueuePostJson(String url, Map<String, Object> params,
                                        Callback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Request request = new Request.Builder().url(url).post(body).build();
        getClient().newCall(request).enqueue(callback);
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param callback
     */
    private static void enqueuePostForm(String url, Map<String, String> params,
                                        Callback callback) {
        // Each map entry becomes one URL-encoded form field, in the map's iteration order; each
        // value is fetched again by its key.
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }

        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getClient().newCall(request).enqueue(callback);
    }

    private static void enqueuePostBody(String url, String postJson,
                                        Callback callback) {
        // The content type is fixed to JSON in UTF-8 whatever postJson holds; the string is sent
        // exactly as given.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postJson);

        Request request = new Request.Builder().url(url).post(body).build();
        getClient().newCall(request).enqueue(callback);
    }

    /**
     * 泛型:为了得到消息实体的类型
     *
     * @param url
     */
    public static <T> void postMap(final String url, final Map<String, Object> params, final ResultCallback<T> callback) {
        // Serializes params to JSON and, like postJson, infers the result type from the callback's
        // first generic interface. Here a parse or type failure shows a fixed toast and goes to
        // onParseError instead of onFailure.
        final long startTime = System.currentTimeMillis();
        enqueuePostJson(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MeterLog.logInfo("pos请求url = " + url + "\n请求异常：" + e.getMessage() + "\n ,用时："+(System.currentTimeMillis()-startTime));
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        String s = e.toString();
                        if (s.contains("java.net.ConnectException")) {
                            ToastUtil2.postShort(MyApp.getInstance().getString(R.string.netWorkError));
                        } else if (s.contains("java.net.SocketTimeoutException")) {
                            MeterLog.logInfo("用时：" + (System.currentTimeMillis() - startTime));
                        }
                        callback.onFailure(s);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                // The map is serialized a second time just for this log line. It matches the sent
                // JSON only if params was not changed after the request was enqueued.
                MeterLog.logLong("postMap请求url = " + url + "\n请求参数：" + new Gson().toJson(params) +
                        "\n请求结果：" + result + "\n,用时："+(System.currentTimeMillis()-startTime));
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ParameterizedType parameterizedType = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
                            Type type = parameterizedType.getActualTypeArguments()[0];
                            Gson gson = new Gson();

                            Object object = gson.fromJson(result, (Class<Object>)type);

                            // The inner try keeps an exception thrown by onSuccess out of the
                            // catch below, so only a parse failure reaches onParseError.
                            try {
                                callback.onSuccess((T) object);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MeterLog.logInfo("callBack onSuccess error:" + e.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MeterLog.logError("error: " + e.getMessage());
                            ToastUtil2.postShort("解析数据出错了...");
                            callback.onParseError(e.getMessage());
                        }
                    }
                });
            }
        });


    }

    /**
     * 用于post带参数的json的请求,泛型,最终返回clazz类型的实例
     *
     * @param url
     */
    public static <T> void postMapTyped(final String url, final Map<String, Object> params, final Class clazz, final ResultCallback<T> callback) {

        // JSON body built from the map, with the reply parsed into the explicit clazz. Unlike
        // postMap, it has no reflection on the callback.
        final long startTime = System.currentTimeMillis();

        enqueuePostJson(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MeterLog.logInfo("pos请求url = " + url + "\n请求异常：" + e.getMessage() + "\n ,用时："+(System.currentTimeMillis()-startTime));
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        String s = e.toString();
                        if (s.contains("java.net.ConnectException")) {
                            ToastUtil2.postShort(MyApp.getInstance().getString(R.string.netWorkError));
                        } else if (s.contains("java.net.SocketTimeoutException")) {
                            MeterLog.logInfo("用时：" + (System.currentTimeMillis() - startTime));
                        }
                        callback.onFailure(s);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                MeterLog.logLong("postMap请求url = " + url + "\n请求参数：" + new Gson().toJson(params) +
                        "\n请求结果：" + result + "\n,用时："+(System.currentTimeMillis()-startTime));
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            Gson gson = new Gson();

                            Object object = gson.fromJson(result, clazz);

                            // As in postMap, an exception from onSuccess is only logged. This
                            // method shows no toast.
                            try {
                                callback.onSuccess((T) object);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MeterLog.logInfo("callBack onSuccess error:" + e.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            MeterLog.logError("error: " + e.getMessage());
                            callback.onParseError(e.getMessage());
                        }
                    }
                });
            }
        });

    }

    /**
     * 文件上传
     */
    public static <T> void uploadFile(String url, Map<String, Object> params, String fileKey, File file, Class clazz, final ResultCallback<T> callback) {
        // Sends file as the multipart part named fileKey, with params as text fields, and parses
        // the reply into clazz. A null file throws here in file.getPath(), before any request is
        // built.
        MeterLog.logInfo("向服务器发送文件上传请求, url = " + url + " \n file：" + file.getPath());
        enqueueUploadFile(url, params, fileKey, file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No toast and no timeout branch here; onFailure simply gets e.toString().
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        MeterLog.logInfo("upload File onFail: " + e.getMessage());
                        callback.onFailure(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                MeterLog.logInfo("服务器端返回数据：" + result);
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();

                            Object object = gson.fromJson(result, clazz);

                            try {
                                callback.onSuccess((T) object);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MeterLog.logInfo("callBack onSuccess error:" + e.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            MeterLog.logInfo("parser fail: " + e.getMessage());
                            callback.onParseError(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    private static void enqueueUploadFile(String url,
                                          Map<String, Object> params, String fileKey, File file,
                                          Callback callback) {
        // The part's media type comes from the file name's extension through getMimeType: a .jpg
        // path gives image/jpeg, and an unknown extension gives application/octet-stream.
        MediaType MEDIA_TYPE = MediaType.parse(getMimeType(file.getPath()));

        MeterLog.logInfo("MEDIA_TYPE = " + MEDIA_TYPE + ", " + MediaType.parse("image/*") + ", type = " + MEDIA_TYPE.type() + ",fileKey = " + fileKey);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MEDIA_TYPE, file));

        // params may be null. Each entry is sent as a text field through String.valueOf, so a null
        // value becomes the text null and an object is sent as its toString form, not as JSON.
        if (params != null) {

            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder()
                .url(url).post(builder.build()).build();

        // A derived client whose 60000 ms read timeout equals the shared client's 60 seconds.
        // Because it shares the dispatcher, the 20-request limit still applies.
        getClient().newBuilder().readTimeout(60000L, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(callback);
    }



    /**
     * 上传Bitmap文件
     *
     * @param url
     * @param bitmap
     * @param callback
     */
    public static <T> void uploadBitmap(final String url, Bitmap bitmap, Map<String, Object> params, Class clazz, final ResultCallback<T> callback) {
        // Like uploadFile, but the image is the bitmap re-encoded as PNG in memory instead of a
        // file read from disk.
        MeterLog.logInfo("向服务器发送文件上传请求, url = " + url + " \n bitmap：");
        enqueueUploadBitmap(bitmap, url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        MeterLog.logInfo("upload File onFail: " + e.getMessage());
                        callback.onFailure(e.toString());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                MeterLog.logInfo("服务器端返回数据：" + result);
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();

                            Object object = gson.fromJson(result, clazz);

                            try {
                                callback.onSuccess((T) object);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MeterLog.logInfo("callBack onSuccess error:" + e.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            MeterLog.logInfo("parser fail: " + e.getMessage());
                            callback.onParseError(e.getMessage());
                        }
                    }
                });
            }
        });

    }

    private static void enqueueUploadBitmap(Bitmap bitmap, String url,
                                            Map<String, Object> params,
                                            Callback callback) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The whole encoded image is held
        // in memory as one byte array before sending.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // The uploadFile field has no filename of its own and holds a nested multipart body of the
        // builder's default mixed type. Its single part carries filename img.png and type
        // image/png. Both builders use fixed boundary strings instead of OkHttp's generated ones.
        MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x")
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile", null, new MultipartBody.Builder("BbC04y")
                        .addPart(Headers.of("Content-Disposition",
                                "form-data; filename=\"img.png\""), RequestBody.create(
                                MediaType.parse("image/png"), stream.toByteArray()))
                        .build());

        // Extra fields are added after the image part, as text through String.valueOf, exactly as
        // in enqueueUploadFile.
        if (params != null) {

            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder()
                .url(url).post(builder.build()).build();

        // Same derived-client setup as enqueueUploadFile: a 60000 ms read timeout, with the pool
        // and dispatcher shared.
        getClient().newBuilder().readTimeout(60000L, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(callback);
    }

    /**
     * 提交相关信息
     *
     * @param url
     * @param params
     * @param file
     */
    public static void uploadHeadImage(String url, Map<String, Object> params, File file) {
        // Sends an optional image under headImgFile plus params as text fields. The caller gets no
        // callback, and the outcome is only written to the log.
        OkHttpClient okHttpClient = getClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            builder.addFormDataPart("headImgFile", filename, body);
        }

        if (params != null) {

            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }

        Request request = new Request.Builder()
                .addHeader("Connection", "close")
                .url(url)
                .post(builder.build())
                .build();

        // The read timeout is cut to 5000 ms for this call only; connect still uses the shared 60
        // seconds.
        okHttpClient.newBuilder().readTimeout(5000L, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MeterLog.logInfo("onFailure : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Both branches read and log the body, and string() also closes it.
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    MeterLog.logInfo(response.message() + " , body " + body);
                } else {
                    MeterLog.logInfo(response.message() + " error : body " + response.body().string());
                }

            }
        });

    }

    /**
     * 自动根据路径获取媒体类型
     * @param path
     * @return
     */
    private static String getMimeType(String path) {
        String type;
        // Looks up the type by the path's file extension through the platform's FileNameMap. A
        // missing or unknown extension returns null and falls back to application/octet-stream.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null)
            type = "application/octet-stream";
        else {
            type = contentTypeFor;
        }
        return type;
    }

    /**
     * 下载文件
     * @param url
     * @param dirPath
     * @param filename
     */
    public static void downloadFile(String url, final String dirPath, final String filename) {
        // Streams the GET response into dirPath/filename. Nothing reports back to the caller, and
        // the empty onFailure does nothing on transport errors.
        Request request = new Request.Builder()
                .url(url)
                .build();
        getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status returns before the file is opened, so no file is created;
                    // the finally block still closes the body stream.
                    if (!response.isSuccessful()) {
                        MeterLog.logInfo("download fail: " + response.code() + ", url = " + call.request().url());
                        return;
                    }

                    File file = new File(dirPath, filename);
                    // FileOutputStream replaces any existing file of that name. If dirPath does
                    // not exist this throws, and the catch only prints the stack trace.
                    fos = new FileOutputStream(file);
                    // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                    // An error partway through leaves the bytes written so far in the file.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {

                    // Closing in finally releases the body stream and the file on every path; an
                    // exception from close propagates out of onResponse.
                    if (is != null) is.close();
                    if (fos != null) fos.close();

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

        });


    }
}
