package com.cynovik.photoeditor.photo.collage;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.cynovik.photoeditor.photo.collage.morefunction.DrawableItem;

final class ACt_LAnds$30
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$30(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Empty text is refused with a short toast and nothing is added.
    if (activity.textEditor.getText().toString().length() == 0) {
      Toast.makeText(activity, "Please Add Text", 0).show();
      return;
    }
    // Focus is removed before capture so the cursor and focus state are not drawn into the bitmap.
    activity.textEditor.setFocusableInTouchMode(false);
    activity.textEditor.setFocusable(false);
    activity.textEditor.clearFocus();
    activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    // Only the ok icon gets the highlight colour; every other tool icon is reset.
    activity.okIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
    ACt_LAnds.hideKeyboard(activity, activity.textEditor);
    // The rendered editor view becomes a bitmap, so the sticker keeps no editable text afterwards.
    BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), ACt_LAnds.captureView(activity.textEditor));
    activity.stickerView.addSticker(new DrawableItem(drawable));
    activity.textDialog.dismiss();
  }
}
