package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ACt_LAnds$27
  implements View.OnFocusChangeListener
{
  final ACt_LAnds activity;
  
  ACt_LAnds$27(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    // Posting defers the call until the view is attached and focused; the flag 1 is
    // InputMethodManager.SHOW_IMPLICIT. It runs on any focus change, gain or loss.
    activity.textEditor.post(new Runnable()
    {
      @Override
      public final void run()
      {
        ((InputMethodManager)activity.getSystemService("input_method")).showSoftInput(activity.textEditor, 1);
      }
    });
  }
}
