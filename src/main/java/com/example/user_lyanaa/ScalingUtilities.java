package com.example.user_lyanaa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
    }

    /**
     * Decodes the picture at path sampled down (inSampleSize) by the smaller of the two ratios, so
     * a picture over dstWidth x dstHeight stays over it, e.g. a 3000 x 4000 photo for 600 x 900 is
     * decoded at 1/4, 750 x 1000.
     */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / dstWidth, options.outHeight / dstHeight));
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap to fit inside dstWidth x dstHeight keeping its aspect ratio, e.g.
     * 1200 x 1200 for 600 x 900 gives 600 x 600.
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        int width = dstWidth;
        int height = dstHeight;
        if ((float) unscaledBitmap.getWidth() / unscaledBitmap.getHeight() > (float) dstWidth / dstHeight) {
            height = Math.max(1, unscaledBitmap.getHeight() * dstWidth / unscaledBitmap.getWidth());
        } else {
            width = Math.max(1, unscaledBitmap.getWidth() * dstHeight / unscaledBitmap.getHeight());
        }
        return Bitmap.createScaledBitmap(unscaledBitmap, width, height, true);
    }
}
