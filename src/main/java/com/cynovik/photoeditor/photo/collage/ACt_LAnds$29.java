package com.cynovik.photoeditor.photo.collage;

import android.graphics.Color;
import android.widget.SeekBar;

final class ACt_LAnds$29
  implements SeekBar.OnSeekBarChangeListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$29(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress sets only the shadow alpha; the small radius and the offset of 3 pixels left and 3
    // down stay fixed.
    activity.textEditor.setShadowLayer(0.01F, -3.0F, 3.0F, Color.argb(progress, Color.red(activity.shadowColor), Color.green(activity.shadowColor), Color.blue(activity.shadowColor)));
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
