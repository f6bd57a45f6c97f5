package com.velravik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.stubserver.VelravikStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK against the platform stand-in on loopback: install, DNS, login and token refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VelravikPlatformTest {

    static final String ACCOUNT = "13800000001";
    static final String PASSWORD = "secret-1";

    static VelravikStubServer server;

    /** Installs the SDK as app.VelravikApplication.initSdk does and waits for the DNS answer. */
    static void installSdk() throws Exception {
        server = VelravikStubServer.start();
        server.store.hosts.put("cms.service.example", "http://127.0.0.1");
        server.store.hosts.put("cms.platform.example", "http://127.0.0.1");
        server.store.hosts.put("video-cms.example", "http://127.0.0.1");
        server.store.hosts.put("video-cms.platform.example", "http://127.0.0.1");
        server.store.hosts.put("rom-server.example", "http://127.0.0.1");
        server.store.addAccount(ACCOUNT, PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        SdkBuilder builder = SdkBuilder.build(context);
        builder.enterpriseCode(MetaDataUtil.getCoreCode(context));
        builder.clientId(MetaDataUtil.getClientId(context));
        builder.apiType(ApiType.getApiType(MetaDataUtil.getApiType(context)));
        Velravik.get().install(builder);
        for (int i = 0; i < 500 && DnsManager.getInstance().getParseState() != DnsManager.DNS_SUCCESS; i++) {
            Thread.sleep(10);
        }
    }

    @Before
    public void setUp() throws Exception {
        installSdk();
    }

    @Test
    public void installReadsTheManifestSettingsAndAsksTheDnsService() {
        assertEquals(DnsManager.DNS_SUCCESS, DnsManager.getInstance().getParseState());
        assertEquals("http://127.0.0.1", DnsManager.getInstance().getDnsResult().get("cms.service.example"));
        SdkBuilder builder = Velravik.get().getBuilder();
        assertEquals("vk-core-1000", builder.getEnterpriseCode());
        assertEquals("vk-client-android", builder.getClientId());
        assertEquals(ApiType.VIDEO, builder.getApiType());
    }

    @Test
    public void loginThenRefreshTokenKeepsTheNewTokenInTheCache() {
        UserLoginResult login = AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        User user = UserCache.getCache().getUser();
        assertTrue(user.isLogin());
        assertEquals(login.getAccessToken(), user.getToken());
        assertEquals(ACCOUNT, UserCache.getCache().getLastestLoginUser().getAccountName());

        String oldToken = user.getToken();
        AccountService.getService().refreshAccessToken(2).toBlocking().single();
        assertNotEquals(oldToken, UserCache.getCache().getUser().getToken());
        assertEquals(ACCOUNT, server.store.accountOf(UserCache.getCache().getUser().getToken()));
        assertFalse(server.store.accessTokens.containsKey(oldToken));
    }

    @Test
    public void wrongPasswordIsRefusedAndNobodyIsLoggedIn() {
        UserCache.getCache().release();
        try {
            AccountService.getService().login(1, ACCOUNT, "wrong").toBlocking().single();
            fail("login with a wrong password must fail");
        } catch (PlatformApiError e) {
            assertEquals(80022, e.getPlatformErrorCode());
        }
        assertFalse(UserCache.getCache().getUser().isLogin());
    }
}
