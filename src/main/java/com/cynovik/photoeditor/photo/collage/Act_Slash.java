package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.cynovik.photoeditor.photo.collage.classnew.Pcpe_Class_35;
import com.cynovik.photoeditor.photo.collage.echomirrors.EchoActs;

/**
 * The home screen, and the launcher: each editor is opened from here.
 */
public class Act_Slash extends Activity {
    /** The screen height in pixels, which the editors size their panels by. */
    public static int screenHeight;
    /** The picture handed to the eraser when a saved cut-out is edited again. */
    public static Bitmap decodedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_slash);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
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

    /** Leaving home goes through the exit screen. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AdExploreActivity.class));
        finish();
    }
}
