package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

final class ACt_LAnds$37
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final LinearLayout layout;
  
  ACt_LAnds$37(ACt_LAnds activity, LinearLayout layout)
  {
    this.activity = activity;
    this.layout = layout;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The keyboard tool hides the extra layout and highlights only its own icon.
    layout.setVisibility(8);
    activity.keyboardIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
    activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    // Flags 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY; being a toggle, a second tap hides the
    // keyboard again.
    activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(2, 1);
  }
}
