package com.cynovik.photoeditor.photo.collage;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that clears the current picture and closes the dialog.
 */
final class ACt_LAnds$12
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final Dialog dialog;
  
  ACt_LAnds$12(ACt_LAnds activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Visibility 8 is View.GONE, so the slider, adjust panel and remove button take no space; the
    // matching flags are set to true after hiding.
    ACt_LAnds.sliderPanel.setVisibility(8);
    ACt_LAnds.sliderVisible = Boolean.valueOf(true);
    ACt_LAnds.adjustPanel.setVisibility(8);
    ACt_LAnds.panelVisible = Boolean.valueOf(true);
    ACt_LAnds.removeButton.setVisibility(8);
    activity.centreImageLayout.removeAllViews();
    activity.stickerView.removeAllStickers();
    activity.centreImage.setImageBitmap(null);
    activity.viewLayout.setBackgroundColor(0);
    // Dropping the static reference lets later code treat the canvas as empty.
    ACt_LAnds.selectedImageView = null;
    dialog.cancel();
  }
}
