package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynovik.photoeditor.photo.collage.classnew.PhotoHub;
import com.cynovik.photoeditor.photo.collage.utils.LoadingDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Activity that lets the user pick a photo through PhotoHub and returns its path to the caller
 * with RESULT_OK (-1). If cropping was requested, it first shows a crop dialog or preloads the
 * bitmap into AppSettings.croppedBitmap.
 */
public class Pcpe_Class_67 extends Activity implements PhotoHub.PhotoHubListener {

    private AdView adView;
    private PhotoHub photoHub;
    private LinearLayout photoHubLayout;
    /**
     * Static, so it is shared by every instance. onCreate sets it from the intent, and
     * onPhotoSelected clears it so that only the first selection is cropped; a photo that the
     * crop dialog cannot load sets it again.
     */
    public static boolean cropRequested;
    /**
     * Static flag read in onResume: a value of -1 closes this activity when it comes back to the
     * front. onCreate resets it to 0.
     */
    public static int resultState;
    private int mode;
    String imagePath;
    private Point screenSize;
    private LoadingDialog loadingDialog;
    Dialog cropDialog;
    TouchImageView cropImageView;
    private Button cropButton;
    private Button rotateButton;
    Bitmap photoBitmap;
    RelativeLayout cropLayout;

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's size. A view that has not been
     * measured yet (height <= 0) is measured at its wrap-content size and laid out at the origin
     * first, as Act_Port.captureView does. Without that, createBitmap would get a zero size and
     * throw.
     */
    public static Bitmap captureView(View view) {
        return Act_Port.captureView(view);
    }

    /**
     * Display.getSize is missing on very old API levels. The NoSuchMethodError fallback uses the
     * deprecated getWidth/getHeight instead.
     */
    @SuppressLint({"NewApi"})
    private Point getScreenSize() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size;
    }

    @Override
    public final void onPhotoSelected(String path) {
        imagePath = path;
        if (cropRequested) {
            // Cleared before branching so that a second selection in this session returns
            // directly.
            cropRequested = false;

            if (mode == 3) {
                try {
                    // The "abcd" argument is ignored by the task. On its own, execute only throws
                    // if the task was already run, so the empty catch just keeps the activity
                    // alive.
                    new LoadImageTask().execute(new String[]{"abcd"});
                } catch (Exception e) {
                }
                return;

            } else {
                cropDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so the dialog can only be left through the crop button.
                cropDialog.setCancelable(false);
                cropDialog.setContentView(R.layout.pcpe_file_asd_explore_23);
                try {
                    new PreviewLoadTask().execute(new String[]{"abcd"});
                } catch (Exception e) {
                }

                cropLayout = (RelativeLayout) cropDialog.findViewById(R.id.pcpe_crop_rel);
                cropImageView = (TouchImageView) cropDialog.findViewById(R.id.pcpe_crop_touchview);

                // In mode 2 the crop area is sized to the current frame, which makes the captured
                // bitmap match the frame's pixel dimensions.
                if (mode == 2) {
                    cropLayout.getLayoutParams().width
                            = AppSettings.cropWidth / 1;
                    cropLayout.getLayoutParams().height
                            = AppSettings.cropHeight / 1;
                }

                cropButton = (Button) cropDialog.findViewById(R.id.pcpe_crop_btn);
                rotateButton = (Button) cropDialog.findViewById(R.id.pcpe_crop_btn1);
                // Both buttons stay disabled until PreviewLoadTask has set photoBitmap.
                // Otherwise rotate would dereference null and crop would capture an empty view.
                cropButton.setEnabled(false);
                rotateButton.setEnabled(false);
                cropButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {


                        try {
                            // The crop result is whatever the crop layout currently shows,
                            // including the user's pan and zoom, not photoBitmap itself.
                            AppSettings.croppedBitmap = captureView(cropLayout);
                            cropDialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("path", imagePath);
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (Exception e) {
                        }


                    }
                });
                rotateButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {

                        try {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90.0f);
                            // Each tap rotates the current bitmap by another 90 degrees, so four
                            // taps bring it back to the start. The earlier bitmap is not recycled
                            // here.
                            photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
                            cropImageView.setImageBitmap(photoBitmap);
                        } catch (Exception e) {
                        }

                    }
                });
                cropDialog.show();
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("path", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Decodes imagePath into photoBitmap off the UI thread for the crop dialog preview, then
     * enables the dialog's buttons, or closes the dialog when the photo cannot be decoded.
     */
    final class PreviewLoadTask extends AsyncTask {
        LinearLayout loadingLayout;

        @Override
        protected final Object doInBackground(Object[] params) {
            Pcpe_Class_67 activity = Pcpe_Class_67.this;
            // The screen size is fetched fresh on every run because it is divided below and must
            // not stay reduced from an earlier run.
            activity.screenSize = null;
            activity.screenSize = activity.getScreenSize();

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only decode, which fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeFile(activity.imagePath, options);

            // Large images are decoded at a third of the screen size
            if (options.outHeight >= 1500 || options.outWidth >= 1500) {
                // Example: a 1080x1920 screen with a 4000x3000 photo gives a decode target of
                // 360x640.
                activity.screenSize.x = activity.screenSize.x / 3;
                activity.screenSize.y = activity.screenSize.y / 3;
            }
            // The previous decode is freed before a new one to lower peak memory.
            if (activity.photoBitmap != null) {
                activity.photoBitmap.recycle();
                activity.photoBitmap = null;
            }
            try {
                activity.photoBitmap = SampledBitmapDecoder.decodeSampled(activity.imagePath, activity.screenSize);
            } catch (OutOfMemoryError e) {
                // photoBitmap is still null at this point, because the assignment never
                // completed, so this block does nothing in practice. An out-of-memory error leaves
                // photoBitmap null.
                if (activity.photoBitmap != null) {
                    activity.photoBitmap.recycle();
                    activity.photoBitmap = null;
                    System.gc();
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            // A photo that cannot be decoded closes the dialog, and the next pick is cropped.
            if (photoBitmap == null) {
                cropDialog.dismiss();
                cropRequested = true;
                return;
            }
            cropImageView.setImageBitmap(photoBitmap);
            cropButton.setEnabled(true);
            rotateButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Builds its own Dialog instance and replaces the cropDialog field, so this is the
            // dialog that onPhotoSelected fills and shows after execute returns. It is not
            // cancelable either, like the one it replaces.
            cropDialog = new Dialog(Pcpe_Class_67.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cropDialog.setCancelable(false);
            cropDialog.setContentView(R.layout.pcpe_file_asd_explore_23);
            loadingLayout = (LinearLayout) cropDialog.findViewById(R.id.pcpe_lin_crop);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        private PreviewLoadTask() {
        }
    }

    /**
     * Decodes the image like PreviewLoadTask, publishes it in AppSettings.croppedBitmap, and
     * finishes with RESULT_OK and the path. photoBitmap may be null if decoding failed.
     */
    final class LoadImageTask extends AsyncTask {
        @Override
        protected final void onPostExecute(Object result) {
            AppSettings.croppedBitmap = photoBitmap;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.putExtra("path", imagePath);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(Pcpe_Class_67.this);
            loadingDialog.setMessage("Please Wait...");
            loadingDialog.show();
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            Pcpe_Class_67 activity = Pcpe_Class_67.this;
            activity.screenSize = null;
            activity.screenSize = activity.getScreenSize();

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(activity.imagePath, options);

            // Large images are decoded at a third of the screen size
            if (options.outHeight >= 1500 || options.outWidth >= 1500) {
                activity.screenSize.x = activity.screenSize.x / 3;
                activity.screenSize.y = activity.screenSize.y / 3;
            }

            if (activity.photoBitmap != null) {
                activity.photoBitmap.recycle();
                activity.photoBitmap = null;
            }
            try {
                activity.photoBitmap = SampledBitmapDecoder.decodeSampled(activity.imagePath, activity.screenSize);
            } catch (OutOfMemoryError e) {
                if (activity.photoBitmap != null) {
                    activity.photoBitmap.recycle();
                    activity.photoBitmap = null;
                    System.gc();
                }
            } catch (Exception e) {
            }

            return null;
        }

        private LoadImageTask() {
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_asd_explore_5);
        final Intent intent = getIntent();
        // The extra keys must match the caller's spelling exactly. A missing key means no crop and
        // mode 1.
        cropRequested = intent.getBooleanExtra("phtoocropdiog", false);
        mode = intent.getIntExtra("phooviwers", 1);
        try {
            if (AppSettings.isOnline(
                    getApplicationContext())) {
                adView = (AdView) findViewById(R.id.mainLayout1);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
                adView.loadAd(adRequest);
            } else {
                adView = (AdView) findViewById(
                        R.id.mainLayout1);
                // With ads disabled, the banner is collapsed to height 0 rather than removed, so
                // the layout keeps its anchor.
                adView.getLayoutParams().height
                        = 0;
            }
        } catch (Exception ignored) {

        }
        photoHubLayout = (LinearLayout) findViewById(R.id.pcpe_lin_photo_hub);
        photoHub = new PhotoHub(photoHubLayout, this);
        resultState = RESULT_CANCELED;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes without setResult, so the caller gets RESULT_CANCELED.
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Refreshes the picker contents on every return to the front, for example after a file was
        // added elsewhere.
        photoHub.refresh();
        if (resultState == RESULT_OK) {
            finish();
        }
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
