// Stand-in for the uCrop library (com.yalantis.ucrop is not served by any registry here).
// It really crops, without UI: decodes the source, centre-crops to the aspect ratio, scales
// down to the max size, writes the destination and returns it (or the error) as the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        // Crops and finishes within onCreate, with no UI; the real activity waits for the user to
        // confirm.
        try {
            Uri src = in.getParcelableExtra(UCrop.EXTRA_INPUT), dst = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
            if (src == null || dst == null) throw new IllegalArgumentException("Missing source or destination Uri");
            float rx = in.getFloatExtra(UCrop.EXTRA_RATIO_X, 0f), ry = in.getFloatExtra(UCrop.EXTRA_RATIO_Y, 0f);
            int maxW = in.getIntExtra(UCrop.EXTRA_MAX_W, 0), maxH = in.getIntExtra(UCrop.EXTRA_MAX_H, 0);
            Bitmap.CompressFormat fmt = Bitmap.CompressFormat.valueOf(in.getStringExtra(UCrop.EXTRA_FORMAT));

            // Read the bounds first so huge images are decoded subsampled (never below 2x the max size).
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream is = getContentResolver().openInputStream(src)) { BitmapFactory.decodeStream(is, null, o); }
            if (o.outWidth <= 0 || o.outHeight <= 0) throw new IllegalStateException("Cannot decode image: " + src);
            int sample = 1;
            if (maxW > 0 && maxH > 0)
                while (o.outWidth / (sample * 2) >= maxW * 2 && o.outHeight / (sample * 2) >= maxH * 2) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap bmp;
            try (InputStream is = getContentResolver().openInputStream(src)) { bmp = BitmapFactory.decodeStream(is, null, o); }
            if (bmp == null) throw new IllegalStateException("Cannot decode image: " + src);

            // Largest centred rectangle of shape rx:ry that fits.
            int w = bmp.getWidth(), h = bmp.getHeight(), cw = w, ch = h;
            if (rx > 0 && ry > 0) {
                if ((float) w / h > rx / ry) cw = Math.max(1, Math.round(h * rx / ry));
                else ch = Math.max(1, Math.round(w * ry / rx));
            }
            Bitmap out = Bitmap.createBitmap(bmp, (w - cw) / 2, (h - ch) / 2, cw, ch);

            // Scale down, keeping the shape, when larger than the max size.
            float scale = 1f;
            if (maxW > 0 && cw > maxW) scale = Math.min(scale, (float) maxW / cw);
            if (maxH > 0 && ch > maxH) scale = Math.min(scale, (float) maxH / ch);
            if (scale < 1f)
                out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(cw * scale)), Math.max(1, Math.round(ch * scale)), true);

            try (OutputStream os = getContentResolver().openOutputStream(dst)) {
                if (os == null || !out.compress(fmt, 90, os)) throw new IllegalStateException("Cannot write image: " + dst);
            }
            // Only the output Uri is returned; the real activity also returns aspect ratio,
            // offsets and size.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, dst));
        } catch (Throwable t) {
            // Callers log getError(data).getMessage(); Log rejects a null message, so make sure there is one.
            Throwable err = t.getMessage() != null ? t : new Exception(t.toString(), t);
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, err));
        }
        finish();
    }
}
