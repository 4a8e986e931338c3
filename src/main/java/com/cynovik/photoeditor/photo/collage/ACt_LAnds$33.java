package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

final class ACt_LAnds$33
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final LinearLayout layout;
  
  ACt_LAnds$33(ACt_LAnds activity, LinearLayout layout)
  {
    this.activity = activity;
    this.layout = layout;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Alignment needs no option panel, so the extra layout is hidden.
    layout.setVisibility(8);
    activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.alignIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
    activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    // Cycle the text alignment: centre -> left -> right -> centre
    if (activity.scaleFactor == 1)
    {
      activity.scaleFactor = 2;
      activity.textEditor.setGravity(3);
      activity.alignIcon.setImageResource(R.drawable.pcpe_txt_11);
    }
    else if (activity.scaleFactor == 2)
    {
      activity.scaleFactor = 3;
      activity.textEditor.setGravity(5);
      activity.alignIcon.setImageResource(R.drawable.pcpe_txt_5);
    }
    else if (activity.scaleFactor == 3)
    {
      activity.scaleFactor = 1;
      activity.textEditor.setGravity(17);
      activity.alignIcon.setImageResource(R.drawable.pcpe_txt_4);
    }
  }
}
