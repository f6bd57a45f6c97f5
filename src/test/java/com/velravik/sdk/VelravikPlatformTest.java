/*
 * Tests the SDK against a VelravikStubServer on loopback. Before every test, installSdk fills the
 * server's store with host answers, one account, two cameras, a firmware record and three
 * messages. It then runs the app's own VelravikApplication.initSdk and waits for DNS to succeed.
 * Tests sign in through AccountService and block on the RxJava results with toBlocking().single().
 * listDevices fills DeviceCache, which several later lookups read. The singletons (DnsManager,
 * UserCache, DeviceCache) and the local firmware records keep their state between tests, so some
 * tests reset what they change.
 */
package com.velravik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.velravik.sdk.cloud.v5.ClientTokenHelper;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.device.DeviceHelper;
import app.VelravikApplication;
import com.velravik.stubserver.VelravikStubServer;

import java.util.List;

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

    /**
     * Used both to create the account and to sign in. The wrong-password test differs only in the
     * password.
     */
    static final String ACCOUNT = "13800000001";
    static final String PASSWORD = "secret-1";

    /**
     * Replaced on every setUp; tests read its store to check effects on the platform side.
     */
    static VelravikStubServer server;

    /** Installs the SDK through the app's own start step and waits for the DNS answer. */
    static void installSdk() throws Exception {
        server = VelravikStubServer.start();
        // These become the DNS answer the SDK receives, so every platform host resolves to
        // loopback. The install test reads one of them back.
        server.store.hosts.put("cms.service.example", "http://127.0.0.1");
        server.store.hosts.put("cms.platform.example", "http://127.0.0.1");
        server.store.hosts.put("video-cms.example", "http://127.0.0.1");
        server.store.hosts.put("video-cms.platform.example", "http://127.0.0.1");
        server.store.hosts.put("rom-server.example", "http://127.0.0.1");
        server.store.addAccount(ACCOUNT, PASSWORD);
        // cam-1 has two class codes and is online; cam-2 has one and is offline. The device-list
        // test expects cam-1 to be an IPC_HUB and cam-2 an IPC.
        server.store.addDevice(ACCOUNT, device("cam-1", "Hall", "0101,0106", 1));
        server.store.addDevice(ACCOUNT, device("cam-2", "Garden", "0101", 0));
        // Firmware record for cam-1. The firmware tests read it back with type 0 and expect
        // versions 1.0.0 and 1.2.0.
        JsonObject rom = new JsonObject();
        rom.addProperty("fw_type", 0);
        rom.addProperty("cur_version", "1.0.0");
        rom.addProperty("new_version", "1.2.0");
        rom.addProperty("change_log", "night vision fix");
        server.store.roms.put("cam-1", rom);
        // Three messages for cam-1 at times 1000, 2000 and 3000. The message test expects m2 (type
        // 12) as VISITOR and m1 (type 1) as MOTION.
        server.store.messages.put("cam-1", new java.util.ArrayList<>(java.util.Arrays.asList(
                message("m1", "cam-1", 1, 1000L), message("m2", "cam-1", 12, 2000L), message("m3", "cam-1", 2, 3000L))));
        VelravikApplication.initSdk(RuntimeEnvironment.getApplication());
        // Waits up to 500 × 10 ms = 5 s. A missing answer does not fail here; the tests check the
        // state themselves.
        for (int i = 0; i < 500 && DnsManager.getInstance().getParseState() != DnsManager.DNS_SUCCESS; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * A device as the platform lists it: owned by ACCOUNT, with hub_id equal to its own id.
     */
    static JsonObject device(String id, String name, String classCode, int online) {
        JsonObject device = new JsonObject();
        device.addProperty("device_id", id);
        device.addProperty("like_name", name);
        device.addProperty("class_code", classCode);
        device.addProperty("online", online);
        device.addProperty("owner_name", ACCOUNT);
        device.addProperty("get_type", 1);
        device.addProperty("hub_id", id);
        return device;
    }

    static JsonObject message(String id, String deviceId, int type, long time) {
        JsonObject msg = new JsonObject();
        msg.addProperty("push_id", id);
        msg.addProperty("device_id", deviceId);
        msg.addProperty("msg_type", type);
        msg.addProperty("create_time", time);
        return msg;
    }

    /** Lists the devices and fills the device cache as the video module's MainModelImpl does. */
    static List<Device> listDevices() {
        // One page of Integer.MAX_VALUE entries returns every device in a single request.
        List<Device> devices = Velravik.get().getPlatformDeviceService()
                .getDeviceList(1890, 1, Integer.MAX_VALUE).toBlocking().single().getDeviceList();
        for (Device device : devices) {
            // The cache is filled because DeviceCache lookups and UpgradeTypeUtil.getUpgradeType
            // in the tests below read it.
            DeviceCache.getInstance().updateDevice(device);
        }
        return devices;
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
        // These builder values come from the app's manifest settings read during initSdk.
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
        // The refresh must store a new token in the cache. The server must map it to the account
        // and no longer know the old one.
        assertNotEquals(oldToken, UserCache.getCache().getUser().getToken());
        assertEquals(ACCOUNT, server.store.accountOf(UserCache.getCache().getUser().getToken()));
        assertFalse(server.store.accessTokens.containsKey(oldToken));
    }

    @Test
    public void wrongPasswordIsRefusedAndNobodyIsLoggedIn() {
        // Clears any sign-in left in the shared UserCache by an earlier test, so the final isLogin
        // check reflects only this failed login.
        UserCache.getCache().release();
        try {
            AccountService.getService().login(1, ACCOUNT, "wrong").toBlocking().single();
            fail("login with a wrong password must fail");
        } catch (PlatformApiError e) {
            // The platform's error code reaches the caller through PlatformApiError.
            assertEquals(80022, e.getPlatformErrorCode());
        }
        assertFalse(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void aFailedPayServerLookupStillAnswersTheClientTokenCallback() throws Exception {
        AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        // the stand-in lists no pay servers, so the lookup fails
        final java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        ClientTokenHelper.fetchClientToken(false, new ClientTokenHelper.ClientTokenCallback() {
            @Override
            public void clientToken(ClientTokenResponse response) {
                answered.countDown();
            }
        });
        // The callback must fire within 5 s even though the pay-server lookup fails; otherwise the
        // latch times out.
        assertTrue(answered.await(5, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void deviceListIsThePlatformsAndFillsTheCache() {
        AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        List<Device> devices = listDevices();
        assertEquals(2, devices.size());
        Device hall = DeviceCache.getInstance().getDevice("cam-1");
        assertEquals("Hall", hall.getAlias());
        assertEquals(DeviceType.IPC_HUB, hall.getDeviceType());
        assertEquals(DeviceType.IPC, DeviceCache.getInstance().getDevice("cam-2").getDeviceType());
        // names are kept for messages that come before the list is loaded
        assertEquals("Hall", com.velravik.sdk.platform.cache.DeviceDao.getInstance().findDeviceById("cam-1").getLikename());
    }

    @Test
    public void deviceSettingsAreReadAndChanged() {
        AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        listDevices();
        // the name is kept by the platform
        assertTrue(Velravik.get().getPlatformDeviceService().setDeviceAlias(8912, "cam-2", "Porch")
                .toBlocking().single().success());
        assertEquals("Porch", server.store.devices.get("cam-2").get("like_name").getAsString());
        assertEquals("Porch", DeviceCache.getInstance().getDevice("cam-2").getAlias());
        // the power frequency is kept by the camera
        Device device = DeviceCache.getInstance().getDevice("cam-1");
        GetPowerFreqRequest get = new GetPowerFreqRequest();
        get.setCh_no(1);
        // The power frequency starts at 50 Hz. After setting 60 Hz, a second read must return it.
        assertEquals(PowerFrequency._50HZ, Velravik.get().getDeviceSdk().command()
                .getPowerFreq(device.getCmdDeviceInfo(), get).toBlocking().single().getFreq());
        SetPowerFreqRequest set = new SetPowerFreqRequest();
        set.setCh_no(1);
        set.setFreq(PowerFrequency._60HZ);
        Velravik.get().getDeviceSdk().command().setPowerFreq(device.getCmdDeviceInfo(), set).toBlocking().single();
        assertEquals(PowerFrequency._60HZ, Velravik.get().getDeviceSdk().command()
                .getPowerFreq(device.getCmdDeviceInfo(), get).toBlocking().single().getFreq());
    }

    @Test
    public void renamingAnotherUsersDeviceIsRefused() {
        AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        try {
            Velravik.get().getPlatformDeviceService().setDeviceAlias(1, "not-mine", "x").toBlocking().single();
            fail("renaming a device of someone else must fail");
        } catch (PlatformApiError e) {
            // A device not listed for the account is refused with platform code 2201.
            assertEquals(2201, e.getPlatformErrorCode());
        }
    }

    @Test
    public void messagesOlderThanTheStartComeNewestFirst() {
        AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        // as the video module's WarningMessageManager asks for them
        List<PushMsg> msgs = MessageService.getService().getPushMsgListV4(71, "cam-1", 0, 0L, 2500L, 10)
                .toBlocking().single().getMsgs();
        assertEquals(2, msgs.size());
        assertEquals(PushMsgType.VISITOR, msgs.get(0).getMsgType());
        assertEquals(PushMsgType.MOTION, msgs.get(1).getMsgType());
        assertEquals(1000L, msgs.get(1).getCreateTime());
    }

    @Test
    public void firmwareCheckIsRecordedInTheLocalDatabase() {
        AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        listDevices();
        Context context = RuntimeEnvironment.getApplication();
        // The type is worked out from the cached cam-1, which listDevices just loaded.
        int type = UpgradeTypeUtil.getUpgradeType("cam-1");
        assertEquals(UpgradeTypeUtil.TYPE_VIDEO_PT2DEV, type);
        // as the video module's SettingModelImpl asks for it
        List<DevFirmwaveInfo> infos = FirmwaveChecker.checkFirmwave(context, ACCOUNT,
                java.util.Collections.singletonList("cam-1"), type).toBlocking().single();
        assertEquals(1, infos.size());
        assertTrue(infos.get(0).isNeedUpgrade());

        // Type 0 matches the fw_type of the record stored in installSdk.
        DevFirmwaveInfo stored = FirmwaveHelper.getDevFirmwaveInfoByType(context, ACCOUNT, "cam-1", 0);
        assertTrue(stored.isNeedUpgrade());
        assertEquals("1.0.0", stored.getCurrentFirmwaveInfo().getRomVersion());
        assertEquals("1.2.0", stored.getNewestFirmwaveInfo().getRomVersion());
        assertEquals("night vision fix", stored.getNewestFirmwaveInfo().getRomChangeLog());
        // Right after a check that finds a newer version, the status is STATE_WAITING.
        assertEquals(FirmwaveChecker.STATE_WAITING, UpgradeStatusHelper.getUpgradeStatus(context, "cam-1"));
    }

    @Test
    public void anUpdateRefusedForAnOfflineCameraIsRecordedAsFailed() throws Exception {
        AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        listDevices();
        Context context = RuntimeEnvironment.getApplication();
        int type = UpgradeTypeUtil.getUpgradeType("cam-1");
        List<String> ids = java.util.Collections.singletonList("cam-1");
        FirmwaveChecker.checkFirmwave(context, ACCOUNT, ids, type).toBlocking().single();
        // Marked offline only after the check, so the check still succeeds and only the upgrade
        // order meets an offline camera.
        server.store.devices.get("cam-1").addProperty("online", 0);
        try {
            // as the video module's SettingActivity orders it, then checks until the state is failed or none
            assertTrue(FirmwaveUpgrader.upgrade(context, ACCOUNT, "cam-1", type));
            for (int i = 0; i < 500 && UpgradeStatusHelper.getUpgradeStatus(context, "cam-1") != FirmwaveChecker.STATE_FAILED; i++) {
                Thread.sleep(10);
            }
            // A later check must not overwrite the recorded failure.
            FirmwaveChecker.checkFirmwave(context, ACCOUNT, ids, type).toBlocking().single();
            assertEquals(FirmwaveChecker.STATE_FAILED, UpgradeStatusHelper.getUpgradeStatus(context, "cam-1"));
        } finally {
            // Restores the camera and clears the failed status, because the local status outlives
            // this test.
            server.store.devices.get("cam-1").addProperty("online", 1);
            FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, "cam-1");
        }
    }

    @Test
    public void eachAccountKeepsItsFirmwareRecordOfASharedCamera() {
        String other = "13800000002";
        server.store.addAccount(other, PASSWORD);
        // The same camera JSON is listed for a second account as well.
        server.store.addDevice(other, server.store.devices.get("cam-1"));
        Context context = RuntimeEnvironment.getApplication();
        // the owner checks, then the account it is shared with on the same phone, then the owner again
        for (String account : new String[]{ACCOUNT, other, ACCOUNT}) {
            AccountService.getService().login(1, account, PASSWORD).toBlocking().single();
            listDevices();
            FirmwaveChecker.checkFirmwave(context, account, java.util.Collections.singletonList("cam-1"),
                    UpgradeTypeUtil.getUpgradeType("cam-1")).toBlocking().single();
        }
        // After the owner checks again, the other account's record must still be present and still
        // show 1.2.0.
        DevFirmwaveInfo shared = FirmwaveHelper.getDevFirmwaveInfoByType(context, other, "cam-1", 0);
        assertTrue(shared != null && shared.isNeedUpgrade());
        assertEquals("1.2.0", shared.getNewestFirmwaveInfo().getRomVersion());
    }

    @Test
    public void aPageInsteadOfTheDnsAnswerEndsTheParseSoTheNextParseRuns() throws Exception {
        // The DNS request now gets an HTML page instead of host answers.
        server.store.dnsPage = "<html><body>Sign in to the hotel Wi-Fi</body></html>";
        try {
            DnsManager.getInstance().parse();
            // Waits while the state is still parsing, up to 5 s. The parse must end as DNS_FAILED
            // rather than stay parsing.
            for (int i = 0; i < 500 && DnsManager.getInstance().getParseState() == DnsManager.DNS_PARSING; i++) {
                Thread.sleep(10);
            }
            assertEquals(DnsManager.DNS_FAILED, DnsManager.getInstance().getParseState());
        } finally {
            // Cleared in finally so the next parse, and later tests, get the normal answer.
            server.store.dnsPage = null;
        }
        // A new parse must be accepted after the failed one and restore the host answers.
        DnsManager.getInstance().parse();
        for (int i = 0; i < 500 && DnsManager.getInstance().getParseState() != DnsManager.DNS_SUCCESS; i++) {
            Thread.sleep(10);
        }
        assertEquals(DnsManager.DNS_SUCCESS, DnsManager.getInstance().getParseState());
        assertEquals("http://127.0.0.1", DnsManager.getInstance().getDnsResult().get("cms.service.example"));
    }

    @Test
    public void ownSubDeviceWhoseHubIsNotListedShowsItsOwnOwner() {
        AccountService.getService().login(1, ACCOUNT, PASSWORD).toBlocking().single();
        listDevices();
        // A sub-device whose hub hub-9 is not in the list. Its owner account and alias must come
        // from its own fields.
        Device sensor = new Device();
        sensor.setDeviceId("hub-9_sensor-1");
        sensor.setHubDeviceId("hub-9");
        sensor.setOwnerAccount(ACCOUNT);
        sensor.setOwnerAlias("Me");
        assertEquals(ACCOUNT, DeviceHelper.getDeviceOwnerAccount(sensor));
        assertEquals("Me", DeviceHelper.getDeviceOwnerAlias(sensor));
    }
}
