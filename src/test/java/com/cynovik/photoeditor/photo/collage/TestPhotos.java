package com.cynovik.photoeditor.photo.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Photos a test makes, served by a media provider that lists them as the device's photos. */
public final class TestPhotos {
    /**
     * This list is static, so it outlives a single test. Tests call clear() in setUp; otherwise
     * photos from earlier tests stay listed and shift every position.
     */
    private static final List<String> paths = new ArrayList<>();

    /** Writes a solid photo of the colour as a PNG on external storage and lists it first. */
    public static String make(String name, int color, int width, int height) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider reads the static list on each query, so registering it again for each photo
        // is harmless and earlier photos stay listed.
        serveMedia();
        // Inserting at 0 puts the photo made last at position 0. After make("older") then
        // make("newest"), position 0 is "newest".
        paths.add(0, file.getPath());
        return file.getPath();
    }

    /** Puts the test's media provider in place of the device's. */
    public static void serveMedia() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    public static void clear() {
        paths.clear();
    }

    /** Taps the photo at the position in a photo browser screen and returns what it answers. */
    public static Intent choose(Class<? extends Activity> browserClass, Intent browse, int position) {
        // This is whatever the browser passed to setResult, or null if the tap set no result.
        return shadowOf(tapPhoto(browserClass, browse, position)).getResultIntent();
    }

    /** Opens a photo browser screen, taps the photo at the position and returns the screen. */
    public static <T extends Activity> T tapPhoto(Class<T> browserClass, Intent browse, int position) {
        T browser = Robolectric.buildActivity(browserClass, browse).setup().get();
        // This relies on the grid being the first child of pcpe_lin_photo_hub.
        GridView grid = (GridView) ((ViewGroup) browser.findViewById(R.id.pcpe_lin_photo_hub)).getChildAt(0);
        // The item view is built fresh from the adapter rather than taken from the screen;
        // performItemClick only passes it to the listener.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        return browser;
    }

    /** Waits until the picker's crop dialog holds the photo, and returns the dialog. */
    public static Dialog cropDialog() throws InterruptedException {
        // The crop dialog must be the latest dialog shown. getLatestDialog gives null when none
        // was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls up to 200 times at 20 ms, about 4 seconds, while the photo loads. On timeout it
        // returns the dialog as it is, without failing.
        for (int i = 0; i < 200 && !dialog.findViewById(R.id.pcpe_crop_btn).isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    /** A finger's tap on the middle of the view where it is on the screen, sent to the whole window. */
    public static void tap(View view) {
        // Idling first lets pending layout give the view its size and place. Without that, width
        // and height read 0 and the tap lands on the view's corner.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // This is the centre in window coordinates. A view at (100, 200) sized 80 by 40 is tapped
        // at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well under the long-press timeout, so the gesture counts as a
        // tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the activity has started another, as a background save does. */
    public static void idleUntilStarted(Activity activity) throws InterruptedException {
        // Same 4-second limit. peek leaves the intent in place for the caller's
        // getNextStartedActivity.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column is filled, holding file paths. Every query gets all paths in
            // list order, whatever its projection, selection or sort order.
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
            for (String path : paths) {
                cursor.addRow(new Object[] { path });
            }
            return cursor;
        }

        /** A file handed to the camera is scanned: its own file Uri is the answer. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // arg is taken as a file path, and the answer is a file Uri, not a content Uri.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
