/*
 * Shows the picture whose path the "myshare" preferences hold under "path". The share button sends
 * that same file to an app the user picks.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * The share screen, opened after every save: shows the saved picture named by the prefs
 * "myshare" and sends it on.
 */
public class Pcpe_Class_17 extends Activity {
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_file_share);
        // The path is read once here, and the click handler keeps using this value.
        path = getSharedPreferences("myshare", MODE_PRIVATE).getString("path", null);
        ((ImageView) findViewById(R.id.pcpe_img_share)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.pcpe_btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(send, getString(R.string.share_via)));
            }
        });
    }
}
