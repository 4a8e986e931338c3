package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

/**
 * Switches the sticker grid to the first sticker set.
 */
final class Act_Port$17 implements OnClickListener {
    final Act_Port activity;

    Act_Port$17(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.stickerAdapter.setImageIds(StickerCategory.stickerSet1);
    }
}
