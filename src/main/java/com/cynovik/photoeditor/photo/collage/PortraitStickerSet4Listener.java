/*
 * Click handler that passes StickerCategory.stickerSet4 to the activity's sticker adapter through
 * setImageIds. The five sibling set handlers pass their own sets to this same adapter.
 */
package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class PortraitStickerSet4Listener implements OnClickListener {

    final Act_Port activity;

    PortraitStickerSet4Listener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.stickerAdapter.setImageIds(StickerCategory.stickerSet4);
    }
}
