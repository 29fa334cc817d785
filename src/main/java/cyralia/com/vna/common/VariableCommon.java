/*
 * Holds shared string constants; the fragments use VNA_NO_ADS as a preference key and VNA_OBJ and
 * VNA_DATA as Bundle and Intent extra keys.
 */
package cyralia.com.vna.common;

public class VariableCommon {
    public static final String PRE_DATA = "preference_data";
    public static final String VNA_NO_ADS = "noads";
    public static final String VNA_DOWNLOAD = "cyralia.com.vna.frenchgrammar";
    public static final String VNA_OBJ = "vna_obj";
    public static final String VNA_DATA = "vna_data";
    public static String[] ITEM_PURCHASE = {"donate", "noads"};
    public static final String VNA_DONATE = "donate";
    public static final String LOG_TAG = "vna_high";

}
