package com.cynovik.photoeditor.photo.collage;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that just cancels its dialog, leaving activity state untouched.
 */
final class ACt_LAnds$15
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final Dialog dialog;
  
  ACt_LAnds$15(ACt_LAnds activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.cancel();
  }
}
