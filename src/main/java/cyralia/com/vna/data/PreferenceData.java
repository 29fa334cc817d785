/*
 * Opens the private preferences file once at construction and answers integer lookups from it.
 */
package cyralia.com.vna.data;

import android.content.Context;
import android.content.SharedPreferences;

import cyralia.com.vna.common.VariableCommon;

/**
 * Reads the app's own preferences (VariableCommon.PRE_DATA), where a purchase such as no-ads would
 * be stored.
 */
public class PreferenceData {
    private SharedPreferences mPreferences;

    public PreferenceData(Context context) {
        mPreferences = context.getSharedPreferences(VariableCommon.PRE_DATA, Context.MODE_PRIVATE);
    }

    /**
     * -1 (not bought) unless a value is stored under the key.
     */
    public int getNoAds(String key) {
        // The tests store 1 under VariableCommon.VNA_NO_ADS to turn ads off. Any stored integer, 0
        // included, replaces the -1 default.
        return mPreferences.getInt(key, -1);
    }
}
