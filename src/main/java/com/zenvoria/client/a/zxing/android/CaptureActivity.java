/*
 * Runs a QR scanner. onResume opens the camera and onPause releases it, while the preview surface
 * arrives separately through SurfaceHolder callbacks. Whichever of the two becomes ready second
 * starts the preview, so either order works. Each preview frame goes to onPreviewFrame, which
 * tries a zxing QR decode. On the first success it detaches the callback, returns the text as a
 * RESULT_OK extra and finishes.
 */
package com.zenvoria.client.a.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvoria.client.R;

import java.io.IOException;

/**
 * 扫码界面: 打开后置摄像头预览, 逐帧(NV21)用 zxing 识别二维码, 识别到后以 RESULT_OK 返回,
 * 内容放在 "codedContent" 里(QRCodePlugin.onActivityResult 读取)。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String DECODED_CONTENT_KEY = "codedContent";

    /**
     * Non-null only between onResume and onPause; surfaceCreated checks it to know whether the
     * camera is open.
     */
    Camera camera;
    private Camera.Size previewSize;
    /**
     * Non-null while the surface exists; onResume checks it.
     */
    private SurfaceHolder holder;
    /**
     * One reader is reused for every frame.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        // Rotates only the on-screen preview; the frame bytes passed to onPreviewFrame keep the
        // sensor's orientation.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        // Continuous focus is set only when the camera lists it, since setting an unsupported mode
        // makes setParameters fail.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // Its width and height size the luminance source built for each frame.
        previewSize = parameters.getPreviewSize();
        camera.setPreviewCallback(this);
        // surface 已经建好(从后台回来)就直接开预览, 否则等 surfaceCreated
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // The callback is removed before stopping and releasing, so no frame is delivered for a
        // released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Nulled so surfaceCreated will not start a preview on a released camera.
        camera = null;
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so a later onResume waits for surfaceCreated instead of using a destroyed
        // surface.
        holder = null;
    }

    /**
     * 预览帧为 NV21, 前 width*height 字节是亮度, 直接交给 zxing; 本帧没识别到就等下一帧。
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera c) {
        // The crop covers the whole frame with no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width,
                previewSize.height, 0, 0, previewSize.width, previewSize.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Stops further frames so only the first result is delivered.
            c.setPreviewCallback(null);
            setResult(RESULT_OK, new Intent().putExtra(DECODED_CONTENT_KEY, result.getText()));
            finish();
        } catch (ReaderException e) {
            // 没有二维码
        }
    }
}
