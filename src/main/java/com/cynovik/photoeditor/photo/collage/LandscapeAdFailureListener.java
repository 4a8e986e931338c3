/*
 * Ad listener tied to the landscape activity that overrides only the load-failure callback.
 */
package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.AdListener;

final class LandscapeAdFailureListener
  extends AdListener
{
  final ACt_LAnds activity;
  
  LandscapeAdFailureListener(ACt_LAnds activity)
  {
    this.activity = activity;
  }
  
  /**
   * A failed load is ignored, with no retry or fallback.
   */
  @Override
  public final void onAdFailedToLoad(int errorCode) {}
}
