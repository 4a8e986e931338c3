/*
 * Builds an echo-mirror collage: one tile bitmap is shown many times across fixed series layouts
 * with stepped transparency, over a background image, and the composed frame can be saved.
 * onCreate makes an ARGB tile from a transparent rectangle resource, derives its horizontal
 * mirror, fills every series ImageView through refreshPreviews and wires the toolbar listeners.
 * Picking a saved creation or pressing flip replaces tileBitmap and mirroredBitmap and then calls
 * refreshPreviews again, so those two bitmaps are the shared state every preview reads. A gallery
 * pick goes through a UCrop step before it becomes the background, and saving draws saveLayout
 * into a bitmap that SaveCollageTask trims to its opaque bounds, watermarks and writes off the
 * main thread. onWindowFocusChanged records the background view's size, and the background and
 * crop paths fit their bitmaps to it.
 */
package com.cynovik.photoeditor.photo.collage.echomirrors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovik.photoeditor.photo.collage.AppSettings;
import com.cynovik.photoeditor.photo.collage.CreationAdapter;
import com.cynovik.photoeditor.photo.collage.CreationItem;
import com.cynovik.photoeditor.photo.collage.Pcpe_Class_17;
import com.cynovik.photoeditor.photo.collage.R;
import com.cynovik.photoeditor.photo.collage.utils.LoadingDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * The NewApi suppression covers the whole class, so API-level differences are handled by hand, as
 * in the Build.VERSION branch of the layout listener in onCreate.
 */
@SuppressLint("NewApi")
public class EchoActs extends Activity{

    private ImageButton saveButton;
    private ImageButton creationsButton;
    private ImageButton mirrorButton;
    private ImageButton backgroundButton;

    /**
     * Static, so it belongs to the class rather than to one activity instance and keeps its value
     * across instances; onRestart reuses it whenever it is not null. Flip and the creation picker
     * replace it, and refreshPreviews reads it for nearly every tile.
     */
    public static Bitmap tileBitmap;
    /**
     * Horizontal mirror of tileBitmap, kept in step with it: flip mirrors both, and picking a
     * creation rebuilds it from the new tile. Only slots 9_4–9_6 and 10_4–10_6 show it.
     */
    Bitmap mirroredBitmap;
    private ImageButton flipButton;
    /**
     * Set by onScaleEnd, reset to false by onScale and onScaleBegin, and cleared together with
     * zooming in onTouchEvent.
     */
    private boolean scaleEnded;
    /**
     * Decoded resource whose size becomes tileWidth and tileHeight; tileBitmap is drawn from it
     * rather than being this bitmap itself.
     */
    Bitmap transparentRect;

    /**
     * Created and shown by the save click, dismissed in SaveCollageTask.onPostExecute; the null
     * check there covers a task finishing without one.
     */
    LoadingDialog progressDialog;

    /**
     * Last background picked through SetBackground, already passed through AppSettings.fitBitmap
     * with the background view's measured size.
     */
    Bitmap backgroundBitmap;
    /**
     * Two picker strips, both hidden at start; each toggle listener hides the other strip before
     * toggling its own, so these listeners never leave both visible.
     */
    HorizontalScrollView mirrorScroll, backgroundScroll;
    ImageView backgroundImage;
    /**
     * backLayout, seriesLayout2–5 and the seriesBackLayout group are the alternative tile
     * arrangements; every case of selectBgs leaves exactly one of them visible.
     */
    RelativeLayout backLayout,seriesLayout2,seriesLayout3,seriesLayout4,seriesLayout5;
    RelativeLayout seriesBackLayout ,seriesBackLayout1,seriesBackLayout3, seriesBackLayout4,seriesBackLayout5,seriesBackLayout6,
            seriesBackLayout7;
    /**
     * Tile views of the series layouts, each bound once in onCreate by the view id that matches
     * its suffix and filled by refreshPreviews. Every one must be bound before refreshPreviews
     * runs, since it dereferences them all.
     */
    private ImageView seriesImg11;
    private ImageView seriesImg2;
    private ImageView seriesImg3;
    private ImageView seriesImg4;
    private ImageView seriesImg5;
    private ImageView seriesImg6;
    private ImageView seriesImg2_22;
    private ImageView seriesImg2_2;
    private ImageView seriesImg2_3;
    private ImageView seriesImg2_4;
    private ImageView seriesImg2_5;
    private ImageView seriesImg2_6;
    private ImageView seriesImg3_33;
    private ImageView seriesImg3_2;
    private ImageView seriesImg3_3;
    private ImageView seriesImg3_4;
    private ImageView seriesImg3_1;
    private ImageView seriesImg4_1;
    private ImageView seriesImg4_2;
    private ImageView seriesImg4_3;
    private ImageView seriesImg4_4;
    private ImageView seriesImg4_5;
    private ImageView seriesImg5_1;
    private ImageView seriesImg5_22;
    private ImageView seriesImg5_3;
    private ImageView seriesImg5_4;
    private ImageView seriesImg5_5;
    private ImageView seriesImg5_6;
    private ImageView seriesImg5_7;
    private ImageView seriesImg5_8;
    private ImageView seriesImg5_9;
    private ImageView seriesImg6_1 ;
    private ImageView seriesImg6_2 ;
    private ImageView seriesImg6_3 ;
    private ImageView seriesImg7_1 ;
    private ImageView seriesImg7_2;
    private ImageView seriesImg7_3 ;
    private ImageView seriesImg8_1;
    private ImageView seriesImg8_2 ;
    private ImageView seriesImg8_3 ;
    private ImageView seriesImg8_4 ;
    private ImageView seriesImg8_5 ;
    private ImageView seriesImg8_6 ;
    private ImageView seriesImg8_7;
    private ImageView seriesImg8_8;
    private ImageView seriesImg8_9 ;
    private ImageView seriesImg9_1 ;
    private ImageView seriesImg9_2 ;
    private ImageView seriesImg9_3 ;
    private ImageView seriesImg9_4 ;
    private ImageView seriesImg9_5 ;
    private ImageView seriesImg9_6;
    private ImageView seriesImg10_1 ;
    private ImageView seriesImg10_2 ;
    private ImageView seriesImg10_3 ;
    private ImageView seriesImg10_4 ;
    private ImageView seriesImg10_5 ;
    private ImageView seriesImg10_6;
    private ImageView seriesImg11_1 ;
    private ImageView seriesImg11_2 ;
    private ImageView seriesImg11_3 ;
    private ImageView seriesImg11_4 ;
    private ImageView seriesImg11_5 ;
    private ImageView seriesImg11_6 ;
    private ImageView seriesImg11_7 ;
    private ImageView seriesImg11_8 ;
    private ImageView seriesImg11_91 ;
    private ImageView seriesImg12_1 ;
    private ImageView seriesImg12_2 ;
    private ImageView seriesImg12_3 ;
    private ImageView seriesImg12_4 ;
    private ImageView seriesImg12_5 ;
    private ImageView seriesImg12_6;
    private ImageView seriesImg12_7 ;
    private ImageView seriesImg12_8;
    private ImageView seriesImg12_9 ;
    /**
     * Container that is drawn into a bitmap when saving; onWindowFocusChanged sets its layout
     * width and height to the background view's size.
     */
    FrameLayout saveLayout;
    private InterstitialAd interstitialAd;

    /**
     * Label format for creation items: abbreviated month, day, 12-hour time and AM/PM marker in
     * the default locale, so a file modified at 14:05 shows its time as 02:05 PM in an English
     * locale.
     */
    @SuppressLint("SimpleDateFormat")
    final static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");

    /**
     * Built anew on each click of the creations button; CreationClickListener cancels it after a
     * pick.
     */
    Dialog creationsDialog;
    GridView creationsGrid;
    /**
     * Editor and preferences for the private "myshare" file; onPostExecute writes the share values
     * through the editor and commits them synchronously before starting the next screen.
     */
    private SharedPreferences.Editor prefsEditor;
    static SharedPreferences prefs;

    /**
     * Rebuilt each time the creations dialog opens, newest file first; CreationClickListener reads
     * it by grid position, so its order must match what the adapter was given.
     */
    ArrayList<CreationItem> creations;
    CreationAdapter creationsAdapter;

    /**
     * Tile size comes from the transparent rectangle resource; screen size comes from display
     * metrics read once in onCreate.
     */
    int tileWidth, tileHeight, screenWidth, screenHeight;

    /**
     * Receives every touch event from onTouchEvent and calls ScaleListener, which updates zooming,
     * scaleEnded and zoomScale.
     */
    private ScaleGestureDetector scaleDetector;
    private boolean zooming;
    /**
     * Raw screen offset from the touch-down point in lastTouch to the current finger position,
     * written on each move once lastTouch is set.
     */
    private PointF panOffset;
    private PointF lastTouch;
    /**
     * Changes by a fixed 0.02 per scale callback; onTouchEvent only sets a new touch-down anchor
     * while it differs from 1 and no pinch is in progress.
     */
    private float zoomScale = 1.0f;
    /**
     * Measured size of the background view, written in onWindowFocusChanged and 0 before then;
     * SetBackground and the crop result fit their bitmaps to it.
     */
    private int imageWidth, imageHeight;

    /**
     * Latest native ad shown in the creations dialog; a newly loaded ad destroys the previous one,
     * and onDestroy destroys the last.
     */
    UnifiedNativeAd nativeAd;

    /**
     * Returns a new bitmap flipped left to right: preScale(-1, 1) negates x, and createBitmap
     * applies that matrix over the full source rectangle, so width and height are unchanged.
     * Filtering is off, so pixels are only moved, not resampled, and mirroring twice gives back
     * the original pixel layout, which FlipClickListener depends on. The density is set to
     * DENSITY_DEFAULT, 160 dpi, so later drawing scales the result as a default-density bitmap.
     */
    public static Bitmap mirrorBitmap(Bitmap original) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap mirrored = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, false);
        mirrored.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return mirrored;
    }

    /**
     * Click handler that receives the tapped view: the switch maps its id to a drawable, and any
     * id not listed falls to the default case and loads echomirrrorpic1. The decoded bitmap
     * replaces backgroundBitmap and is shown in backgroundImage.
     */
    public void SetBackground(View view) {
        Resources res = getResources();
        switch (view.getId()) {
            case R.id.background_img_2:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic2);
                break;
            case R.id.background_img_3:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic3);
                break;
            case R.id.background_img_4:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic4);
                break;
            case R.id.background_img_5:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic5);
                break;
            case R.id.background_img_6:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic6);
                break;
            case R.id.background_img_7:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic7);
                break;
            case R.id.background_img_8:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic8);
                break;
            case R.id.background_img_9:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic9);
                break;
            case R.id.background_img_10:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic10);
                break;
            default:
                backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.echomirrrorpic1);
                break;
        }

        // Both sizes are 0 until onWindowFocusChanged has measured the background view, so a call
        // before that passes zeros to fitBitmap.
        backgroundBitmap = AppSettings.fitBitmap(backgroundBitmap, imageWidth, imageHeight);
        backgroundImage.setImageBitmap(backgroundBitmap);
    }

    /**
     * Pushes the current tileBitmap into every tile of every series layout, and mirroredBitmap
     * into slots 9_4–9_6 and 10_4–10_6. The fixed alpha values (100 to 240, on a 0–255 scale)
     * fade the tiles of a series step by step, which gives the echo trail. Tiles given no alpha
     * here keep the value they were created with.
     */
    public final void refreshPreviews() {
        seriesImg11.setImageBitmap(tileBitmap);
        seriesImg2.setImageBitmap(tileBitmap);
        seriesImg3.setImageBitmap(tileBitmap);
        seriesImg4.setImageBitmap(tileBitmap);
        seriesImg5.setImageBitmap(tileBitmap);
        seriesImg6.setImageBitmap(tileBitmap);
        seriesImg2_22.setImageBitmap(tileBitmap);
        seriesImg2_2.setImageBitmap(tileBitmap);
        seriesImg2_3.setImageBitmap(tileBitmap);
        seriesImg2_4.setImageBitmap(tileBitmap);
        seriesImg2_5.setImageBitmap(tileBitmap);
        seriesImg2_6.setImageBitmap(tileBitmap);
        seriesImg3_33.setImageBitmap(tileBitmap);
        seriesImg3_2.setImageBitmap(tileBitmap);
        seriesImg3_3.setImageBitmap(tileBitmap);
        seriesImg3_4.setImageBitmap(tileBitmap);
        seriesImg3_1.setImageBitmap(tileBitmap);
        seriesImg4_1.setImageBitmap(tileBitmap);
        seriesImg4_2.setImageBitmap(tileBitmap);
        seriesImg4_3.setImageBitmap(tileBitmap);
        seriesImg4_4.setImageBitmap(tileBitmap);
        seriesImg4_5.setImageBitmap(tileBitmap);
        seriesImg5_1.setImageBitmap(tileBitmap);
        seriesImg5_22.setImageBitmap(tileBitmap);
        seriesImg5_3.setImageBitmap(tileBitmap);
        seriesImg5_4.setImageBitmap(tileBitmap);
        seriesImg5_5.setImageBitmap(tileBitmap);
        seriesImg5_6.setImageBitmap(tileBitmap);
        seriesImg5_7.setImageBitmap(tileBitmap);
        seriesImg5_8.setImageBitmap(tileBitmap);
        seriesImg5_9.setImageBitmap(tileBitmap);
        seriesImg6_1.setImageBitmap(tileBitmap);
        seriesImg6_2.setImageBitmap(tileBitmap);
        seriesImg6_3.setImageBitmap(tileBitmap);
        seriesImg7_1.setImageBitmap(tileBitmap);
        seriesImg7_2.setImageBitmap(tileBitmap);
        seriesImg7_3.setImageBitmap(tileBitmap);
        seriesImg8_1.setImageBitmap(tileBitmap);
        seriesImg8_2.setImageBitmap(tileBitmap);
        seriesImg8_3.setImageBitmap(tileBitmap);
        seriesImg8_4.setImageBitmap(tileBitmap);
        seriesImg8_5.setImageBitmap(tileBitmap);
        seriesImg8_6.setImageBitmap(tileBitmap);
        seriesImg8_7.setImageBitmap(tileBitmap);
        seriesImg8_8.setImageBitmap(tileBitmap);
        seriesImg8_9.setImageBitmap(tileBitmap);
        seriesImg9_1.setImageBitmap(tileBitmap);
        seriesImg9_2.setImageBitmap(tileBitmap);
        seriesImg9_3.setImageBitmap(tileBitmap);
        seriesImg9_4.setImageBitmap(mirroredBitmap);
        seriesImg9_5.setImageBitmap(mirroredBitmap);
        seriesImg9_6.setImageBitmap(mirroredBitmap);
        seriesImg10_1.setImageBitmap(tileBitmap);
        seriesImg10_2.setImageBitmap(tileBitmap);
        seriesImg10_3.setImageBitmap(tileBitmap);
        seriesImg10_4.setImageBitmap(mirroredBitmap);
        seriesImg10_5.setImageBitmap(mirroredBitmap);
        seriesImg10_6.setImageBitmap(mirroredBitmap);
        seriesImg11_1.setImageBitmap(tileBitmap);
        seriesImg11_2.setImageBitmap(tileBitmap);
        seriesImg11_3.setImageBitmap(tileBitmap);
        seriesImg11_4.setImageBitmap(tileBitmap);
        seriesImg11_5.setImageBitmap(tileBitmap);
        seriesImg11_6.setImageBitmap(tileBitmap);
        seriesImg11_7.setImageBitmap(tileBitmap);
        seriesImg11_8.setImageBitmap(tileBitmap);
        seriesImg11_91.setImageBitmap(tileBitmap);
        seriesImg12_1.setImageBitmap(tileBitmap);
        seriesImg12_2.setImageBitmap(tileBitmap);
        seriesImg12_3.setImageBitmap(tileBitmap);
        seriesImg12_4.setImageBitmap(tileBitmap);
        seriesImg12_5.setImageBitmap(tileBitmap);
        seriesImg12_6.setImageBitmap(tileBitmap);
        seriesImg12_7.setImageBitmap(tileBitmap);
        seriesImg12_8.setImageBitmap(tileBitmap);
        seriesImg12_9.setImageBitmap(tileBitmap);
        // These are ImageView image alphas on a 0–255 scale, set again on every call, so repeated
        // refreshes leave them the same; for example 240 is about 94% opaque and 100 about 39%.
        seriesImg2.setAlpha(240);
        seriesImg3.setAlpha(210);
        seriesImg4.setAlpha(167);
        seriesImg5.setAlpha(127);
        seriesImg6.setAlpha(100);
        seriesImg2_2.setAlpha(240);
        seriesImg2_3.setAlpha(210);
        seriesImg2_4.setAlpha(167);
        seriesImg2_5.setAlpha(127);
        seriesImg2_6.setAlpha(127);

        seriesImg3_2.setAlpha(240);
        seriesImg3_3.setAlpha(210);
        seriesImg3_4.setAlpha(127);
        seriesImg3_1.setAlpha(100);

        seriesImg4_2.setAlpha(240);
        seriesImg4_3.setAlpha(210);
        seriesImg4_4.setAlpha(127);
        seriesImg4_5.setAlpha(100);

        // Series 5 fades in pairs of equal alpha (180, 210, 240) after 127 on 5_1; 5_8 and 5_9
        // receive no value here.
        seriesImg5_1.setAlpha(127);
        seriesImg5_22.setAlpha(180);
        seriesImg5_3.setAlpha(180);
        seriesImg5_4.setAlpha(210);
        seriesImg5_5.setAlpha(210);
        seriesImg5_6.setAlpha(240);
        seriesImg5_7.setAlpha(240);

        // Series 8 keeps 8_1–8_3 at their created alpha and fades the other six in pairs, from 220
        // down to 127.
        seriesImg8_4.setAlpha(220);
        seriesImg8_5.setAlpha(220);
        seriesImg8_6.setAlpha(180);
        seriesImg8_7.setAlpha(180);
        seriesImg8_8.setAlpha(127);
        seriesImg8_9.setAlpha(127);
    }


    /**
     * Opens the system image picker over external media; the result comes back to onActivityResult
     * with request code 1008, and only that code leads to the crop step.
     */
    public void gallerySetOpen(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 1008 starts a crop.
        // Every other result that carries data is treated as a possible crop result, and
        // UCrop.getOutput decides whether an output uri is present.
        if (requestCode != 1008 || resultCode != RESULT_OK || data == null) {
            if (data != null) {
                try {
                    Uri croppedUri = UCrop.getOutput(data);
                    if (croppedUri != null) {
                        // The cropped file is decoded at full size into the static
                        // AppSettings.currentBitmap, then replaced by a fitted version before it
                        // is shown.
                        AppSettings.currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedUri);
                        if (AppSettings.currentBitmap != null) {
                            // Scaled with the background view's measured size so it fills that
                            // view like the preset backgrounds from SetBackground.
                            AppSettings.currentBitmap = AppSettings.fitBitmap(AppSettings.currentBitmap, imageWidth, imageHeight);
                            backgroundImage.setImageBitmap(AppSettings.currentBitmap);
                        }
                    }
                } catch (Exception e) {
                    // Any failure to read or decode the crop only shows this toast; the background
                    // keeps its previous image.
                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Uri uri = data.getData();
            // The crop writes to AppSettings.cropFileName inside the app cache directory, which
            // needs no storage permission.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), AppSettings.cropFileName));
            UCrop uCrop = UCrop.of(uri, destinationUri);
            // The crop frame is locked to 16:9 and the output is capped at 1440 pixels on each
            // side, so a 1920 × 1080 crop would come back at most 1440 × 810.
            uCrop = uCrop.withAspectRatio(16.0f, 9.0f);
            uCrop = uCrop.withMaxResultSize(1440, 1440);
            UCrop.Options options = new UCrop.Options();
            // The cropped output is compressed as JPEG, the format the crop result is decoded from
            // in the branch above.
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            uCrop = uCrop.withOptions(options);
            // Launches the crop activity for a result; its result returns here with UCrop's own
            // request code rather than 1008, so it is handled by the first branch.
            uCrop.start(this);
        }

        // On a crop error the cause is read from the returned intent and logged.
        if (resultCode == UCrop.RESULT_ERROR){
            final Throwable cropError = UCrop.getError(data);
            Log.i("Photos to Collage", cropError.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because requestWindowFeature throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_asd_explore_29);
        backgroundImage = findViewById(R.id.img_bg123);
        saveLayout = findViewById(R.id.layoutForSave1234);

        // The listener removes itself on the first global layout pass, choosing
        // removeOnGlobalLayoutListener from API 16 (JELLY_BEAN) and the older
        // removeGlobalOnLayoutListener below that; isAlive is checked because a dead observer
        // throws on removal.
        ViewTreeObserver layoutObserver = saveLayout.getViewTreeObserver();
        layoutObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewObserver = saveLayout.getViewTreeObserver();
                if (viewObserver.isAlive()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        saveLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    else{
                        saveLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });

        // Private preferences file whose editor SaveCollageTask uses after a successful save.
        prefs = getSharedPreferences("myshare", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The interstitial is requested once here with child-directed treatment tagged; it is only
        // shown after a successful save, and only if loading has completed by then.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
        new EchoZoomerview(getApplicationContext());
        // Both picker strips start hidden; the mirror and background buttons toggle them later.
        mirrorScroll = findViewById(R.id.hz_for_mirror);
        mirrorScroll.setVisibility(View.INVISIBLE);
        backLayout = (RelativeLayout)findViewById(R.id.rel_for_back);
        seriesLayout2 = (RelativeLayout)findViewById(R.id.rel_series2);
        seriesLayout3 = (RelativeLayout)findViewById(R.id.rel_series3);
        seriesLayout4 = (RelativeLayout)findViewById(R.id.rel_series4);
        seriesLayout5 = (RelativeLayout)findViewById(R.id.rel_series_5);
        seriesBackLayout = (RelativeLayout)findViewById(R.id.rel_series_back);
        seriesBackLayout1 = (RelativeLayout)findViewById(R.id.rel_series_back1);

        seriesBackLayout3 = (RelativeLayout)findViewById(R.id.rel_series_back3);
        seriesBackLayout4 = (RelativeLayout)findViewById(R.id.rel_series_back4);
        seriesBackLayout5 = (RelativeLayout)findViewById(R.id.rel_series_back5);
        seriesBackLayout6 = (RelativeLayout)findViewById(R.id.rel_series_back6);
        seriesBackLayout7 = (RelativeLayout)findViewById(R.id.rel_series_back7);

        // The starting arrangement is backLayout alone, the same state that selectBgs produces for
        // mirror_img_1.
        backLayout.setVisibility(View.VISIBLE);
        seriesLayout2.setVisibility(View.INVISIBLE);
        seriesLayout3.setVisibility(View.INVISIBLE);
        seriesLayout4.setVisibility(View.INVISIBLE);
        seriesLayout5.setVisibility(View.INVISIBLE);

        seriesBackLayout.setVisibility(View.INVISIBLE);
        seriesBackLayout1.setVisibility(View.INVISIBLE);

        seriesBackLayout3.setVisibility(View.INVISIBLE);
        seriesBackLayout4.setVisibility(View.INVISIBLE);
        seriesBackLayout5.setVisibility(View.INVISIBLE);
        seriesBackLayout6.setVisibility(View.INVISIBLE);
        seriesBackLayout7.setVisibility(View.INVISIBLE);

        // Binding all tile views here must come before refreshPreviews near the end of onCreate,
        // which sets a bitmap on every one.
        seriesImg11 = (ImageView)findViewById(R.id.img_series_11);
        seriesImg2 = (ImageView)findViewById(R.id.img_series_2);
        seriesImg3 = (ImageView)findViewById(R.id.img_series_3);
        seriesImg4 = (ImageView)findViewById(R.id.img_series_4);
        seriesImg5 = (ImageView)findViewById(R.id.img_series_5);
        seriesImg6 = (ImageView)findViewById(R.id.img_series_6);
        seriesImg2_22 = (ImageView)findViewById(R.id.img_series_2_22);
        seriesImg2_2 = (ImageView)findViewById(R.id.img_series_2_2);
        seriesImg2_3 = (ImageView)findViewById(R.id.img_series_2_3);
        seriesImg2_4 = (ImageView)findViewById(R.id.img_series_2_4);
        seriesImg2_5 = (ImageView)findViewById(R.id.img_series_2_5);
        seriesImg2_6 = (ImageView)findViewById(R.id.img_series_2_6);
        seriesImg3_33 = (ImageView)findViewById(R.id.img_series_3_33);
        seriesImg3_2 = (ImageView)findViewById(R.id.img_series_3_2);
        seriesImg3_3 = (ImageView)findViewById(R.id.img_series_3_3);
        seriesImg3_4 = (ImageView)findViewById(R.id.img_series_3_4);
        seriesImg3_1= (ImageView)findViewById(R.id.img_series_3_1);
        seriesImg4_1 = (ImageView)findViewById(R.id.img_series_4_1);
        seriesImg4_2 = (ImageView)findViewById(R.id.img_series_4_2);
        seriesImg4_3 = (ImageView)findViewById(R.id.img_series_4_3);
        seriesImg4_4 = (ImageView)findViewById(R.id.img_series_4_4);
        seriesImg4_5 = (ImageView)findViewById(R.id.img_series_4_5);
        seriesImg5_1 = (ImageView)findViewById(R.id.img_series_5_1);
        seriesImg5_22 = (ImageView)findViewById(R.id.img_series_5_22);
        seriesImg5_3 = (ImageView)findViewById(R.id.img_series_5_3);
        seriesImg5_4 = (ImageView)findViewById(R.id.img_series_5_4);
        seriesImg5_5 = (ImageView)findViewById(R.id.img_series_5_5);
        seriesImg5_6= (ImageView)findViewById(R.id.img_series_5_6);
        seriesImg5_7 = (ImageView)findViewById(R.id.img_series_5_7);
        seriesImg5_8 = (ImageView)findViewById(R.id.img_series_5_8);
        seriesImg5_9 = (ImageView)findViewById(R.id.img_series_5_9);
        seriesImg6_1 = (ImageView)findViewById(R.id.img_series_6_1);
        seriesImg6_2 = (ImageView)findViewById(R.id.img_series_6_2);
        seriesImg6_3 = (ImageView)findViewById(R.id.img_series_6_3);
        seriesImg7_1 = (ImageView)findViewById(R.id.img_series_7_1);
        seriesImg7_2 = (ImageView)findViewById(R.id.img_series_7_2);
        seriesImg7_3 = (ImageView)findViewById(R.id.img_series_7_3);
        seriesImg8_1 = (ImageView)findViewById(R.id.img_series_8_1);
        seriesImg8_2 = (ImageView)findViewById(R.id.img_series_8_2);
        seriesImg8_3 = (ImageView)findViewById(R.id.img_series_8_3);
        seriesImg8_4 = (ImageView)findViewById(R.id.img_series_8_4);
        seriesImg8_5 = (ImageView)findViewById(R.id.img_series_8_5);
        seriesImg8_6 = (ImageView)findViewById(R.id.img_series_8_6);
        seriesImg8_7 = (ImageView)findViewById(R.id.img_series_8_7);
        seriesImg8_8 =(ImageView)findViewById(R.id.img_series_8_8);
        seriesImg8_9 = (ImageView)findViewById(R.id.img_series_8_9);
        seriesImg9_1 = (ImageView)findViewById(R.id.img_series_9_1);
        seriesImg9_2 = (ImageView)findViewById(R.id.img_series_9_2);
        seriesImg9_3 = (ImageView)findViewById(R.id.img_series_9_3);
        seriesImg9_4 = (ImageView)findViewById(R.id.img_series_9_4);
        seriesImg9_5 = (ImageView)findViewById(R.id.img_series_9_5);
        seriesImg9_6 = (ImageView)findViewById(R.id.img_series_9_6);
        seriesImg10_1 = (ImageView)findViewById(R.id.img_series_10_1);
        seriesImg10_2 = (ImageView)findViewById(R.id.img_series_10_2);
        seriesImg10_3 = (ImageView)findViewById(R.id.img_series_10_3);
        seriesImg10_4 = (ImageView)findViewById(R.id.img_series_10_4);
        seriesImg10_5 = (ImageView)findViewById(R.id.img_series_10_5);
        seriesImg10_6 = (ImageView)findViewById(R.id.img_series_10_6);
        seriesImg11_1 = (ImageView)findViewById(R.id.img_series_11_1);
        seriesImg11_2= (ImageView)findViewById(R.id.img_series_11_2);
        seriesImg11_3 = (ImageView)findViewById(R.id.img_series_11_3);
        seriesImg11_4 = (ImageView)findViewById(R.id.img_series_11_4);
        seriesImg11_5 = (ImageView)findViewById(R.id.img_series_11_5);
        seriesImg11_6 = (ImageView)findViewById(R.id.img_series_11_6);
        seriesImg11_7 = (ImageView)findViewById(R.id.img_series_11_7);
        seriesImg11_8 = (ImageView)findViewById(R.id.img_series_11_8);
        seriesImg11_91 = (ImageView)findViewById(R.id.img_series_11_91);
        seriesImg12_1 = (ImageView)findViewById(R.id.img_series_12_1);
        seriesImg12_2 = (ImageView)findViewById(R.id.img_series_12_2);
        seriesImg12_3 = (ImageView)findViewById(R.id.img_series_12_3);
        seriesImg12_4 = (ImageView)findViewById(R.id.img_series_12_4);
        seriesImg12_5 = (ImageView)findViewById(R.id.img_series_12_5);
        seriesImg12_6 = (ImageView)findViewById(R.id.img_series_12_6);
        seriesImg12_7 = (ImageView)findViewById(R.id.img_series_12_7);
        seriesImg12_8 = (ImageView)findViewById(R.id.img_series_12_8);
        seriesImg12_9= (ImageView)findViewById(R.id.img_series_12_9);

        // Background strip, hidden until the background button toggles it.
        backgroundScroll = (HorizontalScrollView)findViewById(R.id.hz_for_background);
        backgroundScroll.setVisibility(View.INVISIBLE);

        // The transparent rectangle resource sets the size of every preview tile. tileBitmap is
        // an ARGB copy of it at that same size, so its pixels can be replaced later
        // without touching the decoded resource.
        transparentRect = BitmapFactory.decodeResource(getResources(), R.drawable.pcpe_file_trans_rectangel);
        tileWidth = transparentRect.getWidth();
        tileHeight = transparentRect.getHeight();
        // Display size in physical pixels, read once at creation and not updated if the screen
        // rotates.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Drawing into a fresh ARGB_8888 bitmap gives a mutable copy with an alpha channel;
        // decoded resources are normally immutable. The destination rect equals the source size,
        // so no scaling happens.
        Bitmap empty = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(empty);
        canvas.drawBitmap(transparentRect, null, new Rect(0, 0, tileWidth, tileHeight), paint);
        tileBitmap = empty;

        saveButton = (ImageButton)findViewById(R.id.imgbtn_save1);
        creationsButton = (ImageButton)findViewById(R.id.imgbtn_erase1);
        flipButton = (ImageButton)findViewById(R.id.imgbtn_flip);
        mirrorButton = (ImageButton)findViewById(R.id.imgbtn_mirror);
        backgroundButton = (ImageButton)findViewById(R.id.imgbtn_background);
        ImageButton closeButton = (ImageButton)findViewById(R.id.imgbtn_close);

        // The close listener holds the button it was given and hides only that button.
        closeButton.setOnClickListener(new CloseClickListener(closeButton));
        saveButton.setOnClickListener(new SaveClickListener());

        // Each click builds the creations dialog from scratch: a native ad when online, then a
        // grid of saved images read from the DCIM folder, or an empty message when there are none.
        creationsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Full-screen theme with a transparent window background, so only the dialog
                // layout's own content is drawn over the activity.
                creationsDialog = new Dialog(EchoActs.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                creationsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                creationsDialog.setContentView(R.layout.pcpe_file_asd_explore_22_a);

                // Final copies let the ad callback, which runs later, reach the activity and this
                // particular dialog even if a later click has replaced creationsDialog.
                final Activity activity = EchoActs.this;
                final Dialog dialog = creationsDialog;

                try {


                    // The ad area is collapsed to height 0 when offline, so the grid and message
                    // take its space.
                    RelativeLayout adlayout = (RelativeLayout)creationsDialog.findViewById(R.id.adViewarel);
                    if (AppSettings.isOnline(getApplicationContext())) {

                        // The ads SDK is initialized on every click before the loader is built
                        // with the native video ad unit.
                        MobileAds.initialize(activity, activity.getResources().getString(R.string.Admob_AppID));
                        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.NativeAdvance_Video));

                        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @SuppressLint("InflateParams")
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // The previous native ad is destroyed before the new one replaces
                                // it, so at most one is held at a time.
                                if (  nativeAd!= null) {
                                    nativeAd.destroy();
                                }
                                nativeAd = unifiedNativeAd;
                                // The placeholder is looked up in the captured dialog, not through
                                // creationsDialog.
                                FrameLayout adPlaceholder =  dialog.findViewById(R.id.fl_adplaceholder);
                                // Inflated with no parent; the view only gets its place when added
                                // to the placeholder below.
                                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                                        .inflate(R.layout.ad_unified_188 , null);
                                // Registering each asset view lets the ad SDK link clicks and
                                // impressions to the right parts of the view; setNativeAd
                                // afterwards completes the binding.
                                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                                adView.setBodyView(adView.findViewById(R.id.ad_body));
                                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


                                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                                // Each optional asset hides its view when absent: body, call to
                                // action, stars and advertiser become INVISIBLE and keep their
                                // space, while a missing icon becomes GONE and gives up its space.
                                if (unifiedNativeAd.getBody() == null) {
                                    adView.getBodyView().setVisibility(View.INVISIBLE);
                                } else {
                                    adView.getBodyView().setVisibility(View.VISIBLE);
                                    ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                                }
                                if (unifiedNativeAd.getCallToAction() == null) {
                                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                                } else {
                                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                                    ((Button) adView.getCallToActionView())
                                            .setText(unifiedNativeAd.getCallToAction());
                                }
                                if (unifiedNativeAd.getIcon() == null) {
                                    adView.getIconView().setVisibility(View.GONE);
                                } else {
                                    ((ImageView) adView.getIconView())
                                            .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                                    adView.getIconView().setVisibility(View.VISIBLE);
                                }
                                if (unifiedNativeAd.getStarRating() == null) {
                                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                                } else {

                                    ((RatingBar) adView.getStarRatingView())
                                            .setRating(unifiedNativeAd.getStarRating().floatValue());
                                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                                }
                                if (unifiedNativeAd.getAdvertiser() == null) {
                                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                                } else {
                                    ((TextView) adView.getAdvertiserView())
                                            .setText(unifiedNativeAd.getAdvertiser());
                                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                                }

                                // Called after every asset view has been filled, so the ad is
                                // attached to a fully populated view.
                                adView.setNativeAd(unifiedNativeAd);
                                VideoController videoController = unifiedNativeAd.getVideoController();


                                // Lifecycle callbacks are set only for ads with video content.
                                if (videoController.hasVideoContent()) {

                                    videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                        public void onVideoEnd() {
                                            super.onVideoEnd();

                                        }
                                    });
                                }
                                // Clearing the placeholder first keeps a single ad view in it even
                                // if another ad loads for the same dialog.
                                adPlaceholder.removeAllViews();
                                adPlaceholder.addView(adView);
                            }
                        });


                        // Video ads start muted through the native ad options passed to the
                        // loader.
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        videoOptionsBuilder.setStartMuted(true);
                        VideoOptions videoOptions = videoOptionsBuilder.build();
                        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
                        adOptions.setVideoOptions(videoOptions);
                        builder.withNativeAdOptions(adOptions.build());
                        // A failed load does nothing, so the placeholder stays as the layout
                        // defines it.
                        AdLoader adLoader = builder.withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {

                            }
                        }).build();

                        // The request is built without the child-directed tag used for the
                        // interstitial.
                        adLoader.loadAd((new AdRequest.Builder()).build());
                    } else {
                        // Setting the height on the existing layout params collapses the ad area
                        // to zero height.
                        adlayout.getLayoutParams().height = 0;
                    }
                }
                catch (Exception e){

                }

                // The list is rebuilt and the message text set on every opening; the message only
                // becomes visible if the list ends up empty.
                creations = new ArrayList<>();
                TextView emptyTextView = (TextView)creationsDialog.findViewById(R.id.pcpe_creation_txt_item);
                emptyTextView.setText("Sorry... You Have not Creat any Photo Yet...");
                // The folder path is built from external storage, DCIM and a string resource; when
                // it does not exist the list stays empty and the empty message is shown.
                File creationsFolder = new File(Environment.getExternalStorageDirectory().toString()+"/DCIM/"+  getApplicationContext().getResources().getString(R.string.cutpeastnames)+"/");
                if (creationsFolder.exists()) {
                    File[] imageFiles = creationsFolder.listFiles(new ImageFileFilter());
                    // A folder that cannot be listed gives null, which then lists nothing.
                    if (imageFiles == null) imageFiles = new File[0];

                    //sort files list with newest first
                    Arrays.sort(imageFiles, new NewestFirstComparator());

                    // Each file becomes a CreationItem with a label formatted from its
                    // modification time and its absolute path, in newest-first order.
                    for(int i=0; i<imageFiles.length; i++){

                        //get the file details
                        File imgFile = imageFiles[i];
                        CreationItem creationItem = new CreationItem(dateFormat.format(new Date(imgFile.lastModified())), imgFile.getAbsolutePath());
                        creations.add(creationItem);
                    }
                }
                // The message view is looked up again; it is the same view found above.
                creationsGrid = (GridView)creationsDialog.findViewById(R.id.pcpe_grid_creation);
                emptyTextView = (TextView)creationsDialog.findViewById(R.id.pcpe_creation_txt_item);
                if (creations.size() > 0) {
                    //hide the empty message
                    emptyTextView.setVisibility(View.GONE);

                    //display the images
                    creationsAdapter = new CreationAdapter(EchoActs.this, creations);
                    // The adapter gets the same list the click listener indexes, so a grid
                    // position maps straight to an entry of creations.
                    creationsGrid.setAdapter(creationsAdapter);

                    //set item click listener
                    creationsGrid.setOnItemClickListener(new EchoActs.CreationClickListener());

                    // The list is handed over again through setItems after the adapter was created
                    // with it.
                    creationsAdapter.setItems(creations);

                } else {
                    //display the empty creations message
                    creationsGrid.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);
                }
                // Shown after both the ad request and the file scan have started or finished; the
                // ad may still fill in afterwards.
                creationsDialog.show();
            }
        });
        // Must come after tileBitmap is built, because mirroredBitmap is derived from it.
        // refreshPreviews reads both bitmaps.
        mirroredBitmap = mirrorBitmap(tileBitmap);
        refreshPreviews();
        // The toggle listeners only change picker visibility; flip is the only one here that
        // changes bitmaps.
        mirrorButton.setOnClickListener(new MirrorToggleListener());

        backgroundButton.setOnClickListener(new BackgroundToggleListener());

        flipButton.setOnClickListener(new FlipClickListener());
        ScaleListener scaleListener = new ScaleListener();
        // onTouchEvent passes every event to this detector, which calls ScaleListener during a
        // two-finger pinch.
        scaleDetector = new ScaleGestureDetector(this, scaleListener);
        // Zoom and pan state start neutral: no scaling, no offset, no pinch in progress.
        zoomScale = 1.0f;
        panOffset = new PointF(0, 0);
        zooming = false;
    }

    /**
     * Click listener bound to one button at construction; it hides that button and nothing else.
     */
    final class CloseClickListener implements View.OnClickListener {

        final ImageButton button;

        CloseClickListener(ImageButton closeButton) {
            button = closeButton;
        }

        public void onClick(View v) {
            button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Captures saveLayout into a bitmap, stores it in AppSettings.workingBitmap and starts
     * SaveCollageTask behind a progress dialog. Any failure before the task starts ends in a
     * toast.
     */
    final class SaveClickListener implements View.OnClickListener {

        public void onClick(View view) {
            try {
                // Captures the composed area exactly as drawn on screen. Before layout the width
                // and height are 0, createBitmap then throws, and the outer catch reports that
                // saving failed.
                Bitmap capture = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);

                // draw renders the layout and all its children, background included, into the
                // capture at its current size.
                Canvas canvas = new Canvas(capture);
                saveLayout.draw(canvas);

                // When the capture is null the user sees a retry toast instead of a save.
                if (capture != null) {
                    try {
                        // The capture goes through the static AppSettings.workingBitmap, which the
                        // task reads and later replaces with the trimmed version.
                        AppSettings.workingBitmap = capture;
                        try {
                            // The dialog must be shown before the task runs, because onPostExecute
                            // is where it is dismissed.
                            progressDialog = new LoadingDialog(EchoActs.this);
                            progressDialog.setMessage("Save Photo...");
                            progressDialog.show();
                            new SaveCollageTask(EchoActs.this, AppSettings.workingBitmap).execute();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Saving Failed", Toast.LENGTH_SHORT).show();
         }
        }
    }

    /**
     * Saves the collage off the main thread and reports on the main thread. As a non-static inner
     * class it reads the activity's progressDialog, prefsEditor and interstitialAd, and its fields
     * width, height and saved carry values between the two threads.
     */
    public final class SaveCollageTask extends AsyncTask<Void, Void, Void> {


        private Context context;

        private int width;
        private int height;
        private boolean saved;

        /**
         * Records the bitmap's size for the zero check in doInBackground and stores the bitmap
         * again in AppSettings.workingBitmap.
         */
        public SaveCollageTask(Context cont, Bitmap bmp) throws FileNotFoundException {
            super();
            context = cont;
            width = bmp.getWidth();
            height = bmp.getHeight();
            AppSettings.workingBitmap = bmp;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A zero width or height skips trimming and saving, so saved stays false and
            // onPostExecute shows "Saving Failed".
            if (width != 0 && height != 0) {
                Bitmap bitmap =  AppSettings.workingBitmap;
                // find the bounding box of the non-transparent pixels
                int minX = bitmap.getWidth(), minY = bitmap.getHeight();
                int maxX = 0, maxY = 0;
                int color;
                // One getPixel call per pixel, so a 1080 × 1920 capture means 2,073,600 calls on
                // the background thread.
                for( int y = 0; y < bitmap.getHeight(); y++ ) {
                    for ( int x = 0; x < bitmap.getWidth(); x++ ){
                        color = bitmap.getPixel( x, y );
                        if( color !=0 ){
                            if( minY > y ) minY = y;
                            if( maxY < y ) maxY = y;
                            if( minX > x ) minX = x;
                            if( maxX < x ) maxX = x;
                        }
                    }
                }
                // The extent is max minus min plus one, both being inclusive. For example, opaque
                // columns 10..109 give dx = 100. If no pixel is opaque, dx and dy do not come out
                // positive, and the whole uncropped bitmap is kept.
                int dx = ( maxX - minX + 1 );
                int dy = ( maxY - minY + 1 );
                // The crop is made from the untrimmed bitmap and replaces the static
                // workingBitmap, which is the one watermarked and saved.
                AppSettings.workingBitmap = (( dx > 0 && dy > 0 ))
                        ? Bitmap.createBitmap( bitmap, minX, minY, dx, dy ) : bitmap;

                // The file name is the app name plus the current time in milliseconds, so two
                // saves get different names unless they fall in the same millisecond.
                AppSettings.fileName = context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
                // The watermark drawable is decoded on each save, and saveImage's boolean result
                // becomes the saved flag read in onPostExecute.
                saved =	AppSettings.saveImage(getApplicationContext(), AppSettings.addWatermark(AppSettings.workingBitmap,BitmapFactory.decodeResource(getResources(), R.drawable.pcpe_img_199 )),AppSettings.fileName);

            }

            return null;
        }



         /**
          * Does nothing beyond the superclass; the progress dialog is already shown by the click
          * handler.
          */
         @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread, so dismissing the dialog and showing toasts are allowed
            // here.
            if( progressDialog!=null)
                progressDialog.dismiss();
            if (saved) {
                Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                // The share mode, the "sharecollage" value 2 and the path are committed before the
                // next activity starts.
                AppSettings.shareMode = 0;
                prefsEditor.putInt("sharecollage", 2);
                // The stored path is built here from AppSettings.folderName and fileName with a
                // .PNG extension; it is not taken from saveImage.
                prefsEditor.putString("path", Environment.getExternalStorageDirectory() + "/dcim/" + AppSettings.folderName + "/" + AppSettings.fileName + ".PNG");
                prefsEditor.commit();
                // The next screen is started from the context given to the task, which is this
                // activity.
                Intent shareIntent = new Intent(context, Pcpe_Class_17.class);
                context.startActivity(shareIntent);
                // show the interstitial if it has loaded
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // The interstitial is shown after the next screen has been started; it shows
                    // only if it finished loading.
                    interstitialAd.show();
                }
            } else {
                //notify user
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(result);
        }

    }

    /**
     * Releases the creations adapter if one was made and destroys the last native ad, ignoring any
     * exception from that; the superclass call comes last.
     */
    @Override
    protected void onDestroy() {

        if( creationsAdapter != null ){
            creationsAdapter.release();
        }
        // Any exception while destroying the native ad is caught here so that super.onDestroy
        // still runs.
        try {
            if (  nativeAd!= null) {
                nativeAd.destroy();
            }
        }
        catch (Exception e){

        }

        super.onDestroy();
    }

    /**
     * System.gc only asks the runtime for a collection; onPause, onRestart and onResume all make
     * that request.
     */
    @Override
    public void onPause() {
        System.gc();
        super.onPause();
    }

    /**
     * onRestart runs when the activity comes back from being stopped, not on first creation.
     */
    @Override
    protected void onRestart() {
        System.gc();
        // Brings the tiles back in line with tileBitmap after returning to this screen, for
        // example after a creation was picked or the image was flipped.
        if (tileBitmap != null){
            refreshPreviews();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {

        super.onResume();
        System.gc();
    }

    /**
     * Every event first reaches the scale detector so pinch state is tracked; pan values use raw
     * screen coordinates, so they do not depend on which view was touched.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without this call the detector never sees the touches and ScaleListener is never called.
        scaleDetector.onTouchEvent(event);

        float x = event.getRawX();
        float y = event.getRawY();

        // A new anchor is recorded on touch-down only while zoomScale differs from 1 and no pinch
        // is in progress.
        if (zoomScale != 1f && !zooming) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouch = new PointF(x, y);
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (lastTouch != null) {
                    panOffset.x = x - lastTouch.x;
                    panOffset.y = y - lastTouch.y;
                }
            }
        }

        // Any move updates panOffset once an anchor exists; for example touch-down at (100, 200)
        // then a move to (130, 190) gives (30, −10).
        if (event.getAction()== MotionEvent.ACTION_MOVE) {
            if (lastTouch != null) {
                panOffset.x = x - lastTouch.x;
                panOffset.y = y - lastTouch.y;
            }
        }

        // The zoom flags clear only when a finger lifts after the detector
        // has reported that the scale ended.
        if (zooming && scaleEnded && event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            scaleEnded = false;
            zooming = false;
        }

        // Every event is reported as consumed, whatever branch ran.
        return true;
    }

    /**
     * Runs on each focus change, gained or lost; by the first one the views have been laid out, so
     * their sizes are real. The views are looked up again and the background size is copied into
     * imageWidth and imageHeight.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        backgroundImage = findViewById(R.id.img_bg123);
        saveLayout = findViewById(R.id.layoutForSave1234);
        imageWidth = backgroundImage.getWidth();
        imageHeight = backgroundImage.getHeight();

        // saveLayout is sized to match the background view, so a saved capture has the
        // background's dimensions.
        saveLayout.getLayoutParams().width = imageWidth;
        saveLayout.getLayoutParams().height = imageHeight;
    }

    /**
     * Mirrors both bitmaps at once, so the plain tiles and the mirrored slots swap orientation
     * together while staying opposite; a second flip restores the first layout.
     */
    final class FlipClickListener implements View.OnClickListener {

        public void onClick(View v) {
            // Each flip makes new bitmaps and drops its references to the old ones.
            tileBitmap = mirrorBitmap(tileBitmap);
            mirroredBitmap = mirrorBitmap(mirroredBitmap);
            refreshPreviews();
        }
    }

    /**
     * Hides the mirror strip, then flips the background strip between visible and hidden.
     */
    final class BackgroundToggleListener implements View.OnClickListener {

        public void onClick(View v) {
            mirrorScroll.setVisibility(View.INVISIBLE);

            backgroundScroll.setVisibility(backgroundScroll.getVisibility() == View.INVISIBLE
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Hides the background strip, then flips the mirror strip between visible and hidden.
     */
    final class MirrorToggleListener implements View.OnClickListener {

        public void onClick(View v) {
            backgroundScroll.setVisibility(View.INVISIBLE);

            mirrorScroll.setVisibility(mirrorScroll.getVisibility() == View.INVISIBLE
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Click handler for the arrangement thumbnails: mirror_img_1 to mirror_img_12 map in order to
     * backLayout, seriesLayout2–5, seriesBackLayout, seriesBackLayout1 and seriesBackLayout3–7.
     * Each case shows one of these twelve and hides the other eleven; any other id leaves
     * visibility unchanged.
     */
    public void selectBgs(View view) {
        switch (view.getId()) {
            case R.id.mirror_img_1:
                backLayout.setVisibility(View.VISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_2:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.VISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_3:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.VISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_4:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.VISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_5:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.VISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);

                break;
            case R.id.mirror_img_6:
                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.VISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);

                break;
            case R.id.mirror_img_7:
                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.VISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_8:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.VISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_9:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.VISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_10:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.VISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_11:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.VISIBLE);
                seriesBackLayout7.setVisibility(View.INVISIBLE);
                break;
            case R.id.mirror_img_12:

                backLayout.setVisibility(View.INVISIBLE);
                seriesLayout2.setVisibility(View.INVISIBLE);
                seriesLayout3.setVisibility(View.INVISIBLE);
                seriesLayout4.setVisibility(View.INVISIBLE);
                seriesLayout5.setVisibility(View.INVISIBLE);

                seriesBackLayout.setVisibility(View.INVISIBLE);
                seriesBackLayout1.setVisibility(View.INVISIBLE);

                seriesBackLayout3.setVisibility(View.INVISIBLE);
                seriesBackLayout4.setVisibility(View.INVISIBLE);
                seriesBackLayout5.setVisibility(View.INVISIBLE);
                seriesBackLayout6.setVisibility(View.INVISIBLE);
                // This is the last case, so ending without a break still leaves the switch.
                seriesBackLayout7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the tapped grid position to an entry of creations and makes that image the source for
     * every tile.
     */
    final class CreationClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The selected path is stored in the static AppSettings.selectedPath before decoding,
            // so it changes even when the file then fails to decode.
            AppSettings.selectedPath = creations.get(position).path;
            // The chosen creation becomes the new source for every tile, the mirrored slots
            // included.
            // A file that does not decode leaves the tiles as they were.
            Bitmap picked = BitmapFactory.decodeFile(AppSettings.selectedPath);
            if (picked != null) {
                tileBitmap = picked;
                mirroredBitmap = mirrorBitmap(tileBitmap);
            }

            // Runs whether or not decoding worked, so with a failed decode the tiles are simply
            // redrawn with the current bitmaps.
            refreshPreviews();
            // cancel closes the dialog; it is built again on the next click of the creations
            // button.
            creationsDialog.cancel();
        }
    }

    /**
     * Passes files whose lowercased name ends with AppSettings.imageExtension.
     */
    final class ImageFileFilter implements FilenameFilter {

        @SuppressLint("DefaultLocale")
        public boolean accept(File dir, String name) {
            // Only the file name is lowercased, in the default locale, so "IMG_1.PNG" matches only
            // if imageExtension itself is in lower case.
            return name.toLowerCase().endsWith(AppSettings.imageExtension);
        }
    }

    /**
     * Orders files by modification time, newest first.
     */
    final class NewestFirstComparator implements Comparator<File> {

        public int compare(File file1, File file2) {
            // file2 is compared to file1 to reverse the order: times 200 and 100 as file1 and
            // file2 give a negative result, so the newer file comes first. Equal times give 0, and
            // the object sort in Arrays.sort is stable, so ties keep their listing order.
            return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
        }
    }

    /**
     * Turns pinch gestures into the zooming and scaleEnded flags and a zoomScale that moves in
     * fixed steps.
     */
    final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Only the direction of the factor is used: each callback with a factor below 1 subtracts
         * 0.02 and above 1 adds 0.02, so ten spreading callbacks move 1.0 to about 1.2. A factor
         * of exactly 1 changes nothing, and nothing here clamps zoomScale.
         */
        public boolean onScale(ScaleGestureDetector detector) {
            zooming = true;
            scaleEnded = false;
            // Strict comparisons, so a callback with a factor of exactly 1 leaves zoomScale
            // unchanged but still sets the flags above.
            if (detector.getScaleFactor() < 1.0f) {
                zoomScale -= 0.02f;
            }
            else if (detector.getScaleFactor() > 1.0f) {
                zoomScale += 0.02f;
            }
            return true;
        }

        /**
         * Returning true tells the detector to follow the gesture, so onScale and onScaleEnd are
         * called; it also sets zooming and clears scaleEnded.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            float x = detector.getFocusX();
            float y = detector.getFocusY();

            zooming = true;
            scaleEnded = false;

            return true;
        }

        /**
         * Only marks the end; zooming stays true until onTouchEvent sees the following pointer-up.
         */
        public void onScaleEnd(ScaleGestureDetector detector) {
            scaleEnded = true;
        }
    }

}
