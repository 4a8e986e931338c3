/*
 * Shows the bitmap held in Pcpe_Class_9.currentBitmap in a CropImageView, after scaling it to fit
 * the screen width and the screen height minus a reserved strip. Buttons either lock the crop box
 * to a fixed ratio or free it. Save writes the cropped image back to the same static field and
 * closes the screen. The caller must set that field before starting this activity and read it
 * again once the activity ends, because no result intent carries the image.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cynovik.photoeditor.photo.collage.crop.CropImageView;

/**
 * Crop screen whose input and output both pass through the static Pcpe_Class_9.currentBitmap.
 */
public class Pcpe_Class_20 extends Activity {
    private RelativeLayout bottomLayout;
    private Button ratio11Button;
    private Button ratio12Button;
    private Button ratio21Button;
    private Button ratio23Button;
    private Button ratio32Button;
    private Button ratio34Button;
    private Button ratio35Button;
    private Button ratio43Button;
    private Button ratio45Button;
    private Button ratio47Button;
    private Button ratio53Button;
    private Button ratio54Button;
    private Button ratio56Button;
    private Button ratio57Button;
    private Button ratio916Button;
    private Button ratio169Button;
    private Button freeRatioButton;
    private Button saveButton;

    private CropImageView cropView;
    private Animation fadeInAnimation;
    /**
     * Starts as the shared input, is then replaced by the scaled copy, and finally by the cropped
     * result on save.
     */
    private Bitmap photoBitmap;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_file_asd_b);



        bottomLayout = (RelativeLayout)findViewById(R.id.pcpe_rel_bottom);


        // Made visible again further down, together with the fade-in, so the bar appears through
        // the animation.
        bottomLayout.setVisibility(View.INVISIBLE);


        cropView = (CropImageView)findViewById(R.id.pcpe_img_crop);


        saveButton = (Button)findViewById(R.id.pcpe_btn_save);
        freeRatioButton = (Button) findViewById(R.id.pcpe_btn_crop_custom);
        ratio11Button = (Button) findViewById(R.id.pcpe_btn_crop_square);
        ratio12Button = (Button) findViewById(R.id.pcpe_btn_crop_12);
        ratio21Button = (Button) findViewById(R.id.pcpe_btn_crop_21);
        ratio23Button = (Button) findViewById(R.id.pcpe_btn_crop_23);
        ratio32Button = (Button) findViewById(R.id.pcpe_btn_crop_32);
        ratio34Button = (Button) findViewById(R.id.pcpe_btn_crop_34);
        ratio35Button = (Button) findViewById(R.id.pcpe_btn_crop_35);
        ratio43Button = (Button) findViewById(R.id.pcpe_btn_crop_43);
        ratio45Button = (Button) findViewById(R.id.pcpe_btn_crop_45);
        ratio47Button = (Button) findViewById(R.id.pcpe_btn_crop_47);
        ratio53Button = (Button) findViewById(R.id.pcpe_btn_crop_53);
        ratio54Button = (Button) findViewById(R.id.pcpe_btn_crop_54);
        ratio56Button = (Button) findViewById(R.id.pcpe_btn_crop_56);
        ratio57Button = (Button) findViewById(R.id.pcpe_btn_crop_57);
        ratio916Button = (Button) findViewById(R.id.pcpe_btn_crop_916);
        ratio169Button = (Button) findViewById(R.id.pcpe_btn_crop_169);


        // Loaded with the application context, because the animation only needs resources and not
        // the activity.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_file_m);

        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(fadeInAnimation);







        // The bitmap must already be set by the caller before this activity starts; after the
        // process was killed it is empty and the screen closes.
        photoBitmap = Pcpe_Class_9.currentBitmap;
        if (photoBitmap == null) {
            finish();
            return;
        }



        // Local working reference, so the scaling steps below read and replace one variable.
        Bitmap fittedBitmap = photoBitmap;




        // Pixels taken off the screen height for the image area, defaulting to 102 when the caller
        // passes no "forcal" extra. It must stay below the display height, because
        // Bitmap.createScaledBitmap rejects a height of zero or less.
        int reservedHeight=getIntent().getIntExtra("forcal", 102);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Starts as the full available area; one of the two sides is overwritten below to keep the
        // image's proportions.
        float fitWidth = displayMetrics.widthPixels;
        float fitHeight = displayMetrics.heightPixels-reservedHeight;


        // Fit the image into the available area, keeping its aspect ratio
        float imageWidth = fittedBitmap.getWidth();
        float imageHeight = fittedBitmap.getHeight();
        float widthToHeight = imageWidth / imageHeight;
        float heightToWidth = imageHeight / imageWidth;
        // Height-limited fit: taken when the image is no wider than the screen and is either
        // taller than the area or a tall portrait (width/height at most 0.75 and height/width
        // above 1.5), and for any image that, fitted to the screen's width, would be taller than
        // the area. In that case the height fills the area and the width follows. Otherwise the
        // width fills the screen and the height follows. Example on a 1080x1920 screen with forcal
        // 102, so the area is 1080x1818. A 600x1200 image has height/width 2, so it becomes
        // 909x1818. An 800x1200 image has height/width exactly 1.5, not above it, so it takes the
        // else branch and becomes 1080x1620.
        if(!(imageWidth > fitWidth) && (imageHeight > fitHeight || !(widthToHeight > 0.75f) && heightToWidth > 1.5f)
                || fitWidth * heightToWidth > fitHeight) {
            fitWidth = fitHeight * widthToHeight;
        } else {
            fitHeight = fitWidth * heightToWidth;
        }
        // The int casts truncate, and filter false gives nearest-neighbour sampling. Small images
        // are enlarged as well as large ones shrunk: 600x1200 grows to 909x1818.
        fittedBitmap = Bitmap.createScaledBitmap(fittedBitmap, (int) fitWidth, (int) fitHeight, false);

        // From here the crop works on the scaled copy, so the saved image has the scaled pixel
        // size, not the source's.
        photoBitmap = fittedBitmap;
        cropView.setImageBitmap(photoBitmap);





        // Registration order does not matter; each listener only acts on click.
        saveButton.setOnClickListener(new SaveListener());
        freeRatioButton.setOnClickListener(new FreeRatioListener());

        // Each ratio button first locks the box, then passes the two numbers in the order its id
        // names them. For example, crop_34 gives 3, 4.
        ratio11Button.setOnClickListener(new Ratio11Listener());
        ratio12Button.setOnClickListener(new Ratio12Listener());
        ratio21Button.setOnClickListener(new Ratio21Listener());
        ratio23Button.setOnClickListener(new Ratio23Listener());
        ratio32Button.setOnClickListener(new Ratio32Listener());
        ratio34Button.setOnClickListener(new Ratio34Listener());
        ratio35Button.setOnClickListener(new Ratio35Listener());

        // These anonymous listeners follow the same lock-then-set pattern as the named inner
        // classes below.
        ratio43Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 3);
            }
        });
        ratio45Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 5);
            }
        });
        ratio47Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 7);
            }
        });
        ratio53Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 3);
            }
        });
        ratio54Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 4);
            }
        });
        ratio56Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 6);
            }
        });
        ratio57Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 7);
            }
        });
        ratio916Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(9, 16);
            }
        });
        ratio169Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16, 9);
            }
        });

    }

    /**
     * Only calls the superclass; no state is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    final class Ratio35Listener implements View.OnClickListener {
        public final void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(3, 5);
        }
    }

    final class Ratio34Listener implements View.OnClickListener {
        public final void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(3, 4);
        }
    }

    final class Ratio32Listener implements View.OnClickListener {
        public final void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(3, 2);
        }
    }

    final class Ratio23Listener implements View.OnClickListener {
        public final void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(2, 3);
        }
    }

    final class Ratio21Listener implements View.OnClickListener {
        public final void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(2, 1);
        }
    }

    final class Ratio12Listener implements View.OnClickListener {
        public final void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(1, 2);
        }
    }

    final class Ratio11Listener implements View.OnClickListener {
        public final void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(1, 1);
        }
    }

    /**
     * Only clears the lock and passes no ratio, so the box can be resized freely.
     */
    final class FreeRatioListener implements View.OnClickListener {
        public final void onClick(View v) {
            cropView.setFixedAspectRatio(false);
        }
    }

    /**
     * Puts the cropped image into the shared static field before finishing. The caller reads it
     * from there. Since setResult is never called, an onActivityResult in the caller sees
     * RESULT_CANCELED.
     */
    final class SaveListener implements View.OnClickListener {
        public final void onClick(View v) {
            photoBitmap = cropView.getCroppedImage();
            Pcpe_Class_9.currentBitmap = photoBitmap;
            finish();
        }
    }


}
