/*
 * Robolectric tests that drive the family screens against a stub server. Each test starts a fresh
 * HomeSession whose user already owns one home, then clicks views, reads the intent each screen
 * starts and builds the next activity from it, as the app's own navigation would. Results are
 * checked in the stub server's store (homes, applies, details, uploaded files) and in the views.
 * Where the app pushes to the user, a PushSession for the receiving user sends the event, and the
 * intent it triggers is read from the application's shadow.
 */
package com.melteren.watermeter.family.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.bigkoo.pickerview.lib.WheelView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.PushSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.product.JoinHomeDialogActivity;
import com.melteren.watermeter.family.device.activity.product.bean.JoinHomePushBean;
import com.melteren.watermeter.stubserver.FamilyArea;
import com.melteren.watermeter.stubserver.UploadArea;
import com.melteren.watermeter.util.Md5Util;
import com.melteren.watermeter.stubserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Families: create a home, see it (with its location) in the home manager, rename it in its details, delete it; a
 * request to join a home (scanned home id) agreed by its owner in the join-home dialog that the
 * server's push opens, another refused there; the
 * home's invitation QR code and its portrait upload.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    /**
     * Replaced before every test by setUp and stopped by tearDown, so no server state carries from
     * one test to the next.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        // The later login back to this user in the join test uses "pass1234", so the session's
        // user must carry that password.
        session = HomeSession.start("13800000001");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void createRenameAndDeleteHome() throws Exception {
        // the home manager's Add, then Create in its popup
        FamilyManagerActivity manager = Robolectric.buildActivity(FamilyManagerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) manager.findViewById(R.id.rvRoomList);
        // Exactly one home, the session user's own, must be listed before one is added; the later
        // count of 2 depends on this baseline.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        manager.findViewById(R.id.imgRight).performClick();
        // The popup is read from the application shadow because the manager shows it as a
        // PopupWindow, not as a dialog.
        PopupWindow popup = shadowOf(MyApp.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_create).performClick();
        // Choosing Create must close the popup before the next screen opens.
        assertFalse(popup.isShowing());
        // The started intent is handed to AddFamilyActivity unchanged, so any extras the manager
        // adds reach it as in the app.
        Intent create = shadowOf(manager).getNextStartedActivity();
        assertEquals(AddFamilyActivity.class.getName(), create.getComponent().getClassName());
        final AddFamilyActivity add = Robolectric.buildActivity(AddFamilyActivity.class, create).setup().get();
        ((EditText) add.findViewById(R.id.etFamilyName)).setText("Seaside");
        // the city picker lists the provinces and cities of the asset province.json
        waitFor(() -> add.isParsed);
        // Opening the picker only after isParsed holds ensures the wheels are filled from
        // province.json.
        add.findViewById(R.id.tvFamilyLocation).performClick();
        // The wheels are read in view-tree order, so index 0 is the province wheel and index 1 the
        // city wheel.
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(add.getWindow().getDecorView(), wheels);
        // Scrolling moves the selection by offsets from the wheels' starting items; the expected
        // text two lines down holds only for the asset's present order.
        wheels.get(0).scrollBy(2);
        wheels.get(1).scrollBy(1);
        // The picker's submit button is found by its tag, not by an id.
        add.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("Guangdong - Shenzhen", ((TextView) add.findViewById(R.id.tvFamilyLocation)).getText().toString());
        HomeSession.idle();
        add.findViewById(R.id.btnComplete).performClick();
        waitFor(add::isFinishing);
        // Only the city part of the picked "Guangdong - Shenzhen" is sent as homeCity.
        assertTrue(session.server.lastBody("/uis/smartHome/createSmartHome").contains("\"homeCity\":\"Shenzhen\""));
        // Looked up by name and membership, so an unrelated home with the same name in the store
        // does not match.
        final AppServer.Home home = homeNamed("Seaside");
        assertNotNull(home);

        // the manager shows the new home (it reloads on the created home's event)
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The position is looked up by name because the test does not fix the list's order.
        int position = HomeSession.positionOf(list, R.id.tvFamilyName, "Seaside");
        HomeSession.itemView(list, position).performClick();
        Intent details = shadowOf(manager).getNextStartedActivity();
        assertEquals(FamilyDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The details screen is built from the intent the click started, so it shows the home the
        // manager passed.
        final FamilyDetailsActivity detailsActivity = Robolectric.buildActivity(FamilyDetailsActivity.class, details).setup().get();
        assertEquals("Guangdong - Shenzhen", ((TextView) detailsActivity.findViewById(R.id.tvFamilyLocation)).getText().toString());
        detailsActivity.findViewById(R.id.tvFamilyName).performClick();
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.inputEdit.setText("Hillside");
        rename.findViewById(R.id.btn_sure).performClick();
        // The server record is checked first and the on-screen name second, because each updates
        // on its own.
        waitFor(() -> "Hillside".equals(home.homeName));
        waitFor(() -> "Hillside".contentEquals(((TextView) detailsActivity.findViewById(R.id.tvFamilyName)).getText()));

        detailsActivity.findViewById(R.id.tvDeleteFamily).performClick();
        ((InputDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_sure).performClick();
        // Deletion needs both the delete click and the confirm in the InputDialog that it opens.
        waitFor(() -> !session.server.store.homes.containsKey(home.homeId));
        // Repeats the condition of the wait so that a timeout still ends in a plain assertion
        // failure.
        assertFalse(session.server.store.homes.containsKey(home.homeId));
    }

    /**
     * Depth-first, parent before children, so the list keeps the on-screen order; a WheelView that
     * is also a ViewGroup still has its children searched.
     */
    private static void collectWheels(View view, List<WheelView> into) {
        if (view instanceof WheelView) into.add((WheelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void joinRequestsAgreedAndRefusedInJoinHomeDialog() throws Exception {
        // The owner's home is the session user's own, taken from the store and not through the
        // app.
        final AppServer.Home home = session.server.store.homes.get(session.user.homeId);
        // The store keeps the MD5 hex of the password, so the login below with the plain text must
        // match it.
        final AppServer.User applicant = session.server.store.addUser("13800000002", Md5Util.md5Hex("pass5678"));
        // The join request must come from the applicant, so the app is logged in as that user
        // before scanning.
        HomeSession.login("13800000002", "pass5678");

        FamilyManagerActivity manager = Robolectric.buildActivity(FamilyManagerActivity.class).setup().get();
        manager.findViewById(R.id.imgRight).performClick();
        PopupWindow popup = shadowOf(MyApp.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_join).performClick();
        Intent scan = shadowOf(manager).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Intent scanned = new Intent();
        // The scan result is the home id as a decimal string, the same text the invitation QR code
        // carries in the third test.
        scanned.putExtra("qr_scan_result", String.valueOf(home.homeId));
        shadowOf(manager).receiveResult(scan, Activity.RESULT_OK, scanned);
        // The scan only files an apply; membership comes later, from the owner's answer.
        waitFor(() -> FamilyArea.appliesOf(session.server.store, home.homeId).size() == 1);
        assertFalse(home.members.contains(applicant.userId));

        // the server tells the owner through the push socket; MyReceiver opens the dialog once
        HomeSession.login("13800000001", "pass1234");
        PushSession pushSocket = PushSession.start(session.user.userId);
        JoinHomePushBean push = new JoinHomePushBean();
        push.setHomeId(home.homeId);
        push.setApplyUserId(applicant.userId);
        push.setApplyUserName(applicant.nickname);
        pushSocket.push("joinHomeApply", new Gson().toJson(push));
        Intent dialogIntent = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        // A second started activity being null proves the push opened the dialog only once.
        assertNull(shadowOf(MyApp.getInstance()).getNextStartedActivity());
        Robolectric.buildActivity(JoinHomeDialogActivity.class, dialogIntent).setup();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive action agrees; the applicant then becomes a member on the server.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> home.members.contains(applicant.userId));

        // a second request, refused in the dialog: it is gone and the user stays out
        final AppServer.User other = session.server.store.addUser("13800000003", Md5Util.md5Hex("pass9999"));
        JsonObject apply = new JsonObject();
        apply.addProperty("homeId", home.homeId);
        apply.addProperty("applyUserId", other.userId);
        apply.addProperty("applyUserName", other.nickname);
        // The second apply is put straight into the table, keyed "homeId:userId"; home 12 and user
        // 34 give "12:34".
        session.server.store.table(FamilyArea.APPLIES).put(home.homeId + ":" + other.userId, apply);
        // The same push bean is reused; only the applicant fields change, so the home id stays
        // that of the first push.
        push.setApplyUserId(other.userId);
        push.setApplyUserName(other.nickname);
        HomeSession.idle();
        pushSocket.push("joinHomeApply", new Gson().toJson(push));
        // The socket is closed before the dialog is built; the intent the push started has already
        // been recorded.
        pushSocket.stop();
        Robolectric.buildActivity(JoinHomeDialogActivity.class, shadowOf(MyApp.getInstance()).getNextStartedActivity()).setup();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Refusing removes the apply, so the home's list of applies becomes empty.
        waitFor(() -> FamilyArea.appliesOf(session.server.store, home.homeId).size() == 0);
        assertFalse(home.members.contains(other.userId));
    }

    @Test
    public void invitationQrCodeAndPortraitOfTheHome() throws Exception {
        // The session user's only home, the one at position 0 of the manager's list below.
        final AppServer.Home home = session.server.store.homes.get(session.user.homeId);
        FamilyManagerActivity manager = Robolectric.buildActivity(FamilyManagerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) manager.findViewById(R.id.rvRoomList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        HomeSession.itemView(list, 0).performClick();
        FamilyDetailsActivity details = Robolectric.buildActivity(FamilyDetailsActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();

        // the invitation: the QR code the details show carries the home id the join flow scans
        details.findViewById(R.id.ll_qrcode).performClick();
        MaterialDialog qrDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Bitmap qr = ((BitmapDrawable) ((ImageView) qrDialog.getCustomView().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The decoded text must equal the home id in decimal, the value the join flow takes from
        // the scanner.
        assertEquals(String.valueOf(home.homeId), decode(qr));
        qrDialog.dismiss();
        // The dialog is dismissed and pending work run so the next latest dialog or popup is the
        // portrait's own.
        HomeSession.idle();

        // the portrait: picked from the album, cropped, uploaded, and the home keeps its URL
        details.findViewById(R.id.imgFamilyPortrait).performClick();
        // The album pick and crop are played by the session helper against the details activity.
        HomeSession.pickCroppedPicture(details);
        final Map<String, Object> files = session.server.store.table(UploadArea.FILES);
        final Map<String, Object> homeDetails = session.server.store.table(FamilyArea.DETAILS);
        // Details are keyed by the home id as a string; the wait ends only once homeLogoURL has
        // been stored for that home.
        waitFor(() -> homeDetails.containsKey(String.valueOf(home.homeId))
                && ((JsonObject) homeDetails.get(String.valueOf(home.homeId))).has("homeLogoURL"));
        String logo = ((JsonObject) homeDetails.get(String.valueOf(home.homeId))).get("homeLogoURL").getAsString();
        // The stored logo must be a key of the uploaded files, tying the home's URL to the upload
        // itself.
        assertTrue(files.containsKey(logo));
    }

    @Test
    public void portraitFromTheCameraAfterTheAppWasRestarted() throws Exception {
        FamilyManagerActivity manager = Robolectric.buildActivity(FamilyManagerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) manager.findViewById(R.id.rvRoomList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        HomeSession.itemView(list, 0).performClick();
        FamilyDetailsActivity details = Robolectric.buildActivity(FamilyDetailsActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        // External storage is reported mounted before the camera is chosen, so the photo path can
        // be taken.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // the camera permission granted in the system dialog opens the camera once
        details.findViewById(R.id.imgFamilyPortrait).performClick();
        shadowOf(MyApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo).performClick();
        // The first started activity is the system permission request, not the camera.
        assertNotNull(shadowOf(details).getNextStartedActivity()); // the system's permission dialog
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the permission result, so the callback is called by hand
        // with the app's request code.
        details.onRequestPermissionsResult(BaseActivity.REQUEST_PERMISSION_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(details).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No second capture intent may follow the one grant.
        assertNull(shadowOf(details).getNextStartedActivity());

        // the app's process ended while the camera was in front, so the photo's file is named anew
        BasePicSelectActivity.tempPhotoFile = null;
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);
        // Even without the remembered file, the camera result still leads to the crop action.
        assertEquals("com.android.camera.action.CROP", shadowOf(details).getNextStartedActivity().getAction());
    }

    /** Reads the QR code as a scanner sees it on the screen (its clear pixels over white). */
    private static String decode(Bitmap qr) throws Exception {
        // Width times height ints, one ARGB value per pixel, filled row by row with the bitmap
        // width as stride.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // Fully transparent pixels become white, so dark modules on a clear background give
            // the contrast a scanner sees; opaque pixels keep their colour.
            if (Color.alpha(pixels[i]) == 0) pixels[i] = Color.WHITE;
        }
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // The ZXing reader throws if it finds no QR code, so a blank or unreadable bitmap fails
        // the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Returns the first home in the store's iteration order whose name matches and whose members
     * include the session user, or null when none does.
     */
    private AppServer.Home homeNamed(String name) {
        for (AppServer.Home h : session.server.store.homes.values()) {
            if (name.equals(h.homeName) && h.members.contains(session.user.userId)) return h;
        }
        return null;
    }
}
