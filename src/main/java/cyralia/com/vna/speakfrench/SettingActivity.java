/*
 * Builds its whole screen from R.xml.setting. The preference framework saves every change itself,
 * so this class has no saving code.
 */
package cyralia.com.vna.speakfrench;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings of the phrase list, stored in the default SharedPreferences under the key_*
 * strings that DetailAdapter reads.
 */
public class SettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);
    }
}
