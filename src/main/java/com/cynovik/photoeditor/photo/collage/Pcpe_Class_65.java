/*
 * Hosts a photo picker (PhotoHub) and returns the chosen image's path to the caller in the result
 * intent's "path" extra, optionally after cropping. Two intent extras set the crop flag and the
 * viewer mode. When PhotoHub calls back onPhotoSelected, the path is returned at once if the crop
 * flag is off. In mode 3, a screen-sized bitmap is decoded into AppSettings.croppedBitmap. In any
 * other mode, a full-screen crop dialog is shown, and its Crop button snapshots the crop area into
 * AppSettings.croppedBitmap. Both decode tasks share the bitmap and screenSize fields. The static
 * resultStatus makes onResume close this activity whenever it reads RESULT_OK.
 */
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Pcpe_Class_65 extends Activity implements PhotoHub.PhotoHubListener {
    TouchImageView cropView;
    RelativeLayout cropLayout;
    Dialog cropDialog;
    String imagePath;
    Bitmap bitmap;
    private Point screenSize;
    private int viewerMode;
    /**
     * This flag is static, so it outlives the instance, and onCreate resets it from the intent
     * every time.
     */
    public static boolean showCropDialog;

    private Button cropButton, rotateButton;
    private PhotoHub hub;
    private LinearLayout hubLayout;
    private LoadingDialog loadingDialog;
    private AdView adView;

    /**
     * Set to RESULT_CANCELED in onCreate. onResume finishes the activity whenever it holds
     * RESULT_OK.
     */
    public static int resultStatus;

    /**
     * Delegates to Act_Port.captureView. Here it snapshots the crop layout as it appears on
     * screen.
     */
    public static Bitmap captureView(View view) {
        return Act_Port.captureView(view);
    }

    @SuppressLint("NewApi")
    private Point getScreenSize() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size;
    }

    @Override
    public void onPhotoSelected(String imagePath) {
        this.imagePath = imagePath;
        // The flag is cleared before use so a later selection in the same run returns the path
        // directly instead of cropping again, unless the crop dialog could not load the photo.
        if (showCropDialog) {
            showCropDialog = false;
            // Mode 3 skips the crop UI entirely: it only decodes the photo and then returns the
            // path.
            if (viewerMode == 3) {
                try {
                    new ImageProcessTask().execute("abcd");
                } catch (Exception e) {

                }
            } else {
                cropDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cropDialog.setCancelable(false);
                cropDialog.setContentView(R.layout.pcpe_file_asd_explore_23);
                try {
                    // execute runs the task's onPreExecute before returning. So the dialog used by
                    // the lookups below is the one that method builds, not the one configured just
                    // above.
                    new CropLoadTask().execute("abcd");
                } catch (Exception e) {
                }
                cropLayout = cropDialog.findViewById(R.id.pcpe_crop_rel);
                cropView = cropDialog.findViewById(R.id.pcpe_crop_touchview);
                // Only mode 2 resizes the crop area, to AppSettings.cropWidth by cropHeight in
                // pixels. Other modes keep the size from the layout.
                if (viewerMode != 1 && viewerMode == 2) {
                    cropLayout.getLayoutParams().width = AppSettings.cropWidth / 1;
                    cropLayout.getLayoutParams().height = AppSettings.cropHeight / 1;
                }
                cropButton = cropDialog.findViewById(R.id.pcpe_crop_btn);
                rotateButton = cropDialog.findViewById(R.id.pcpe_crop_btn1);
                // Both buttons stay disabled until CropLoadTask has a decoded bitmap to show.
                cropButton.setEnabled(false);
                rotateButton.setEnabled(false);
                cropButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The crop is whatever part of the image is visible inside cropLayout,
                            // captured as a bitmap. The original path is returned alongside it.
                            AppSettings.croppedBitmap = captureView(cropLayout);
                            cropDialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("path", Pcpe_Class_65.this.imagePath);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } catch (Exception e) {

                        }
                    }
                });
                rotateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            // Each press rotates the image 90 degrees into a new, filtered bitmap,
                            // so width and height swap: an 800x600 bitmap becomes 600x800.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            cropView.setImageBitmap(bitmap);
                        } catch (Exception e) {

                        }
                    }
                });
                cropDialog.show();
            }
        } else {
            // With the crop flag off, the picked path goes straight back to the caller.
            Intent intent = new Intent();
            intent.putExtra("path", imagePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_asd_explore_5);

        Intent intent = getIntent();
        // If the extras are missing, the defaults are no crop and viewer mode 1.
        showCropDialog = intent.getBooleanExtra("phtoocropdiog", false);
        viewerMode = intent.getIntExtra("phooviwers", 1);


        try {
            // When online, the banner loads a request tagged for child-directed treatment. When
            // offline, the banner's height is set to zero.
            if (AppSettings.isOnline(getApplicationContext())) {
                adView = findViewById(R.id.mainLayout1);

                final AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .tagForChildDirectedTreatment(true)
                        .build();

                    adView.loadAd(adRequest);
            } else {
                adView = findViewById(R.id.mainLayout1);
                adView.getLayoutParams().height = 0;
            }

        }catch (Exception e){}

        hubLayout = (LinearLayout) findViewById(R.id.pcpe_lin_photo_hub);
        hub = new PhotoHub(hubLayout, this);
        // Reset here so that a RESULT_OK left over from an earlier run does not close this
        // activity as soon as it resumes.
        resultStatus = Activity.RESULT_CANCELED;
    }

    @Override
    public void onDestroy() {
        if (null != adView) adView.destroy();
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (null != adView) adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        hub.refresh();
        // The hub is refreshed first. Then, if resultStatus holds RESULT_OK, the activity closes
        // as soon as it comes back to the foreground.
        if (resultStatus == Activity.RESULT_OK) {
            finish();
        }
        super.onResume();
        if (null != adView) adView.resume();
    }

    /**
     * Decodes the selected photo on a background thread and fills the crop dialog with it, or
     * gives up and re-arms cropping if decoding fails.
     */
    final class CropLoadTask extends AsyncTask {
        LinearLayout loadingLayout;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A second dialog instance is created here and replaces the one onPhotoSelected built,
            // so this is the dialog that is shown and that cropView and the buttons come from; it
            // is not cancelable either, as a cancelled crop would leave the flag cleared.
            cropDialog = new Dialog(Pcpe_Class_65.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cropDialog.setCancelable(false);
            cropDialog.setContentView(R.layout.pcpe_file_asd_explore_23);
            loadingLayout = cropDialog.findViewById(R.id.pcpe_lin_crop);
            // The loading indicator stays visible until onPostExecute has a bitmap to show.
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            screenSize = null;
            // A fresh Point is fetched on every run, so the one-third reduction below is never
            // applied twice.
            screenSize = getScreenSize();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bounds);
            // Large images are decoded against a third of the screen size
            if (bounds.outHeight >= 1500 || bounds.outWidth >= 1500) {
                // For example, with a 1080x1920 screen and a 4000x3000 photo, the target becomes
                // 360x640. A 1499x1499 photo keeps the full screen size as its target.
                screenSize.x /= 3;
                screenSize.y /= 3;
            }
            // The previous decode is recycled first, so repeated picks do not hold two large
            // bitmaps at once.
            if (null != bitmap) {
                bitmap.recycle();
                bitmap = null;
            }
            try {
                // On an error or OutOfMemoryError, bitmap stays null, and onPostExecute treats
                // that as an undecodable photo.
                bitmap = SampledBitmapDecoder.decodeSampled(imagePath, screenSize);
            } catch (OutOfMemoryError oom) {
                if (null != bitmap) {
                    bitmap.recycle();
                    bitmap = null;
                    System.gc();
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // A photo that cannot be decoded closes the dialog, and the next pick is cropped.
            if (bitmap == null) {
                cropDialog.dismiss();
                showCropDialog = true;
                return;
            }
            // Crop and Rotate are enabled only once a decoded bitmap is on screen.
            cropView.setImageBitmap(bitmap);
            cropButton.setEnabled(true);
            rotateButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 3 path: decodes the photo the same way as CropLoadTask but returns it without any crop
     * UI, behind a modal loading dialog.
     */
    final class ImageProcessTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = new LoadingDialog(Pcpe_Class_65.this);
            loadingDialog.setMessage("Please Wait...");
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            screenSize = null;
            screenSize = getScreenSize();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bounds);
            // Large images are decoded against a third of the screen size
            if (bounds.outHeight >= 1500 || bounds.outWidth >= 1500) {
                screenSize.x /= 3;
                screenSize.y /= 3;
            }
            if (null != bitmap) {
                bitmap.recycle();
                bitmap = null;
            }
            try {
                // Whatever this decode yields, including null, is published unchanged in
                // onPostExecute.
                bitmap = SampledBitmapDecoder.decodeSampled(imagePath, screenSize);
            } catch (OutOfMemoryError oom) {
                if (null != bitmap) {
                    bitmap.recycle();
                    bitmap = null;
                    System.gc();
                }
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // If decoding failed, AppSettings.croppedBitmap receives null, yet the path is still
            // returned with RESULT_OK.
            AppSettings.croppedBitmap = bitmap;
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.putExtra("path", imagePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
