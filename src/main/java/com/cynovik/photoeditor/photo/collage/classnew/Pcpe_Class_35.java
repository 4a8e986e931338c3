/*
 * Builds a picture on a square stage: a blurred background taken from a loaded photo, a drawable
 * resource or a solid color, under a StickerView holding drawable stickers, rendered text and
 * white-bordered photos. onCreate wires the views and at once requests the first photo, and
 * onActivityResult routes each result by request code into the static bitmaps of AppSettings,
 * which this class shares with other screens. onClick dispatches toolbar ids to toggle three
 * panels that close one another, to open the sticker or text dialog, to request more photos, or to
 * save. Saving draws the StickerView into a bitmap and hands it to SaveImageTask, which crops,
 * watermarks and stores it, then records the path in SharedPreferences and starts Pcpe_Class_17.
 */
package com.cynovik.photoeditor.photo.collage.classnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cynovik.photoeditor.photo.collage.Act_Port;
import com.cynovik.photoeditor.photo.collage.Act_Slash;
import com.cynovik.photoeditor.photo.collage.AppSettings;
import com.cynovik.photoeditor.photo.collage.Pcpe_Class_17;
import com.cynovik.photoeditor.photo.collage.R;
import com.cynovik.photoeditor.photo.collage.utils.BitmapLoader;
import com.cynovik.photoeditor.photo.collage.utils.LoadingDialog;
import com.cynovik.photoeditor.photo.collage.morefunction.BackgroundAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.ColorAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.DrawableItem;
import com.cynovik.photoeditor.photo.collage.morefunction.EditorOptionListener;
import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter2;
import com.cynovik.photoeditor.photo.collage.morefunction.TextInputView;
import com.cynovik.photoeditor.photo.collage.morefunction.PictureSticker;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerGridAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerItem;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as click listener for every toolbar id and as the EditorOptionListener that the sticker,
 * font and color adapters are given, so their picks come back through the on…Selected callbacks
 * below. Its fields are declared in two groups; the second group, after applyBlur, holds the text
 * dialog's views and adapters.
 */
public class Pcpe_Class_35 extends Activity
  implements View.OnClickListener, EditorOptionListener
{
  private static final String logTag = "Pcpe_Class_35";
  /**
   * Static, so it outlives this activity: it holds the last path received under request 101, 300
   * or 600.
   */
  public static String savedPath = null;
  /**
   * Only the red, green and blue of this value are reused by the text background alpha slider; its
   * own alpha is replaced by the slider's progress.
   */
  int textBackgroundColor;
  private ImageView backgroundImage;
  /**
   * Mirrors the blur slider's progress while it is dragged; a blur is computed from it only when
   * the drag ends.
   */
  private int blurRadius = 25;
  private SeekBar blurSeekBar;
  StickerGridAdapter stickerAdapter;
  private Dialog stickerDialog;
  private ImageView stickerTab1;
  private ImageView stickerTab2;
  private ImageView stickerTab3;
  private ImageView stickerTab4;
  private ImageView stickerTab5;
  /**
   * Reassigned on every open of the text dialog, so font and color callbacks act on the newest
   * dialog's text view.
   */
  TextInputView textInput;
  /**
   * Source of the shadow's red, green and blue for the shadow alpha slider, in the same way
   * textBackgroundColor serves the background slider.
   */
  int shadowColor;
  StickerView stickerView;
  private GridView stickerGrid;
  /**
   * Width and height of the display; used as the decode bounds for loaded photos and as the size
   * of a solid color background.
   */
  private Point screenSize;
  /**
   * The blurred copy that is displayed. AppSettings.currentBitmap keeps the unblurred source, so
   * each new radius is applied to the source rather than to an already blurred preview.
   */
  private Bitmap previewBitmap;
  private InterstitialAd interstitialAd;
  /**
   * dialogAdView belongs to the sticker dialog and is null until that dialog is first opened; the
   * lifecycle methods check both banners for null.
   */
  private AdView topAdView, dialogAdView;
  private SharedPreferences prefs;
  private SharedPreferences.Editor prefsEditor;
  /**
   * Created on the first save and reused for later saves; SaveImageTask dismisses it in
   * onPostExecute.
   */
  private LoadingDialog saveDialog;
  /**
   * Replaced by the real display width in onCreate before the stage is sized.
   */
  private int screenWidth = 400;
  /**
   * The three panels toggled by onClick; each branch that opens one hides the other two, so
   * hidePanels finds at most one shown.
   */
  private View presetPanel;
  private View stickerPanel;
  private View colorPanel;

  /**
   * Order matters here: finishOnCancel is set before the first photo request, and screenSize is
   * filled before any result can arrive, because onActivityResult decodes with it.
   */
  @Override
  @SuppressLint({"NewApi", "ClickableViewAccessibility"})
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pcpe_file_asd_explore_11);

    // The "myshare" preferences are written only after a successful save, in
    // SaveImageTask.onPostExecute.
    this.prefs = getSharedPreferences("myshare", Context.MODE_PRIVATE);
    this.prefsEditor = this.prefs.edit();

    this.textBackgroundColor = 0;
    this.shadowColor = 0;
    // With this flag true, a cancelled result finishes the activity; it is cleared after that
    // first cancel and before the later photo requests, so only the opening pick can close the
    // editor.
    AppSettings.finishOnCancel = true;
    pickFirstPhoto();
    this.screenSize = getDisplaySize(((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());

    // The interstitial is requested now but is shown only after a save succeeds, and only if it
    // has loaded by then.
    this.interstitialAd = new InterstitialAd(this);
    this.interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
    this.interstitialAd.setAdListener(new AdListener()
    {
      @Override
      public void onAdClosed()
      {
      }
    });
    if (!this.interstitialAd.isLoaded()) {
      AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();

      this.interstitialAd.loadAd(adRequest);
    }
    // Online, the banner loads a child-directed request; offline its height is set to 0 so it
    // takes no room. Any exception here is swallowed so setup continues.
    try {
      if (AppSettings.isOnline(getApplicationContext()))
      {
        this.topAdView = ((AdView)findViewById(R.id.mainLayout1));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();


        this.topAdView.loadAd(adRequest);
      }
      else {
        this.topAdView = ((AdView)findViewById(R.id.mainLayout1));
        this.topAdView.getLayoutParams().height = 0;
      }
    } catch (Exception ignored) { }

    this.stickerView = ((StickerView)findViewById(R.id.pcpe_imple_sticker));
    // -1 is opaque white as an ARGB int. The view starts unlocked; a save locks it before capture
    // and onRestart unlocks it again.
    this.stickerView.setBackgroundColor(-1);
    this.stickerView.setLocked(false);
    this.stickerView.setConstrained(true);

    this.presetPanel = findViewById(R.id.pcpe_include_texture);
    this.stickerPanel = findViewById(R.id.pcpe_include_sticker);
    this.colorPanel = findViewById(R.id.pcpe_include_style);
    // All three panels start hidden; onClick opens them one at a time.
    this.presetPanel.setVisibility(View.GONE);
    this.stickerPanel.setVisibility(View.GONE);
    this.colorPanel.setVisibility(View.GONE);
    this.backgroundImage = ((ImageView)findViewById(R.id.pcpe_cascadde_img1));



     // The screen opens with a blur of 25, matching the slider's initial progress set below. On
     // the first open there is no bitmap yet: the picked photo arrives in onActivityResult.
     if (AppSettings.currentBitmap != null)
     this.previewBitmap = applyBlur(AppSettings.currentBitmap, 25.0F);
    this.backgroundImage.setImageBitmap(this.previewBitmap);

    // The image and the sticker view are both sized screenWidth by screenWidth, so the background
    // and the stickers share one square area of the same size and position.
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    this.screenWidth = size.x;

    this.backgroundImage.getLayoutParams().width = this.screenWidth;
    this.backgroundImage.getLayoutParams().height = this.screenWidth;
    this.stickerView.getLayoutParams().width = this.screenWidth;
    this.stickerView.getLayoutParams().height = this.screenWidth;

    // The initial progress of 25 matches the radius used for the preview above and in request 300.
    this.blurSeekBar = ((SeekBar)findViewById(R.id.pcpe_sb_cascade));
    this.blurSeekBar.setProgress(25);
    this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
    {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
      {
        // Only stores the value; blurring on every progress step is avoided by waiting for
        // onStopTrackingTouch.
        Pcpe_Class_35.this.blurRadius = progress;
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekbar)
      {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekbar)
      {
        // A release at 0 shows the unblurred currentBitmap directly and then sets the field to 1.
        // Any other value blurs the source; for example, releasing at 40 calls
        // applyBlur(currentBitmap, 40) whatever the previous radius was.
        if (Pcpe_Class_35.this.blurRadius == 0) { Pcpe_Class_35.this.blurRadius = 1;
          Pcpe_Class_35.this.previewBitmap = AppSettings.currentBitmap;
        }
        else {
          Pcpe_Class_35.this.previewBitmap = Pcpe_Class_35.this.applyBlur(AppSettings.currentBitmap, Pcpe_Class_35.this.blurRadius);
        }
        Pcpe_Class_35.this.backgroundImage.setImageBitmap(Pcpe_Class_35.this.previewBitmap);

      }

    });
    // Only a click on a PictureSticker selects it and redraws; the other events are just logged.
    this.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
      @Override
      public void onStickerZoomFinished() {
        Log.d(logTag, "onStickerZoomFinished");
      }

      @Override
      public void onStickerFlipped() {
        Log.d(logTag, "onStickerFlipped");
      }

      @Override
      public void onStickerDragFinished() {
        Log.d(logTag, "onStickerDragFinished");
      }

      @Override
      public void onStickerDeleted() {
        Log.d(logTag, "onStickerDeleted");
      }

      @Override
      public void onStickerClicked(StickerItem sticker) {
        if ((sticker instanceof PictureSticker)) {
          Pcpe_Class_35.this.stickerView.selectSticker(sticker);
          Pcpe_Class_35.this.stickerView.invalidate();
        }
        Log.d(logTag, "onStickerClicked");
      }

      @Override
      public void onDoubleTapped() {
        Log.d(logTag, "onDoubleTapped: double tap will be with two click");
      }
    });
    // Hands this activity to ToolbarPopulator to fill the two toolbar rows, so taps on their items
    // reach onClick and the listener callbacks.
    ToolbarPopulator.populateIcons(this, (LinearLayout)findViewById(R.id.pcpe_lin_frame1), this);
    ToolbarPopulator.populateColors(this, (LinearLayout)findViewById(R.id.pcpe_lin_frame), this);
  }

  /**
   * Request 300 is handled in onActivityResult, which loads the returned "path" into currentBitmap
   * and shows it blurred.
   */
  private void pickFirstPhoto()
  {
    startActivityForResult(new Intent(this, Pcpe_Class_41.class), 300);
  }

  /**
   * Back first closes an open panel; the default back action runs only when no panel is shown.
   */
  @Override
  public void onBackPressed()
  {
    hidePanels();
  }

  /**
   * A cancelled result may finish the editor; any other non-OK result reaches the else branch,
   * which sets this activity's own result to cancelled. An OK result is dispatched by request
   * code.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Cancelling the first photo pick closes the editor
    if (resultCode == Activity.RESULT_CANCELED) { if (AppSettings.finishOnCancel) { AppSettings.finishOnCancel = false;
        finish();
      }
    }
    // A cancel that did not finish the editor still falls to the else branch below and sets
    // RESULT_CANCELED.
    if (resultCode == Activity.RESULT_OK) {
      Bitmap loadedPhoto;
      switch (requestCode) {
        // Reads the "savepath" extra, decodes it within the screen bounds into
        // AppSettings.loadedBitmap and returns, leaving the display unchanged. A null intent or
        // extras raises an exception that the catch prints.
        case 101:
          try
          {
            Bundle extras = data.getExtras();
            String path = extras.getString("savepath");
            if (path != null) {
              savedPath = path;
                loadedPhoto = BitmapLoader.loadBitmap(this, this.screenSize.x, this.screenSize.y, savedPath);
                AppSettings.loadedBitmap = loadedPhoto;
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          return;

        // Replaces the background source with the returned photo and previews it at radius 25, the
        // same default onCreate uses; the slider and blurRadius are left as they were.
        case 300:
          if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getStringExtra("path") != null) {
              savedPath = data.getStringExtra("path");
                loadedPhoto = BitmapLoader.loadBitmap(this, this.screenSize.x, this.screenSize.y, data.getStringExtra("path"));
                AppSettings.currentBitmap = loadedPhoto;

              this.previewBitmap = applyBlur(AppSettings.currentBitmap, 25.0F);
              this.backgroundImage.setImageBitmap(this.previewBitmap);
            }
          }
          break;
        case 500:
          try {
            // This case reads EditorState.pendingSticker rather than the returned intent. That bitmap
            // must be set before this result arrives, or the catch prints the failure and no
            // sticker is added.
            BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), EditorState.pendingSticker);
                stickerView.addSticker(new DrawableItem(stickerDrawable));
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          break;
        // Decodes the returned photo and adds it as a sticker with a white frame.
        case 600:
          if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getStringExtra("path") != null) {
              savedPath = data.getStringExtra("path");
              Bitmap loadedBmp = BitmapLoader.loadBitmap(this, this.screenSize.x, this.screenSize.y, data.getStringExtra("path"));
              AppSettings.stickerBitmap = loadedBmp;
              loadedPhoto = loadedBmp;
              // Add a 10px white border around the picked photo
              Bitmap bmpWithBorder = Bitmap.createBitmap(loadedPhoto.getWidth() + 20, loadedPhoto.getHeight() + 20, loadedPhoto.getConfig());
              Canvas canvas = new Canvas(bmpWithBorder);
              canvas.drawColor(-1);
              canvas.drawBitmap(loadedPhoto, 10.0f, 10.0f, null);
                // The framed bitmap replaces the unframed one in AppSettings.stickerBitmap before
                // being wrapped as a drawable sticker.
                AppSettings.stickerBitmap = bmpWithBorder;
              BitmapDrawable drawable = new BitmapDrawable(getResources(), AppSettings.stickerBitmap);
              stickerView.addSticker(new DrawableItem(drawable));
            }
          }
          break;
      }
    }
    else
    {
      setResult(Activity.RESULT_CANCELED);
    }
  }

  /**
   * Resumes whichever banners exist; dialogAdView is null until the sticker dialog has been
   * opened.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (this.topAdView != null) {
      this.topAdView.resume();
    }
    if (this.dialogAdView != null)
      this.dialogAdView.resume();
  }

  /**
   * A save locks the sticker view before capture; coming back to this activity unlocks it so
   * stickers can be moved again.
   */
  @Override
  protected void onRestart()
  {
    super.onRestart();
    if (this.stickerView != null)
      this.stickerView.setLocked(false);
  }

  /**
   * Banners are paused before the superclass pause, mirroring onResume.
   */
  @Override
  public void onPause()
  {
    if (this.topAdView != null) {
      this.topAdView.pause();
    }
    if (this.dialogAdView != null) {
      this.dialogAdView.pause();
    }
    super.onPause();
  }

  /**
   * Releases both banners before the activity is torn down.
   */
  @Override
  public void onDestroy()
  {
    if (this.topAdView != null) {
      this.topAdView.destroy();
    }
    if (this.dialogAdView != null)
      this.dialogAdView.destroy();
    super.onDestroy();
  }

  /**
   * Dispatches on the clicked view's id; each branch first hides the panels that must not stay
   * open alongside what it opens.
   */
  @Override
  @SuppressLint("InlinedApi")
  public void onClick(View v)
  {
    // Toggles the preset panel; opening it hides the sticker and color panels and plays the panel
    // animation.
    if (v.getId() == R.id.pcpe_img_texture) {
      if (this.presetPanel.getVisibility() == View.VISIBLE) {
        this.presetPanel.setVisibility(View.GONE);
      } else {
        this.presetPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_img_animation));
        this.stickerPanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.presetPanel.setVisibility(View.VISIBLE);
      }

    }
    else if (v.getId() == R.id.pcpe_img_sticker_touch) {
      // Opening the sticker picker hides the other two panels and builds a fresh full-screen
      // dialog.
      if (this.stickerPanel.getVisibility() == View.VISIBLE) {
        this.stickerPanel.setVisibility(View.GONE);
      } else {
        this.presetPanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
      // A new dialog, banner and adapter are built on every open of the sticker picker. The
      // previous banner is destroyed here, so dialogAdView, the one the lifecycle methods pause,
      // resume and destroy, is the only live one.
      if (this.dialogAdView != null) this.dialogAdView.destroy();
      // The dialog can be dismissed with back or a touch outside; a sticker pick also dismisses it
      // in onStickerSelected.
      this.stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
      this.stickerDialog.setContentView(R.layout.pcpe_file_asd_explore_20);
      this.stickerDialog.setCancelable(true);
      this.stickerDialog.setCanceledOnTouchOutside(true);
      // Same online and offline handling as the top banner in onCreate, applied to the banner
      // inside this dialog.
      if (AppSettings.isOnline(getApplicationContext()))
      {
        this.dialogAdView = ((AdView)this.stickerDialog.findViewById(R.id.mainLayout1));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();


        this.dialogAdView.loadAd(adRequest);
      }
      else {
        this.dialogAdView = ((AdView)this.stickerDialog.findViewById(R.id.mainLayout1));
        this.dialogAdView.getLayoutParams().height = 0;
      }

      this.stickerGrid = ((GridView)this.stickerDialog.findViewById(R.id.pcpe_grid_sticker));
      // The grid opens on stickerSet1, with this activity as listener so a tapped sticker arrives
      // in onStickerSelected.
      this.stickerAdapter = new StickerGridAdapter(this, StickerCategory.stickerSet1, this);
      this.stickerGrid.setAdapter(this.stickerAdapter);
      // The tabs do not follow the id numbering: pcpe_img5 is wired to stickerSet5 while
      // pcpe_img2, pcpe_img3 and pcpe_img4 show sets 2, 3 and 4. Each tab swaps the image ids of
      // the existing adapter instead of building a new one.
      this.stickerTab1 = ((ImageView)this.stickerDialog.findViewById(R.id.pcpe_img1));
      this.stickerTab2 = ((ImageView)this.stickerDialog.findViewById(R.id.pcpe_img5));
      this.stickerTab3 = ((ImageView)this.stickerDialog.findViewById(R.id.pcpe_img2));
      this.stickerTab4 = ((ImageView)this.stickerDialog.findViewById(R.id.pcpe_img3));
      this.stickerTab5 = ((ImageView)this.stickerDialog.findViewById(R.id.pcpe_img4));

      (this.stickerTab1) .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          stickerAdapter.setImageIds(StickerCategory.stickerSet1);
        }
      });
      (this.stickerTab2) .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          stickerAdapter.setImageIds(StickerCategory.stickerSet5);
        }
      });
      (this.stickerTab3) .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          stickerAdapter.setImageIds(StickerCategory.stickerSet2);
        }
      });
      (this.stickerTab4).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          stickerAdapter.setImageIds(StickerCategory.stickerSet3);
        }
      });
      (this.stickerTab5).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          stickerAdapter.setImageIds(StickerCategory.stickerSet4);
        }
      });
      this.stickerDialog.show();
      }
    } else  if (v.getId() == R.id.pcpe_txt_img_touch) {
      // Any open panel is closed before the text dialog takes the screen.
      this.presetPanel.setVisibility(View.GONE);
      this.stickerPanel.setVisibility(View.GONE);
      this.colorPanel.setVisibility(View.GONE);
      // A fresh text dialog is built on each open, so text, font, colors and alignment start over
      // each time, the alignment counter textAlignMode included.
      this.textDialog = new Dialog(this , android.R.style.Theme_Black_NoTitleBar_Fullscreen);
      this.textDialog.setContentView(R.layout.pcpe_file_asd_explore_17);
      this.textDialog.setCancelable(true);
      this.textDialog.setCanceledOnTouchOutside(true);
      this.textDialog.show();

      RelativeLayout editingArea = (RelativeLayout)this.textDialog.findViewById(R.id.pcpe_txt_dialog_rel1);
      // The editing area's height is the height stored in Act_Slash.screenHeight divided by 2.2,
      // truncated; for example 1920 gives 872.
      editingArea.getLayoutParams().height = (int)(Act_Slash.screenHeight / 2.2D);

      // Every text tool field is rebound to this dialog's views here, before any listener is set,
      // so the listeners and callbacks below act on the dialog now open.
      this.keyboardButton = ((ImageView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_img1));
      this.fontButton = ((ImageView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_img2));
      this.textColorButton = ((ImageView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_img3));
      this.textBackgroundButton = ((ImageView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_img4));
      this.shadowButton = ((ImageView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_img5));
      this.alignButton = ((ImageView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_img6));
      this.confirmButton = ((ImageView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_img7));
      this.textInput = ((TextInputView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_txt_miN));
      this.fontGrid = ((GridView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_grid1));
      this.textColorGrid = ((GridView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_grid2));
      this.textBackgroundGrid = ((GridView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_grid3));
      this.shadowGrid = ((GridView)this.textDialog.findViewById(R.id.pcpe_txt_dialog_grid4));
      this.textBackgroundLayout = ((LinearLayout)this.textDialog.findViewById(R.id.linkabkers));
      this.shadowLayout = ((LinearLayout)this.textDialog.findViewById(R.id.bolerods));
      this.textBackgroundAlphaSeekBar = ((SeekBar)this.textDialog.findViewById(R.id.pcpe_txt_dialog_sb1));
      this.shadowAlphaSeekBar = ((SeekBar)this.textDialog.findViewById(R.id.pcpe_txt_dialog_sb2));

      // Centered text matches textAlignMode 1.
      this.textInput.setGravity(Gravity.CENTER);
      this.textAlignMode = 1;

      // Rebuilds the background from the stored color's red, green and blue with the slider's
      // progress as alpha. Example: with textBackgroundColor red and progress 128, the background
      // becomes argb(128, 255, 0, 0). When textBackgroundColor is 0, the red, green and blue are
      // all zero.
      this.textBackgroundAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
      {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
          int r = Color.red(Pcpe_Class_35.this.textBackgroundColor);
          int g = Color.green(Pcpe_Class_35.this.textBackgroundColor);
          int b = Color.blue(Pcpe_Class_35.this.textBackgroundColor);
          Pcpe_Class_35.this.textInput.setBackgroundColor(Color.argb(progress, r, g, b));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekbar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekbar)
        {
        }
      });
      // Same alpha scheme for the shadow, drawn with a 0.01 blur radius and offset 3 pixels left
      // and 3 down.
      this.shadowAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
      {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
          int r = Color.red(Pcpe_Class_35.this.shadowColor);
          int g = Color.green(Pcpe_Class_35.this.shadowColor);
          int b = Color.blue(Pcpe_Class_35.this.shadowColor);
          Pcpe_Class_35.this.textInput.setShadowLayer(0.01F, -3.0F, 3.0F, Color.argb(progress, r, g, b));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekbar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekbar)
        {
        }
      });
      // Empty text shows a toast and keeps the dialog open. Otherwise focus is removed and the
      // keyboard hidden before captureView renders the text view, so the sticker is the view as
      // currently drawn, with its background and shadow.
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if (Pcpe_Class_35.this.textInput.getText().toString().length() == 0) {
            Toast.makeText(Pcpe_Class_35.this, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
          }
          Pcpe_Class_35.this.textInput.setFocusableInTouchMode(false);
          Pcpe_Class_35.this.textInput.setFocusable(false);
          Pcpe_Class_35.this.textInput.clearFocus();

          // Each tool button marks itself with the pcpe_back_pintpaint color and resets the other
          // six to the pcpe_file_bbbbbb drawable; the same pattern repeats in every tool listener.
          Pcpe_Class_35.this.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.fontButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textColorButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textBackgroundButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.shadowButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.alignButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.confirmButton.setBackgroundResource(R.color.pcpe_back_pintpaint);
          Pcpe_Class_35.hideKeyboard(Pcpe_Class_35.this, Pcpe_Class_35.this.textInput);
          Bitmap textBitmap = Pcpe_Class_35.captureView(Pcpe_Class_35.this.textInput);
          BitmapDrawable textDrawable = new BitmapDrawable(Pcpe_Class_35.this.getResources(), textBitmap);
          Pcpe_Class_35.this.stickerView.addSticker(new DrawableItem(textDrawable));
          Pcpe_Class_35.this.textDialog.dismiss();
        }
      });
      // Shows the background color grid with its alpha slider and hides the other grids and the
      // shadow controls.
      this.textBackgroundButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Pcpe_Class_35.this.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.fontButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textColorButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.shadowButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textBackgroundButton.setBackgroundResource(R.color.pcpe_back_pintpaint);
          Pcpe_Class_35.this.alignButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.confirmButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.hideKeyboard(Pcpe_Class_35.this, Pcpe_Class_35.this.textInput);
          Pcpe_Class_35.this.fontGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textColorGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textBackgroundGrid.setVisibility(View.VISIBLE);
          Pcpe_Class_35.this.shadowGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textBackgroundLayout.setVisibility(View.VISIBLE);
          Pcpe_Class_35.this.shadowLayout.setVisibility(View.GONE);

          // A new adapter over StickerCategory.colors is built on every tap, with this activity as
          // listener.
          Pcpe_Class_35.this.textBackgroundAdapter = new FontAdapter(Pcpe_Class_35.this, StickerCategory.colors, 
                    Pcpe_Class_35.this);
          Pcpe_Class_35.this.textBackgroundGrid.setAdapter(Pcpe_Class_35.this.textBackgroundAdapter);
        }
      });
      // Shows the shadow color grid with its alpha slider and hides the background controls and
      // the other grids.
      this.shadowButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Pcpe_Class_35.this.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.fontButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textColorButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textBackgroundButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.shadowButton.setBackgroundResource(R.color.pcpe_back_pintpaint);
          Pcpe_Class_35.this.alignButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.confirmButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.hideKeyboard(Pcpe_Class_35.this, Pcpe_Class_35.this.textInput);
          Pcpe_Class_35.this.fontGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textColorGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textBackgroundGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.shadowGrid.setVisibility(View.VISIBLE);
          Pcpe_Class_35.this.textBackgroundLayout.setVisibility(View.GONE);
          Pcpe_Class_35.this.shadowLayout.setVisibility(View.VISIBLE);

          // As with the background grid, a new adapter is built on every tap.
          Pcpe_Class_35.this.shadowAdapter = new BackgroundAdapter(Pcpe_Class_35.this, StickerCategory.colors, 
                    Pcpe_Class_35.this);
          Pcpe_Class_35.this.shadowGrid.setAdapter(Pcpe_Class_35.this.shadowAdapter);
        }
      });
      // Unlike the other tools, alignment leaves the keyboard and the grids as they are; the
      // button's icon changes to match the new alignment.
      this.alignButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Pcpe_Class_35.this.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.fontButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textColorButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textBackgroundButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.shadowButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.alignButton.setBackgroundResource(R.color.pcpe_back_pintpaint);
          Pcpe_Class_35.this.confirmButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);

          // Cycle the text alignment: center -> left -> right -> center
          if (Pcpe_Class_35.this.textAlignMode == 1) {
            Pcpe_Class_35.this.textAlignMode = 2;
            Pcpe_Class_35.this.textInput.setGravity(Gravity.LEFT);
            Pcpe_Class_35.this.alignButton.setImageResource(R.drawable.pcpe_txt_11);
          }
          else if (Pcpe_Class_35.this.textAlignMode == 2) {
            Pcpe_Class_35.this.textAlignMode = 3;
            Pcpe_Class_35.this.textInput.setGravity(Gravity.RIGHT);
            Pcpe_Class_35.this.alignButton.setImageResource(R.drawable.pcpe_txt_5);
          }
          else if (Pcpe_Class_35.this.textAlignMode == 3) {
            Pcpe_Class_35.this.textAlignMode = 1;
            Pcpe_Class_35.this.textInput.setGravity(Gravity.CENTER);
            Pcpe_Class_35.this.alignButton.setImageResource(R.drawable.pcpe_txt_4);
          }
        }
      });
      // Shows only the text color grid; both alpha rows are hidden.
      this.textColorButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Pcpe_Class_35.this.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.fontButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textColorButton.setBackgroundResource(R.color.pcpe_back_pintpaint);
          Pcpe_Class_35.this.textBackgroundButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.shadowButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.alignButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.confirmButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.hideKeyboard(Pcpe_Class_35.this, Pcpe_Class_35.this.textInput);
          Pcpe_Class_35.this.fontGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textColorGrid.setVisibility(View.VISIBLE);
          Pcpe_Class_35.this.textBackgroundGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.shadowGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textBackgroundLayout.setVisibility(View.GONE);
          Pcpe_Class_35.this.shadowLayout.setVisibility(View.GONE);

          // ColorAdapter also takes the item layout pcpe_file_asd_explore_16.
          Pcpe_Class_35.this.textColorAdapter = new ColorAdapter(Pcpe_Class_35.this, R.layout.pcpe_file_asd_explore_16, StickerCategory.colors, 
                    Pcpe_Class_35.this);
          Pcpe_Class_35.this.textColorGrid.setAdapter(Pcpe_Class_35.this.textColorAdapter);
        }
      });
      // Shows the font grid over fontPaths; onFontSelected expects an asset path such as one of
      // those entries.
      this.fontButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Pcpe_Class_35.this.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.fontButton.setBackgroundResource(R.color.pcpe_back_pintpaint);
          Pcpe_Class_35.this.textColorButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textBackgroundButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.shadowButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.alignButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.confirmButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.hideKeyboard(Pcpe_Class_35.this, Pcpe_Class_35.this.textInput);
          Pcpe_Class_35.this.fontGrid.setVisibility(View.VISIBLE);
          Pcpe_Class_35.this.textColorGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textBackgroundGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.shadowGrid.setVisibility(View.GONE);
          Pcpe_Class_35.this.textBackgroundLayout.setVisibility(View.GONE);
          Pcpe_Class_35.this.shadowLayout.setVisibility(View.GONE);

          Pcpe_Class_35.this.fontAdapter = new FontAdapter2(Pcpe_Class_35.this, Pcpe_Class_35.this.fontPaths, 
                    Pcpe_Class_35.this);
          Pcpe_Class_35.this.fontGrid.setAdapter(Pcpe_Class_35.this.fontAdapter);
        }
      });
      // Marks itself and toggles the soft keyboard; it does not hide the grids.
      this.keyboardButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Pcpe_Class_35.this.keyboardButton.setBackgroundResource(R.color.pcpe_back_pintpaint);
          Pcpe_Class_35.this.fontButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textColorButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.textBackgroundButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.shadowButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.alignButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          Pcpe_Class_35.this.confirmButton.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
          ((InputMethodManager)Pcpe_Class_35.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
      });
      ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    } else if (v.getId() == R.id.pcpe_save_img_touch) {
      // Locks the sticker view, draws it into an ARGB_8888 bitmap of the view's own size, shows
      // the loading dialog and starts SaveImageTask. Any exception in these steps is swallowed.
      try {
        this.stickerView.setLocked(true);

        Bitmap capture = Bitmap.createBitmap(this.stickerView.getWidth(), this.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(capture);
        this.stickerView.draw(canvas);

        AppSettings.workingBitmap = capture;
        // Created on the first save and reused afterwards.
        if (this.saveDialog == null) this.saveDialog = new LoadingDialog(this);

        if (this.saveDialog.messageText != null) {
          this.saveDialog.messageText.setVisibility(View.VISIBLE);
          this.saveDialog.messageText.setText("Save Photo...");
        }
        // Starting the animation and showing the dialog only while it is not already showing
        // avoids a second show on repeated taps.
        if (this.saveDialog.animation != null && !this.saveDialog.dialog.isShowing()) {
          this.saveDialog.animation.start();
          this.saveDialog.dialog.show();
        }
        Bitmap bmp = AppSettings.workingBitmap;
        // The task runs the crop, watermark and file write off the UI thread and reports in
        // onPostExecute.
        new SaveImageTask(this, bmp).execute(new Void[0]);
      } catch (Exception e) {
      }

    }
    else if (v.getId() == R.id.pcpe_touch)
    {
      // Clearing the flag first means cancelling this request does not finish the editor; request
      // 600 adds the returned photo as a framed sticker.
      AppSettings.finishOnCancel = false;

      startActivityForResult(new Intent(this, Pcpe_Class_41.class), 600);
      this.presetPanel.setVisibility(View.GONE);
      this.stickerPanel.setVisibility(View.GONE);
      this.colorPanel.setVisibility(View.GONE);
    } else if (v.getId() == R.id.pcpe_img_shape) {
      // Toggles the color panel; opening it hides the other two and animates it after making it
      // visible.
      if (this.colorPanel.getVisibility() == View.VISIBLE) {
        this.colorPanel.setVisibility(View.GONE);
      } else {
        this.presetPanel.setVisibility(View.GONE);
        this.stickerPanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.VISIBLE);
        this.colorPanel.startAnimation(
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_img_animation));
      }
    }
    else if (v.getId() == R.id.pcpe_include_img_clock) {
      // Requests a new background photo under request 300 with finishOnCancel cleared, so a cancel
      // keeps the current picture.
      this.presetPanel.setVisibility(View.GONE);
      this.stickerPanel.setVisibility(View.GONE);
      this.colorPanel.setVisibility(View.GONE);
      AppSettings.finishOnCancel = false;
      startActivityForResult(new Intent(this, Pcpe_Class_41.class), 300);
    }
  }

  /**
   * Delegates to Act_Port.captureView; the text dialog's confirm button uses it to turn the text
   * view into a bitmap.
   */
  public static Bitmap captureView(View v)
  {
    return Act_Port.captureView(v);
  }
  /**
   * Uses Display.getSize, and falls back to the older getWidth and getHeight when that method is
   * missing on the running platform.
   */
  @SuppressLint({"NewApi"})
  private static Point getDisplaySize(Display display)
  {
    Point point = new Point();
    try {
      display.getSize(point);
    } catch (NoSuchMethodError e) {
      point.x = display.getWidth();
      point.y = display.getHeight();
    }
    return point;
  }

  /**
   * Same behavior as the back key.
   */
  public void onClickBack(View v)
  {
    hidePanels();
  }
  /**
   * Closes only the first shown panel in the order preset, sticker, color; with none shown, it
   * runs the default back action, which finishes the activity.
   */
  private void hidePanels() {
    if (this.presetPanel.isShown()) {
      this.presetPanel.setVisibility(View.GONE);
    } else if (this.stickerPanel.isShown()) {
      this.stickerPanel.setVisibility(View.GONE);
    } else if (this.colorPanel.isShown()) {
      this.colorPanel.setVisibility(View.GONE);
    } else
      super.onBackPressed();
  }

  /**
   * Replaces the background source with the decoded resource and shows it unblurred. The slider
   * and blurRadius go to 0, so the next release at a nonzero value blurs this new source.
   */
  @Override
  public final void onBackgroundImageSelected(int resourceId)
  {
    AppSettings.currentBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
    this.backgroundImage.setImageBitmap(AppSettings.currentBitmap);
    this.blurRadius = 0;
    this.blurSeekBar.setProgress(0);
  }

  /**
   * Delegates to BlurHelper with this activity as context; callers pass AppSettings.currentBitmap
   * so the source stays unblurred.
   */
  public final Bitmap applyBlur(Bitmap image, float radius)  {
    return BlurHelper.blurBitmap(this, image, radius);
  }

  /**
   * Asset paths handed to FontAdapter2 for the font grid; 39 entries.
   */
  String[] fontPaths = { "fonts/fnttxts01.ttf", "fonts/fnttxts02.otf", "fonts/fnttxts03.TTF", "fonts/fnttxts04.otf", "fonts/fnttxts05.ttf", "fonts/fnttxts06.otf", "fonts/fnttxts07.TTF", "fonts/fnttxts08.ttf", "fonts/fnttxts09.ttf", "fonts/fnttxts10.ttf", "fonts/fnttxts11.otf", "fonts/fnttxts12.ttf", "fonts/fnttxts13.ttf", "fonts/fnttxts14.otf", "fonts/fnttxts15.ttf", "fonts/fnttxts16.ttf", "fonts/fnttxts17.ttf", "fonts/fnttxts18.otf", "fonts/fnttxts19.ttf", "fonts/fnttxts20.ttf", "fonts/fnttxts21.ttf", "fonts/fnttxts22.ttf", "fonts/fnttxts23.ttf", "fonts/fnttxts24.ttf", "fonts/fnttxts25.otf", "fonts/fnttxts26.ttf", "fonts/fnttxts27.ttf", "fonts/fnttxts28.ttf", "fonts/fnttxts29.otf", "fonts/fnttxts30.otf", "fonts/fnttxts31.ttf", "fonts/fnttxts32.ttf", "fonts/fnttxts33.otf", "fonts/fnttxts34.otf", "fonts/fnttxts35.ttf", "fonts/fnttxts36.ttf", "fonts/fnttxts37.ttf", "fonts/fnttxts38.ttf", "fonts/fnttxts39.ttf" };
  LinearLayout textBackgroundLayout;
  FontAdapter2 fontAdapter;
  ColorAdapter textColorAdapter;
  FontAdapter textBackgroundAdapter;
  BackgroundAdapter shadowAdapter;
  private SeekBar textBackgroundAlphaSeekBar;
  private SeekBar shadowAlphaSeekBar;
  GridView fontGrid;
  GridView textColorGrid;
  GridView textBackgroundGrid;
  LinearLayout shadowLayout;
  ImageView textBackgroundButton;
  ImageView shadowButton;
  GridView shadowGrid;
  ImageView  keyboardButton;
  ImageView fontButton;
  ImageView textColorButton;
  Dialog textDialog;
  /**
   * 1 is centered, 2 left and 3 right; the align button steps through them and each text dialog
   * open sets 1.
   */
  int textAlignMode = 1;
  ImageView confirmButton;
  ImageView alignButton;
  /**
   * The last solid color chosen through onBackgroundColorSelected; -1 is opaque white.
   */
  private int fillColor = -1;

  /**
   * Hides the soft keyboard for the window that holds the given view, with no flags.
   */
  public static void hideKeyboard(Context context, View view)
  {
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Calls toString on the picked value, so any object whose string is an asset path works; the
   * typeface applies to the open dialog's text view.
   */
  @Override
  public final void onFontSelected(Object fontPath)
  {
    Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath.toString());
    this.textInput.setTypeface(typeface);
  }

  /**
   * Builds a bitmap of the full display size filled with the color and makes it the background
   * source. The slider and blurRadius reset to 0, so a later blur starts from this solid bitmap.
   */
  @Override
  public final void onBackgroundColorSelected(int color)
  {
    this.fillColor = color;

    AppSettings.currentBitmap = Bitmap.createBitmap(this.screenSize.x, this.screenSize.y, Bitmap.Config.ARGB_8888);

    AppSettings.currentBitmap.eraseColor(color);

    this.backgroundImage.setImageBitmap(AppSettings.currentBitmap);
    this.blurRadius = 0;
    this.blurSeekBar.setProgress(0);
  }

  /**
   * Adds the drawable as a sticker and closes the picker. It reads stickerDialog, which is built
   * only by the sticker branch of onClick.
   */
  @Override
  public final void onStickerSelected(int resId)
  {
    Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), resId);
    this.stickerView.addSticker(new DrawableItem(drawable));
    if (this.stickerDialog.isShowing()) this.stickerDialog.dismiss();
  }

  // "#123123" opens the color picker for the text color
  @Override
  public final void onTextColorSelected(int color) {
    if (Color.parseColor("#123123") == color) {
      // Opens the color picker starting at red with alpha support; OK sets the text color and
      // cancel leaves it unchanged.
      final AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener()
      {
        @Override
        public void onCancel(AmbilWarnaDialog picker) {
        }

        @Override
        public void onOk(AmbilWarnaDialog picker, int color)
        {
          Pcpe_Class_35.this.textInput.setTextColor(color);
        }
      });
      dialog.show();
    } else {
      this.textInput.setTextColor(color);
    }
  }

  // "#f2f1f0" opens the color picker, "#123123" clears the color
  @Override
  public final void onTextBackgroundColorSelected(int color)
  {
    if (Color.parseColor("#f2f1f0") == color) {
      AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener()
      {
        @Override
        public void onCancel(AmbilWarnaDialog picker) {
        }

        @Override
        public void onOk(AmbilWarnaDialog picker, int color)
        {
          Pcpe_Class_35.this.textBackgroundColor = color;
          Pcpe_Class_35.this.textInput.setBackgroundColor(color);
        }
      });
      dialog.show();
    } else {
      if (Color.parseColor("#123123") == color) { color = 0;
      }
      this.textBackgroundColor = color;
      this.textInput.setBackgroundColor(color);
    }

    this.textBackgroundAlphaSeekBar.setProgress(255);
  }

  // "#f2f1f0" opens the color picker, "#123123" clears the color
  @Override
  public final void onTextShadowColorSelected(int color)
  {
    if (Color.parseColor("#f2f1f0") == color) {
      AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener()
      {
        @Override
        public void onCancel(AmbilWarnaDialog picker) {
        }

        @Override
        public void onOk(AmbilWarnaDialog picker, int color)
        {
          Pcpe_Class_35.this.shadowColor = color;
          Pcpe_Class_35.this.textInput.setShadowLayer(0.01F, -3.0F, 3.0F, color);
        }
      });
      dialog.show();
    } else {
      if (Color.parseColor("#123123") == color) { color = 0;
      }
      this.shadowColor = color;
      this.textInput.setShadowLayer(0.01F, -3.0F, 3.0F, color);
    }

    this.shadowAlphaSeekBar.setProgress(255);
  }

  /**
   * An inner class, so it reads and writes the activity's saveDialog, prefsEditor and
   * interstitialAd directly. doInBackground fills saved and onPostExecute reports it on the UI
   * thread.
   */
  public final class SaveImageTask extends AsyncTask
      {
        /**
         * Stays false when the bitmap has zero width or height, or when AppSettings.saveImage
         * returns false.
         */
        private boolean saved;
        private Context context;
        private int width;
        private int height;
        private Bitmap bitmap;

        /**
         * Width and height are read from the bitmap at construction; a zero in either makes
         * doInBackground skip the save.
         */
        public SaveImageTask(Context context, Bitmap bitmap)
        {
          this.context = context;
          this.width = bitmap.getWidth();
          this.height = bitmap.getHeight();
            // The bitmap passed in replaces the shared save bitmap here. doInBackground reads it
            // from this task's own field, so a later save cannot swap it.
            Bitmap saveBitmap = bitmap;
            this.bitmap = bitmap;
            AppSettings.workingBitmap = saveBitmap;
        }

        /**
         * Crops the capture to its opaque pixels, names the file, adds the watermark and saves,
         * storing the outcome in saved.
         */
        @Override
        protected Object doInBackground(Object[] params)
        {
          if ((this.width != 0) && (this.height != 0)) {
            Bitmap croppedBitmap;
            Bitmap capture = this.bitmap;
            // Crop the capture to the bounds of its non-transparent pixels
            int opaqueX = capture.getWidth();
            int opaqueY = capture.getHeight();
            int opaqueWidth = 0;

            int opaqueHeight = 0;
            // Reads every pixel, column by column. Example: in a 100 by 100 capture whose opaque
            // pixels span x 20 to 79 and y 10 to 49, opaqueX becomes 20 and opaqueWidth 79, and
            // opaqueY becomes 10 and opaqueHeight 49, giving a 60 by 40 crop at (20, 10).
            for (int x = 0; x < capture.getWidth();x++)  {
              for (int y = 0; y < capture.getHeight(); y++) {

                if (capture.getPixel(x, y) != Color.TRANSPARENT) {
                  if (opaqueY > y) opaqueY = y;
                  if (opaqueHeight < y) opaqueHeight = y;
                  if (opaqueX > x) opaqueX = x;
                  if (opaqueWidth < x) { opaqueWidth = x;
                  }
                }
              }
            }
            // After these subtractions the width and height span the outermost opaque columns and
            // rows, both included. A capture with no opaque pixel gives no positive size here and
            // falls through to the uncropped bitmap.
            opaqueWidth = opaqueWidth - opaqueX + 1;
            opaqueHeight = opaqueHeight - opaqueY + 1;


            if ((opaqueWidth > 0) && (opaqueHeight > 0)) {
              croppedBitmap = Bitmap.createBitmap(capture, opaqueX, opaqueY, opaqueWidth, opaqueHeight);
            }
            else croppedBitmap = capture;
             // The cropped bitmap, before the watermark, replaces the shared working bitmap.
             AppSettings.workingBitmap = croppedBitmap;

            Calendar cal = Calendar.getInstance();

               // The file name is the app name, an underscore and the current time in
               // milliseconds, so two saves made at different milliseconds do not share a name.
               String name = new StringBuilder(String.valueOf(this.context.getString(R.string.app_name))).append("_").append(cal.getTimeInMillis()).toString();

            
            // Stored so onPostExecute can build the saved file's path.
            AppSettings.fileName = name;

            Bitmap watermarked = croppedBitmap;

            // AppSettings.addWatermark combines the cropped picture with the pcpe_img_199
            // drawable.
            watermarked = AppSettings.addWatermark(watermarked, 
                        BitmapFactory.decodeResource(Pcpe_Class_35.this.getResources(), 
                        R.drawable.pcpe_img_199));

              boolean savedOk = AppSettings.saveImage(Pcpe_Class_35.this.getApplicationContext(), watermarked, name);

              this.saved = savedOk;
          }
          return null;
        }

        /**
         * Stops and dismisses the loading dialog, then either reports failure or stores the share
         * details and moves on to Pcpe_Class_17.
         */
        @Override
        protected void onPostExecute(Object result)
        {
          if(saveDialog!=null) {
            if (saveDialog.animation != null)
              saveDialog.animation.stop();
            saveDialog.dialog.dismiss();
          }
          if (this.saved) {
            Toast.makeText(this.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();

            AppSettings.shareMode=2;
            // The path is assembled here from the external storage directory, "/dcim/", folderName
            // and fileName with ".PNG"; saveImage does not return it, so both must name the same
            // file for whoever reads "path".
            Pcpe_Class_35.this.prefsEditor.putInt("sharecollage", AppSettings.shareMode);
            Pcpe_Class_35.this.prefsEditor.putString("path", Environment.getExternalStorageDirectory() + "/dcim/" + AppSettings.folderName + "/" + AppSettings.fileName + ".PNG");
            // commit writes synchronously, so the values are stored before Pcpe_Class_17 is
            // started.
            Pcpe_Class_35.this.prefsEditor.commit();
            Intent intent= new Intent(context,Pcpe_Class_17.class);
            context.startActivity(intent);
            
            // The interstitial shows only after a successful save and only if it finished loading.
            if ((Pcpe_Class_35.this.interstitialAd != null) && (Pcpe_Class_35.this.interstitialAd.isLoaded()))
              Pcpe_Class_35.this.interstitialAd.show();
          }
          else {
            Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
          }
          super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute()
        {
          super.onPreExecute();

        }

      }
}
