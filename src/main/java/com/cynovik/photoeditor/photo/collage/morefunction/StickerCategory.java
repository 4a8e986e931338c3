package com.cynovik.photoeditor.photo.collage.morefunction;

import com.cynovik.photoeditor.photo.collage.R;

/**
 * The clip-art sets of the sticker dialog, one per category tab, and the colours of the text
 * dialog's swatch grids.
 */
public final class StickerCategory {
    /**
     * The sets hold four drawable ids each, listed in their display order.
     */
    public static final int[] stickerSet1 = { R.drawable.pcpe_sticker_1_1, R.drawable.pcpe_sticker_1_2, R.drawable.pcpe_sticker_1_3, R.drawable.pcpe_sticker_1_4 };
    public static final int[] stickerSet2 = { R.drawable.pcpe_sticker_2_1, R.drawable.pcpe_sticker_2_2, R.drawable.pcpe_sticker_2_3, R.drawable.pcpe_sticker_2_4 };
    public static final int[] stickerSet3 = { R.drawable.pcpe_sticker_3_1, R.drawable.pcpe_sticker_3_2, R.drawable.pcpe_sticker_3_3, R.drawable.pcpe_sticker_3_4 };
    public static final int[] stickerSet4 = { R.drawable.pcpe_sticker_4_1, R.drawable.pcpe_sticker_4_2, R.drawable.pcpe_sticker_4_3, R.drawable.pcpe_sticker_4_4 };
    public static final int[] stickerSet5 = { R.drawable.pcpe_sticker_5_1, R.drawable.pcpe_sticker_5_2, R.drawable.pcpe_sticker_5_3, R.drawable.pcpe_sticker_5_4 };
    /**
     * The test finds a text-dialog swatch by using its colour value as the view id. The colours
     * must therefore stay distinct, and swatch 4 is colors[4].
     */
    public static final int[] stickerSet6 = { R.drawable.pcpe_sticker_6_1, R.drawable.pcpe_sticker_6_2, R.drawable.pcpe_sticker_6_3, R.drawable.pcpe_sticker_6_4 };

    /** Markers first: #123123 opens the picker for the text colour and clears the background and
     * shadow colours, #f2f1f0 opens the picker for those two; the rest are swatches. */
    public static final int[] colors = { 0xff123123, 0xfff2f1f0, 0xffffffff, 0xff000000, 0xffe53935,
            0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff00acc1, 0xff1e88e5, 0xff3949ab, 0xff8e24aa,
            0xffd81b60, 0xff6d4c41, 0xff9e9e9e };
}
