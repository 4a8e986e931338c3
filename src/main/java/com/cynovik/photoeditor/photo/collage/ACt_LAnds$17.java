package com.cynovik.photoeditor.photo.collage;

import android.view.View;

import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class ACt_LAnds$17
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$17(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Swaps the sticker list shown by the shared adapter; the other category buttons do the same
    // with their own list.
    activity.stickerAdapter.setImageIds(StickerCategory.stickerSet1);
  }
}
