/*
 * Fetches the current advertising info and writes it to preferences only when it differs, by
 * equals, from the cached copy. An unchanged value causes no write.
 */
package unnamed;

class AdInfoFetchTask extends BackgroundTask {
  final AdvertisingInfo cachedInfo;
  final AdvertisingManager manager;

  AdInfoFetchTask(AdvertisingManager manager, AdvertisingInfo cachedInfo) {
    this.manager = manager;
    this.cachedInfo = cachedInfo;
  }

  @Override
  public void run() {
    AdvertisingInfo currentInfo =  manager.fetchAdvertisingInfo();
    if (!cachedInfo.equals(currentInfo)) {
      ActivityCallbackOwner.getLogger().d("Fabric", "Asychronously getting Advertising Info and storing it to preferences");
      manager.storeAdvertisingInfo(currentInfo);
    }
  }
}
