package com.cynovik.photoeditor.photo.collage;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies a picture to another file, no wider than a given width.
 */
final class ImageResizer {
    /** Decodes src, scales it down to width when wider, keeping its shape, and writes dst as JPEG. */
    static void resizeAndSave(String src, String dst, int width) throws IOException {
        // Only a picture wider than width is scaled below; a narrower one is written at its
        // decoded size.
        Bitmap bitmap = SampledBitmapDecoder.decodeSampled(src, new Point(width, width));
        if (bitmap.getWidth() > width) {
            // Multiplying before dividing keeps the integer height exact: 3000x2000 at width 1080
            // gives 2000*1080/3000 = 720.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            // JPEG has no alpha channel, so transparent areas are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
