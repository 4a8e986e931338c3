/*
 * Drives ACt_LAnds under Robolectric with native graphics, so pixels can be read back. setUp makes
 * two test photos, opens the editor from the home screen and answers its first request (code 1)
 * with position 1 as the background. addLayer answers request code 2 with position 0. In these
 * tests position 1 yields the blue picture and position 0 the yellow one. The tests then check
 * pixels, visibility, static fields of ACt_LAnds, dialogs and toasts.
 */
package com.cynovik.photoeditor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynovik.photoeditor.photo.collage.classnew.Lanscapgallery_41;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandscapeEditorTest {
    private ACt_LAnds editor;

    /** Opens the editor from home and picks the newest photo as its background. */
    @Before
    public void setUp() throws Exception {
        // Clearing first keeps photos from other tests from shifting the positions chosen below.
        TestPhotos.clear();
        TestPhotos.make("sea", Color.BLUE, 160, 90);
        TestPhotos.make("sun", Color.YELLOW, 60, 60);
        Activity home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.home_landscape).performClick();
        // The editor is built with the intent that home started, so it receives the same extras.
        editor = Robolectric.buildActivity(ACt_LAnds.class, shadowOf(home).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        pick(1, 1);
    }

    /** Answers the editor's request for a photo with the one at the position. */
    private void pick(int requestCode, int position) {
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Lanscapgallery_41.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        // receiveResult delivers the result to the editor's onActivityResult.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK,
                TestPhotos.choose(Lanscapgallery_41.class, request.intent, position));
        // Clearing lets the next pick read a fresh request. Idling the main looper runs any work
        // the result posted before the assertions run.
        shadowOf(editor).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup layers() {
        return editor.findViewById(R.id.land_rel_layers);
    }

    private ViewGroup addLayer() {
        editor.findViewById(R.id.land_btn_photo).performClick();
        pick(2, 0);
        // The new layer is expected as the last child of the layers group.
        return (ViewGroup) layers().getChildAt(layers().getChildCount() - 1);
    }

    @Test
    public void thePickedPhotoIsShown() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.land_img_centre)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(5, 5));
    }

    @Test
    public void aPickedPhotoBecomesALayerThatMovesAndIsSelectedOnTouch() {
        ViewGroup layer = addLayer();
        assertEquals(View.VISIBLE, ACt_LAnds.tutorialHintTwo.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A down at (10, 10) followed by a move to (40, 10) is 30 px along x, which the layer must
        // take as its translation.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 10, 0));
        assertEquals(30f, layer.getTranslationX(), 0.01f);
        // Child 1 of the layer must be the image view that the touch selected.
        assertEquals(layer.getChildAt(1), ACt_LAnds.selectedImageView);
        assertEquals(Color.YELLOW, ACt_LAnds.selectedBitmap.getPixel(3, 3));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rr_editpanel).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rr_textpanel).getVisibility());
        assertEquals(View.VISIBLE, ACt_LAnds.tutorialNextHint.getVisibility());
        // The tutorial step stored under "tut" must reach 3 after the first touch on a layer.
        assertEquals(3, ACt_LAnds.preferences.getInt("tut", 0));
    }

    @Test
    public void borderInsetsTheSelectedLayerAndRemoveDeletesIt() {
        ViewGroup layer = addLayer();
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        editor.findViewById(R.id.land_btn_border).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_editpanel).getVisibility());
        ((SeekBar) editor.findViewById(R.id.land_sb_border)).setProgress(10);
        Bitmap inset = ((BitmapDrawable) ACt_LAnds.selectedImageView.getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, inset.getPixel(3, 3));
        editor.findViewById(R.id.land_btn_remove).performClick();
        // Remove empties the layer's children and clears the selection.
        assertEquals(0, layer.getChildCount());
        assertNull(ACt_LAnds.selectedImageView);
    }

    @Test
    public void clipArtByCategory() {
        editor.findViewById(R.id.land_btn_sticker).performClick();
        Dialog stickers = ShadowDialog.getLatestDialog();
        // Reuses PortraitEditorTest's check, which picks one sticker from each category.
        PortraitEditorTest.pickFromEachCategory(stickers);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void textDialogTabsAndOk() {
        editor.findViewById(R.id.land_btn_text).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        TextView input = text.findViewById(R.id.pcpe_txt_dialog_txt_miN);
        text.findViewById(R.id.pcpe_txt_dialog_img7).performClick();
        // OK with empty text only shows the toast and leaves the dialog open.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        input.setText("Hi");
        // The field has no background until a swatch is chosen.
        assertNull(input.getBackground());
        TestPhotos.tap(text.findViewById(R.id.pcpe_txt_dialog_img4));
        assertEquals(View.VISIBLE, text.findViewById(R.id.linkabkers).getVisibility());
        GridView backs = text.findViewById(R.id.pcpe_txt_dialog_grid3);
        // The swatch's view id equals its colour value. Index 4 is chosen because indexes 0 and 1
        // are markers.
        TestPhotos.tap(backs.getChildAt(4).findViewById(StickerCategory.colors[4]));
        ((SeekBar) text.findViewById(R.id.pcpe_txt_dialog_sb1)).setProgress(100);
        int chosen = ((android.graphics.drawable.ColorDrawable) input.getBackground()).getColor();
        // Progress 100 on the alpha bar gives an alpha of exactly 100, so the bar's value is used
        // as the alpha.
        assertEquals(100, Color.alpha(chosen));
        // Only the RGB bits are compared, since the alpha was replaced.
        assertEquals(StickerCategory.colors[4] & 0xFFFFFF, chosen & 0xFFFFFF);
        text.findViewById(R.id.pcpe_txt_dialog_img6).performClick();
        // img6 hides the alpha row.
        assertEquals(View.GONE, text.findViewById(R.id.pcpe_txt_dialog_lin_alpha).getVisibility());
        text.findViewById(R.id.pcpe_txt_dialog_img7).performClick();
        assertTrue(!text.isShowing());
    }

    @Test
    public void startOverClearsLayersAndBackground() {
        addLayer();
        editor.findViewById(R.id.land_btn_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_agree).performClick();
        assertEquals(0, layers().getChildCount());
        // The background view keeps its drawable, but the drawable's bitmap is null.
        assertNull(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.land_img_centre)).getDrawable()).getBitmap());
    }

    @Test
    public void backAsksWithTheNativeAdPlaceAndAgreeLeaves() {
        editor.onBackPressed();
        Dialog question = ShadowDialog.getLatestDialog();
        // No ad is loaded in the test, so the placeholder stays empty.
        assertEquals(0, ((ViewGroup) question.findViewById(R.id.fl_adplaceholder)).getChildCount());
        question.findViewById(R.id.pcpe_btn_agree).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        editor.findViewById(R.id.land_btn_save).performClick();
        TestPhotos.idleUntilStarted(editor);
        Intent share = shadowOf(editor).getNextStartedActivity();
        // The saved file's path is read from the "path" entry in the "myshare" preferences.
        assertEquals(Pcpe_Class_17.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(editor.getSharedPreferences("myshare", 0).getString("path", null));
        // The photo spans the save area's width; the trim keeps its last column.
        assertEquals(editor.findViewById(R.id.land_save_area).getWidth(), saved.getWidth());
    }
}
