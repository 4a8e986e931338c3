package com.cynovik.photoeditor.photo.collage;

import android.view.View;

import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class ACt_LAnds$22
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$22(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Replaces whatever list the adapter held before with fifthStickers.
    activity.stickerAdapter.setImageIds(StickerCategory.stickerSet5);
  }
}
