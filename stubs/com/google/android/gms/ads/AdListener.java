// Stand-in for the Google Mobile Ads SDK, which is not served: it loads and shows no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
