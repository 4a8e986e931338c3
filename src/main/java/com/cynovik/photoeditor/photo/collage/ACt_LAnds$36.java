package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter2;

final class ACt_LAnds$36
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final LinearLayout layout;
  
  ACt_LAnds$36(ACt_LAnds activity, LinearLayout layout)
  {
    this.activity = activity;
    this.layout = layout;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The style tool hides the extra layout and highlights only its own icon.
    layout.setVisibility(8);
    activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.styleIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
    activity.textColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    ACt_LAnds.hideKeyboard(activity, activity.textEditor);
    // Only the font grid remains visible among the option panels.
    activity.textGrid.setVisibility(0);
    activity.colorGrid.setVisibility(8);
    activity.backColorGrid.setVisibility(8);
    activity.colorIdGrid.setVisibility(8);
    activity.linkLayout.setVisibility(8);
    activity.outlineLayout.setVisibility(8);
    // The font grid is rebuilt from the activity's font paths on each tap.
    activity.fontAdapter = new FontAdapter2(activity, activity.fontPaths, activity);
    activity.textGrid.setAdapter(activity.fontAdapter);
  }
}
