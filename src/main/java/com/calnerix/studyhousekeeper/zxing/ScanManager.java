/*
 * Shows the back camera's preview and decodes barcodes from it one frame at a time. Once the
 * surface exists, openCamera starts the preview and reScan asks for a single frame. onPreviewFrame
 * decodes that frame on a new thread and posts the outcome to the main looper. There a miss asks
 * for the next frame, and a hit goes to the listener, which must call reScan to scan again.
 * onPause nulls the camera field, and results from a camera that is no longer current are dropped.
 */
package com.calnerix.studyhousekeeper.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Previews the back camera into the SurfaceView and decodes one preview frame at a time on a
 * background thread until a code is found. scanMode 512 reads QR codes, 256 the 1D product codes
 * (EAN-13 / ISBN, EAN-8, UPC-A, UPC-E). Results and errors reach the listener on the main thread.
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final SurfaceView surfaceView;
    private final ScanListener listener;
    /**
     * One reader serves every decode. Its format hints are set once in the constructor, and read
     * clears its state after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private int width;
    private int height;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume and reScan open the camera only
     * while it holds.
     */
    private boolean hasSurface;
    /**
     * Set when a frame is asked for and cleared by the first frame that arrives, so only one frame
     * is decoded per request.
     */
    private boolean frameWanted;
    /**
     * Torch choice kept across reopenings and applied to each new camera.
     */
    private boolean light;

    public ScanManager(Activity activity, SurfaceView surfaceView, View container, View cropView, ImageView scanLine, int scanMode, ScanListener listener) {
        this.surfaceView = surfaceView;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Any scanMode other than 256, 512 included, selects QR codes only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, scanMode == 256
                ? EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E)
                : EnumSet.of(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        surfaceView.getHolder().addCallback(this);
        // The scan line sweeps down its parent, the crop view.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        // Sweeps down to 90% of the parent's height every 3000 ms, without end.
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
    }

    public void onResume() {
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    public void onPause() {
        if (camera != null) {
            // The callback is cleared before release so no more frames come for this camera; the
            // null camera field also makes any decode still running be dropped when it posts back.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks the camera for frames again; opens it again if a scan closed it (onPause) while the
     * preview surface is still there.
     */
    public void reScan() {
        if (camera == null && hasSurface) {
            openCamera(surfaceView.getHolder());
        } else if (camera != null) {
            frameWanted = true;
            // A one-shot callback delivers one frame and then unregisters itself.
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void switchLight() {
        // Flips even with no camera open; openCamera applies it to the next camera.
        light = !light;
        if (camera != null) {
            applyLight();
        }
    }

    private void applyLight() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(light ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    private void openCamera(SurfaceHolder holder) {
        // The callers onResume, surfaceCreated and reScan may all reach here, and a camera that is
        // already open is kept as it is.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() with no id opens the first back-facing camera, or returns null if
            // there is none.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("未找到后置摄像头");
            }
            // Only the preview is turned; frame data stays landscape, which is why decode retries
            // with a rotated copy.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            Camera.Size size = camera.getParameters().getPreviewSize();
            width = size.width;
            height = size.height;
            if (light) {
                applyLight();
            }
            camera.startPreview();
        } catch (Exception e) {
            // A camera that opened before a later step failed is released, so the next open starts
            // over.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            listener.scanError(e);
            return;
        }
        // Reached only on success; asks for the first frame.
        reScan();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera c) {
        // Frames that arrive unasked, or from a camera other than the current one, are ignored.
        if (!frameWanted || c != camera) {
            return;
        }
        frameWanted = false;
        // Copied now, since a reopen on the main thread may change width and height while the
        // thread runs.
        final int w = width;
        final int h = height;
        new Thread() {
            @Override
            public void run() {
                final Result result = decode(data, w, h);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A frame of a camera released meanwhile is dropped.
                        if (c != camera) {
                            return;
                        }
                        // A miss asks for the next frame, so scanning loops until a code is read
                        // or the camera goes away.
                        if (result == null) {
                            reScan();
                        } else {
                            listener.scanResult(result, new Bundle());
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Reads the NV21 frame as it comes, then turned a quarter clockwise, since the portrait
     * preview shows the landscape sensor rotated.
     */
    private Result decode(byte[] data, int w, int h) {
        Result result = read(data, w, h);
        if (result == null) {
            // Only the first w*h bytes, the NV21 luminance plane, are copied.
            byte[] rotated = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixel (x, y) goes to row x, column h-1-y of an image h wide and w tall. With
                    // w=4 and h=2, pixel (0,0) lands at index 1 (top right) and pixel (3,1) at
                    // index 6 (row 3, column 0).
                    rotated[x * h + h - 1 - y] = data[y * w + x];
                }
            }
            result = read(rotated, h, w);
        }
        return result;
    }

    private Result read(byte[] data, int w, int h) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false))));
        } catch (ReaderException e) {
            // Covers no code found as well as checksum and format failures; all of them mean try
            // the next frame.
            return null;
        } finally {
            // Runs on hit and miss alike, so no state carries into the next attempt.
            reader.reset();
        }
    }
}
