/*
 * Connectivity checks through ConnectivityManager. Both methods return false when the service or
 * network info is missing, or when an exception is thrown.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	/**
	 * 判断有没有可用网络
	 */
	public static boolean isAnyNetworkConnected(Context context) {
		// Only Wi-Fi and mobile types count. Other connected types, such as Ethernet, leave the
		// result false.
		boolean connected = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo[] info = manager.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i] != null
								&& (info[i].getType() == ConnectivityManager.TYPE_WIFI || info[i]
										.getType() == ConnectivityManager.TYPE_MOBILE)
								&& info[i].isConnected()) {
							connected = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connected;
	}

	/**
	 * True only when the active network is available, of Wi-Fi type and connected. An active
	 * connected mobile network gives false.
	 */
	public static boolean isWifiConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				NetworkInfo wifiNetworkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (wifiNetworkInfo != null
						&& wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
						&& wifiNetworkInfo.isConnected()) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
