package com.cynovik.photoeditor.photo.collage;

import android.view.View;

import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class ACt_LAnds$19
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$19(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // This button loads sixthStickers, not the next in numeric order.
    activity.stickerAdapter.setImageIds(StickerCategory.stickerSet6);
  }
}
