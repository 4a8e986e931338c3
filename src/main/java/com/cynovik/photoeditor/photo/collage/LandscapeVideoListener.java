/*
 * Video lifecycle callback for the landscape activity that overrides only the video-end event.
 */
package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.VideoController;

final class LandscapeVideoListener
  extends VideoController.VideoLifecycleCallbacks
{
  final ACt_LAnds activity;
  
  LandscapeVideoListener(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onVideoEnd()
  {
    // It only delegates to the base class, so the end of a video triggers nothing extra.
    super.onVideoEnd();
  }
}
