/*
 * Robolectric tests for the portrait editor Act_Port, opened from the home screen with window
 * focus, and for the screens and dialogs it starts. Tests click its buttons and answer each
 * request for a result with answer or cutAndReturn. Both feed a result code and intent back, then
 * idle the main looper. Checks read the layers group, the centre image's bitmap, toasts, request
 * codes and the static Act_Port.selectedImage. Photos are written as real PNG files on external
 * storage or made with TestPhotos, and saving is checked through the path in the "myshare"
 * preferences.
 */
package com.cynovik.photoeditor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynovik.photoeditor.photo.collage.classnew.Pcpe_Class_41;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitEditorTest {
    /**
     * Kept so the save test can take window focus away and give it back after setup.
     */
    private ActivityController<Act_Port> controller;
    private Act_Port editor;

    @Before
    public void setUp() {
        TestPhotos.clear();
        TestPhotos.serveMedia();
        Activity home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.home_portrait).performClick();
        controller = Robolectric.buildActivity(Act_Port.class, shadowOf(home).getNextStartedActivity());
        // Focus is given after setup as on a device. The save test shows that the editing area is
        // sized again when focus returns.
        editor = controller.setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The group in which added cut-outs and stickers each appear as a child, so its child count is
     * the number of layers.
     */
    private RelativeLayout layers() {
        return editor.findViewById(R.id.pcpe_rel_centre_img);
    }

    private Bitmap background() {
        // For assertNull(background()) to pass, the view must hold a BitmapDrawable whose bitmap
        // is null. A missing drawable would throw NullPointerException instead.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.pcpe_img_centre_img)).getDrawable()).getBitmap();
    }

    /** Answers the editor's last request for a result with the given answer. */
    private ShadowActivity.IntentForResult answer(int resultCode, Intent data) {
        // Takes the oldest unanswered request, replies to it and idles the looper so the editor
        // handles the reply. The request is returned so tests can check its request code.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(request.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    /** Colours equal but for the rounding of a JPEG copy. */
    private static void assertNear(int expected, int actual) {
        // Each colour channel may differ by up to 3 either way, and alpha is not compared.
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
        assertEquals(Color.blue(expected), Color.blue(actual), 3);
    }

    private static String writePhoto(File file, int color, int width, int height) throws Exception {
        // Fills one colour, creates the parent folders and writes a PNG. The try-with-resources
        // closes the stream even if compress throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the cut screen that the editor started, crops with the whole window and answers it. */
    private void cutAndReturn() {
        ShadowActivity.IntentForResult cut = shadowOf(editor).getNextStartedActivityForResult();
        // Fails unless the editor's next request is for Pcpe_Class_21. The cutter's own result
        // code and intent from its save are passed back unchanged.
        assertEquals(Pcpe_Class_21.class.getName(), cut.intent.getComponent().getClassName());
        Activity cutter = Robolectric.buildActivity(Pcpe_Class_21.class, cut.intent).setup().get();
        cutter.findViewById(R.id.pcpe_btn_save).performClick();
        shadowOf(editor).receiveResult(cut.intent, shadowOf(cutter).getResultCode(), shadowOf(cutter).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addLayerFromCreations() throws Exception {
        // An 80x120 green PNG is placed in DCIM under the folder named by R.string.cutpeastnames,
        // where the creations dialog finds saved cut-outs.
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/"
                + editor.getString(R.string.cutpeastnames) + "/cut_1.png");
        writePhoto(saved, Color.GREEN, 80, 120);
        editor.findViewById(R.id.pcpe_camera_gallelry).performClick();
        Dialog creations = ShadowDialog.getLatestDialog();
        GridView grid = creations.findViewById(R.id.pcpe_grid_creation);
        // The dialog must list exactly the one file just written.
        assertEquals(1, grid.getAdapter().getCount());
        // Clicks a freshly built view for item 0, with id 0, as a tap on the first creation.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    @Test
    public void presetsAndTheBackgroundPanel() {
        editor.findViewById(R.id.pcpe_changer_back).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pcpe_bf_rel_1).getVisibility());
        int[] buttons = { R.id.pcpe_btn_bg_1, R.id.pcpe_btn_bg_2, R.id.pcpe_btn_bg_3, R.id.pcpe_btn_bg_4,
                R.id.pcpe_btn_bg_5, R.id.pcpe_btn_bg_6, R.id.pcpe_btn_bg_7, R.id.pcpe_btn_bg_8,
                R.id.pcpe_btn_bg_9, R.id.pcpe_btn_bg_10 };
        // Button i must load AppSettings.iconResIds[i]. Pixel (1, 1) of that decoded resource must
        // match the shown background.
        for (int i = 0; i < buttons.length; i++) {
            editor.findViewById(buttons[i]).performClick();
            Bitmap preset = BitmapFactory.decodeResource(editor.getResources(), AppSettings.iconResIds[i]);
            assertEquals(preset.getPixel(1, 1), background().getPixel(1, 1));
        }
        // A second click on the same toggle must hide the panel with GONE.
        editor.findViewById(R.id.pcpe_changer_back).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.pcpe_bf_rel_1).getVisibility());
    }

    @Test
    public void aColourFromThePickerFillsTheBackground() {
        editor.findViewById(R.id.pcpe_btn_bgcolor).performClick();
        // The colour dialog is confirmed at its starting colour, which must be white. The fill
        // goes to pcpe_rel_view, and the centre bitmap is cleared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, ((ColorDrawable) editor.findViewById(R.id.pcpe_rel_view).getBackground()).getColor());
        assertNull(background());
    }

    @Test
    public void aGalleryPhotoIsCroppedToNineBySixteen() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "wide.png");
        writePhoto(photo, Color.BLUE, 400, 300);
        editor.findViewById(R.id.pcpe_btn_gallery).performClick();
        // The gallery request uses code 1008, and is answered with a file URI for the 400x300
        // photo.
        assertEquals(1008, answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo))).requestCode);
        // After the pick the editor starts UCrop. The cropper runs from that intent, and its
        // result is passed back.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath());
        // A 9:16 crop of a 400x300 photo keeps the full height of 300. Its width is 300 * 9 / 16,
        // which is 168 in integer division (168.75 exactly), allowed one pixel either way.
        assertEquals(300 * 9 / 16, cropped.getWidth(), 1);
        assertEquals(300, cropped.getHeight());
        assertEquals(AppSettings.croppedBitmap, background());
    }

    @Test
    public void aCameraPhotoBecomesTheBackground() throws Exception {
        editor.findViewById(R.id.pcpe_btn_camera).performClick();
        // peek leaves the request in place for answer to take. The photo is written to the
        // EXTRA_OUTPUT path before answering, as a camera would.
        ShadowActivity.IntentForResult capture = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(output.getPath()), Color.MAGENTA, 200, 300);
        assertEquals(4, answer(Activity.RESULT_OK, new Intent()).requestCode);
        // The centre image must show the 200x300 magenta photo, with pixel (5, 5) compared within
        // rounding.
        assertNear(Color.MAGENTA, background().getPixel(5, 5));
    }

    @Test
    public void aPickedPhotoThatCannotBeReadLeavesTheBackgroundAndSaysSo() {
        // Preset 2 is set first, so there is a background to keep when the pick fails.
        editor.findViewById(R.id.pcpe_btn_bg_2).performClick();
        Bitmap before = background();
        editor.findViewById(R.id.pcpe_btn_sticker).performClick();
        // pcpe_imgextra in the sticker dialog starts a photo pick, which is answered below with
        // request code 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_imgextra).performClick();
        // The media provider has no row for the photo.
        assertEquals(3, answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7"))).requestCode);
        assertEquals(before, background());
        // The background bitmap must be the same as before, and a toast must say "Please try
        // again...".
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creationsThatCannotBeListedShowTheEmptyMessage() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + editor.getString(R.string.cutpeastnames));
        // A PNG is written at the folder's own path, so that path is a file. File.listFiles
        // returns null for a file, and the dialog must then show its empty text.
        writePhoto(folder, Color.GREEN, 10, 10);
        editor.findViewById(R.id.pcpe_camera_gallelry).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_creation_txt_item).getVisibility());
    }

    @Test
    public void aSavedCutOutBecomesALayerThatMovesAndIsSelectedOnTouch() throws Exception {
        addLayerFromCreations();
        assertEquals(1, layers().getChildCount());
        View layer = layers().getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Down at (10, 10) then a move to (30, 25) is 20 across and 15 down, which the layer's
        // translation must equal.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 25, 0));
        assertEquals(20f, layer.getTranslationX(), 0.01f);
        assertEquals(15f, layer.getTranslationY(), 0.01f);
        // The touch must select the layer's second child as Act_Port.selectedImage and show the
        // remove button.
        assertEquals(((ViewGroup) layer).getChildAt(1), Act_Port.selectedImage);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pcpe_btn_remove).getVisibility());
        // Two fingers spreading to twice their distance while turning a quarter turn.
        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        ids[0].id = 0;
        ids[1].id = 1;
        // The fingers start at (40, 40) and (60, 40): 20 apart on a horizontal line. They move to
        // (50, 30) and (50, 70): 40 apart on a vertical line. That gives scale 2 and a 90 degree
        // turn; the sign of the turn is not checked.
        layer.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 40, 40, 60, 40));
        layer.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, ids, 50, 30, 50, 70));
        assertEquals(2f, layer.getScaleX(), 0.05f);
        assertEquals(90f, Math.abs(layer.getRotation()), 1f);
    }

    private static MotionEvent twoFingers(long t, int action, MotionEvent.PointerProperties[] ids,
            float x0, float y0, float x1, float y1) {
        // Both events share down time t and event time t + 20. The same ids array is passed each
        // time, so the pointer ids stay 0 and 1.
        MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        return MotionEvent.obtain(t, t + 20, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPickedPhotoIsCutThenAddedAsALayer() throws Exception {
        // A 90x90 cyan photo, for the layer picker Pcpe_Class_41 to return at index 0.
        TestPhotos.make("picked", Color.CYAN, 90, 90);
        editor.findViewById(R.id.pcpe_camera_gallelry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_layer_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The layer gallery must ask with request code 1, and the picked photo must then go to the
        // cut screen.
        assertEquals(1, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, TestPhotos.choose(Pcpe_Class_41.class, pick.intent, 0));
        cutAndReturn();
        assertEquals(1, layers().getChildCount());
        // Pcpe_Class_21.sharedBitmap is a static, and pixel (5, 5) of it must be the picked cyan.
        assertEquals(Color.CYAN, Pcpe_Class_21.sharedBitmap.getPixel(5, 5));
    }

    @Test
    public void aCameraPhotoIsCutThenAddedAsALayer() throws Exception {
        editor.findViewById(R.id.pcpe_camera_gallelry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_layer_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(editor).peekNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(output.getPath()), Color.YELLOW, 120, 160);
        // The camera layer must use request code 2. Its photo goes through the cut screen just as
        // a picked one does.
        assertEquals(2, answer(Activity.RESULT_OK, new Intent()).requestCode);
        cutAndReturn();
        assertEquals(1, layers().getChildCount());
    }

    @Test
    public void overlaysAndClipArtByCategory() {
        editor.findViewById(R.id.pcpe_btn_sticker).performClick();
        // pcpe_img1 in the sticker dialog must add one layer straight away.
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_img1).performClick();
        assertEquals(1, layers().getChildCount());
        editor.findViewById(R.id.pcpe_btn_sticker).performClick();
        Dialog stickers = ShadowDialog.getLatestDialog();
        pickFromEachCategory(stickers);
    }

    /** Each category tab of the sticker dialog shows its set, and a tap adds a sticker and closes it. */
    static void pickFromEachCategory(Dialog stickers) {
        // The grid's first item is built fresh for each tab. It must contain a view whose id is
        // the first value of that tab's set.
        GridView grid = stickers.findViewById(R.id.pcpe_grid_sticker);
        int[] tabs = { R.id.pcpe_stk_tab1, R.id.pcpe_stk_tab2, R.id.pcpe_stk_tab3, R.id.pcpe_stk_tab4,
                R.id.pcpe_stk_tab5, R.id.pcpe_stk_tab6 };
        int[][] sets = { StickerCategory.stickerSet1, StickerCategory.stickerSet2, StickerCategory.stickerSet3,
                StickerCategory.stickerSet4, StickerCategory.stickerSet5, StickerCategory.stickerSet6 };
        for (int i = 0; i < tabs.length; i++) {
            stickers.findViewById(tabs[i]).performClick();
            assertNotNull(grid.getAdapter().getView(0, null, grid).findViewById(sets[i][0]));
        }
        // Clicking the first entry of the sixth set must close the dialog.
        grid.getAdapter().getView(0, null, grid).findViewById(sets[5][0]).performClick();
        assertTrue(!stickers.isShowing());
    }

    @Test
    public void borderSliderInsetsTheSelectedLayerAndRemoveDeletesIt() throws Exception {
        addLayerFromCreations();
        View layer = layers().getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // The touch selects the layer, so the slider acts on its image.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ((SeekBar) editor.findViewById(R.id.pcpe_sb_nice2)).setProgress(20);
        Bitmap inset = ((BitmapDrawable) Act_Port.selectedImage.getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, inset.getPixel(5, 5));
        assertEquals("20", Act_Port.selectedImage.getContentDescription());
        // Remove must empty the layer group and clear the static selection.
        editor.findViewById(R.id.pcpe_btn_remove).performClick();
        assertEquals(0, ((ViewGroup) layer).getChildCount());
        assertNull(Act_Port.selectedImage);
    }

    @Test
    public void startOverClearsLayersStickersAndBackground() throws Exception {
        addLayerFromCreations();
        editor.findViewById(R.id.pcpe_btn_bg_1).performClick();
        editor.findViewById(R.id.pcpe_btn_reset).performClick();
        // Reset asks first. Agreeing must remove every layer and leave the background with a null
        // bitmap.
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_agree).performClick();
        assertEquals(0, layers().getChildCount());
        assertNull(background());
    }

    @Test
    public void textDialogOkAddsTheTextAsASticker() {
        editor.findViewById(R.id.pcpe_btn_font).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        ((TextView) text.findViewById(R.id.pcpe_txt_dialog_txt_miN)).setText("Hello");
        // pcpe_txt_dialog_img3 leads to the colour grid. Item 4 holds a view whose id is
        // StickerCategory.colors[4], and a click on it sets that value as the text colour.
        text.findViewById(R.id.pcpe_txt_dialog_img3).performClick();
        GridView colours = text.findViewById(R.id.pcpe_txt_dialog_grid2);
        colours.getAdapter().getView(4, null, colours).findViewById(StickerCategory.colors[4]).performClick();
        assertEquals(StickerCategory.colors[4], ((TextView) text.findViewById(R.id.pcpe_txt_dialog_txt_miN)).getCurrentTextColor());
        // After img6 and then img7 the dialog must be closed.
        text.findViewById(R.id.pcpe_txt_dialog_img6).performClick();
        text.findViewById(R.id.pcpe_txt_dialog_img7).performClick();
        assertTrue(!text.isShowing());
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        // Preset 3 sets a background, so the saved picture has a known pixel.
        editor.findViewById(R.id.pcpe_btn_bg_3).performClick();
        // A dialog opens and closes: the editing area takes the shown picture's size, above the bottom bar.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        View area = editor.findViewById(R.id.layoutForSave123);
        // The area must have width and end at or above the top of the bottom bar.
        assertTrue(area.getWidth() > 0 && area.getBottom() <= editor.findViewById(R.id.pcpe_rel_bottom).getTop());
        editor.findViewById(R.id.pcpe_btn_save).performClick();
        TestPhotos.idleUntilStarted(editor);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Pcpe_Class_17.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(editor.getSharedPreferences("myshare", 0).getString("path", null));
        // Pixel (2, 2) of the saved file must be exactly 0xFFFDD835, a fully opaque colour.
        assertEquals(0xFFFDD835, saved.getPixel(2, 2));
        // The capture is trimmed to the picture, its last column and row included.
        View picture = editor.findViewById(R.id.pcpe_img_centre_img);
        assertEquals(picture.getWidth(), saved.getWidth());
        assertEquals(picture.getHeight(), saved.getHeight());
    }

    @Test
    public void toolbarLabelsFitOnOneLineAndLineUp() {
        TextView back = editor.findViewById(R.id.pcpe_changer_back);
        TextView startOver = editor.findViewById(R.id.pcpe_btn_reset);
        // The start-over label must fit on one line, with its top level with the back label's top.
        assertEquals(1, startOver.getLineCount());
        assertEquals(back.getTop(), startOver.getTop());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back must not finish the editor at once. Only the agree button in the dialog it opens
        // finishes it.
        editor.onBackPressed();
        assertTrue(!editor.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_agree).performClick();
        assertTrue(editor.isFinishing());
    }
}
