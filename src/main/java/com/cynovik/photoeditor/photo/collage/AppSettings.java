package com.cynovik.photoeditor.photo.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * State the screens hand to each other, and the helpers they share to check the network and to
 * save a picture.
 */
public final class AppSettings {
    /**
     * Screens hand bitmaps to each other through these fields. Each one holds its picture until it
     * is overwritten or cleared by release.
     */
    public static Bitmap currentBitmap;
    public static Bitmap workingBitmap;
    public static Bitmap croppedBitmap;
    public static Bitmap editedBitmap;
    public static Bitmap stickerBitmap;
    public static Bitmap loadedBitmap;

    public static String imageExtension = ".png";
    public static String selectedPath;
    public static String fileName;
    public static String tempFileName = "collage_temp.jpg";
    public static String cameraFileName = "collage_camera.jpg";
    public static String cropFileName = "collage_crop.jpg";
    /**
     * Built once, when the class loads: changing cropFileName later does not change this text.
     */
    public static String cropUriText = "file:///sdcard/" + cropFileName;
    /** The folder under dcim/ that saveImage writes to. */
    public static String folderName = "PhotoCollage";
    public static int cropWidth = 720;
    public static int cropHeight = 720;
    /**
     * 2 means a cut-out was just saved; Act_Slash reads it and resets it to 0.
     */
    public static int launchMode;
    public static int shareMode;
    public static boolean finishOnCancel;
    /** The preset backgrounds the editors offer. */
    public static int[] iconResIds = { R.drawable.pcpe_img_319, R.drawable.pcpe_img_320,
            R.drawable.pcpe_img_330, R.drawable.pcpe_img_331, R.drawable.pcpe_img_332,
            R.drawable.pcpe_img_333, R.drawable.pcpe_img_334, R.drawable.pcpe_img_335,
            R.drawable.pcpe_img_336, R.drawable.pcpe_img_337 };

    /** True when a network is connected, the only time ads may load. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Writes the bitmap as dcim/folderName/name.PNG on external storage and has it scanned. */
    public static boolean saveImage(Context context, Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/dcim/" + folderName);
        // The result of mkdirs is not checked: if the folder cannot be made, opening the file
        // throws and false is returned.
        dir.mkdirs();
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".PNG");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // The stream is closed by the time this runs, so the scanner sees the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /** A copy of the picture with the mark drawn in its bottom right corner. */
    public static Bitmap addWatermark(Bitmap picture, Bitmap mark) {
        // A mutable ARGB_8888 copy, because a Canvas needs a mutable bitmap; the picture passed in
        // is never drawn on.
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // For example, a 1000x800 picture with a 200x100 mark puts the mark at (800, 700).
        canvas.drawBitmap(mark, result.getWidth() - mark.getWidth(), result.getHeight() - mark.getHeight(), null);
        return result;
    }

    /** Scales the bitmap, keeping its shape, to the largest size inside width by height. */
    public static Bitmap fitBitmap(Bitmap bitmap, int width, int height) {
        // For example, 4000x3000 into 1080x1920: scale = min(0.27, 0.64) = 0.27, giving 1080x810.
        // A smaller picture is scaled up.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps each side at least 1 pixel, since createScaledBitmap rejects a size of 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Drops the bitmaps that were only handed over once they are used. */
    public static void release() {
        // Only these two are cleared; the other bitmaps stay held.
        loadedBitmap = null;
        stickerBitmap = null;
    }
}
