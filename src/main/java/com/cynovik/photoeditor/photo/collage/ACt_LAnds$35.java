package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

import com.cynovik.photoeditor.photo.collage.morefunction.ColorAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class ACt_LAnds$35
  implements View.OnClickListener
{
  final ACt_LAnds activity;
  final LinearLayout layout;
  
  ACt_LAnds$35(ACt_LAnds activity, LinearLayout layout)
  {
    this.activity = activity;
    this.layout = layout;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The text colour tool hides the extra layout and highlights only its own icon.
    layout.setVisibility(8);
    activity.keyboardIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.styleIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.textColorIcon.setBackgroundResource(R.color.pcpe_back_pintpaint);
    activity.backColorIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.shadowIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.alignIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    activity.okIcon.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
    ACt_LAnds.hideKeyboard(activity, activity.textEditor);
    // Only the colour grid remains visible among the option panels.
    activity.textGrid.setVisibility(8);
    activity.colorGrid.setVisibility(0);
    activity.backColorGrid.setVisibility(8);
    activity.colorIdGrid.setVisibility(8);
    activity.linkLayout.setVisibility(8);
    activity.outlineLayout.setVisibility(8);
    // The adapter is rebuilt with the shared colour list on each tap.
    activity.colorAdapter = new ColorAdapter(activity, R.layout.pcpe_file_asd_explore_14, StickerCategory.colors, activity);
    activity.colorGrid.setAdapter(activity.colorAdapter);
  }
}
