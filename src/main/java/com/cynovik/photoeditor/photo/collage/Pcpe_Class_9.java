/*
 * Opens the picker as soon as it is created and loads the chosen photo, scaled to the screen size,
 * into the static currentBitmap. The tool buttons start other screens, and onResume redraws
 * whatever currentBitmap holds when the user comes back. Save hands the field to Act_Port.SaveTask
 * along with a progress dialog. No button does anything until a photo is loaded.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cynovik.photoeditor.photo.collage.utils.BitmapLoader;
import com.cynovik.photoeditor.photo.collage.utils.LoadingDialog;

/**
 * The single-photo tools: a picked photo in currentBitmap, which each tool (filters, adjust, crop,
 * overlay, border) takes and gives back, and save.
 */
public class Pcpe_Class_9 extends Activity implements View.OnClickListener {
    /** The photo the tools take and give back. */
    public static Bitmap currentBitmap;
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_file_tools);
        // The picker opens before any button can be used, and its result comes back in
        // onActivityResult.
        startActivityForResult(new Intent(this, Pcpe_Class_65.class), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK) {
            currentBitmap = BitmapLoader.loadBitmap(this, getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels, data.getStringExtra("path"));
        } else if (requestCode == PICK && currentBitmap == null) {
            finish();
        }
    }

    /** Shows what the last tool gave back. */
    @Override
    protected void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.pcpe_tools_img)).setImageBitmap(currentBitmap);
    }

    @Override
    public void onClick(View view) {
        // Every tool needs a photo, so clicks are ignored until one is loaded.
        if (currentBitmap == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.pcpe_tools_filters) {
            startActivity(new Intent(this, Pcpe_Class_6.class));
        } else if (id == R.id.pcpe_tools_adjust) {
            startActivity(new Intent(this, Pcpe_Class_7.class));
        } else if (id == R.id.pcpe_tools_crop) {
            startActivity(new Intent(this, Pcpe_Class_20.class));
        } else if (id == R.id.pcpe_tools_overlay) {
            startActivity(new Intent(this, Pcpe_Class_22.class));
        } else if (id == R.id.pcpe_tools_border) {
            startActivity(new Intent(this, BlurActivity.class));
        } else if (id == R.id.pcpe_tools_save) {
            LoadingDialog progressDialog = new LoadingDialog(this);
            progressDialog.setMessage("Save Photo...");
            progressDialog.show();
            // The dialog is shown before the task starts and is handed to it with the photo.
            new Act_Port.SaveTask(this, currentBitmap, progressDialog, null).execute();
        }
    }
}
