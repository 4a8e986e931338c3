package com.cynovik.photoeditor.photo.collage;

import android.graphics.Color;
import android.widget.SeekBar;

final class ACt_LAnds$28
  implements SeekBar.OnSeekBarChangeListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$28(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress becomes the alpha of the chosen back colour, so the bar range must stay within 0 to
    // 255 for a valid argb value.
    activity.textEditor.setBackgroundColor(Color.argb(progress, Color.red(activity.textBackColor), Color.green(activity.textBackColor), Color.blue(activity.textBackColor)));
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
