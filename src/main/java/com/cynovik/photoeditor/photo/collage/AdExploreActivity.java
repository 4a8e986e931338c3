/*
 * Shows a native ad screen with a logo that leads to Act_Slash. When the device is online, an
 * AdLoader requests one native ad with video started muted. NativeAdLoadedListener then stores the
 * ad in the package-visible nativeAd field and renders it. AdLoadListener receives load failures
 * and ignores them. When offline, the ad container is collapsed instead. onDestroy releases
 * whichever ad the field holds last.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdExploreActivity extends Activity {
    private ImageView logoView;
    // The Native Ad to show, which is received from AdLoader.
    UnifiedNativeAd nativeAd;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pcpe_file_asd_explore_7);
        // Any exception during ad setup is swallowed here, so the logo click listener below is
        // still attached even if loading fails.
        try{
             RelativeLayout adContainer=(RelativeLayout)findViewById(R.id.adViewarel);
            if( AppSettings.isOnline(getApplicationContext())) {
                // The SDK is initialized before the loader is built, because the request below
                // depends on it.
                MobileAds.initialize(this, getResources().getString(R.string.Admob_AppID));
                String nativeAdUnitId = getResources().getString(R.string.NativeAdvance_Video);
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this,nativeAdUnitId);
                // The listener writes back into this activity's nativeAd field, which is why that
                // field is not private.
                adLoaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                videoOptionsBuilder.setStartMuted(true);
                VideoOptions videoOptions = videoOptionsBuilder.build();
                NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
                adOptionsBuilder.setVideoOptions(videoOptions);
                adLoaderBuilder.withNativeAdOptions(adOptionsBuilder.build());
                // The builder is finished only after the native ad options are attached, so the
                // muted-start video option applies to this request.
                adLoaderBuilder.withAdListener(new AdLoadListener(this)).build().loadAd(new AdRequest.Builder().build());
            }else{
                // Offline, the container's layout height is forced to zero so the ad area takes no
                // space; no request is made and nativeAd stays null.
                adContainer.getLayoutParams().height=0;
            }
        }catch(Exception e){}
        logoView = (ImageView) findViewById(R.id.pcpe_img_appicon);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logo goes back to the home screen and closes this screen, so back
                // does not return here.
                startActivity(new Intent().setClass(AdExploreActivity.this, Act_Slash.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            // nativeAd is null when offline or when no ad has arrived yet, so destroy runs only on
            // an ad that was actually received.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }catch (Exception e){

        }
        super.onDestroy();
    }
}
