/*
 * Runs a landscape photo editor. On creation it opens the photo browser for a background, and each
 * later browser result either replaces the centre picture or adds a new layer, depending on the
 * request code. Toolbar buttons open a full-screen sticker dialog, a text dialog, a start-over
 * confirmation, the border slider toggle and the save capture. Stickers and finished text both end
 * up as drawables on the StickerView; text gets there by drawing the TextInputView into a bitmap.
 * Panels and the current selection are static fields, and the nested listeners reach instance
 * state through the activity reference each one holds. The activity is passed to every adapter as
 * its EditorOptionListener, so taps in the sticker, font and colour grids come back through the
 * on…Selected methods.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovik.photoeditor.photo.collage.classnew.Lanscapgallery_41;
import com.cynovik.photoeditor.photo.collage.morefunction.BackgroundAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.ColorAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.DrawableItem;
import com.cynovik.photoeditor.photo.collage.morefunction.EditorOptionListener;
import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter2;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerGridAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerView;
import com.cynovik.photoeditor.photo.collage.morefunction.TextInputView;
import com.cynovik.photoeditor.photo.collage.utils.BitmapLoader;
import com.cynovik.photoeditor.photo.collage.utils.LoadingDialog;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.function.IntConsumer;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The landscape editor: a photo as background, picked photos as layers that drag, pinch-scale and
 * rotate (TransformTouchListener), clip-art and text stickers, and save.
 */
public class ACt_LAnds extends Activity implements EditorOptionListener {
    // Request codes of the photo browser: the background, and a new layer.
    private static final int PICK_BACKGROUND = 1;
    /**
     * Both codes open the same browser; onActivityResult tells the results apart by these values,
     * and the sticker dialog's extra button also uses PICK_BACKGROUND.
     */
    private static final int PICK_LAYER = 2;

    // The slider panel of the selected layer (rl_editpanel) and the hint panel shown while a layer
    // is selected (rr_textpanel); each flag is true while its panel is hidden.
    static RelativeLayout sliderPanel, hintPanel, rr_textpanel, rl_editpanel;
    /**
     * These are boxed Booleans, so the `&&` in the border toggle unboxes them; they must never be
     * set to null.
     */
    static Boolean sliderHidden = true, hintPanelHidden = true;
    /**
     * Looked up in onCreate alongside the other panels.
     */
    static LinearLayout rr_editpanel;
    static Button removeButton;
    /**
     * Null means no layer is selected, and the border slider and remove button then do nothing.
     * When set, it must be an ImageView whose parent is a layer RelativeLayout, because removal
     * casts getParent() to that type.
     */
    static ImageView selectedImageView;
    /**
     * The source for the border inset. Each slider move clips from this bitmap rather than from
     * the picture currently shown, so insets never compound: moving from 10 to 20 gives an inset
     * of 20, not 30.
     */
    static Bitmap selectedBitmap;
    static SeekBar borderSlider;
    /**
     * sliderShown holds the result of the last border toggle; isItemSelected is cleared when a
     * layer is removed.
     */
    static boolean sliderShown, isItemSelected;
    /**
     * Stores the tutorial step under the key "tut" in the private "landscape" file; values below 2
     * mean no layer has been added yet.
     */
    static SharedPreferences preferences;
    static TextView tutorialHintOne, tutorialHintTwo, tutorialNextHint;

    /**
     * layerLayout holds one RelativeLayout per added photo. backgroundLayout is only touched by
     * start over, which makes it transparent.
     */
    RelativeLayout layerLayout, backgroundLayout;
    ImageView centreImage;
    StickerView stickerView;
    /**
     * Rebuilt each time the sticker dialog opens, starting with stickerSet1; the tab listeners
     * swap its id list.
     */
    StickerGridAdapter stickerAdapter;
    Dialog stickerDialog, textDialog;
    TextInputView textEditor;
    /**
     * The base colours whose red, green and blue the two alpha sliders keep. Until one is picked
     * the field is 0, so moving the back alpha slider to 128 yields argb(128,0,0,0), a
     * half-transparent black.
     */
    int textBackColor, shadowColor;
    // The alignment step of the text dialog: 1 centre, 2 left, 3 right.
    int textAlignMode = 1;
    /**
     * In the text dialog the active tool's icon gets the pcpe_back_pintpaint colour and the rest
     * get the pcpe_file_bbbbbb drawable; each tool listener repaints all seven icons.
     */
    ImageView keyboardIcon, styleIcon, textColorIcon, backColorIcon, shadowIcon, alignIcon, okIcon;
    /**
     * Each tool shows at most one of these grids and sets the others to GONE; the keyboard and
     * align tools leave them as they were.
     */
    GridView fontGrid, textColorGrid, backColorGrid, shadowColorGrid;
    LinearLayout backColorPanel, shadowPanel;
    /**
     * Copies the reference, not the array, so this and Act_Port read the same entries.
     */
    String[] fontPaths = Act_Port.fontPaths;
    FontAdapter2 fontAdapter;
    ColorAdapter textColorAdapter;
    FontAdapter backColorAdapter;
    BackgroundAdapter shadowColorAdapter;
    UnifiedNativeAd nativeAd;

    /**
     * Both helpers delegate to Act_Port so the two editors hide the keyboard and capture views the
     * same way.
     */
    public static void hideKeyboard(Context context, View view) {
        Act_Port.hideKeyboard(context, view);
    }

    public static Bitmap captureView(View view) {
        return Act_Port.captureView(view);
    }

    static void populateAdView(ACt_LAnds activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        // Filling the ad view is left to Act_Port; the callback it receives is a
        // LandscapeVideoListener bound to this activity.
        Act_Port.populateNativeAdView(ad, adView, new LandscapeVideoListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.pcpe_file_asd_land);
        backgroundLayout = (RelativeLayout) findViewById(R.id.land_rel_view);
        centreImage = (ImageView) findViewById(R.id.land_img_centre);
        layerLayout = (RelativeLayout) findViewById(R.id.land_rel_layers);
        stickerView = (StickerView) findViewById(R.id.land_sticker);
        // Stickers stay editable here. Saving locks the view before the capture, and onRestart
        // unlocks it again.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Each pair of static fields points at the same view, so code using either name sees the
        // same visibility.
        sliderPanel = rl_editpanel = (RelativeLayout) findViewById(R.id.rl_editpanel);
        hintPanel = rr_textpanel = (RelativeLayout) findViewById(R.id.rr_textpanel);
        rr_editpanel = (LinearLayout) findViewById(R.id.rr_editpanel);
        removeButton = (Button) findViewById(R.id.land_btn_remove);
        borderSlider = (SeekBar) findViewById(R.id.land_sb_border);
        tutorialHintOne = (TextView) findViewById(R.id.land_hint_one);
        tutorialHintTwo = (TextView) findViewById(R.id.land_hint_two);
        tutorialNextHint = (TextView) findViewById(R.id.land_hint_next);
        // Static fields outlive an activity instance, so a selection left by an earlier editor is
        // cleared here.
        selectedImageView = null;

        // The tutorial: add a photo (steps 0 and 1), touch it (step 2), then the border hint.
        preferences = getSharedPreferences("landscape", MODE_PRIVATE);
        // Only the first hint is shown here; addLayer replaces it with the second and stores step
        // 2, so the hints do not return on later launches.
        if (preferences.getInt("tut", 0) < 2) {
            tutorialHintOne.setVisibility(View.VISIBLE);
        }
        tutorialNextHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.land_btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult as PICK_LAYER and becomes a new layer.
                startActivityForResult(new Intent(ACt_LAnds.this, Lanscapgallery_41.class), PICK_LAYER);
            }
        });
        findViewById(R.id.land_btn_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStickerDialog();
            }
        });
        findViewById(R.id.land_btn_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTextDialog();
            }
        });
        findViewById(R.id.land_btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel and agree buttons are wired here because confirmDialog only sets the
                // question text.
                Dialog dialog = confirmDialog(R.string.pcpe_start_over);
                dialog.findViewById(R.id.pcpe_btn_cancle).setOnClickListener(new StartOverCancelListener(ACt_LAnds.this, dialog));
                dialog.findViewById(R.id.pcpe_btn_agree).setOnClickListener(new StartOverAgreeListener(ACt_LAnds.this, dialog));
                dialog.show();
            }
        });
        findViewById(R.id.land_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save area is drawn into an ARGB_8888 bitmap of the same size, which costs 4
                // bytes per pixel: a 1920×1080 area takes 1920×1080×4 = 8,294,400 bytes. The
                // button is only tappable after layout, so width and height are non-zero by then.
                stickerView.setLocked(true);
                View area = findViewById(R.id.land_save_area);
                Bitmap picture = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
                area.draw(new Canvas(picture));
                LoadingDialog progressDialog = new LoadingDialog(ACt_LAnds.this);
                progressDialog.setMessage("Save Photo...");
                progressDialog.show();
                // The progress dialog is shown first and then handed to the task together with the
                // captured picture.
                new Act_Port.SaveTask(ACt_LAnds.this, picture, progressDialog, null).execute();
            }
        });
        findViewById(R.id.land_btn_border).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slider opens only when it was hidden and a layer is selected. If hidden is
                // true and a layer is selected, shown becomes true and hidden false. The next tap
                // gives shown false, hidden true, and the panel is GONE. With no selection, the
                // panel always stays gone.
                sliderShown = sliderHidden && selectedImageView != null;
                sliderHidden = !sliderShown;
                sliderPanel.setVisibility(sliderShown ? View.VISIBLE : View.GONE);
            }
        });
        // The border slider insets the selected layer's picture by its value in pixels.
        borderSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider does nothing when no layer is selected. Progress 0 is raised to an
                // inset of 1 by Math.max, and progress 15 stays 15.
                if (selectedImageView != null) {
                    selectedImageView.setImageBitmap(Act_Port.clipBitmapInset(selectedBitmap, Math.max(1, progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImageView != null) {
                    // The parent is the layer built in addLayer. Both of its image views are
                    // removed and its touch listener is dropped, so the empty layer stays in
                    // layerLayout but no longer reacts to touch.
                    RelativeLayout layer = (RelativeLayout) selectedImageView.getParent();
                    layer.removeAllViews();
                    layer.setOnTouchListener(null);
                    selectedImageView = null;
                    isItemSelected = false;
                    removeButton.setVisibility(View.GONE);
                    sliderPanel.setVisibility(View.GONE);
                    sliderHidden = true;
                }
            }
        });
        // The background pick starts right away, so the editor opens on the browser rather than on
        // an empty canvas.
        startActivityForResult(new Intent(this, Lanscapgallery_41.class), PICK_BACKGROUND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or an intent without a "path" extra changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getStringExtra("path") == null) {
            return;
        }
        // The photo is requested at the screen's pixel width and height, which in landscape are
        // the long and short sides.
        Bitmap photo = BitmapLoader.loadBitmap(this, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, data.getStringExtra("path"));
        // Any other request code is ignored after loading.
        if (requestCode == PICK_BACKGROUND) {
            centreImage.setImageBitmap(photo);
        } else if (requestCode == PICK_LAYER) {
            addLayer(photo);
        }
    }

    /** A layer holds the full picture, hidden, then the shown copy that the border slider insets. */
    private void addLayer(Bitmap photo) {
        // The hidden full copy is INVISIBLE rather than GONE, so it still counts in the layer's
        // measured size while the shown copy sits on top at the same corner.
        RelativeLayout layer = new RelativeLayout(this);
        ImageView full = new ImageView(this);
        full.setImageBitmap(photo);
        full.setVisibility(View.INVISIBLE);
        layer.addView(full);
        ImageView shown = new ImageView(this);
        shown.setImageBitmap(photo);
        layer.addView(shown);
        // Each layer gets its own TransformTouchListener, which receives touches on the whole
        // layer view.
        layer.setOnTouchListener(new TransformTouchListener());
        layerLayout.addView(layer);
        // The button appears once any layer exists, but it acts only on a selected one.
        removeButton.setVisibility(View.VISIBLE);
        if (preferences.getInt("tut", 0) < 2) {
            tutorialHintOne.setVisibility(View.GONE);
            tutorialHintTwo.setVisibility(View.VISIBLE);
            // commit() writes synchronously, so step 2 is stored before the next launch reads it.
            preferences.edit().putInt("tut", 2).commit();
        }
    }

    private void openStickerDialog() {
        // A new full-screen dialog and adapter are made on each open, so the grid always starts at
        // the first sticker set.
        stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(R.layout.pcpe_file_asd_explore_20);
        // This screen hides the single row and shows the six category tabs instead.
        stickerDialog.findViewById(R.id.pcpe_stk_row).setVisibility(View.GONE);
        stickerDialog.findViewById(R.id.pcpe_stk_tabs).setVisibility(View.VISIBLE);
        stickerAdapter = new StickerGridAdapter(this, StickerCategory.stickerSet1, this);
        ((GridView) stickerDialog.findViewById(R.id.pcpe_grid_sticker)).setAdapter(stickerAdapter);
        stickerDialog.findViewById(R.id.pcpe_stk_tab1).setOnClickListener(new StickerSet1Listener(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab2).setOnClickListener(new StickerSet2Listener(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab3).setOnClickListener(new StickerSet3Listener(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab4).setOnClickListener(new StickerSet4Listener(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab5).setOnClickListener(new StickerSet5Listener(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab6).setOnClickListener(new StickerSet6Listener(this));
        // This button leaves the stickers and opens the browser under PICK_BACKGROUND, so its
        // result replaces the centre picture.
        stickerDialog.findViewById(R.id.pcpe_imgextra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerDialog.dismiss();
                startActivityForResult(new Intent(ACt_LAnds.this, Lanscapgallery_41.class), PICK_BACKGROUND);
            }
        });
        stickerDialog.show();
    }

    private void openTextDialog() {
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.setContentView(R.layout.pcpe_file_asd_explore_17);
        // The text panel takes this (landscape) screen's height divided by 2.2, as the portrait
        // editor's does, so the options below it stay on screen.
        textDialog.findViewById(R.id.pcpe_txt_dialog_rel1).getLayoutParams().height =
                (int) (getResources().getDisplayMetrics().heightPixels / 2.2);
        keyboardIcon = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img1);
        styleIcon = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img2);
        textColorIcon = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img3);
        backColorIcon = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img4);
        shadowIcon = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img5);
        alignIcon = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img6);
        okIcon = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img7);
        textEditor = (TextInputView) textDialog.findViewById(R.id.pcpe_txt_dialog_txt_miN);
        fontGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid1);
        textColorGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid2);
        backColorGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid3);
        shadowColorGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid4);
        backColorPanel = (LinearLayout) textDialog.findViewById(R.id.linkabkers);
        shadowPanel = (LinearLayout) textDialog.findViewById(R.id.bolerods);
        LinearLayout alphaRows = (LinearLayout) textDialog.findViewById(R.id.pcpe_txt_dialog_lin_alpha);
        // The gravity and textAlignMode are reset together each time the dialog opens, so the
        // align cycle starts from what is shown. The icon image itself is not reset here.
        textEditor.setGravity(Gravity.CENTER);
        textAlignMode = 1;
        // The focus listener shows the keyboard, and requestFocus after show() below sets it off.
        textEditor.setOnFocusChangeListener(new KeyboardOnFocusListener(this));
        ((SeekBar) textDialog.findViewById(R.id.pcpe_txt_dialog_sb1)).setOnSeekBarChangeListener(new TextBackAlphaListener(this));
        ((SeekBar) textDialog.findViewById(R.id.pcpe_txt_dialog_sb2)).setOnSeekBarChangeListener(new ShadowAlphaListener(this));
        // Each tool gets the alpha rows container, which only the back colour and shadow tools
        // show.
        keyboardIcon.setOnClickListener(new KeyboardToolListener(this, alphaRows));
        styleIcon.setOnClickListener(new StyleToolListener(this, alphaRows));
        textColorIcon.setOnClickListener(new TextColorToolListener(this, alphaRows));
        backColorIcon.setOnClickListener(new BackColorToolListener(this, alphaRows));
        shadowIcon.setOnClickListener(new ShadowToolListener(this, alphaRows));
        alignIcon.setOnClickListener(new AlignToolListener(this, alphaRows));
        okIcon.setOnClickListener(new AddTextListener(this));
        textDialog.show();
        textEditor.requestFocus();
    }

    /**
     * Shared by start over and back: both use the same layout and set only the question, and each
     * caller wires the two buttons.
     */
    private Dialog confirmDialog(int question) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.pcpe_file_asd_explore_18);
        ((TextView) dialog.findViewById(R.id.pcpe_txt_title_alert)).setText(question);
        return dialog;
    }

    /** Back asks first; the question carries a native ad when one loads. */
    @Override
    public void onBackPressed() {
        Dialog dialog = confirmDialog(R.string.pcpe_save_desc);
        dialog.findViewById(R.id.pcpe_btn_cancle).setOnClickListener(new BackCancelListener(this, dialog));
        dialog.findViewById(R.id.pcpe_btn_agree).setOnClickListener(new BackAgreeListener(this));
        // The question is shown at once; the ad is requested only when online, and the native ad
        // listener gets the dialog so it can add the ad after it loads.
        if (AppSettings.isOnline(this)) {
            new AdLoader.Builder(this, getString(R.string.NativeAdvance_Video))
                    .forUnifiedNativeAd(new LandscapeNativeAdListener(this, dialog))
                    .withAdListener(new LandscapeAdFailureListener(this)).build().loadAd(new AdRequest.Builder().build());
        }
        dialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Undoes the lock that save set before its capture when the user comes back to this
        // screen.
        stickerView.setLocked(false);
    }

    @Override
    protected void onDestroy() {
        // The ad is released only if one was stored.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /** Opens the colour picker; the chosen colour goes to apply. */
    private void pickColour(final IntConsumer apply) {
        // The picker opens on red with alpha support enabled. Cancel leaves everything unchanged,
        // and OK passes the chosen ARGB value to apply.
        new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog picker) {
            }

            @Override
            public void onOk(AmbilWarnaDialog picker, int picked) {
                apply.accept(picked);
            }
        }).show();
    }

    private void setTextBackColor(int color) {
        textBackColor = color;
        // The colour is stored first so the alpha slider later keeps its red, green and blue.
        textEditor.setBackgroundColor(color);
    }

    private void setShadowColor(int color) {
        shadowColor = color;
        // The shadow sits 3 px left of and 3 px below the text. The radius is a tiny positive
        // value, since a radius of 0 removes the shadow layer.
        textEditor.setShadowLayer(0.01f, -3.0f, 3.0f, color);
    }

    @Override
    public void onStickerSelected(int id) {
        // The sticker is added before the dialog is dismissed, so the tapped id is used while the
        // dialog still exists.
        stickerView.addSticker(new DrawableItem(getDrawable(id)));
        stickerDialog.dismiss();
    }

    @Override
    public void onFontSelected(Object typeface) {
        // What the font adapter sends is used as an asset path through its toString().
        textEditor.setTypeface(Typeface.createFromAsset(getAssets(), typeface.toString()));
    }

    /** The text colour; the marker #123123 opens the picker. */
    @Override
    public void onTextColorSelected(int color) {
        // The marker is compared as the opaque value 0xFF123123. The method reference binds the
        // textEditor current at this moment, so the later picker result goes to this dialog's
        // editor.
        if (color == Color.parseColor("#123123")) {
            pickColour(textEditor::setTextColor);
        } else {
            textEditor.setTextColor(color);
        }
    }

    /** The text's background colour; #f2f1f0 opens the picker and #123123 clears it. */
    @Override
    public void onTextBackgroundColorSelected(int color) {
        if (color == Color.parseColor("#f2f1f0")) {
            // The picker does not block, so the slider reset below runs before the user has chosen
            // a colour.
            pickColour(this::setTextBackColor);
        } else {
            // Here #123123 means no background: it becomes fully transparent instead of being used
            // as a colour.
            setTextBackColor(color == Color.parseColor("#123123") ? Color.TRANSPARENT : color);
        }
        ((SeekBar) textDialog.findViewById(R.id.pcpe_txt_dialog_sb1)).setProgress(255);
    }

    /** The text's shadow colour; #f2f1f0 opens the picker and #123123 clears it. */
    @Override
    public void onTextShadowColorSelected(int color) {
        if (color == Color.parseColor("#f2f1f0")) {
            pickColour(this::setShadowColor);
        } else {
            // Same mapping as the back colour: #123123 becomes TRANSPARENT, and any other palette
            // value is used as given.
            setShadowColor(color == Color.parseColor("#123123") ? Color.TRANSPARENT : color);
        }
        ((SeekBar) textDialog.findViewById(R.id.pcpe_txt_dialog_sb2)).setProgress(255);
    }

    /**
     * Both are required by EditorOptionListener; this screen does nothing with background picks.
     */
    @Override
    public void onBackgroundImageSelected(int id) {
    }

    @Override
    public void onBackgroundColorSelected(int id) {
    }

    static final class BackCancelListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final Dialog dialog;

      BackCancelListener(ACt_LAnds activity, Dialog dialog)
      {
        this.activity = activity;
        this.dialog = dialog;
      }

      @Override
      public final void onClick(View view)
      {
        // Cancelling only closes the question; the editor stays as it was.
        dialog.cancel();
      }
    }

    static final class StartOverAgreeListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final Dialog dialog;

      StartOverAgreeListener(ACt_LAnds activity, Dialog dialog)
      {
        this.activity = activity;
        this.dialog = dialog;
      }

      @Override
      public final void onClick(View view)
      {
        // The slider, hint panel and remove button are hidden with View.GONE, so they take no space; the
        // matching flags are set to true after hiding.
        ACt_LAnds.sliderPanel.setVisibility(View.GONE);
        ACt_LAnds.sliderHidden = true;
        ACt_LAnds.hintPanel.setVisibility(View.GONE);
        ACt_LAnds.hintPanelHidden = true;
        ACt_LAnds.removeButton.setVisibility(View.GONE);
        // Clears the layers, stickers, centre picture and background colour. The tutorial step in
        // preferences is kept.
        activity.layerLayout.removeAllViews();
        activity.stickerView.removeAllStickers();
        activity.centreImage.setImageBitmap(null);
        activity.backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
        // Clearing the selection makes the border slider and remove button do nothing until
        // another layer is selected.
        ACt_LAnds.selectedImageView = null;
        dialog.cancel();
      }
    }

    static final class StartOverCancelListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final Dialog dialog;

      StartOverCancelListener(ACt_LAnds activity, Dialog dialog)
      {
        this.activity = activity;
        this.dialog = dialog;
      }

      @Override
      public final void onClick(View view)
      {
        dialog.cancel();
      }
    }

    static final class BackAgreeListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;

      BackAgreeListener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onClick(View view)
      {
        // Finishes the activity without saving; the agree button here means leave.
        activity.finish();
      }
    }

    static final class StickerSet1Listener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;

      StickerSet1Listener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onClick(View view)
      {
        // Replaces whatever list the adapter held before with stickerSet1.
        activity.stickerAdapter.setImageIds(StickerCategory.stickerSet1);
      }
    }

    static final class StickerSet2Listener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;

      StickerSet2Listener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onClick(View view)
      {
        // Replaces whatever list the adapter held before with stickerSet2.
        activity.stickerAdapter.setImageIds(StickerCategory.stickerSet2);
      }
    }

    static final class StickerSet6Listener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;

      StickerSet6Listener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onClick(View view)
      {
        // The sixth tab loads stickerSet6.
        activity.stickerAdapter.setImageIds(StickerCategory.stickerSet6);
      }
    }

    static final class StickerSet3Listener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;

      StickerSet3Listener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onClick(View view)
      {
        // Replaces whatever list the adapter held before with stickerSet3.
        activity.stickerAdapter.setImageIds(StickerCategory.stickerSet3);
      }
    }

    static final class StickerSet4Listener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;

      StickerSet4Listener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onClick(View view)
      {
        // Replaces whatever list the adapter held before with stickerSet4.
        activity.stickerAdapter.setImageIds(StickerCategory.stickerSet4);
      }
    }

    static final class StickerSet5Listener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;

      StickerSet5Listener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onClick(View view)
      {
        // Replaces whatever list the adapter held before with stickerSet5.
        activity.stickerAdapter.setImageIds(StickerCategory.stickerSet5);
      }
    }

    static final class KeyboardOnFocusListener
      implements View.OnFocusChangeListener
    {
      final ACt_LAnds activity;

      KeyboardOnFocusListener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onFocusChange(View view, boolean hasFocus)
      {
        // Runs on every focus change, gaining or losing, since hasFocus is not read. The request
        // is posted so it runs after the current focus change and dialog show have finished.
        activity.textEditor.post(new Runnable()
        {
          @Override
          public final void run()
          {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.textEditor, InputMethodManager.SHOW_IMPLICIT);
          }
        });
      }
    }

    static final class TextBackAlphaListener
      implements SeekBar.OnSeekBarChangeListener
    {
      final ACt_LAnds activity;

      TextBackAlphaListener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
      {
        // The slider sets only the alpha and keeps the stored RGB: with textBackColor 0xFF2196F3
        // and progress 128 the background becomes 0x802196F3.
        activity.textEditor.setBackgroundColor(Color.argb(progress, Color.red(activity.textBackColor), Color.green(activity.textBackColor), Color.blue(activity.textBackColor)));
      }

      @Override
      public final void onStartTrackingTouch(SeekBar seekBar) {}

      @Override
      public final void onStopTrackingTouch(SeekBar seekBar) {}
    }

    static final class ShadowAlphaListener
      implements SeekBar.OnSeekBarChangeListener
    {
      final ACt_LAnds activity;

      ShadowAlphaListener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
      {
        // Same alpha rule as the back colour, applied to the shadow with the fixed radius 0.01 and
        // offset (-3, 3).
        activity.textEditor.setShadowLayer(0.01F, -3.0F, 3.0F, Color.argb(progress, Color.red(activity.shadowColor), Color.green(activity.shadowColor), Color.blue(activity.shadowColor)));
      }

      @Override
      public final void onStartTrackingTouch(SeekBar seekBar) {}

      @Override
      public final void onStopTrackingTouch(SeekBar seekBar) {}
    }

    static final class AddTextListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;

      AddTextListener(ACt_LAnds activity)
      {
        this.activity = activity;
      }

      @Override
      public final void onClick(View view)
      {
        // With empty text a toast is shown and the dialog stays open for typing.
        if (activity.textEditor.getText().toString().length() == 0) {
          Toast.makeText(activity, "Please Add Text", Toast.LENGTH_SHORT).show();
          return;
        }
        // Focus is turned off and cleared before the capture below, so the editor is drawn in its
        // unfocused state.
        activity.textEditor.setFocusableInTouchMode(false);
        activity.textEditor.setFocusable(false);
        activity.textEditor.clearFocus();
        activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        // The OK icon takes the highlight colour and every other tool icon is reset.
        activity.okIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
        ACt_LAnds.hideKeyboard(activity, activity.textEditor);
        // The editor is drawn into a bitmap and wrapped with the activity's resources so density
        // scaling applies. The result becomes an ordinary sticker that can no longer be edited as
        // text.
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), ACt_LAnds.captureView(activity.textEditor));
        activity.stickerView.addSticker(new DrawableItem(drawable));
        activity.textDialog.dismiss();
      }
    }

    static final class BackColorToolListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final LinearLayout alphaRows;

      BackColorToolListener(ACt_LAnds activity, LinearLayout alphaRows)
      {
        this.activity = activity;
        this.alphaRows = alphaRows;
      }

      @Override
      public final void onClick(View view)
      {
        // This tool shows the extra layout.
        alphaRows.setVisibility(View.VISIBLE);
        activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.backColorIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
        activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        ACt_LAnds.hideKeyboard(activity, activity.textEditor);
        // Only the back colour grid and its panel stay visible among the option panels.
        activity.fontGrid.setVisibility(View.GONE);
        activity.textColorGrid.setVisibility(View.GONE);
        activity.backColorGrid.setVisibility(View.VISIBLE);
        activity.shadowColorGrid.setVisibility(View.GONE);
        activity.backColorPanel.setVisibility(View.VISIBLE);
        activity.shadowPanel.setVisibility(View.GONE);
        // A new adapter is built on each tap from the shared colour list, and this activity
        // receives the picks.
        activity.backColorAdapter = new FontAdapter(activity, StickerCategory.colors, activity);
        activity.backColorGrid.setAdapter(activity.backColorAdapter);
      }
    }

    static final class ShadowToolListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final LinearLayout alphaRows;

      ShadowToolListener(ACt_LAnds activity, LinearLayout alphaRows)
      {
        this.activity = activity;
        this.alphaRows = alphaRows;
      }

      @Override
      public final void onClick(View view)
      {
        // The alpha rows appear only for this tool and the back colour tool; the other tools hide
        // them.
        alphaRows.setVisibility(View.VISIBLE);
        activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.shadowIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
        activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        ACt_LAnds.hideKeyboard(activity, activity.textEditor);
        activity.fontGrid.setVisibility(View.GONE);
        activity.textColorGrid.setVisibility(View.GONE);
        activity.backColorGrid.setVisibility(View.GONE);
        // Only the shadow colour grid and its panel stay visible among the option panels.
        activity.shadowColorGrid.setVisibility(View.VISIBLE);
        activity.backColorPanel.setVisibility(View.GONE);
        activity.shadowPanel.setVisibility(View.VISIBLE);
        // The shadow colour grid uses a BackgroundAdapter stored in the shadowColorAdapter field.
        activity.shadowColorAdapter = new BackgroundAdapter(activity, StickerCategory.colors, activity);
        activity.shadowColorGrid.setAdapter(activity.shadowColorAdapter);
      }
    }

    static final class AlignToolListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final LinearLayout alphaRows;

      AlignToolListener(ACt_LAnds activity, LinearLayout alphaRows)
      {
        this.activity = activity;
        this.alphaRows = alphaRows;
      }

      @Override
      public final void onClick(View view)
      {
        // Alignment changes no grid or panel, so whichever options were open stay on screen.
        alphaRows.setVisibility(View.GONE);
        activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.alignIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
        activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        // Cycle the text alignment: centre -> left -> right -> centre
        if (activity.textAlignMode == 1)
        {
          activity.textAlignMode = 2;
          activity.textEditor.setGravity(Gravity.LEFT);
          activity.alignIcon.setImageResource(R.drawable.pcpe_txt_11);
        }
        else if (activity.textAlignMode == 2)
        {
          activity.textAlignMode = 3;
          activity.textEditor.setGravity(Gravity.RIGHT);
          activity.alignIcon.setImageResource(R.drawable.pcpe_txt_5);
        }
        else if (activity.textAlignMode == 3)
        {
          activity.textAlignMode = 1;
          activity.textEditor.setGravity(Gravity.CENTER);
          activity.alignIcon.setImageResource(R.drawable.pcpe_txt_4);
        }
      }
    }

    static final class TextColorToolListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final LinearLayout alphaRows;

      TextColorToolListener(ACt_LAnds activity, LinearLayout alphaRows)
      {
        this.activity = activity;
        this.alphaRows = alphaRows;
      }

      @Override
      public final void onClick(View view)
      {
        alphaRows.setVisibility(View.GONE);
        activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.textColorIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
        activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        ACt_LAnds.hideKeyboard(activity, activity.textEditor);
        activity.fontGrid.setVisibility(View.GONE);
        activity.textColorGrid.setVisibility(View.VISIBLE);
        activity.backColorGrid.setVisibility(View.GONE);
        activity.shadowColorGrid.setVisibility(View.GONE);
        activity.backColorPanel.setVisibility(View.GONE);
        activity.shadowPanel.setVisibility(View.GONE);
        // Unlike the other colour grids, this adapter also takes an item layout.
        activity.textColorAdapter = new ColorAdapter(activity, R.layout.pcpe_file_asd_explore_14, StickerCategory.colors, activity);
        activity.textColorGrid.setAdapter(activity.textColorAdapter);
      }
    }

    static final class StyleToolListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final LinearLayout alphaRows;

      StyleToolListener(ACt_LAnds activity, LinearLayout alphaRows)
      {
        this.activity = activity;
        this.alphaRows = alphaRows;
      }

      @Override
      public final void onClick(View view)
      {
        alphaRows.setVisibility(View.GONE);
        activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.styleIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
        activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        ACt_LAnds.hideKeyboard(activity, activity.textEditor);
        activity.fontGrid.setVisibility(View.VISIBLE);
        activity.textColorGrid.setVisibility(View.GONE);
        activity.backColorGrid.setVisibility(View.GONE);
        activity.shadowColorGrid.setVisibility(View.GONE);
        activity.backColorPanel.setVisibility(View.GONE);
        activity.shadowPanel.setVisibility(View.GONE);
        // A new font adapter is built on each tap from the shared fontPaths array.
        activity.fontAdapter = new FontAdapter2(activity, activity.fontPaths, activity);
        activity.fontGrid.setAdapter(activity.fontAdapter);
      }
    }

    static final class KeyboardToolListener
      implements View.OnClickListener
    {
      final ACt_LAnds activity;
      final LinearLayout alphaRows;

      KeyboardToolListener(ACt_LAnds activity, LinearLayout alphaRows)
      {
        this.activity = activity;
        this.alphaRows = alphaRows;
      }

      @Override
      public final void onClick(View view)
      {
        alphaRows.setVisibility(View.GONE);
        activity.keyboardIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
        activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
      }
    }
}
