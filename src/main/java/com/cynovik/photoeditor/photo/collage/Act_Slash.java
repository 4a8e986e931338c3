package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.cynovik.photoeditor.photo.collage.classnew.Pcpe_Class_35;
import com.cynovik.photoeditor.photo.collage.cutpeast.ACt_Eraser;
import com.cynovik.photoeditor.photo.collage.echomirrors.EchoActs;

/**
 * The home screen, and the launcher: each editor is opened from here.
 */
public class Act_Slash extends Activity {
    /** The screen height in pixels, which the editors size their panels by. */
    public static int screenHeight;
    /** The picture handed to the eraser: a picked photo, or a saved cut-out edited again. */
    public static Bitmap decodedBitmap;
    /**
     * Request code for the cut-out crop; onActivityResult acts only on this code.
     */
    private static final int CUT_OUT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_slash);
        // Stored once per creation in a static field, so the editors can read it without a
        // context.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // A cut-out was just saved: it goes on in the photo editor, where it is offered as a layer.
        if (AppSettings.launchMode == 2) {
            // Cleared before the start, so coming back home does not open the photo editor a
            // second time.
            AppSettings.launchMode = 0;
            startActivity(new Intent(this, Act_Port.class));
        }
    }

    public void openBlurBackground(View view) {
        startActivity(new Intent(this, Pcpe_Class_35.class));
    }

    public void openPortrait(View view) {
        startActivity(new Intent(this, Act_Port.class));
    }

    public void openLandscape(View view) {
        startActivity(new Intent(this, ACt_LAnds.class));
    }

    public void openEchoMirror(View view) {
        startActivity(new Intent(this, EchoActs.class));
    }

    /** A cut-out starts from a photo, cropped in the picker's crop dialog; the eraser gets the crop. */
    public void openCutOut(View view) {
        // Only a RESULT_OK return leads on to the eraser; a cancelled crop leaves home as it is.
        startActivityForResult(new Intent(this, Pcpe_Class_65.class).putExtra("phtoocropdiog", true), CUT_OUT);
    }

    public void openCreations(View view) {
        startActivity(new Intent(this, Pcpe_Class_60.class));
    }

    public void openPhotoTools(View view) {
        startActivity(new Intent(this, Pcpe_Class_9.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CUT_OUT && resultCode == RESULT_OK) {
            // The crop arrives through AppSettings.croppedBitmap, not through the result intent,
            // so data is never read.
            decodedBitmap = AppSettings.croppedBitmap;
            startActivity(new Intent(this, ACt_Eraser.class));
        }
    }

    /** Leaving home goes through the exit screen. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AdExploreActivity.class));
        // Home is finished, so it does not sit underneath the exit screen.
        finish();
    }
}
