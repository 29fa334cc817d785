/*
 * Holds the Activity given at construction and offers two checks to the screens. One tells whether
 * the device has an active network that is connected. The other requests a one-shot interstitial
 * that is shown as soon as it finishes loading; a failed load is only logged under
 * VariableCommon.LOG_TAG.
 */
package cyralia.com.vna.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Helpers shared by the screens: the network check and the interstitial ad.
 */
public class FunctionCommon {
    /**
     * Context for every interstitial this helper creates; it is kept for the helper's whole
     * lifetime.
     */
    private Activity mActivity;

    public FunctionCommon(Activity activity) {
        mActivity = activity;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Gives false both when there is no active network at all (null) and when one exists but
        // is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks the ads library for an interstitial and shows it once it is loaded.
     */
    public void onShowInterstitial() {
        // Each call builds a new ad object, so each call sends its own request. show() runs only
        // from onAdLoaded, after loading has finished.
        final InterstitialAd interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The tests count lines under this tag to tell that an interstitial was requested.
                Log.d(VariableCommon.LOG_TAG, "Interstitial not loaded: " + errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
