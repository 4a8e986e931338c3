package com.cynovik.photoeditor.photo.collage;

import android.view.View;

import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class ACt_LAnds$18
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$18(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Same adapter as the other category buttons, so only the last tapped list is shown.
    activity.stickerAdapter.setImageIds(StickerCategory.stickerSet2);
  }
}
