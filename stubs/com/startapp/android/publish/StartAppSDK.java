// Stand-in for the ad SDK's StartAppSDK: it starts no ad service and only logs the call it gets.
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init " + developerId + " " + appId + " " + returnAds);
	}
}
