package com.cynovik.photoeditor.photo.collage;

import android.view.View;

final class ACt_LAnds$16
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$16(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Closes the whole activity, not just a panel.
    activity.finish();
  }
}
