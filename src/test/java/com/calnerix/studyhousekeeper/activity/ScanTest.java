package com.calnerix.studyhousekeeper.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.activity.returnbook.ReturnBookActivity;
import com.calnerix.studyhousekeeper.mvptest.view.borrow.BorrowActivity;
import com.calnerix.studyhousekeeper.zxing.ScanManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Job 4: the member's QR code, read from the camera preview, opens the borrow or the return screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends TestSupport {

    @Test
    public void pendingOrderOpensBorrowLentOrderOpensReturn() throws Exception {
        login("1", "我是店员", "13800000001", "clerk123");
        ActivityController<ScanActivity> controller = openScanner();
        ScanActivity scan = controller.get();

        click(scan.findViewById(R.id.activity_borrowscan_flashlight));
        assertEquals("关闭手电筒", ((TextView) scan.findViewById(R.id.activity_borrowscan_flashlight_tx)).getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(scan).getParameters().getFlashMode());

        Intent borrow = scanned(scan, "O1001");
        assertEquals(BorrowActivity.class.getName(), borrow.getComponent().getClassName());
        assertEquals("O1001", borrow.getStringExtra("order_id"));

        // back from the borrow screen, the camera opens again and reads the next code
        controller.pause().resume();
        Intent giveBack = scanned(scan, "O1003");
        assertEquals(ReturnBookActivity.class.getName(), giveBack.getComponent().getClassName());
        assertEquals("O1003", giveBack.getStringExtra("order_id"));
    }

    @Test
    public void refusedOrderShowsServerNoticeAndScanningGoesOn() throws Exception {
        login("1", "我是店员", "13800000001", "clerk123");
        ScanActivity scan = openScanner().get();
        shadowOf(camera(scan)).invokePreviewCallback(qrFrame("O1009"));
        waitForText(scan, "该预约已取消");
        assertEquals(BorrowActivity.class.getName(), scanned(scan, "O1002").getComponent().getClassName());
    }

    /** The scan screen with a back camera, its preview surface created. */
    private static ActivityController<ScanActivity> openScanner() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        SurfaceView preview = controller.get().findViewById(R.id.activity_scan_sf);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return controller;
    }

    /** Shows the code to the camera and returns the screen that the scan then starts. */
    private static Intent scanned(final ScanActivity scan, String code) throws Exception {
        waitUntil(() -> camera(scan) != null);
        shadowOf(camera(scan)).invokePreviewCallback(qrFrame(code));
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return shadowOf(scan).getNextStartedActivity();
    }

    private static Camera camera(ScanActivity scan) throws Exception {
        Field f = ScanManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (Camera) f.get(scan.scanManager);
    }

    /** A 640x480 NV21 preview frame: the QR code in black on white in the Y plane, neutral chroma. */
    private static byte[] qrFrame(String text) throws Exception {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    frame[(y + 90) * 640 + x + 170] = 0;
                }
            }
        }
        return frame;
    }
}
