package com.cynovik.photoeditor.photo.collage;

/**
 * Ad listener whose override only calls the parent behaviour.
 */
final class LandscapeVideoListener
  extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
{
  final ACt_LAnds activity;
  
  LandscapeVideoListener(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onVideoEnd()
  {
    super.onVideoEnd();
  }
}
