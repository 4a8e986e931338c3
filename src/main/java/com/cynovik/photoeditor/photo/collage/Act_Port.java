/*
 * Runs a photo editor screen that stacks picture layers over a background image or colour, adds
 * stickers and styled text, and saves the composed picture. onCreate binds the views and wires the
 * buttons. Pictures come back through onActivityResult, are scaled by scaleToScreen and become
 * layers via addLayerBitmap, whose visible copy is trimmed by clipBitmapInset. Static fields such
 * as selectedImage and sourceBitmap are shared with the listener classes, and BorderSeekListener
 * needs both set before the border slider moves. The "tut" preference holds a tutorial step that
 * handlers advance while enabling one button at a time. Saving draws saveLayout into a bitmap that
 * SaveTask crops, watermarks and writes in the background.
 */
package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cynovik.photoeditor.photo.collage.classnew.Pcpe_Class_41;
import com.cynovik.photoeditor.photo.collage.morefunction.BackgroundAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.ColorAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.DrawableItem;
import com.cynovik.photoeditor.photo.collage.morefunction.EditorOptionListener;
import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter2;
import com.cynovik.photoeditor.photo.collage.utils.LoadingDialog;
import com.cynovik.photoeditor.photo.collage.morefunction.PictureSticker;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerGridAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerItem;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerView;
import com.cynovik.photoeditor.photo.collage.morefunction.TextInputView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Act_Port extends Activity implements
        EditorOptionListener {
    /**
     * Log tag for the sticker operation callbacks registered in onCreate.
     */
    private static final String TAG = Act_Port.class.getSimpleName();
    /**
     * Both are static, so every instance of this activity shares them. BorderSeekListener re-clips
     * sourceBitmap on each slider change, and the save button stores the viewLayout drawing-cache
     * copy in savedBitmap.
     */
    static Bitmap sourceBitmap, savedBitmap;	
    /**
     * Formats each creation file's last-modified time as a month abbreviation, day, 12-hour clock
     * time and AM/PM marker for the creations grid.
     */
    @SuppressLint("SimpleDateFormat")
	static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MMM dd hh:mm aaa");
    /**
     * The frame drawn into the bitmap that SaveTask writes; onWindowFocusChanged sets its layout
     * size to centreImage's current size.
     */
    FrameLayout saveLayout;
    /**
     * Static and shared with the layer touch handling; the remove button and BorderSeekListener
     * act on it, and removal resets it to null.
     */
    static ImageView selectedImage = null;
    /**
     * Cached across instances: readScreenMetrics runs only while the value is still zero, so later
     * activities reuse the first reading.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    /**
     * Upper bounds for a cropped image in onActivityResult, copied from the screen size in
     * onCreate.
     */
    private int maxWidth;
    private int maxHeight;
    /**
     * Shows the background bitmap; its width and height also size saveLayout when the window gains
     * focus.
     */
    ImageView centreImage;
    /**
     * centreLayout receives one RelativeLayout per added layer; viewLayout is resized to the
     * background bitmap and its drawing cache is copied on save.
     */
    RelativeLayout centreLayout, viewLayout;
    /**
     * Holds the stickers; the save button locks it before drawing, and onRestart unlocks it again.
     */
    StickerView stickerView;
    private Point screenSize;
    /**
     * Starting colour of the background colour picker; onOk stores the chosen colour so the next
     * picker opens on it.
     */
    private int colorPickerColor = Color.WHITE;
    
    /**
     * Asset-relative paths of 39 font files with .ttf, .otf and .TTF endings; asset lookup
     * compares names exactly, so each entry must match the packaged file's case.
     */
    static String[] fontPaths = {"fonts/fnttxts01.ttf", "fonts/fnttxts02.otf", "fonts/fnttxts03.TTF", "fonts/fnttxts04.otf",
            "fonts/fnttxts05.ttf", "fonts/fnttxts06.otf", "fonts/fnttxts07.TTF", "fonts/fnttxts08.ttf",
            "fonts/fnttxts09.ttf", "fonts/fnttxts10.ttf", "fonts/fnttxts11.otf", "fonts/fnttxts12.ttf",
            "fonts/fnttxts13.ttf", "fonts/fnttxts14.otf", "fonts/fnttxts15.ttf", "fonts/fnttxts16.ttf",
            "fonts/fnttxts17.ttf", "fonts/fnttxts18.otf", "fonts/fnttxts19.ttf", "fonts/fnttxts20.ttf",
            "fonts/fnttxts21.ttf", "fonts/fnttxts22.ttf", "fonts/fnttxts23.ttf", "fonts/fnttxts24.ttf",
            "fonts/fnttxts25.otf", "fonts/fnttxts26.ttf", "fonts/fnttxts27.ttf", "fonts/fnttxts28.ttf",
            "fonts/fnttxts29.otf", "fonts/fnttxts30.otf", "fonts/fnttxts31.ttf", "fonts/fnttxts32.ttf",
            "fonts/fnttxts33.otf", "fonts/fnttxts34.otf", "fonts/fnttxts35.ttf", "fonts/fnttxts36.ttf",
            "fonts/fnttxts37.ttf", "fonts/fnttxts38.ttf", "fonts/fnttxts39.ttf"};
    
    FontAdapter textBackgroundAdapter;
    ColorAdapter textColorAdapter;
    BackgroundAdapter shadowColorAdapter;
    FontAdapter2 fontListAdapter;
    
    /**
     * Rebuilt on every press of the layers button; CreationClickListener cancels it after a
     * creation is picked.
     */
    Dialog creationsDialog;
    
	/**
	 * Bound from the sticker dialog each time it opens; each one adds a fixed drawable as a new
	 * layer.
	 */
	private ImageView overlayImage1;
	private ImageView overlayImage2;
	private ImageView overlayImage3;
	private ImageView overlayImage4;
	private ImageView overlayImage5;
 	
	/**
	 * Created with sticker set 1 and this activity as its EditorOptionListener, so a tap in the
	 * grid reaches onStickerSelected.
	 */
	StickerGridAdapter stickerAdapter;
	
	/**
	 * Created on each press of the text button; its tab listeners are built with this activity.
	 */
	Dialog textDialog;
	/**
	 * Read by onStickerSelected, so a sticker can only be chosen after the sticker button has
	 * created this dialog.
	 */
	private Dialog stickerDialog;
	private Button stickerButton;
	private Button textButton;
	
	/**
	 * photoBitmap is the current scaled background; pickedBitmap is the last picture handed to
	 * addLayerBitmap.
	 */
	private Bitmap photoBitmap, pickedBitmap;
	/**
	 * Static and reassigned in onCreate; the tutorial step checks in this class and its listeners
	 * all go through it.
	 */
	static SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Static so the nested listeners and the tutorial steps can enable or disable them directly.
	 */
	static Button layersButton, removeButton, saveButton, resetButton, backgroundButton, borderButton;
	private Button bgButton1, bgButton2, bgButton3, bgButton4, bgButton5,
	bgButton6, bgButton7, bgButton8, bgButton9, bgButton10;
	/**
	 * blurSeekBar and borderSeekBar both run from 0 to 255, as set in onCreate.
	 */
	static SeekBar blurSeekBar;
	static SeekBar borderSeekBar;
	/**
	 * Keeps the border slider's listener instance that onCreate registers.
	 */
	private SeekBar.OnSeekBarChangeListener borderSeekListener;
	/**
	 * Receives a touch listener when tutorial step 3 ends; touching it ends the tutorial lock.
	 */
	static RelativeLayout topLockLayout;
	/**
	 * Shown after the tutorial lock is touched; a touch on it hides it again.
	 */
	static RelativeLayout bottomHintLayout;
	private LinearLayout bottomBar;
	private RelativeLayout topBar;
	private GridView stickerGrid;
	/**
	 * Plays on bottomBar when it becomes visible in onCreate.
	 */
	private Animation fadeAnimation;
	static TextView backClickText, imgClick1Text, fontText, adjustText,
	saveText, removeText, okText, imgClickText, sbClickText;
	/**
	 * The two panels are toggled by BackgroundPanelClickListener and BorderClickListener, and
	 * opening one closes the other.
	 */
	static RelativeLayout backgroundPanel;
	static RelativeLayout sliderPanel;
	/**
	 * True while the matching panel is hidden; handlers compare the boxed Boolean with true, which
	 * unboxes it.
	 */
	static Boolean backgroundPanelHidden = true;
	static Boolean sliderPanelHidden = true;
	/**
	 * Created for each save and dismissed by SaveTask.onPostExecute.
	 */
	LoadingDialog progressDialog;
	/**
	 * Output file of the layers dialog's camera capture, read back by request 2.
	 */
	private Uri cameraUri;
	/**
	 * Picked gallery URI for request 3, or the camera output URI set by DeleteAndCaptureListener
	 * for request 4.
	 */
	private Uri pendingUri;
	GridView fontGrid,
	textBackgroundGrid,
	shadowGrid;
	/**
	 * Panels of the text dialog, bound when that dialog opens.
	 */
	LinearLayout textBackgroundPanel, shadowPanel;
	/**
	 * Opacity sliders for the text background and shadow; the colour callbacks reset both to 255.
	 */
	private SeekBar backgroundAlphaSeekBar, shadowAlphaSeekBar;
	/**
	 * Loaded in onCreate and passed to SaveTask, which shows it after a successful save if it has
	 * loaded.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * The banner in the sticker dialog; the lifecycle methods below pause, resume and destroy it
	 * when it is set.
	 */
	private AdView adView;
	/**
	 * Destroyed in onDestroy when set.
	 */
	UnifiedNativeAd nativeAd;

	int menuBg = 1;
	// The alignment step of the text dialog: 1 centre, 2 left, 3 right.
	int textAlignMode = 1;
	
	/**
	 * Inset in pixels given to the next layer's visible copy; it starts at 0, which clips nothing,
	 * and the border slider updates it.
	 */
	private int borderInset = 0;
	
	
	
	 /**
	  * Uses Display.getSize and falls back to the older getWidth and getHeight when the running
	  * platform lacks getSize and the call throws NoSuchMethodError.
	  */
	 @SuppressLint("NewApi")
	private static Point getScreenSize(Display display) {
	    	Point size = new Point();
	    	try {
	    		display.getSize(size);
	    	} catch (NoSuchMethodError e) {
	    		size.x = display.getWidth();
	    		size.y = display.getHeight();
	    	}
	    	return size;
	}

    /**
     * Returns a new bitmap of the same size holding only the part of the image inside a rectangle
     * inset by the given margin on every side; the margin becomes transparent. Example: a 200x100
     * image with inset 10 keeps x 10 to 190 and y 10 to 90, and inset 0 keeps the whole image.
     */
    static Bitmap clipBitmapInset(Bitmap image, int inset) {
    	Bitmap bitmapOfMask = Bitmap.createBitmap(image.getWidth(),
                image.getHeight(), image.getConfig());
        Canvas canvasOfMask = new Canvas(bitmapOfMask);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Traces the four inset corners and closes the path so it can be filled as one rectangle.
        Path pathForRectangular = new Path();
        pathForRectangular.moveTo(inset, inset);
        pathForRectangular.lineTo(canvasOfMask.getWidth() - inset, inset);
        pathForRectangular.lineTo(canvasOfMask.getWidth() - inset,
                canvasOfMask.getHeight() - inset);
        pathForRectangular.lineTo(inset, canvasOfMask.getHeight() - inset);
        pathForRectangular.lineTo(inset, inset);
        pathForRectangular.close();

        // The filled rectangle is the mask: only its pixels carry alpha before the image is drawn.
        canvasOfMask.drawPath(pathForRectangular, paint);
        // SRC_IN keeps the image only where the mask already has alpha, so the order matters:
        // drawing the image first would leave nothing to mask against.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasOfMask.drawBitmap(image, 0, 0, paint);
        return bitmapOfMask;
    }
    
    /**
     * Renders a view into a new ARGB_8888 bitmap. A view that has no measured height yet is
     * measured at its own wrap size and laid out at the origin; otherwise its current size and
     * position are used.
     */
    public static Bitmap captureView(View view) {
    	Bitmap bitmap;
        Canvas canvas;
        if (view.getMeasuredHeight() <= 0) {
        	// UNSPECIFIED with size 0 lets the view report whatever size its content wants.
        	int wrap = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        	view.measure(wrap, wrap);
        	bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), 
        			Bitmap.Config.ARGB_8888);
        	canvas = new Canvas(bitmap);
        	// Layout gives the view bounds matching its measured size, so draw paints the whole
        	// area.
        	view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        } else {
        	bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        	canvas = new Canvas(bitmap);
        	view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        // Draws the view and its children onto the canvas backed by the new bitmap.
        view.draw(canvas);
        return bitmap;
	}
    
    /**
     * Resolves a content URI to a file path through the DATA column. When the resolver returns no
     * cursor, no row or no DATA column, the URI's own path is used instead.
     */
    private String getPathFromUri(Uri uri) {
		// A null projection asks for every column, so the DATA index is looked up afterwards.
		Cursor cursor = getContentResolver().query(uri, null, null,
				null, null);
		if (cursor == null)
			return uri.getPath();
		int idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
		// moveToFirst is false on an empty result and the index is -1 when there is no DATA
		// column; either case falls back to the URI's own path.
		String path = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : uri.getPath();
		// The cursor is closed on both paths before the chosen path is returned.
		cursor.close();
		return path;
	}

    /**
     * Casts the context to Activity to reach its window manager, so only an Activity may be passed
     * in.
     */
    private static void readScreenMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        // Fills both static fields at once, so one call in onCreate covers both the width and
        // height checks.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Hides the soft keyboard attached to the view's window; flags 0 means no extra conditions.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Binds each native-ad asset view by its id in the ad layout, fills it from the ad, and hides
     * views whose asset is absent. Body, call to action, rating and advertiser become INVISIBLE,
     * keeping their space, while a missing icon becomes GONE.
     */
    static void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView, VideoController.VideoLifecycleCallbacks callbacks) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registers the ad with the view after every asset view is bound and filled.
        adView.setNativeAd(ad);
        VideoController videoController = ad.getVideoController();
        // Video callbacks are attached only when the ad carries video.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(callbacks);
        }
    }
    
    /**
     * Crops the rendered bitmap to its non-transparent bounds, watermarks it and saves it off the
     * UI thread, then opens Pcpe_Class_17 on success.
     */
    public static final class SaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * Width and height are read on the calling thread in the constructor; zero in either skips
         * the whole save.
         */
        private int bitmapHeight;
        /**
         * Stays false unless saveImage reports success, so a skipped save ends in the failure
         * toast.
         */
        private boolean saveSucceeded;
        private int bitmapWidth;
        private Context context;
        private LoadingDialog progressDialog;
        private InterstitialAd interstitialAd;

        /**
         * Stores the bitmap in the static AppSettings.workingBitmap, which doInBackground reads
         * back; a later save started before this one runs replaces it.
         */
        public SaveTask(Context context, Bitmap bitmapToSave, LoadingDialog progressDialog, InterstitialAd interstitialAd) {
            this.context = context;
            this.progressDialog = progressDialog;
            this.interstitialAd = interstitialAd;
            this.bitmapWidth = bitmapToSave.getWidth();
            this.bitmapHeight = bitmapToSave.getHeight();
            AppSettings.workingBitmap = bitmapToSave;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Scans every pixel for non-transparent bounds, crops to them, names the file from the app
         * name and the current time, watermarks the result and writes it through
         * AppSettings.saveImage.
         */
        @Override
        protected Void doInBackground(Void... params) {

            if (bitmapWidth != 0 && bitmapHeight != 0) {
                Bitmap bitmap = AppSettings.workingBitmap;
                // The first bounds start at the full size and the last at 0, so any content pixel
                // lowers the first and raises the last.
                int firstX = bitmap.getWidth();
                int firstY = bitmap.getHeight();
                int lastX = 0;
                int lastY = 0;
                // Find the bounds of the non-transparent content.
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    for (int y = 0; y < bitmap.getHeight(); y++) {
                        // Any ARGB value other than zero counts as content, so only pixels that
                        // are fully transparent black are treated as empty.
                        if (bitmap.getPixel(x, y) != 0) {
                            if (firstY > y) {
                                firstY = y;
                            }

                            if (lastY < y) {
                                lastY = y;
                            }

                            if (firstX > x) {
                                firstX = x;
                            }

                            if (lastX < x) {
                                lastX = x;
                            }
                        }
                    }
                }

                // The last indices are inclusive, so the last content column and row are kept.
                // Example: content spanning x = 10 to 49 gives a width of 40.
                int croppedWidth = lastX - firstX + 1;
                // With no content pixel, firstX stays at the width and lastX at 0; for a width of
                // 500 that gives 0 - 500 + 1 = -499, which fails the positive check below.
                int croppedHeight = lastY - firstY + 1;

                Bitmap croppedBitmap = null;
                // When the content is absent, the uncropped bitmap is saved instead.
                if (croppedWidth > 0 && croppedHeight > 0) {
                    // Copies just the content rectangle from the working bitmap.
                    croppedBitmap = Bitmap.createBitmap(bitmap,
                            firstX, firstY, croppedWidth, croppedHeight);
                } else {
                    croppedBitmap = bitmap;
                }
                // The cropped bitmap replaces the shared working bitmap before it is watermarked.
                AppSettings.workingBitmap = croppedBitmap;

                // The file name is the app name, an underscore and the current time in
                // milliseconds, so saves made in different milliseconds get different names.
                AppSettings.fileName = context
                        .getString(R.string.app_name)
                        + "_"
                        + Calendar.getInstance().getTimeInMillis();

                // The watermark drawable is decoded on every save and passed to
                // AppSettings.addWatermark together with the cropped bitmap.
                Bitmap watermark = BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.pcpe_img_199);
                
                // The application context is passed, and the boolean it returns decides which
                // toast onPostExecute shows on the UI thread.
                saveSucceeded = AppSettings.saveImage(
                        context.getApplicationContext(),
                        AppSettings.addWatermark(AppSettings.workingBitmap,
                                watermark),
                        AppSettings.fileName);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the UI thread, so dismissing the dialog and showing toasts is allowed here.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // The saved path is rebuilt from the same folder and name values used by saveImage,
            // for Pcpe_Class_17 to read from prefs.
            if (saveSucceeded == true) {

                Toast.makeText(context, "Saving photo in your Creations",
                        Toast.LENGTH_SHORT).show();
                // The share mode and the "sharecollage" value 2 are written together with the path
                // for the activity opened next.
                AppSettings.shareMode = 0;
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences("myshare", Context.MODE_PRIVATE).edit();
                prefsEditor.putInt("sharecollage", 2);
                prefsEditor.putString(
                        "path",
                        Environment.getExternalStorageDirectory() + "/dcim/"
                                + AppSettings.folderName + "/"
                                + AppSettings.fileName + ".PNG");
                // commit writes synchronously, so the values are stored before Pcpe_Class_17
                // starts.
                prefsEditor.commit();

                Intent shareIntent = new Intent(
                        context,
                        Pcpe_Class_17.class);
                context.startActivity(shareIntent);
                // The interstitial is shown only after the next activity is started, and only if
                // it has finished loading.
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            } else {
                // Also reached when the bitmap had zero width or height, because saveSucceeded was
                // never set.
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT)
                        .show();
            }
            super.onPostExecute(result);
        }

    }
    
/**
 * Adds a bitmap as a pasted layer. The layer holds two ImageViews: an invisible full copy, then
 * the visible inset-clipped copy whose content description records the current borderInset value.
 */
public final void addLayerBitmap(Bitmap bitmap) {
    	
    	// The picture is scaled to fit the screen below the top bar before both copies are made
    	// from it.
    	Bitmap scaledBitmap = scaleToScreen(bitmap);
        RelativeLayout layer = new RelativeLayout(getApplicationContext());
    	ImageView pastedImage = new ImageView(getApplicationContext());
        pastedImage.setImageBitmap(scaledBitmap);
        // The invisible full copy is added first, so it sits at index 0 of the layer and the
        // clipped copy at index 1 draws above it.
        pastedImage.setVisibility(View.INVISIBLE);
        layer.addView(pastedImage);
        pastedImage = new ImageView(getApplicationContext());
    	pastedImage.setImageBitmap(clipBitmapInset(scaledBitmap, borderInset));
    	// The content description carries the inset as text, such as "0" for a layer added before
    	// the slider moved.
    	pastedImage.setContentDescription("" + borderInset);
        layer.addView(pastedImage);
        // Touches on the whole layer go to one PhotoTouchListener per layer.
        layer.setOnTouchListener(new PhotoTouchListener());
        // Appended last in centreLayout, so a new layer draws above the earlier ones.
        centreLayout.addView(layer);
    }
    

	/**
	 * Request 1008 hands a gallery pick to uCrop; any other result carrying data is checked for a
	 * uCrop output; then RESULT_OK results are routed by request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
				
		// The crop is locked to a 9:16 ratio, limited to 1440x1440 and written as JPEG to a file
		// in the cache folder; uCrop's own result later comes back here with data.
		if (requestCode == 1008 && resultCode == RESULT_OK && data != null) {
			UCrop uCrop = UCrop.of(data.getData(),
					Uri.fromFile(new File(getCacheDir(), AppSettings.cropFileName)))
					.withAspectRatio(9.0f, 16.0f).withMaxResultSize(1440, 1440);
			UCrop.Options options = new UCrop.Options();
			options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
			uCrop.withOptions(options).start(this);
		} else if (data != null) {
			try {
				Uri outPutUri = UCrop.getOutput(data);
				if (outPutUri != null) {
					AppSettings.croppedBitmap = MediaStore.Images.Media
							.getBitmap(getContentResolver(),
									outPutUri);
					if (AppSettings.croppedBitmap != null) {
						// Only the width is compared, so a narrow but very tall crop keeps its
						// size; a wider one is fitted within the screen-sized bounds by fitBitmap.
						if (AppSettings.croppedBitmap.getWidth() > maxWidth) {
							AppSettings.croppedBitmap = AppSettings
									.fitBitmap(AppSettings.croppedBitmap,
											maxWidth, maxHeight);
						}
						centreImage
								.setImageBitmap(AppSettings.croppedBitmap);
					}
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
			}
		}

		// uCrop reports a failed crop with RESULT_ERROR and puts the error in the data intent.
		if (resultCode == UCrop.RESULT_ERROR) {
			Log.i("Photos to Collage", UCrop.getError(data).getMessage());
		}
		
		// Switch cases run only when the result is RESULT_OK.
		if (resultCode == RESULT_OK) {
			String pickedPath;
			switch (requestCode) {

			// Request 1 receives a path extra; the image is resized to the screen width into the
			// temp file and then passed to Pcpe_Class_21, whose result comes back as request 5.
			case 1: {
				pickedPath = data.getStringExtra("path");
				// Cases 1 to 4 all write to this one temp file on external storage, so each new
				// pick overwrites the previous one.
				String resizedPath=Environment.getExternalStorageDirectory() + "/" + AppSettings.tempFileName;
				int reqWidth,reqHeight;
				
				
				try{
					DisplayMetrics displaymetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					// Only the screen width is passed to resizeAndSave; the height read here is
					// not used.
					reqHeight = displaymetrics.heightPixels;
					reqWidth = displaymetrics.widthPixels;
					
					ImageResizer.resizeAndSave(pickedPath,resizedPath,reqWidth);
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
					// Leaves the switch without starting Pcpe_Class_21 when reading or resizing
					// fails.
					break;
				}
				
				Intent cutIntent = new Intent(this,
						Pcpe_Class_21.class);
				cutIntent.putExtra("uri", resizedPath);
				// Its result comes back as request 5.
				startActivityForResult(cutIntent, 5);
				break;
			}
			// Camera capture from the layers dialog: the photo written to cameraUri is resized
			// into the temp file and passed to Pcpe_Class_21, whose result comes back as request
			// 5.
			case 2:
				try {
					// getPathFromUri falls back to the URI's own path when the resolver returns no
					// cursor or row.
					String sourcePath=getPathFromUri(cameraUri);
					int reqWidth,reqHeight;
					String resizedPath=Environment.getExternalStorageDirectory() + "/" + AppSettings.tempFileName;
					try{
						DisplayMetrics displaymetrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
						reqHeight = displaymetrics.heightPixels;
						reqWidth = displaymetrics.widthPixels;
						
						ImageResizer.resizeAndSave(sourcePath,resizedPath,reqWidth);
					}catch(Exception e){
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
						break;
					}
					
					Intent cutIntent = new Intent(this,
							Pcpe_Class_21.class);
					cutIntent.putExtra("uri",resizedPath);
					startActivityForResult(cutIntent, 5);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// A gallery pick from the sticker dialog becomes the background rather than a layer:
			// it is resized, scaled to the screen, shown in centreImage, and viewLayout takes its
			// exact size.
			case 3: {
				pendingUri = data.getData();
				String sourcePath=getPathFromUri(pendingUri);
				int reqWidth,reqHeight;
				String resizedPath=Environment.getExternalStorageDirectory() + "/" + AppSettings.tempFileName;
				try{
					DisplayMetrics displaymetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					reqHeight = displaymetrics.heightPixels;
					reqWidth = displaymetrics.widthPixels;
					
					ImageResizer.resizeAndSave(sourcePath,resizedPath,reqWidth);
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
					break;
				}
				photoBitmap = BitmapFactory
						.decodeFile(resizedPath);
				photoBitmap = scaleToScreen(photoBitmap);
				centreImage.setImageBitmap(photoBitmap);
				// A transparent background replaces any colour chosen earlier with the colour
				// picker.
				viewLayout.setBackgroundColor(Color.TRANSPARENT);
				viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
				
				// Both panels are closed and their flags reset so the next toggle opens them
				// again.
				sliderPanel.setVisibility(View.GONE);
				sliderPanelHidden = true;
				backgroundPanel.setVisibility(View.GONE);
				backgroundPanelHidden = true;

				// Tutorial step 0 waits for a background; once one is set, only the layers button
				// stays enabled and the step moves to 1.
				if (prefs.getInt("tut", 9) == 0) {
					backgroundPanel.setVisibility(View.GONE);
					backgroundPanelHidden = true;
					backClickText.setVisibility(View.GONE);
					imgClick1Text.setVisibility(View.VISIBLE);

					backgroundButton.setEnabled(false);
					layersButton.setEnabled(true);
					borderButton.setEnabled(false);
					resetButton.setEnabled(false);
					removeButton.setEnabled(false);
					saveButton.setEnabled(false);

					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("tut", 1);
					editor.commit();
				}
				break;
			}
			// Same as request 3, but the source is the camera file that DeleteAndCaptureListener
			// stored in pendingUri.
			case 4:
				try {
					String sourcePath=getPathFromUri(pendingUri);
					int reqWidth,reqHeight;
					String resizedPath=Environment.getExternalStorageDirectory() + "/" + AppSettings.tempFileName;
					try{
						DisplayMetrics displaymetrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
						reqHeight = displaymetrics.heightPixels;
						reqWidth = displaymetrics.widthPixels;
						
						ImageResizer.resizeAndSave(sourcePath,resizedPath,reqWidth);
					}catch(Exception e){
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
						break;
					}
					
					photoBitmap = BitmapFactory
							.decodeFile(resizedPath);
					photoBitmap = scaleToScreen(photoBitmap);
					centreImage.setImageBitmap(photoBitmap);
					viewLayout.setBackgroundColor(Color.TRANSPARENT);
					viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
					
					sliderPanel.setVisibility(View.GONE);
					sliderPanelHidden = true;
					backgroundPanel.setVisibility(View.GONE);
					backgroundPanelHidden = true;
					// Same step 0 to 1 move as for a gallery background.
					if (prefs.getInt("tut", 9) == 0) {
						backgroundPanel.setVisibility(View.GONE);
						backgroundPanelHidden = true;
						backClickText.setVisibility(View.GONE);
						imgClick1Text.setVisibility(View.VISIBLE);

						backgroundButton.setEnabled(false);
						layersButton.setEnabled(true);
						borderButton.setEnabled(false);
						resetButton.setEnabled(false);
						removeButton.setEnabled(false);
						saveButton.setEnabled(false);

						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("tut", 1);
						editor.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Request 5 collects the cut result through the static Pcpe_Class_21.sharedBitmap
			// and adds it as a layer; tutorial step 1 then moves to step 2.
			case 5:
				try {
					// A null shared bitmap fails inside addLayerBitmap; the exception is caught
					// here, no layer is added and the tutorial step stays the same.
					pickedBitmap = Pcpe_Class_21.sharedBitmap;
				
					addLayerBitmap(pickedBitmap);

					// Step 1 to 2 leaves only the border button enabled and shows the adjust hint.
					if (prefs.getInt("tut", 9) == 1) {
						backClickText.setVisibility(View.GONE);
						imgClick1Text.setVisibility(View.GONE);
						adjustText.setVisibility(View.VISIBLE);
						backgroundButton.setEnabled(false);
						layersButton.setEnabled(false);
						borderButton.setEnabled(true);
						resetButton.setEnabled(false);
						removeButton.setEnabled(false);
						saveButton.setEnabled(false);

						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("tut", 2);
						editor.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		} 	
	}

	/**
	 * Does not call super, so Back never closes the screen directly; the agree listener of this
	 * dialog decides what leaving does.
	 */
	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(Act_Port.this);
		dialog.setContentView(R.layout.pcpe_file_asd_explore_18);
		dialog.setTitle(R.string.pcpe_txt_alert);
		Button cancelButton = (Button) dialog
				.findViewById(R.id.pcpe_btn_cancle);
		Button agreeButton = (Button) dialog
				.findViewById(R.id.pcpe_btn_agree);

		TextView titleText = (TextView) dialog
				.findViewById(R.id.pcpe_txt_title_alert);
		cancelButton.setTextColor(Color.WHITE);
		agreeButton.setTextColor(Color.WHITE);
		titleText.setText(R.string.pcpe_save_desc);
		// The cancel listener gets the dialog to close it; the agree listener gets only the
		// activity.
		cancelButton.setOnClickListener(new PortraitLeaveCancelListener(Act_Port.this, dialog));
		agreeButton.setOnClickListener(new PortraitLeaveConfirmListener(Act_Port.this));
		dialog.show();
	}
	   
    /**
     * Binds the views, starts loading the interstitial, restores the tutorial state and wires
     * every button and slider of the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.pcpe_file_asd_g);
        
        // Screen metrics are read only once per process, while the static fields are still zero.
        if (screenWidth == 0) {
            readScreenMetrics(this);
        }
        maxWidth = screenWidth;

        if (screenHeight == 0) {
            readScreenMetrics(this);
        }
        maxHeight = screenHeight;

        saveLayout = (FrameLayout) findViewById(R.id.layoutForSave123);

        // This first SharedPreferences object is the "myshare" file, and prefsEditor keeps editing
        // that file even after prefs is reassigned below.
        prefs = getSharedPreferences("myshare", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	     Display display = windowManager.getDefaultDisplay();
	     screenSize = getScreenSize(display);
        
        // A fresh InterstitialAd is not loaded yet, so the request below runs on every onCreate.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });

        if (!interstitialAd.isLoaded()) {
        	AdRequest adRequest = new AdRequest.Builder()
            .tagForChildDirectedTreatment(true)
            .tagForChildDirectedTreatment(true)
            .build();

        	interstitialAd.loadAd(adRequest);    	
        }
        
        stickerButton = (Button) findViewById(R.id.pcpe_btn_sticker);
        textButton = (Button) findViewById(R.id.pcpe_btn_font);  

        stickerView = (StickerView) findViewById(R.id.pcpe_imple_sticker);
        // Unlocked and constrained from the start; the save button locks it and onRestart unlocks
        // it.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        
        centreImage = (ImageView) findViewById(R.id.pcpe_img_centre_img);
        layersButton = (Button) findViewById(R.id.pcpe_camera_gallelry);
        backgroundButton = (Button) findViewById(R.id.pcpe_changer_back);
    	borderButton = (Button) findViewById(R.id.pcpe_btn_opacity);
        saveButton = (Button) findViewById(R.id.pcpe_btn_save);
        removeButton = (Button) findViewById(R.id.pcpe_btn_remove);
        resetButton = (Button) findViewById(R.id.pcpe_btn_reset);
        bgColorButton = (Button) findViewById(R.id.pcpe_btn_bgcolor);
        cameraButton = (Button) findViewById(R.id.pcpe_btn_camera);
        galleryButton = (Button) findViewById(R.id.pcpe_btn_gallery);
        topBar = (RelativeLayout) findViewById(R.id.pcpe_rel_main_top_main);
        bottomBar = (LinearLayout) findViewById(R.id.pcpe_rel_bottom);
        // The bar is hidden here and shown again below with the fade animation.
        bottomBar.setVisibility(View.GONE);
        blurSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_blur);
        // Both sliders use a range of 0 to 255; in BorderSeekListener the value becomes the inset
        // in pixels.
        blurSeekBar.setMax(255);
        blurSeekBar.setProgress(0);
        borderSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_nice2);
        borderSeekBar.setMax(255);
        borderSeekBar.setProgress(0);
        
        viewLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_view);
        centreLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_centre_img);

        backgroundPanel = (RelativeLayout) findViewById(R.id.pcpe_bf_rel_1);
        sliderPanel = (RelativeLayout) findViewById(R.id.pcpe_sb_show);

        bgButton1 = (Button) findViewById(R.id.pcpe_btn_bg_1);
        bgButton2 = (Button) findViewById(R.id.pcpe_btn_bg_2);
        bgButton3 = (Button) findViewById(R.id.pcpe_btn_bg_3);
        bgButton4 = (Button) findViewById(R.id.pcpe_btn_bg_4);
        bgButton5 = (Button) findViewById(R.id.pcpe_btn_bg_5);
        bgButton6 = (Button) findViewById(R.id.pcpe_btn_bg_6);
        bgButton7 = (Button) findViewById(R.id.pcpe_btn_bg_7);
        bgButton8 = (Button) findViewById(R.id.pcpe_btn_bg_8);
        bgButton9 = (Button) findViewById(R.id.pcpe_btn_bg_9);
        bgButton10 = (Button) findViewById(R.id.pcpe_btn_bg_10);

        topLockLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_toplljk);
        bottomHintLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_1223);
        backClickText = (TextView) findViewById(R.id.pcpe_txt_back_clicker);
        imgClick1Text = (TextView) findViewById(R.id.pcpe_img_clicker1);
    	fontText = (TextView) findViewById(R.id.pcpe_txt_font);
        adjustText = (TextView) findViewById(R.id.pcpe_txt_adjust);
        saveText = (TextView) findViewById(R.id.pcpe_txt_save);
        removeText = (TextView) findViewById(R.id.pcpe_txt_remove);
        okText = (TextView) findViewById(R.id.pcpe_txt_ok);
        imgClickText = (TextView) findViewById(R.id.pcpe_img_clicker);
        sbClickText = (TextView) findViewById(R.id.pcpe_sb_clicker);

        fadeAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.pcpe_file_m);
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.startAnimation(fadeAnimation);
        
        // prefs now points at the default preferences, so the "tut" reads and writes in this class
        // use that file rather than "myshare".
        prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        // Restores the tutorial where it stopped: step 0 enables only the background button, step
        // 1 only the layers button, and any other step leaves the buttons as the layout defines
        // them.
        if (prefs.getInt("tut", 9) == 0) {
            backClickText.setVisibility(View.VISIBLE);

            backgroundButton.setEnabled(true);
            layersButton.setEnabled(false);
            borderButton.setEnabled(false);
            resetButton.setEnabled(false);
            removeButton.setEnabled(false);
            saveButton.setEnabled(false);
        } else if (prefs.getInt("tut", 9) == 1) {
            imgClick1Text.setVisibility(View.VISIBLE);

            backgroundButton.setEnabled(false);
            layersButton.setEnabled(true);
            borderButton.setEnabled(false);
            resetButton.setEnabled(false);
            removeButton.setEnabled(false);
            saveButton.setEnabled(false);
        }
        
        // Builds the layers dialog on every press: an optional native ad, the list of saved
        // creations, and gallery and camera sources for a new layer.
        layersButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	creationsDialog = new Dialog(Act_Port.this,
                        R.style.Theme_Launcher);
                          creationsDialog
                        .getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                creationsDialog
                        .setContentView(R.layout.pcpe_file_asd_explore_22);
                
                try {
                	RelativeLayout adPlaceholder = (RelativeLayout) creationsDialog
							.findViewById(R.id.adViewarel);
                    // Online, the ads SDK is initialised and a native ad with muted video is
                    // requested; offline, the ad placeholder's height is set to 0 so it takes no
                    // space.
                    if (AppSettings.isOnline(getApplicationContext())) {   
                    	MobileAds.initialize(
                    			Act_Port.this,
                    			getResources()
                    			.getString(
                    					R.string.Admob_AppID));
                    	// adDialog is not read afterwards; the native-ad listener receives
                    	// creationsDialog directly.
                    	final Dialog adDialog = creationsDialog;
                    	AdLoader.Builder builder = new AdLoader.Builder(
                    			Act_Port.this,
                    			getResources()
                    			.getString(
                    					R.string.NativeAdvance_Video));
                    	builder.forUnifiedNativeAd(new PortraitNativeAdLoadedListener(Act_Port.this, creationsDialog));
                    	
						VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
						videoOptionsBuilder.setStartMuted(true);
						VideoOptions videoOptions = videoOptionsBuilder.build();
						
						NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
						adOptionsBuilder.setVideoOptions(videoOptions);
						 
						builder.withNativeAdOptions(adOptionsBuilder.build());
                    	builder.withAdListener(new PortraitAdLoadListener(Act_Port.this)).build().loadAd(new AdRequest.Builder().build());
                    	
                    } else {
            			ViewGroup.LayoutParams layoutParams = adPlaceholder
            					.getLayoutParams();
            			layoutParams.height = 0;}
	
		}catch (
					
			Exception e)
			{}        
	        // The creation list is rebuilt from the folder on each opening, so files saved since
	        // the last opening appear.
	        creationItems = new ArrayList<CreationItem>();
	        TextView emptyTxt = (TextView) creationsDialog.findViewById(R.id.pcpe_creation_txt_item);
	        emptyTxt.setText("Sorry... You Have not Creat any Photo Yet...");	        
	        // Creations are read from a folder under DCIM named by the cutpeastnames string
	        // resource.
	        File creationsFolder = new File(Environment
			.getExternalStorageDirectory().toString() +"/DCIM/"+ getApplicationContext().getResources().getString(R.string.cutpeastnames)+"/");
			if (creationsFolder.exists()) {
				// listFiles returns null when the folder cannot be read; it then lists nothing.
				File[] list = creationsFolder.listFiles(new ImageFileFilter());
				if (list == null) list = new File[0];
				// FileDateComparator orders the files newest first.
				Arrays.sort(list, new FileDateComparator());
				for (int i = 0; i < list.length; i++) {
					creationItems.add(new CreationItem(dateFormat
							.format(new Date(list[i].lastModified())), list[i]
							.getAbsolutePath()));
        }
			}
	        creationGrid = (GridView) creationsDialog.findViewById(R.id.pcpe_grid_creation);
	        TextView listEmptyTxt = (TextView) creationsDialog.findViewById(R.id.pcpe_creation_txt_item);
	        // With no creations the grid is hidden and the empty-list text shown; otherwise a
	        // CreationAdapter feeds the grid and taps go to CreationClickListener.
	        if (creationItems.size() > 0) {
	            listEmptyTxt.setVisibility(View.GONE);
	            creationAdapter = new CreationAdapter(Act_Port.this,
	                    creationItems);
	            creationGrid.setAdapter(creationAdapter);
	            creationGrid.setOnItemClickListener(new CreationClickListener());
	            creationAdapter.setItems(creationItems);
	        } else {
	            creationGrid.setVisibility(View.GONE);
	            listEmptyTxt.setVisibility(View.VISIBLE);
	        }    
	        // A new layer can also come from a photo or the camera, cut out by Pcpe_Class_21.
	        creationsDialog.findViewById(R.id.pcpe_layer_sources).setVisibility(View.VISIBLE);
	        creationsDialog.findViewById(R.id.pcpe_layer_gallery).setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                creationsDialog.dismiss();
	                // The gallery source starts Pcpe_Class_41 as request 1, whose path extra is
	                // resized before cutting.
	                startActivityForResult(new Intent(Act_Port.this, Pcpe_Class_41.class), 1);
	            }
	        });
	        creationsDialog.findViewById(R.id.pcpe_layer_camera).setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                creationsDialog.dismiss();
	                // The camera source writes its photo to cameraFileName at the external storage
	                // root, which request 2 reads back through cameraUri.
	                cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), AppSettings.cameraFileName));
	                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), 2);
	            }
	        });
	        creationsDialog.show();
            }
        });

        
        // A tap selects only PictureSticker items and redraws; the other sticker events are only
        // logged.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(StickerItem sticker) {
                if (sticker instanceof PictureSticker) {
                	stickerView.selectSticker(sticker);
                	stickerView.invalidate();
                }

                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDragFinished() {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished() {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped() {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onDoubleTapped() {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerDeleted() {
                Log.d(TAG, "onStickerDeleted");
            }
        });
        
        stickerButton.setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation")
			@Override
            public void onClick(View v) {
           		
                // A full-screen dialog with a banner ad, the sticker grid, category tabs, a
                // background picker and five fixed overlay pictures.
                stickerDialog = new Dialog(
                		Act_Port.this,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                stickerDialog.setContentView(R.layout.pcpe_file_asd_explore_20);
                stickerDialog.setCancelable(true);
                stickerDialog.setCanceledOnTouchOutside(true);
             
                
                
                // Online, the banner loads a child-directed ad request; offline, its height is set
                // to 0 so it takes no space.
                if (AppSettings.isOnline(getApplicationContext())) {

                	
                    adView = (AdView) stickerDialog.findViewById(R.id.mainLayout1);

                    
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                            .tagForChildDirectedTreatment(true)
                            .build();

                    adView.loadAd(adRequest);
                } else {
                	
                    adView = (AdView) stickerDialog.findViewById(R.id.mainLayout1);
                    ViewGroup.LayoutParams params = adView
                            .getLayoutParams();
                    params.height = 0;
            }

                stickerGrid = (GridView) stickerDialog.findViewById(R.id.pcpe_grid_sticker);
                // Starts on sticker set 1; the tab listeners receive this activity for their set
                // switch.
                stickerAdapter = new StickerGridAdapter(
                		Act_Port.this,
                        StickerCategory.stickerSet1,
                        Act_Port.this);

                stickerGrid.setAdapter(stickerAdapter);
                // The category tabs and the gallery button are this editor's own row of the dialog.
                stickerDialog.findViewById(R.id.pcpe_stk_tabs).setVisibility(View.VISIBLE);
                stickerDialog.findViewById(R.id.pcpe_stk_tab1).setOnClickListener(new PortraitStickerSet1Listener(Act_Port.this));
                stickerDialog.findViewById(R.id.pcpe_stk_tab2).setOnClickListener(new PortraitStickerSet2Listener(Act_Port.this));
                stickerDialog.findViewById(R.id.pcpe_stk_tab3).setOnClickListener(new PortraitStickerSet3Listener(Act_Port.this));
                stickerDialog.findViewById(R.id.pcpe_stk_tab4).setOnClickListener(new PortraitStickerSet4Listener(Act_Port.this));
                stickerDialog.findViewById(R.id.pcpe_stk_tab5).setOnClickListener(new PortraitStickerSet5Listener(Act_Port.this));
                stickerDialog.findViewById(R.id.pcpe_stk_tab6).setOnClickListener(new PortraitStickerSet6Listener(Act_Port.this));
                
                ImageView backgroundPickImage = (ImageView) stickerDialog.findViewById(R.id.pcpe_imgextra);
                overlayImage1 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img1);
                overlayImage5 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img5);
                overlayImage2 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img2);
                overlayImage3 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img3);
                overlayImage4 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img4); 
                

                
                // Picking a background from here uses request 3, closes both panels and dismisses
                // the sticker dialog before the result arrives.
                backgroundPickImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, 3);
						sliderPanel.setVisibility(View.GONE);
						sliderPanelHidden = true;
						backgroundPanel.setVisibility(View.GONE);
						backgroundPanelHidden = true;
						stickerDialog.dismiss();
					}
				});
                
                
                
                // Each overlay picture decodes a fixed drawable and adds it as a layer; the second
                // dismiss also closes the dialog when decoding or adding throws.
                overlayImage1.setOnClickListener(new OnClickListener() {

                			@Override
                			public void onClick(View v) {     				
                				try {
                					pickedBitmap =  BitmapFactory.decodeResource(getResources(),
                							R.drawable.pcpe_file_c_cr);
                		
                					addLayerBitmap(pickedBitmap);

                					stickerDialog.dismiss();
                				} catch (Exception e) {
                					e.printStackTrace();
                				}
                				stickerDialog.dismiss();
                			}
                            });

                    // Same as the first overlay, with its own drawable.
                    overlayImage5.setOnClickListener(new OnClickListener() {

            			@Override
            			public void onClick(View v) {     				
            				try {
            					pickedBitmap =  BitmapFactory.decodeResource(getResources(),
            							R.drawable.pcpe_file_c_cl);

            					addLayerBitmap(pickedBitmap);

            					stickerDialog.dismiss();
            				} catch (Exception e) {
            					e.printStackTrace();
            				}
            				stickerDialog.dismiss();
            			}
                        });

                // Same as the first overlay, with its own drawable.
                overlayImage2.setOnClickListener(new OnClickListener() {

            			@Override
            			public void onClick(View v) {     				
            				try {
            					pickedBitmap =  BitmapFactory.decodeResource(getResources(),
            							R.drawable.pcpe_file_c_ch);
           
            					addLayerBitmap(pickedBitmap);

            					stickerDialog.dismiss();
            				} catch (Exception e) {
            					e.printStackTrace();
            				}
            				stickerDialog.dismiss();
            			}
                        });

                // Same as the first overlay, with its own drawable.
                overlayImage3.setOnClickListener(new OnClickListener() {

            			@Override
            			public void onClick(View v) {     				
            				try {
            					pickedBitmap =  BitmapFactory.decodeResource(getResources(),
            							R.drawable.pcpe_file_c_cpi);
            					addLayerBitmap(pickedBitmap);

            					stickerDialog.dismiss();
            				} catch (Exception e) {
            					e.printStackTrace();
            				}
            				stickerDialog.dismiss();
            			}
                        });

                // Same as the first overlay, with its own drawable.
                overlayImage4.setOnClickListener(new OnClickListener() {

            			@Override
            			public void onClick(View v) {     				
            				try {
            					pickedBitmap =  BitmapFactory.decodeResource(getResources(),
            							R.drawable.pcpe_file_c_y);
                        
            					addLayerBitmap(pickedBitmap);

            					stickerDialog.dismiss();
            				} catch (Exception e) {
            					e.printStackTrace();
            				}
            				stickerDialog.dismiss();
            			}
                        });
        
                stickerDialog.show();
            }
        });  
        
        textButton.setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation")
			@Override
            public void onClick(View v) {

                // Full-screen text editor with seven tabs, the text input, four grids and two
                // opacity sliders; it is shown before its views are looked up.
                textDialog = new Dialog(
                		Act_Port.this,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                textDialog.setContentView(R.layout.pcpe_file_asd_explore_17);
                textDialog.setCancelable(true);
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();

                RelativeLayout topPanel = (RelativeLayout) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_rel1);
                ViewGroup.LayoutParams params = topPanel
                        .getLayoutParams();
                // The top panel gets the static screenHeight of Act_Slash divided by 2.2,
                // truncated: 1920 gives 872.
                double panelHeight = Act_Slash.screenHeight / 2.2;
                params.height = (int) panelHeight;

                keyboardTab = (ImageView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_img1);

                fontTab = (ImageView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_img2);

                textColorTab = (ImageView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_img3);

                textBackgroundTab = (ImageView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_img4);

                shadowTab = (ImageView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_img5);

                alignTab = (ImageView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_img6);

                doneTab = (ImageView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_img7);
                
                textInput = (TextInputView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_txt_miN);       
                // Focus changes of the text input go to a listener built with this activity.
                textInput.setOnFocusChangeListener(new PortraitKeyboardFocusListener(Act_Port.this));

                // Focus is requested before the keyboard is forced open below, so the typed text
                // goes to this input.
                textInput.requestFocus();             
                
                fontGrid = (GridView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_grid1);          
                
                textColorGrid = (GridView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_grid2);
               
                textBackgroundGrid = (GridView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_grid3);                
                
                shadowGrid = (GridView) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_grid4);

                textBackgroundPanel = (LinearLayout) textDialog
                        .findViewById(R.id.linkabkers);
                shadowPanel = (LinearLayout) textDialog
                        .findViewById(R.id.bolerods);
                
                backgroundAlphaSeekBar = (SeekBar) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_sb1);
                shadowAlphaSeekBar = (SeekBar) textDialog
                        .findViewById(R.id.pcpe_txt_dialog_sb2);

                // Each new dialog starts centred, matching textAlignMode 1 in the alignment cycle.
                textInput.setGravity(Gravity.CENTER);
                textAlignMode = 1;
                // Background opacity of the text.
                backgroundAlphaSeekBar.setOnSeekBarChangeListener(new PortraitTextBackgroundAlphaListener(Act_Port.this));
                // Shadow opacity of the text.
                shadowAlphaSeekBar.setOnSeekBarChangeListener(new PortraitTextShadowAlphaListener(Act_Port.this));

                // Each tab marks its own icon as selected, clears the others and shows only its
                // own panel; the last one turns the text into a sticker.
                keyboardTab.setOnClickListener(new PortraitKeyboardTabListener(Act_Port.this));
                fontTab.setOnClickListener(new PortraitFontTabListener(Act_Port.this));
                textColorTab.setOnClickListener(new PortraitTextColorTabListener(Act_Port.this));
                textBackgroundTab.setOnClickListener(new PortraitTextBackgroundTabListener(Act_Port.this));
                shadowTab.setOnClickListener(new PortraitTextShadowTabListener(Act_Port.this));
                alignTab.setOnClickListener(new PortraitTextAlignTabListener(Act_Port.this));
                doneTab.setOnClickListener(new PortraitTextDoneListener(Act_Port.this));

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the soft keyboard without waiting for a user tap on the field.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        
        backgroundButton.setOnClickListener(new BackgroundPanelClickListener());
        borderButton.setOnClickListener(new BorderClickListener());

        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener());
        // The assignment stores the listener in borderSeekListener while registering it.
        borderSeekBar.setOnSeekBarChangeListener(borderSeekListener = new BorderSeekListener());

        // The colour button opens the background colour picker, the camera button clears temp
        // files and starts request 4, and the gallery button starts request 1008 for uCrop.
        bgColorButton.setOnClickListener(new ColorPickerClickListener());
        cameraButton.setOnClickListener(new DeleteAndCaptureListener());
        galleryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent gallery = new Intent(
                		Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery, 1008);
            }
        });
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start-over confirmation; both buttons get this dialog so they can close it.
                final Dialog dialog = new Dialog(Act_Port.this);
                dialog.setContentView(R.layout.pcpe_file_asd_explore_18);
                dialog.setTitle(R.string.pcpe_all_remove);
                final Button cancelButton = (Button) dialog
                        .findViewById(R.id.pcpe_btn_cancle);
                final Button agreeButton = (Button) dialog
                        .findViewById(R.id.pcpe_btn_agree);

                TextView dialogTitle = (TextView) dialog
                        .findViewById(R.id.pcpe_txt_title_alert);

                cancelButton.setTextColor(Color.WHITE);
                agreeButton.setTextColor(Color.WHITE);
                dialogTitle.setText(R.string.pcpe_start_over);
                cancelButton.setOnClickListener(new PortraitStartOverCancelListener(Act_Port.this, dialog));
                agreeButton.setOnClickListener(new PortraitStartOverConfirmListener(Act_Port.this, dialog));
                dialog.show();
            }
        });

        removeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Removing a layer clears the whole parent RelativeLayout that addLayerBitmap
                // created, including its hidden copy.
                if (selectedImage != null) {
                    selectedImage.setImageBitmap(null);
                    RelativeLayout parent = (RelativeLayout) selectedImage
                            .getParent();
                    parent.removeAllViews();
                    parent.setOnTouchListener(null);

                    selectedImage = null;
                    // Hides the remove button again until something sets it visible once more.
                    removeButton.setVisibility(View.INVISIBLE);
                    
                    // The slider panel acts on the removed layer, so it is closed with it.
                    sliderPanel.setVisibility(View.GONE);
                    sliderPanelHidden = true;
                }
            }
        });

        // Closes both panels, copies viewLayout's drawing cache into savedBitmap, then draws
        // saveLayout into a new bitmap that SaveTask writes in the background.
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                sliderPanel.setVisibility(View.GONE);
                sliderPanelHidden = true;

                backgroundPanel.setVisibility(View.GONE);
                backgroundPanelHidden = true;

                // The drawing cache exists only while enabled, so the copy is made between
                // enabling and disabling it.
                viewLayout.setDrawingCacheEnabled(true);
                savedBitmap = Bitmap.createBitmap(viewLayout
                        .getDrawingCache());
                viewLayout.setDrawingCacheEnabled(false);
                
                try {
                	// Stickers are locked before saveLayout is drawn; onRestart unlocks them on
                	// return.
                	stickerView.setLocked(true);
                	
                	// The capture uses saveLayout's current size; a size of zero makes
                	// createBitmap throw, which the catch below prints, and no save starts.
                	Bitmap capture = Bitmap.createBitmap( saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
        	       Canvas canvas = new Canvas( capture );
        	       saveLayout.draw( canvas );        	       
        	       AppSettings.workingBitmap = capture;

    				progressDialog = new LoadingDialog(
    						Act_Port.this);
    				progressDialog.setMessage("Save Photo...");
    				progressDialog.show();
    				// SaveTask receives this activity, the capture, the loading dialog and the
    				// interstitial to show on success.
    				new SaveTask(Act_Port.this,
    						AppSettings.workingBitmap, progressDialog, interstitialAd).execute();
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
        });

        // Each of the ten background buttons decodes its own drawable, scales it to the screen,
        // shows it, resizes viewLayout to the bitmap and clears any picked background colour.
        bgButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_319);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // Same steps as the first background button, with its own drawable.
        bgButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_320);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // Same steps as the first background button, with its own drawable.
        bgButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_330);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        bgButton4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_331);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        bgButton5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_332);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        bgButton6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_333);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        bgButton7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_334);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        bgButton8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_335);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        bgButton9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_336);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // The last of the ten background buttons, with the same steps as the first.
        bgButton10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBitmap = BitmapFactory.decodeResource(
                        Act_Port.this.getResources(),
                        R.drawable.pcpe_img_337);
                photoBitmap = scaleToScreen(photoBitmap);
                centreImage.setImageBitmap(photoBitmap);
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(photoBitmap.getWidth(), photoBitmap.getHeight()));
                viewLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });   
        
    }

	/**
	 * The selected item's toString is used as an asset path, so a missing asset makes
	 * createFromAsset throw.
	 */
	@Override
	public void onFontSelected(Object fontPath) {
		Typeface font = Typeface.createFromAsset(getAssets(), fontPath
				.toString());
		textInput.setTypeface(font);
	}

	/**
	 * Wraps the drawable in a DrawableItem, adds it to stickerView and closes the sticker dialog
	 * if it is still showing.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onStickerSelected(int resId) {
		Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), resId);
		stickerView.addSticker(new DrawableItem(drawable));
		if (stickerDialog.isShowing()) {
			stickerDialog.dismiss();
		} 
	}

	/**
	 * The #123123 value opens a colour picker that starts on red and allows alpha; any other value
	 * is applied to the text directly.
	 */
	@Override
	public void onTextColorSelected(int color) {
		 if (Color.parseColor("#123123") == color) {
	            new AmbilWarnaDialog(Act_Port.this,
	                    Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
	                        @Override
	                        public void onCancel(AmbilWarnaDialog picker) {
	                        }

	                        @Override
	                        public void onOk(AmbilWarnaDialog picker, int color) {
	                            // The picker's result arrives later, after onTextColorSelected has
	                            // returned.
	                            textInput.setTextColor(color);
	                        }
	                    }).show();
	        } else {
	            textInput.setTextColor(color);
	        }
	}

	@Override
	public void onTextBackgroundColorSelected(int color) {		
		// The #f2f1f0 value opens a picker whose chosen colour becomes the text background; any
		// other value is applied at once.
		if (Color.parseColor("#f2f1f0") == color) {
            new AmbilWarnaDialog(Act_Port.this, Color.RED, true,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog picker) {
                        }

                        @Override
                        public void onOk(AmbilWarnaDialog picker, int currentColor) {
                        	 textBgColor = currentColor;
                             textInput.setBackgroundColor(currentColor);
                        }
                    }).show();
        } else {
            // The marker colour stores 0 for "no background"; the slider reset below then gives
            // the text a black background whenever it changes the slider's progress.
            if(Color.parseColor("#123123")==color)
            { 
            	color=0;  
            }	
            textBgColor= color;
            textInput.setBackgroundColor(color);
        }		
        // Runs right away, before the picker returns, so a colour chosen in the picker is set
        // after the opacity has already been reset.
        backgroundAlphaSeekBar.setProgress(255);
	}

	@Override
	public void onTextShadowColorSelected(int color) {
		
		// Same choice rules as the background colour; the shadow has radius 0.01 and is offset 3
		// pixels left and 3 pixels down.
		if (Color.parseColor("#f2f1f0") == color) {
            new AmbilWarnaDialog(Act_Port.this, Color.RED, true,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog picker) {
                        }

                        @Override
                        public void onOk(AmbilWarnaDialog picker, int currentColor) {
                        	 textShadowColor = currentColor;
                             textInput.setShadowLayer(0.01f, -3.0f, 3.0f, currentColor);
                        }
                    }).show();
        } else {
            // The marker colour stores 0 for "no shadow"; the slider reset below then gives the
            // text a black shadow whenever it changes the slider's progress.
            if(Color.parseColor("#123123")==color){
            	color=0;
            	}
            textShadowColor= color;
            textInput.setShadowLayer(0.01f, -3.0f, 3.0f, color);
        }

        // Runs before any picker result, as with the background opacity.
        shadowAlphaSeekBar.setProgress(255);
	}

	@Override
	public void onBackgroundImageSelected(int position) {
		
	}

	@Override
	public void onBackgroundColorSelected(int position) {
		
	}

	/**
	 * Lower-cases only the file name, so the extension in AppSettings must be lower case to match
	 * anything.
	 */
	final class ImageFileFilter implements FilenameFilter {
		@SuppressLint("DefaultLocale")
		@Override
		public boolean accept(File file, String fileName) {
			return fileName.toLowerCase().endsWith(AppSettings.imageExtension);
		}
	}

	/**
	 * Raw Comparator that casts both items to File and compares the second date with the first,
	 * giving newest first: dates 200 and 100 put the 200 file ahead.
	 */
	final class FileDateComparator implements Comparator {
		@Override
		public int compare(Object lhs, Object rhs) {
			File fileOne = (File) lhs;
			File fileTwo = (File) rhs;
			Long fileTwoModified = Long.valueOf(fileTwo.lastModified());
			Long fileOneModified = Long.valueOf(fileOne.lastModified());
			return fileTwoModified.compareTo(fileOneModified);
		}
	}

	/**
	 * Decodes the chosen creation, adds it as a layer when decoding succeeds, advances the
	 * tutorial from step 1 to 2, and cancels the dialog in every case.
	 */
	final class CreationClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			AppSettings.selectedPath = creationItems
					.get(position).path;

            pickedBitmap = BitmapFactory.decodeFile(AppSettings.selectedPath);
            BitmapDrawable pickedDrawable = new BitmapDrawable(
                    getResources(), pickedBitmap);

			try {
                // decodeFile returns null for an unreadable or missing file, and then no layer is
                // added.
                if (pickedBitmap != null) {
                    addLayerBitmap(pickedBitmap);

                    if (prefs.getInt("tut", 9) == 1) {
                        backClickText.setVisibility(View.GONE);
                        imgClick1Text.setVisibility(View.GONE);
                        adjustText.setVisibility(View.VISIBLE);
                        backgroundButton.setEnabled(false);
                        layersButton.setEnabled(false);
                        borderButton.setEnabled(true);
                        resetButton.setEnabled(false);
                        removeButton.setEnabled(false);
                        saveButton.setEnabled(false);

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("tut", 2);
                        editor.commit();
                    }
                }
            } catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when decoding failed, so the dialog does not stay open on a bad file.
			creationsDialog.cancel();
		}			
	}

	
	/**
	 * On each focus change the save frame's layout params take centreImage's current width and
	 * height, so the saved area follows the background image.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int width = 0;
		int height = 0;

		width = centreImage.getWidth();
		height = centreImage.getHeight();

		ViewGroup.LayoutParams params = saveLayout
				.getLayoutParams();
		params.height = height;
		params.width = width;
	}
	
	/**
	 * Tabs of the text dialog, bound each time it opens.
	 */
	ImageView keyboardTab, fontTab, textColorTab, textBackgroundTab, shadowTab,
	alignTab, doneTab;	
	ArrayList<CreationItem> creationItems;
	CreationAdapter creationAdapter;
	TextInputView textInput;
	private Button galleryButton;
	private Button bgColorButton;
	private Button cameraButton;
	GridView creationGrid;
	GridView textColorGrid;
	/**
	 * Last background and shadow colours chosen for the text; 0 when the #123123 value was chosen.
	 */
	int textBgColor;
	int textShadowColor;
    
    
	/**
	 * Releases the banner and the native ad before the activity goes away; any exception from
	 * destroying the native ad is ignored.
	 */
	@Override
    public void onDestroy() {
		if (adView != null) {
            adView.destroy();
        }
		 
	   try {
		   if (nativeAd != null) {
			   nativeAd.destroy();
		    }	
		   
	  } catch (Exception e) {
	 }
		super.onDestroy();
	}
	
	@Override
    public void onPause() {
        // Pauses the banner only when the sticker dialog has created it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
		// The save button locks stickerView, so coming back to this screen unlocks it for editing.
		if(stickerView != null)
		stickerView.setLocked(false);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner only when it exists.
        if (adView != null) {
            adView.resume();
        }
    }
    
    /**
     * Scales a bitmap to fit the screen width and the height left under the top bar, keeping its
     * aspect ratio.
     */
    private Bitmap scaleToScreen(final Bitmap src) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float reqWidth = metrics.widthPixels;
        // Before layout the top bar height is 0, so the full screen height is used.
        float reqHeight = (float) metrics.heightPixels - topBar.getHeight();
        float width = src.getWidth();
        float height = src.getHeight();
        float widthRatio = width / height;
        float heightRatio = height / width;
        // An image that is not wider than the screen is fitted by height when it is too tall, or
        // when it is at most 0.75 wide per unit of height and more than 1.5 tall per unit of
        // width. Any image that fitted by width would be taller than the space is fitted by
        // height too. Otherwise it is fitted by width. Example: 1000x2000 on 1080x1700 fits by
        // height, giving 850x1700.
        if (!(width > reqWidth) && (height > reqHeight || !(widthRatio > 0.75f) && heightRatio > 1.5f)
                || reqWidth * heightRatio > reqHeight) {
            // Fit to the available height.
            reqWidth = reqHeight * widthRatio;
        } else {
            // Fit to the available width.
            reqHeight = reqWidth * heightRatio;
        }
        // Example: 2000x1000 on 1080x1700 fits by width, since 1080 x 0.5 = 540 is within 1700,
        // giving 1080x540. Fractional sizes are truncated, and filter false skips bilinear
        // filtering.
        return Bitmap.createScaledBitmap(src, (int) reqWidth, (int) reqHeight,
                false);
    }
    
    /**
     * Opens the colour picker on the last chosen colour; a chosen colour replaces the background
     * image.
     */
    final class ColorPickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(Act_Port.this,
                    colorPickerColor, new ColorPickedListener());
            dialog.show();
        }
        
        final class ColorPickedListener implements
                AmbilWarnaDialog.OnAmbilWarnaListener {

            @Override
            public void onCancel(AmbilWarnaDialog picker) {
            }

            @Override
            public void onOk(AmbilWarnaDialog picker, int color) {
                viewLayout.setBackgroundColor(color);
                colorPickerColor = color;
                // MATCH_PARENT makes the colour fill the whole area instead of the previous
                // bitmap's size.
                viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                // Clearing centreImage removes the background picture so only the colour shows.
                centreImage.setImageBitmap(null);
                
                sliderPanel.setVisibility(View.GONE);
                sliderPanelHidden = true;
                backgroundPanel.setVisibility(View.GONE);
                backgroundPanelHidden = true;
                // A colour also completes tutorial step 0, moving it to 1 with only the layers
                // button enabled.
                if (prefs.getInt("tut", 9) == 0) {
                    backgroundPanel.setVisibility(View.GONE);
                    backgroundPanelHidden = true;
                    backClickText.setVisibility(View.GONE);
                    imgClick1Text.setVisibility(View.VISIBLE);

                    backgroundButton.setEnabled(false);
                    layersButton.setEnabled(true);
                    borderButton.setEnabled(false);
                    resetButton.setEnabled(false);
                    removeButton.setEnabled(false);
                    saveButton.setEnabled(false);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("tut", 1);
                    editor.commit();
                }
            }
        }
    }
    
    final class BackgroundPanelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The flag is true while the background panel is hidden; it toggles the panel and closes
            // the slider panel.
            if (backgroundPanelHidden == true) {
                backgroundPanel.setVisibility(View.VISIBLE);
                backgroundPanelHidden = false;
                sliderPanel.setVisibility(View.GONE);
                sliderPanelHidden = true;
            } else {
                backgroundPanel.setVisibility(View.GONE);
                backgroundPanelHidden = true;
            }
            // The background hint disappears after the first press in either direction.
            backClickText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes the temp, camera and crop files, first from disk and then from the MediaStore, and
     * then starts a camera capture as request 4.
     */
    final class DeleteAndCaptureListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                Uri tempUri = Uri.parse(Environment
                        .getExternalStorageDirectory() + "/" + AppSettings.tempFileName);
                String tempPath = tempUri.getPath();
                File tempFile = new File(tempPath);
                // Deletion is tried on the path, then on the canonical file, then as an
                // app-private file of the same name, each step only while the file still exists.
                tempFile.delete();
                if (tempFile.exists()) {
                    tempFile.getCanonicalFile().delete();
                    if (tempFile.exists()) {
                        getApplicationContext().deleteFile(tempFile.getName());
                    }
                }
                // Each MediaStore delete has its own try, so one failure does not stop the next
                // file.
                try {
                    getContentResolver()
                            .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.MediaColumns.DATA + "=?",
                                    new String[] { tempFile.getPath() });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Uri cameraFileUri = Uri.parse(Environment
                        .getExternalStorageDirectory() + "/" + AppSettings.cameraFileName);
                String cameraPath = cameraFileUri.getPath();
                File cameraFile = new File(cameraPath);
                cameraFile.delete();
                if (cameraFile.exists()) {
                    cameraFile.getCanonicalFile().delete();
                    if (cameraFile.exists()) {
                        getApplicationContext().deleteFile(cameraFile.getName());
                    }
                }
                try {
                    getContentResolver()
                            .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.MediaColumns.DATA + "=?",
                                    new String[] { cameraFile.getPath() });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The crop file comes from a stored URI string rather than the external storage
                // root.
                Uri cropUri = Uri.parse(AppSettings.cropUriText);
                String cropPath = cropUri.getPath();
                File cropFile = new File(cropPath);
                cropFile.delete();
                if (cropFile.exists()) {
                    cropFile.getCanonicalFile().delete();
                    if (cropFile.exists()) {
                        getApplicationContext().deleteFile(cropFile.getName());
                    }
                }
                try {
                    getContentResolver()
                            .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.MediaColumns.DATA + "=?",
                                    new String[] { cropFile.getPath() });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), AppSettings.cameraFileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            // pendingUri is where request 4 finds the captured photo.
            pendingUri = uri;
            startActivityForResult(intent, 4);
        }
    }
	
    /**
     * The border needs a selected layer first; otherwise only a toast is shown.
     */
    final class BorderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The toast runs without the panel toggle, but the tutorial hint below is still
            // checked.
            if (selectedImage == null) {
                Toast.makeText(
                        getApplicationContext(),
                        (getResources()
                                .getString(R.string.pcpe_select_first))
                                .toString(), Toast.LENGTH_LONG).show();
            } else {
                // Opening the slider panel closes the background panel; a second press closes the
                // slider panel.
                if (sliderPanelHidden == true) {
                    sliderPanel.setVisibility(View.VISIBLE);
                    sliderPanelHidden = false;
                    backgroundPanel.setVisibility(View.GONE);
                    backgroundPanelHidden = true;
                } else {
                    sliderPanel.setVisibility(View.GONE);
                    sliderPanelHidden = true;
                }
            }
            // At tutorial step 2 the layer hint shows whether or not a layer was selected.
            if (prefs.getInt("tut", 9) == 2) {
                imgClickText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Re-clips sourceBitmap into selectedImage on every change, so insets never build up. Progress
     * 0 is raised to 1. Example: 40 on a 300x300 source keeps x and y from 40 to 260. The value is
     * also stored for the next added layer.
     */
    final class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue,
                boolean fromUser) {
            if (progressValue == 0) {
                selectedImage.setImageBitmap(clipBitmapInset(sourceBitmap, 1));
                selectedImage.setContentDescription("1");
                borderInset = 1;
            } else {
            	selectedImage.setImageBitmap(clipBitmapInset(sourceBitmap,
            			progressValue));
            	selectedImage.setContentDescription(String.valueOf(progressValue));
                borderInset = progressValue;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Step 3 ends here: the save, OK and remove hints appear, all six buttons are
            // disabled, and the top lock waits for a touch that moves on to step 4.
            if (prefs.getInt("tut", 9) == 3) {
                backClickText.setVisibility(View.GONE);
                imgClick1Text.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
                imgClickText.setVisibility(View.GONE);
                sbClickText.setVisibility(View.GONE);
                saveText.setVisibility(View.VISIBLE);
                okText.setVisibility(View.VISIBLE);
                removeText.setVisibility(View.VISIBLE);

                backgroundButton.setEnabled(false);
                layersButton.setEnabled(false);
                borderButton.setEnabled(false);
                resetButton.setEnabled(false);
                removeButton.setEnabled(false);
                saveButton.setEnabled(false);

                topLockLayout.setOnTouchListener(new BorderTouchListener());

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("tut", 4);
                editor.commit();
            }
        }

		/**
		 * Touching the top lock enables all six buttons, hides the step hints and the lock itself,
		 * and shows the bottom hint with the font text.
		 */
		@SuppressLint("ClickableViewAccessibility")
		final class BorderTouchListener implements View.OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                backgroundButton.setEnabled(true);
                layersButton.setEnabled(true);
                borderButton.setEnabled(true);
                resetButton.setEnabled(true);
                removeButton.setEnabled(true);
                saveButton.setEnabled(true);

                backClickText.setVisibility(View.GONE);
                imgClick1Text.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
                imgClickText.setVisibility(View.GONE);
                saveText.setVisibility(View.GONE);
                okText.setVisibility(View.GONE);
                removeText.setVisibility(View.GONE);
                sbClickText.setVisibility(View.GONE);

                topLockLayout.setVisibility(View.GONE);
                bottomHintLayout.setVisibility(View.VISIBLE);
                fontText.setVisibility(View.VISIBLE);

                bottomHintLayout.setOnTouchListener(new BorderDismissListener());
                // Returning true consumes the touch so it does not reach views underneath.
                return true;
            }
            
            
            /**
             * Any touch on the bottom hint hides it and consumes the event.
             */
            final class BorderDismissListener implements View.OnTouchListener {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    bottomHintLayout.setVisibility(View.GONE);
                    return true;
                }
            }
            
            
        }
        
        
    }
    
    final class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

        @SuppressLint("NewApi")
		@Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            blurSeekBar.getMax();
            if (selectedImage != null) {
                int sdkInt = Build.VERSION.SDK_INT;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // This mirrors the border slider's step 3 to step 4 handling.
            if (prefs.getInt("tut", 9) == 3) {
                backClickText.setVisibility(View.GONE);
                imgClick1Text.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
                imgClickText.setVisibility(View.GONE);
                sbClickText.setVisibility(View.GONE);
                saveText.setVisibility(View.VISIBLE);
                okText.setVisibility(View.VISIBLE);
                removeText.setVisibility(View.VISIBLE);

                backgroundButton.setEnabled(false);
                layersButton.setEnabled(false);
                borderButton.setEnabled(false);
                resetButton.setEnabled(false);
                removeButton.setEnabled(false);
                saveButton.setEnabled(false);

                topLockLayout.setOnTouchListener(new BlurTouchListener());

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("tut", 4);
                editor.commit();
            }
        }

		/**
		 * Same steps as BorderTouchListener, for the case where the tutorial step was ended from
		 * the blur slider.
		 */
		@SuppressLint("ClickableViewAccessibility")
		final class BlurTouchListener implements View.OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                backgroundButton.setEnabled(true);
                layersButton.setEnabled(true);
                borderButton.setEnabled(true);
                resetButton.setEnabled(true);
                removeButton.setEnabled(true);
                saveButton.setEnabled(true);

                backClickText.setVisibility(View.GONE);
                imgClick1Text.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
                imgClickText.setVisibility(View.GONE);
                saveText.setVisibility(View.GONE);
                okText.setVisibility(View.GONE);
                removeText.setVisibility(View.GONE);
                sbClickText.setVisibility(View.GONE);

                topLockLayout.setVisibility(View.GONE);
                bottomHintLayout.setVisibility(View.VISIBLE);
                fontText.setVisibility(View.VISIBLE);

                bottomHintLayout.setOnTouchListener(new BlurDismissListener());
                return true;
            }

            /**
             * Any touch on the bottom hint hides it and consumes the event.
             */
            final class BlurDismissListener implements View.OnTouchListener {
            	@SuppressLint("ClickableViewAccessibility")
            	@Override
            	public boolean onTouch(View v, MotionEvent event) {
            		bottomHintLayout.setVisibility(View.GONE);
            		return true;
            	}
            }   
        } 
    }   
 }
