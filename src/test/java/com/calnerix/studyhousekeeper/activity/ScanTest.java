/*
 * Logs in as a clerk and opens ScanActivity with its preview surface created by hand. QR codes are
 * fed to the camera as NV21 frames through ShadowCamera's preview callback. The first test covers
 * the torch toggle, a pending order opening BorrowActivity, a lent order opening
 * ReturnBookActivity after a pause and resume, and the back arrow passing refreshnum on. The
 * second covers a refused order and a lost network. Frames always go to the camera that
 * scanManager holds at that moment, read by reflection, because the camera is reopened across
 * pause and resume.
 */
package com.calnerix.studyhousekeeper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.activity.returnbook.ReturnBookActivity;
import com.calnerix.studyhousekeeper.mvptest.view.borrow.BorrowActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** The member's QR code, read from the camera preview, opens the borrow or the return screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends TestSupport {

    @Test
    public void pendingOrderOpensBorrowLentOrderOpensReturn() throws Exception {
        login("1", "我是店员", "13800000001", "clerk123");
        ActivityController<ScanActivity> controller = openScanner();
        ScanActivity scan = controller.get();

        // click idles the looper, so the label swap and the flash mode are both settled when they
        // are read.
        click(scan.findViewById(R.id.activity_borrowscan_flashlight));
        assertEquals("关闭手电筒", ((TextView) scan.findViewById(R.id.activity_borrowscan_flashlight_tx)).getText().toString());
        // Read from the Camera's own parameters, so this checks what was applied to the device
        // rather than the label.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(scan).getParameters().getFlashMode());

        Intent borrow = scanned(scan, "O1001");
        assertEquals(BorrowActivity.class.getName(), borrow.getComponent().getClassName());
        // The scanned text is passed on unchanged as order_id.
        assertEquals("O1001", borrow.getStringExtra("order_id"));

        // back from the borrow screen, the camera opens again and reads the next code
        controller.pause().resume();
        Intent giveBack = scanned(scan, "O1003");
        assertEquals(ReturnBookActivity.class.getName(), giveBack.getComponent().getClassName());
        assertEquals("O1003", giveBack.getStringExtra("order_id"));

        // after a lend, the back arrow hands "refreshnum" on so the home recounts
        shadowOf(scan).receiveResult(borrow, Activity.RESULT_OK, new Intent().putExtra("refreshnum", true));
        click(scan.findViewById(R.id.public_back_img));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertTrue(shadowOf(scan).getResultIntent().getBooleanExtra("refreshnum", false));
    }

    @Test
    public void refusedOrderOrNoNetworkShowsNoticeAndScanningGoesOn() throws Exception {
        login("1", "我是店员", "13800000001", "clerk123");
        ScanActivity scan = openScanner().get();
        shadowOf(camera(scan)).invokePreviewCallback(qrFrame("O1009"));
        // O1009 is refused by the server, and the scan screen shows the refusal text itself rather
        // than opening another screen.
        waitForText(scan, "该预约已取消");

        ConnectivityManager net = (ConnectivityManager) scan.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the last scan.
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network, the scan must show the offline notice instead of starting a
        // screen. The final scan of O1002 then shows that scanning goes on afterwards.
        shadowOf(net).setActiveNetworkInfo(null);
        shadowOf(camera(scan)).invokePreviewCallback(qrFrame("O1002"));
        waitForText(scan, "当前网络不可用，请检查您的网络设置");
        shadowOf(net).setActiveNetworkInfo(online);
        assertEquals(BorrowActivity.class.getName(), scanned(scan, "O1002").getComponent().getClassName());
    }

    /** The scan screen with a back camera, its preview surface created. */
    private static ActivityController<ScanActivity> openScanner() {
        // setup runs create, start and resume; the preview surface is created only afterwards
        // because Robolectric never calls surfaceCreated itself.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        createPreview(controller.get().findViewById(R.id.activity_scan_sf));
        return controller;
    }

    /** Shows the code to the camera and returns the screen that the scan then starts. */
    private static Intent scanned(final ScanActivity scan, String code) throws Exception {
        // The held camera is null while closed, as it can be just after pause and resume, so the
        // frame is sent only once one is open.
        waitUntil(() -> camera(scan) != null);
        shadowOf(camera(scan)).invokePreviewCallback(qrFrame(code));
        // Peeking leaves the intent queued so the wait does not consume it; getNextStartedActivity
        // then removes it, so the next scan sees only its own start.
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return shadowOf(scan).getNextStartedActivity();
    }

    private static Camera camera(ScanActivity scan) throws Exception {
        return camera(scan.scanManager);
    }

    private static byte[] qrFrame(String text) throws Exception {
        // A 300x300 code at (170, 90) spans x 170..469 and y 90..389, inside the 640x480 frame
        // that previewFrame fills.
        return previewFrame(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300), 170, 90);
    }
}
