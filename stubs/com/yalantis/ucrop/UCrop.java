// Stand-in for the uCrop library (com.yalantis.ucrop is not served by any registry here).
// It really crops: start() launches UCropActivity, which centre-crops the image to the asked
// aspect ratio, scales it down to the max size and writes it to the destination Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_W = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_H = "com.yalantis.ucrop.MaxSizeY";
    static final String EXTRA_FORMAT = "com.yalantis.ucrop.CompressionFormatName";

    private final Uri source, destination;
    private float ratioX, ratioY;          // 0 = keep the source's shape
    private int maxW, maxH;                // 0 = no limit
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) { this.source = source; this.destination = destination; }

    public static UCrop of(Uri source, Uri destination) { return new UCrop(source, destination); }

    public UCrop withAspectRatio(float x, float y) { ratioX = x; ratioY = y; return this; }

    public UCrop withMaxResultSize(int width, int height) { maxW = width; maxH = height; return this; }

    public UCrop withOptions(Options options) { this.options = options; return this; }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class)
                .putExtra(EXTRA_INPUT, source).putExtra(EXTRA_OUTPUT, destination)
                .putExtra(EXTRA_RATIO_X, ratioX).putExtra(EXTRA_RATIO_Y, ratioY)
                .putExtra(EXTRA_MAX_W, maxW).putExtra(EXTRA_MAX_H, maxH)
                .putExtra(EXTRA_FORMAT, options.format.name());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * A null intent gives null in this stub; the library reads the extra straight from the intent
     * and throws on null.
     */
    public static Uri getOutput(Intent data) {
        return data == null ? null : (Uri) data.getParcelableExtra(EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent data) {
        return data == null ? null : (Throwable) data.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        /**
         * A null format is ignored here and the earlier format stays, while the library calls
         * name() on it and throws.
         */
        public void setCompressionFormat(Bitmap.CompressFormat format) { if (format != null) this.format = format; }
    }
}
