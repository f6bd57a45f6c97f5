/*
 * Application subclass that stores itself in a static field when created and installs MultiDex
 * once its base context is attached. A separate static initSdk call stores the given Application
 * as the shared context, fills an SdkBuilder with three values read through MetaDataUtil, and
 * installs it on the SDK singleton. getContext returns null until initSdk has run, and getInstance
 * returns null until onCreate has run.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.base.context.BaseApplication;

public class VelravikApplication extends BaseApplication {

    private String token;
    private static VelravikApplication instance;
    public static Context context;
    public static boolean debugEnabled = false;

    @Override
    public void onCreate() {

        super.onCreate();
        // Set after super.onCreate, so getInstance works for any code that runs later in the
        // process.
        instance = this;
    }

    public static void initSdk(Application app) {

        context = app;
        SdkBuilder builder = SdkBuilder.build(context);

        builder.enterpriseCode(MetaDataUtil.getCoreCode(context));
        builder.clientId(MetaDataUtil.getClientId(context));
        // ApiType.getApiType converts the raw api-type value before the builder receives it.
        builder.apiType(ApiType.getApiType(MetaDataUtil.getApiType(context)));

        Velravik.get().install(builder);
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static Context getContext() {

        return context;
    }

    public static VelravikApplication getInstance() {

        return instance;
    }

    public void setToken(String token) {

        this.token = token;
    }

    public String getToken() {

        return this.token;
    }

    public static void setDebugEnabled(boolean enabled) {

        debugEnabled = enabled;
    }

}
