/*
 * Wraps QR code creation and scanning. createQRCode hands encoding to CodeCreator and returns null
 * when a WriterException is thrown. Scanning is a round trip: startScannerActivity opens
 * CaptureActivity for a result under REQUEST_CODE_SCAN. The caller's own onActivityResult must
 * then pass its three arguments to onActivityResult here to get the decoded text.
 */
package com.zenvoria.client.a.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.zenvoria.client.a.zxing.android.CaptureActivity;
import com.zenvoria.client.a.zxing.encode.CodeCreator;

/**
 * 二维码插件(生成与扫描)
 */
public class QRCodePlugin {

    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Any other request code passed to onActivityResult gives back an empty string.
     */
    public static final int REQUEST_CODE_SCAN = 26512;

    /**
     * 生成二维码
     *
     * @param text 二维码内容
     * @return 二维码图片
     */
    public static Bitmap createQRCode(String text) {

        Bitmap bitmap = null;
        try {
            bitmap = CodeCreator.createQRCode(text);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Null when encoding failed, so callers must check before showing the bitmap.
        return bitmap;
    }

    /**
     * 开启扫码器
     *
     * @param mActivity     Activity
     */
    public static void startScannerActivity(Activity mActivity) {

        Intent intent = new Intent(mActivity, CaptureActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * 接受扫码返回
     *
     * @param requestCode   请求码
     * @param resultCode    返回码
     * @param data          数据
     * @return 扫码得到的内容
     */
    public static String onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result is empty rather than null for another request, a cancelled scan or missing
        // data. getStringExtra can still return null when the scan result lacks the content extra.
        String content = "";
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {

            content = data.getStringExtra(DECODED_CONTENT_KEY);
        }

        return content;
    }
}
