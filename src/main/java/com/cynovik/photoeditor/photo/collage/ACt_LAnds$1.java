package com.cynovik.photoeditor.photo.collage;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only closes the dialog it was built with, discarding whatever choice that
 * dialog offered.
 */
final class ACt_LAnds$1
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final Dialog dialog;
  
  ACt_LAnds$1(ACt_LAnds activity, Dialog dialog)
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
