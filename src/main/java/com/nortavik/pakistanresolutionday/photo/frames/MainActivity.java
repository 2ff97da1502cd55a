/*
 * Shows the start screen with a StartApp splash and a banner ad, and opens either the editor
 * (BackChangerActivity) or the saved-work gallery (MyGallery). The StartAppAd instance created in
 * initAds is forwarded the pause, resume and back-press events so the ad SDK can follow the
 * activity's lifecycle.
 */
package com.nortavik.pakistanresolutionday.photo.frames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortavik.pakistanresolutionday.photo.frames.gallery.MyGallery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity implements View.OnClickListener {

	
	private ImageView startBtn ,myWork;
	private AdView adview;
	private LinearLayout adLayout;
	private StartAppAd startAppAd;
	String url_more_app ="https://play.google.com/store/apps/developer?id=Example+Studio";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		// The splash is requested before setContentView, and SDK initialisation happens before the
		// layout is set.
		StartAppAd.showSplash(this, savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.activity_main);
		
		 // initAds must run before onResume and onPause, which both use startAppAd.
		 initAds();
		 
		 adview = new AdView(this);
		 adview.setAdSize(AdSize.BANNER);
		 adview.setAdUnitId(getString(R.string.adMobId));
		 adLayout=findViewById(R.id.adLayout);
		 adLayout.addView(adview);
		 adview.loadAd(new AdRequest.Builder().build());
		 adLayout.bringToFront();
		 
		 // Checked once at creation; without an active or connecting network the banner area is
		 // removed from the layout.
		 if(isOnline())
		 {
			 adLayout.setVisibility(View.VISIBLE);
		 }
		 else {
			 adLayout.setVisibility(View.GONE);
		}
		
		 startBtn = findViewById(R.id.startBtn);
		 myWork = findViewById(R.id.myWork);
		
		startBtn.setOnClickListener(this);
		myWork.setOnClickListener(this);
		
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startBtn:
			Intent intent = new Intent(MainActivity.this, BackChangerActivity.class);
			startActivity(intent);
			break;
			
		case R.id.myWork:
			Intent intent2 = new Intent(MainActivity.this, MyGallery.class);
			startActivity(intent2);
			break;
			
		default:
			break;
		}
	}
	
	private void initAds(){
    	startAppAd =new StartAppAd(this);
    	startAppAd.onResume();
	}
	
	@Override
	protected void onPause() {
		startAppAd.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		startAppAd.onResume();

		super.onResume();
	}
	@Override
	public void onBackPressed() {
		// Gives the ad SDK a chance to act on back press before the activity finishes.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	
	/**
	 * True when there is an active network that is connected or connecting; a null network info
	 * means offline.
	 */
	private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
        }
        return false;
}
	
}
