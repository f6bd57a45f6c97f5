/*
 * Resolves the app's service hostnames to IPs through an HTTP DNS query service and shares the
 * resulting map through a lazily created singleton. parse() clears the previous result, rebuilds
 * the host list and HTTP client, then starts an asynchronous chain. The chain queries the main
 * host and, only if that fails, the alternative hosts in order until one answers. Both outcomes
 * travel as exceptions to one error handler, which sets parseState, stores the map and notifies
 * registered callbacks. Readers poll getParseState and getDnsResult or register a
 * DnsResultCallback.
 */
package com.velravik.sdk.dns.host;

import android.support.annotation.NonNull;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.dns.VelravikDns;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.utils.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DnsManager {

    private static final String TAG = "NewDnsManager";
    /**
     * volatile makes the double-checked locking in getInstance hand a fully constructed instance
     * to other threads.
     */
    private volatile static DnsManager manager = null;
    private CopyOnWriteArrayList<DnsResultCallback> mCallbackList;
    private static final String API_APPEND = "/query";
    private static final String PORT_443 = ":443";
    private static final String PROTOCOL_HTTPS = "https://";
    private static final String PROTOCOL_HTTP = "http://";
    private static final String PORT_80 = ":80";
    private static final String PORT_8080 = ":8080";

    private List<String> alternativeHosts;
    private List<VelravikDns> totalDns;


    private String mainHost;

    private List<VelravikDns> failedDns;
    private List<String> finalHostIps;
    private Map<String, String> host2Ip;
    private ExecutorService executor;
    private OkHttpClient okHttpClient;

    /**
     * parseState starts at IDLE, is PARSING while a chain runs, then becomes SUCCESS or FAILED
     * when the chain ends.
     */
    public static final int DNS_IDLE = 0;
    public static final int DNS_PARSING = 1;
    public static final int DNS_SUCCESS = 2;
    public static final int DNS_FAILED = 3;

    private int parseState = DNS_IDLE;

    private DnsManager() {

    }

    public static DnsManager getInstance() {

        if (manager == null) {
            synchronized (DnsManager.class) {
                if (manager == null) {
                    manager = new DnsManager();
                }
            }
        }
        return manager;
    }

    /**
     * Counts query attempts in the current run for the success report. For example, if the main
     * host fails, the first alternative fails and the second answers, the count is 3. It is reset
     * to 0 when the chain ends.
     */
    private int parseTime = 0;

    /**
     * Returns at once while the queries run on a new thread; init always runs and clears the
     * previous result, even when a parse is already in progress and execute then starts nothing.
     */
    public void parse() {
        init();
        execute();

    }

    private void init() {
        // Clearing host2Ip lets the next parseSucceed store its result, since parseSucceed keeps
        // only the first result it sees.
        host2Ip = null;
        initHost();
        okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS);
        // The logger given to the added interceptor discards every message.
        okHttpClient = okHttpClient.newBuilder().addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        })).build();

    }

    private void initHost() {
        try {
            mainHost = PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddr(Velravik.get().getBuilder().getContext()) + PORT_443 + API_APPEND;
            alternativeHosts = new ArrayList<>();
            alternativeHosts.add(PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_443 + API_APPEND);
            alternativeHosts.add(PROTOCOL_HTTP + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_80 + API_APPEND);
            alternativeHosts.add(PROTOCOL_HTTP + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_8080 + API_APPEND);
        } catch (DanaConfigVerifyError e) {
            e.printStackTrace();
        }


    }

    private void execute() {
        // A call made while DNS_PARSING starts no new chain; the state is set on the calling
        // thread before the chain is subscribed, so a follow-up call already sees it.
        if (parseState != DNS_PARSING) {
            final long startTime = System.currentTimeMillis();
            parseState = DNS_PARSING;
            // try the main host first, then fall back to the alternative hosts one by one
            rx.Observable.just(mainHost)
                    .map(new Func1<String, DnsParseResult>() {
                        @Override
                        public DnsParseResult call(String host) {
                            parseTime++;
                            DnsParseTask task = new DnsParseTask(okHttpClient, host);
                            return task.parse();
                        }
                    }).flatMap(new Func1<DnsParseResult, rx.Observable<String>>() {
                @Override
                public rx.Observable<String> call(DnsParseResult result) {
                    // A null result means the main host failed, so the alternatives are emitted. A
                    // success is raised as DnsParseSuccessException, which skips every later step
                    // and carries the result to the error handler.
                    if (result == null) {
                        return rx.Observable.from(alternativeHosts);
                    } else {
                        return rx.Observable.error(new DnsParseSuccessException("main dns parse success!", result));
                    }
                }
            })
                    .map(new Func1<String, DnsParseResult>() {
                        @Override
                        public DnsParseResult call(String host) {
                            parseTime++;
                            DnsParseTask task = new DnsParseTask(okHttpClient, host);
                            return task.parse();
                        }
                    }).firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
                @Override
                public Boolean call(DnsParseResult result) {
                    if (result != null) {
                        return true;
                    } else {
                        return false;
                    }
                }
            })
                    .flatMap(new Func1<DnsParseResult, rx.Observable<String>>() {
                        @Override
                        public rx.Observable<String> call(DnsParseResult result) {
                            // Both outcomes become errors so the single error handler decides the
                            // final state; null here means every host failed.
                            if (result == null) {
                                return rx.Observable.error(new DnsParseFailedException("Dns Parse Failed!"));
                            } else {
                                return rx.Observable.error(new DnsParseSuccessException("alert dns parse success!", result));
                            }
                        }
                    })
                    .subscribeOn(Schedulers.newThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    LogUtil.i("dnsParse", "next o = " + o);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogUtil.i("dnsParse", "throwable :" + throwable.getMessage());
                    // The failure report uses -1001 and the success report uses -1002 with the
                    // attempt count. Any other throwable, such as a runtime exception from a
                    // parse, also sets the failed state but sends no report.
                    if (throwable instanceof DnsParseFailedException) {
                        AnalysisCenter.reportInterfaceTime("dns_parse", -1001, "dnsParse failed",
                                System.currentTimeMillis() - startTime);
                        LogUtil.i("dnsParse", "DnsParseFailedException ");
                        parseFailed("parse failed");
                        LogUtil.i("dnsParse", "DnsParseFailedException end");
                    } else if (throwable instanceof DnsParseSuccessException) {
                        AnalysisCenter.reportInterfaceTime("dns_parse", -1002, "dnsParse success, parse times = " + parseTime,
                                System.currentTimeMillis() - startTime);
                        DnsParseSuccessException exception = (DnsParseSuccessException) throwable;
                        parseSucceed(exception.getResult().getDnsResult());
                    } else {
                        parseFailed("parse failed");
                    }
                    parseTime = 0;
                }
            }, new Action0() {
                @Override
                public void call() {
                    parseTime = 0;
                    LogUtil.d("dnsParse", "complate");
                }
            });
        }

    }


    /**
     * Keeps only the first result after init; if host2Ip is already set, the new result is dropped
     * and no callback is notified. host2Ip becomes the given map itself, so the alias entries
     * below are written into the caller's map, which must therefore be mutable.
     */
    public synchronized void parseSucceed(@NonNull Map<String, String> result) {
        if (host2Ip != null) {
            LogUtil.i(TAG, " DnsParse Successed and give up results ");
        } else {
            LogUtil.i(TAG, " DnsParse success, result :" + result);
            host2Ip = result;
            try {
                // Adds fixed hostname keys whose value is the IP the result gave for the matching
                // configured address, so lookups by those fixed names work. A configured address
                // absent from the result maps to null. A configuration error stops adding aliases,
                // but the state still becomes success.
                host2Ip.put("video-cms.ictun.com", result.get(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("video-policy.ictun.com", result.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("app-conn-policy.ictun.com", result.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("app-blob.ictun.com", result.get(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("http://120.77.31.144", result.get(ConfigParseHelper.getInstance().getFaceRecAddr(Velravik.get().getBuilder().getContext())));
            } catch (DanaConfigVerifyError e) {
                e.printStackTrace();
            }

            parseState = DNS_SUCCESS;
            // Callbacks run on the parse thread while this monitor is held. A callback that calls
            // another synchronized method here re-enters the lock on the same thread, but long
            // work in a callback delays other threads waiting for it.
            notifyAllDnsResultCallback(result);
        }
    }


    /**
     * host2Ip stays as init left it, so getDnsResult returns null after a failed run.
     */
    public synchronized void parseFailed(@NonNull String errorMsg) {
        LogUtil.i(TAG, " DnsParse failed :" + errorMsg);
        parseState = DNS_FAILED;
    }

    /**
     * Null until a run succeeds, and again from each new parse() call until that run succeeds.
     */
    public Map<String, String> getDnsResult() {
        return host2Ip;
    }

    public int getParseState() {
        return parseState;
    }

    public interface DnsResultCallback {
        void onResult(Map<String, String> hostIp);
    }


    /**
     * The list is created lazily under the lock. Duplicates are allowed and each copy is called;
     * remove drops one copy.
     */
    public synchronized void addDnsResultCallback(DnsResultCallback callback) {
        if (callback != null) {
            if (mCallbackList == null) {
                mCallbackList = new CopyOnWriteArrayList<>();
            }
            mCallbackList.add(callback);
        }
    }

    public synchronized void removeDnsResultCallback(DnsResultCallback callback) {
        if (callback != null && mCallbackList != null) {
            mCallbackList.remove(callback);
        }
    }

    /**
     * CopyOnWriteArrayList iterates a snapshot, so callbacks added or removed during notification
     * only take effect from the next notification.
     */
    public void notifyAllDnsResultCallback(Map<String, String> result) {
        if (mCallbackList != null) {
            for (DnsResultCallback callback : mCallbackList) {
                callback.onResult(result);
            }
        }
    }

    /**
     * Returns the IP aliased to the API hostname key. Before any success it returns an empty
     * string, and it returns null if the result had no entry for the API address.
     */
    public String getVelravikHostAddr(){
        if (host2Ip != null){
            return host2Ip.get("video-cms.ictun.com");
        }
        return "";
    }
}
