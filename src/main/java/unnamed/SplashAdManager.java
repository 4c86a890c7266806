/*
 * The private constructor keeps other code from making its own instance.
 */
package unnamed;

/**
 * The splash screen's name for the interstitial manager: SplashAdManager.getInstance() is the one
 * InterstitialAdManager.
 */
public class SplashAdManager extends InterstitialAdManager {
    private SplashAdManager() {
    }
}
