package com.obrobex.admob;

public class AppOpenAdHolder {

  private static AppOpenAdHolder instance;

  /**
   * Starts empty; takeAppOpenAd returns null until an ad is stored.
   */
  private com.google.android.gms.ads.appopen.AppOpenAd appOpenAd = null;

  private AppOpenAdHolder() {

  }

  /**
   * Synchronized so concurrent first calls create only one holder.
   */
  public static synchronized AppOpenAdHolder getInstance() {
    if (instance == null) {
      instance = new AppOpenAdHolder();
    }

    return instance;
  }

  // Returns the held ad and clears it, so each ad is handed out only once.
  public com.google.android.gms.ads.appopen.AppOpenAd takeAppOpenAd() {
    com.google.android.gms.ads.appopen.AppOpenAd result = appOpenAd;
    appOpenAd = null;
    return result;
  }
}
