package cn.taltelix.scanner.util;

import android.graphics.Bitmap;

import cn.taltelix.scanner.bean.BitmapRotateData;

import com.blankj.utilcode.util.ImageUtils;

public final class BitmapRotator {
    public static final BitmapRotator instance = new BitmapRotator();

    private BitmapRotator() {
    }

    public final Bitmap rotateBitmap(BitmapRotateData bitmapRotateData) {
        Bitmap sourceBmp = ImageUtils.getBitmap(bitmapRotateData.getBitmapPaht());
        Bitmap sourceCopy = ImageUtils.getBitmap(bitmapRotateData.getBitmapPaht());
        int rotation = ImageUtils.getRotateDegree(bitmapRotateData.getBitmapPaht()) + bitmapRotateData.getRotate();
        Bitmap rotateBmp = ImageUtils.rotate(sourceCopy, rotation, sourceBmp.getWidth(), sourceBmp.getHeight());
        return rotateBmp;
    }
}
