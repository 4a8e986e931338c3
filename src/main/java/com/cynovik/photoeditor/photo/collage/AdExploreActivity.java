package com.cynovik.photoeditor.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.m;

public class AdExploreActivity extends Activity {
    private ImageView logoView;
    // The Native Ad to show, which is received from AdLoader.
    com.google.android.gms.ads.formats.j nativeAd;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pcpe_file_asd_explore_7);
        // Any failure while setting up ads is swallowed, so the logo click handler below is still
        // installed.
        try{
             RelativeLayout ad_layout_exit=(RelativeLayout)findViewById(R.id.adViewarel);
            if( AdsHelper.canLoadAds(getApplicationContext())) {
                com.google.android.gms.ads.i.a(this, getResources().getString(R.string.Admob_AppID));
                String androidMediaAdID = getResources().getString(R.string.NativeAdvance_Video);
                c_2.a_2 builder = new c_2.a_2(this,androidMediaAdID);
                builder.a(new NativeAdLoadedListener(this));
                m.a_2 videoOptionsBuilder = new m.a_2();
                videoOptionsBuilder.a = true;
                m videoOptions = videoOptionsBuilder.a();
                com.google.android.gms.ads.formats.c.a_2 adOptions = new com.google.android.gms.ads.formats.c.a_2();
                adOptions.e = videoOptions;
                builder.a(adOptions.a());
                builder.a(new AdLoadListener(this)).a().a(new d_2.a_2().a());
            }else{
                // When ads must not load, the ad container collapses to zero height instead of
                // leaving an empty gap.
                ad_layout_exit.getLayoutParams().height=0;
            }
        }catch(Exception e){}
        logoView = (ImageView) findViewById(R.id.pcpe_img_appicon);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logo moves on to the splash activity and closes this screen, so back
                // does not return here.
                startActivity(new Intent().setClass(AdExploreActivity.this, Act_Slash.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The held native ad is released on destroy, and any exception from that release is
        // ignored.
        try {
            if (nativeAd != null) {
                nativeAd.k();
            }
        }catch (Exception e){

        }
        super.onDestroy();
    }
}
