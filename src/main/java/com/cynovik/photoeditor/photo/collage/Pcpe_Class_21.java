/*
 * Decodes the image file whose path arrives in the "uri" extra and scales it to fit the full
 * screen. It then shows the image in a CropImageView that starts with a free crop box. The flip
 * buttons replace the working bitmap with a mirrored copy. Save stores the cropped image in the
 * static sharedBitmap and returns RESULT_OK with an empty intent, so the caller must read the
 * image from that field.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cynovik.photoeditor.photo.collage.crop.CropImageView;

public class Pcpe_Class_21 extends Activity {
    /**
     * Hands the result to the caller; written only by the save button, and null until the first
     * save.
     */
    public static Bitmap sharedBitmap;


    private Button flipVerticalButton;
    private Button flipHorizontalButton;


    private Button saveButton;

    private Bitmap bitmap;
    private CropImageView cropView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_file_asd_c);




        String imagePath=getIntent().getStringExtra("uri");



        // The "uri" extra is used as a file path. BitmapFactory.decodeFile returns null when the
        // file cannot be decoded; the screen then closes without a result.
        bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        Bitmap scaledBitmap = bitmap;

        // Fit the image into the screen, keeping its aspect ratio
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float deviceWidth = displayMetrics.widthPixels;
        float deviceHeight = displayMetrics.heightPixels;
        float imageWidth = scaledBitmap.getWidth();
        float imageHeight = scaledBitmap.getHeight();
        float widthToHeight = imageWidth / imageHeight;
        float heightToWidth = imageHeight / imageWidth;
        // Unlike the crop screen with the reserved strip, this test has no "too tall after fitting
        // to width" case. On a 1080x1920 screen, a 2000x4000 image takes the else branch and
        // becomes 1080x2160, taller than the screen. A 1000x1900 image (height/width 1.9) becomes
        // 1010x1920. A 1000x1400 image (1.4) becomes 1080x1512.
        if(!(imageWidth > deviceWidth) && (imageHeight > deviceHeight || !(widthToHeight > 0.75f) && heightToWidth > 1.5f)) {
            deviceWidth = deviceHeight * widthToHeight;
        } else {
            deviceHeight = deviceWidth * heightToWidth;
        }
        // The casts truncate the sizes, and filter false gives nearest-neighbour scaling.
        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, (int) deviceWidth, (int) deviceHeight, false);


        bitmap = scaledBitmap;



        cropView = (CropImageView) findViewById(R.id.pcpe_img_crop);
        // Begins unlocked, because this screen offers no ratio buttons.
        cropView.setFixedAspectRatio(false);
        cropView.setImageBitmap(bitmap);

        flipVerticalButton = (Button) findViewById(R.id.pcpe_btn_flip_vertical);
        flipHorizontalButton = (Button) findViewById(R.id.pcpe_btn_flip_horizontal);
        saveButton = (Button) findViewById(R.id.pcpe_btn_save);


        flipVerticalButton.setOnClickListener(new FlipVerticalListener());
        flipHorizontalButton.setOnClickListener(new FlipHorizontalListener());
        saveButton.setOnClickListener(new SaveResultListener());

    }

    final class SaveResultListener implements View.OnClickListener {
        public final void onClick(View v) {
            // Set before finish, so the caller's result handler already finds the cropped image
            // here.
            sharedBitmap = cropView.getCroppedImage();
            Intent resultIntent = new Intent();

            // When this activity is embedded in a parent, the result must go to the parent to
            // reach the caller.
            if (getParent() == null) {
                setResult(RESULT_OK, resultIntent);
            } else {
                getParent().setResult(RESULT_OK, resultIntent);
            }
            finish();
        }
    }

    final class FlipVerticalListener implements View.OnClickListener {
        public final void onClick(View v) {
            Matrix matrixFlip = new Matrix();
            // A y scale of -1 mirrors top to bottom. createBitmap returns a new bitmap of the same
            // size, and the field replaces the old one. Each press flips the current state, so two
            // presses restore the original.
            matrixFlip.preScale(1.0f, -1.0f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixFlip, true);
            cropView.setImageBitmap(bitmap);
        }
    }

    final class FlipHorizontalListener implements View.OnClickListener {
        public final void onClick(View v) {
            Matrix matrixFlip = new Matrix();
            // An x scale of -1 mirrors left to right, again replacing the working bitmap, so a
            // later crop uses the flipped pixels.
            matrixFlip.preScale(-1.0f, 1.0f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixFlip, true);
            cropView.setImageBitmap(bitmap);
        }
    }

}
