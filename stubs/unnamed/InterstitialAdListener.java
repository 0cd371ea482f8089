package unnamed;

/**
 * Stand-in for the interstitial ad's callbacks; the stand-in ad (br) never calls them.
 */
public interface InterstitialAdListener {

    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdClosed();
}
