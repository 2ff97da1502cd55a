// Stand-in for the StartApp SDK, which is not served: it shows no splash and no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId) {
	}
}
