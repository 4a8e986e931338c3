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
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
    private static final int PICK_LAYER = 2;

    // The slider panel of the selected layer (rl_editpanel) and the hint panel shown while a layer
    // is selected (rr_textpanel); each flag is true while its panel is hidden.
    static RelativeLayout sliderPanel, adjustPanel, rr_textpanel, rl_editpanel;
    static Boolean sliderVisible = true, panelVisible = true;
    static LinearLayout rr_editpanel;
    static Button removeButton;
    static ImageView selectedImageView;
    static Bitmap selectedBitmap;
    static SeekBar Text_btn;
    static boolean isEditing, isItemSelected;
    static SharedPreferences preferences;
    static TextView tutorialHintOne, tutorialHintTwo, tutorialNextHint;

    RelativeLayout centreImageLayout, viewLayout;
    ImageView centreImage;
    StickerView stickerView;
    StickerGridAdapter stickerAdapter;
    Dialog stickerDialog, textDialog;
    TextInputView textEditor;
    int textBackColor, shadowColor;
    // The alignment step of the text dialog: 1 centre, 2 left, 3 right.
    int scaleFactor = 1;
    ImageView keyboardIcon, styleIcon, textColorIcon, backColorIcon, shadowIcon, alignIcon, okIcon;
    GridView textGrid, colorGrid, backColorGrid, colorIdGrid;
    LinearLayout linkLayout, outlineLayout;
    String[] fontPaths = Act_Port.fontPaths;
    FontAdapter2 fontAdapter;
    ColorAdapter colorAdapter;
    FontAdapter backColorAdapter;
    BackgroundAdapter textFontAdapter;
    UnifiedNativeAd nativeAd;

    public static void hideKeyboard(Context context, View view) {
        Act_Port.hideKeyboard(context, view);
    }

    public static Bitmap captureView(View view) {
        return Act_Port.captureView(view);
    }

    static void populateAdView(ACt_LAnds activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        Act_Port.populateNativeAdView(ad, adView, new ACt_LAnds$38(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_file_asd_land);
        viewLayout = (RelativeLayout) findViewById(R.id.land_rel_view);
        centreImage = (ImageView) findViewById(R.id.land_img_centre);
        centreImageLayout = (RelativeLayout) findViewById(R.id.land_rel_layers);
        stickerView = (StickerView) findViewById(R.id.land_sticker);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        sliderPanel = rl_editpanel = (RelativeLayout) findViewById(R.id.rl_editpanel);
        adjustPanel = rr_textpanel = (RelativeLayout) findViewById(R.id.rr_textpanel);
        rr_editpanel = (LinearLayout) findViewById(R.id.rr_editpanel);
        removeButton = (Button) findViewById(R.id.land_btn_remove);
        Text_btn = (SeekBar) findViewById(R.id.land_sb_border);
        tutorialHintOne = (TextView) findViewById(R.id.land_hint_one);
        tutorialHintTwo = (TextView) findViewById(R.id.land_hint_two);
        tutorialNextHint = (TextView) findViewById(R.id.land_hint_next);
        selectedImageView = null;

        // The tutorial: add a photo (steps 0 and 1), touch it (step 2), then the border hint.
        preferences = getSharedPreferences("landscape", MODE_PRIVATE);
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
                Dialog dialog = confirmDialog(R.string.pcpe_start_over);
                dialog.findViewById(R.id.pcpe_btn_cancle).setOnClickListener(new ACt_LAnds$15(ACt_LAnds.this, dialog));
                dialog.findViewById(R.id.pcpe_btn_agree).setOnClickListener(new ACt_LAnds$12(ACt_LAnds.this, dialog));
                dialog.show();
            }
        });
        findViewById(R.id.land_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.setLocked(true);
                View area = findViewById(R.id.land_save_area);
                Bitmap picture = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
                area.draw(new Canvas(picture));
                LoadingDialog progressDialog = new LoadingDialog(ACt_LAnds.this);
                progressDialog.setMessage("Save Photo...");
                progressDialog.show();
                new Act_Port.SaveTask(ACt_LAnds.this, picture, progressDialog, null).execute();
            }
        });
        findViewById(R.id.land_btn_border).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEditing = sliderVisible && selectedImageView != null;
                sliderVisible = !isEditing;
                sliderPanel.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            }
        });
        // The border slider insets the selected layer's picture by its value in pixels.
        Text_btn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                    RelativeLayout layer = (RelativeLayout) selectedImageView.getParent();
                    layer.removeAllViews();
                    layer.setOnTouchListener(null);
                    selectedImageView = null;
                    isItemSelected = false;
                    removeButton.setVisibility(View.GONE);
                    sliderPanel.setVisibility(View.GONE);
                    sliderVisible = true;
                }
            }
        });
        startActivityForResult(new Intent(this, Lanscapgallery_41.class), PICK_BACKGROUND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getStringExtra("path") == null) {
            return;
        }
        Bitmap photo = BitmapLoader.loadBitmap(this, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, data.getStringExtra("path"));
        if (requestCode == PICK_BACKGROUND) {
            centreImage.setImageBitmap(photo);
        } else if (requestCode == PICK_LAYER) {
            addLayer(photo);
        }
    }

    /** A layer holds the full picture, hidden, then the shown copy that the border slider insets. */
    private void addLayer(Bitmap photo) {
        RelativeLayout layer = new RelativeLayout(this);
        ImageView full = new ImageView(this);
        full.setImageBitmap(photo);
        full.setVisibility(View.INVISIBLE);
        layer.addView(full);
        ImageView shown = new ImageView(this);
        shown.setImageBitmap(photo);
        layer.addView(shown);
        layer.setOnTouchListener(new TransformTouchListener());
        centreImageLayout.addView(layer);
        removeButton.setVisibility(View.VISIBLE);
        if (preferences.getInt("tut", 0) < 2) {
            tutorialHintOne.setVisibility(View.GONE);
            tutorialHintTwo.setVisibility(View.VISIBLE);
            preferences.edit().putInt("tut", 2).commit();
        }
    }

    private void openStickerDialog() {
        stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(R.layout.pcpe_file_asd_explore_20);
        stickerDialog.findViewById(R.id.pcpe_stk_row).setVisibility(View.GONE);
        stickerDialog.findViewById(R.id.pcpe_stk_tabs).setVisibility(View.VISIBLE);
        stickerAdapter = new StickerGridAdapter(this, StickerCategory.stickerSet1, this);
        ((GridView) stickerDialog.findViewById(R.id.pcpe_grid_sticker)).setAdapter(stickerAdapter);
        stickerDialog.findViewById(R.id.pcpe_stk_tab1).setOnClickListener(new ACt_LAnds$17(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab2).setOnClickListener(new ACt_LAnds$18(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab3).setOnClickListener(new ACt_LAnds$20(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab4).setOnClickListener(new ACt_LAnds$21(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab5).setOnClickListener(new ACt_LAnds$22(this));
        stickerDialog.findViewById(R.id.pcpe_stk_tab6).setOnClickListener(new ACt_LAnds$19(this));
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
        textGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid1);
        colorGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid2);
        backColorGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid3);
        colorIdGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid4);
        linkLayout = (LinearLayout) textDialog.findViewById(R.id.linkabkers);
        outlineLayout = (LinearLayout) textDialog.findViewById(R.id.bolerods);
        LinearLayout alphaRows = (LinearLayout) textDialog.findViewById(R.id.pcpe_txt_dialog_lin_alpha);
        textEditor.setGravity(17);
        scaleFactor = 1;
        textEditor.setOnFocusChangeListener(new ACt_LAnds$27(this));
        ((SeekBar) textDialog.findViewById(R.id.pcpe_txt_dialog_sb1)).setOnSeekBarChangeListener(new ACt_LAnds$28(this));
        ((SeekBar) textDialog.findViewById(R.id.pcpe_txt_dialog_sb2)).setOnSeekBarChangeListener(new ACt_LAnds$29(this));
        keyboardIcon.setOnClickListener(new ACt_LAnds$37(this, alphaRows));
        styleIcon.setOnClickListener(new ACt_LAnds$36(this, alphaRows));
        textColorIcon.setOnClickListener(new ACt_LAnds$35(this, alphaRows));
        backColorIcon.setOnClickListener(new ACt_LAnds$31(this, alphaRows));
        shadowIcon.setOnClickListener(new ACt_LAnds$32(this, alphaRows));
        alignIcon.setOnClickListener(new ACt_LAnds$33(this, alphaRows));
        okIcon.setOnClickListener(new ACt_LAnds$30(this));
        textDialog.show();
        textEditor.requestFocus();
    }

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
        dialog.findViewById(R.id.pcpe_btn_cancle).setOnClickListener(new ACt_LAnds$1(this, dialog));
        dialog.findViewById(R.id.pcpe_btn_agree).setOnClickListener(new ACt_LAnds$16(this));
        if (AppSettings.isOnline(this)) {
            new AdLoader.Builder(this, getString(R.string.NativeAdvance_Video))
                    .forUnifiedNativeAd(new ACt_LAnds$39(this, dialog))
                    .withAdListener(new ACt_LAnds$40(this)).build().loadAd(new AdRequest.Builder().build());
        }
        dialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        stickerView.setLocked(false);
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /** Opens the colour picker; the chosen colour goes to apply. */
    private void pickColour(final IntConsumer apply) {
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
        textEditor.setBackgroundColor(color);
    }

    private void setShadowColor(int color) {
        shadowColor = color;
        textEditor.setShadowLayer(0.01f, -3.0f, 3.0f, color);
    }

    @Override
    public void onImageSelected(int id) {
        stickerView.addSticker(new DrawableItem(getDrawable(id)));
        stickerDialog.dismiss();
    }

    @Override
    public void onFontSelected(Object typeface) {
        textEditor.setTypeface(Typeface.createFromAsset(getAssets(), typeface.toString()));
    }

    /** The text colour; the marker #123123 opens the picker. */
    @Override
    public void onLayoutSelected(int color) {
        if (color == Color.parseColor("#123123")) {
            pickColour(textEditor::setTextColor);
        } else {
            textEditor.setTextColor(color);
        }
    }

    /** The text's background colour; #f2f1f0 opens the picker and #123123 clears it. */
    @Override
    public void onColorSelected(int color) {
        if (color == Color.parseColor("#f2f1f0")) {
            pickColour(this::setTextBackColor);
        } else {
            setTextBackColor(color == Color.parseColor("#123123") ? 0 : color);
        }
        ((SeekBar) textDialog.findViewById(R.id.pcpe_txt_dialog_sb1)).setProgress(255);
    }

    /** The text's shadow colour; #f2f1f0 opens the picker and #123123 clears it. */
    @Override
    public void onPatternSelected(int color) {
        if (color == Color.parseColor("#f2f1f0")) {
            pickColour(this::setShadowColor);
        } else {
            setShadowColor(color == Color.parseColor("#123123") ? 0 : color);
        }
        ((SeekBar) textDialog.findViewById(R.id.pcpe_txt_dialog_sb2)).setProgress(255);
    }

    @Override
    public void onFrameSelected(int id) {
    }

    @Override
    public void onBackgroundSelected(int id) {
    }
}
