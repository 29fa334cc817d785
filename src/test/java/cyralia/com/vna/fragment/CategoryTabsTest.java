/*
 * Robolectric tests of the home screen's three category grids. They check that each tab's row
 * count, two-column layout and first name match ManagerData's seeded data. They check that tapping
 * a category starts DetailActivity with its CategoryModel in a Bundle, and that the banner and
 * interstitial follow the no-ads preference and the network check. The screen is started with
 * HomeActivityTest.startHome, and interstitialAsked reads log lines under VariableCommon.LOG_TAG;
 * tapFirstCategory is also used by DetailActivityTest.
 */
package cyralia.com.vna.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

import cyralia.com.vna.common.FunctionCommon;
import cyralia.com.vna.common.VariableCommon;
import cyralia.com.vna.model.CategoryModel;
import cyralia.com.vna.speakfrench.DetailActivity;
import cyralia.com.vna.speakfrench.HomeActivity;
import cyralia.com.vna.speakfrench.R;

import static cyralia.com.vna.speakfrench.HomeActivityTest.interstitialAsked;
import static cyralia.com.vna.speakfrench.HomeActivityTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest {

    /**
     * Taps the first category of a tab's grid and gives back the intent that the tap started.
     */
    public static Intent tapFirstCategory(HomeActivity home, int gridId) {
        RecyclerView grid = (RecyclerView) home.findViewById(gridId);
        // findViewHolderForAdapterPosition is null until the grid has been laid out, so frames
        // must be drawn first, as startHome does.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Pops the intent the tap started; it is null if the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTabShowsItsCategoriesInTwoColumns() throws InterruptedException {
        HomeActivity home = startHome();
        // The grid ids are in tab order, matching id_category 1 to 3.
        int[] grids = {R.id.rcv_main_wallpaper_one, R.id.rcv_main_wallpaper_two, R.id.rcv_main_wallpaper_three};
        String[] firstNames = {"Colours", "Greetings", "Être (to be)"};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView grid = (RecyclerView) home.findViewById(grids[tab]);
            // Each tab has two seeded categories, and both fit in one row of two columns.
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            View row = grid.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(firstNames[tab], ((TextView) row.findViewById(R.id.txt_row_category)).getText().toString());
        }
        // Picasso loads the image on its own threads.
        ImageView image = (ImageView) home.findViewById(R.id.img_row_category);
        // Up to 50 rounds of 20 ms of real sleep plus 50 ms of looper time, about a second in all.
        // The image checked is the first img_row_category found in the view tree.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void tapOnCategoryOpensItsList() {
        // On the Phrases tab the first category is Greetings, which is tab 2, number 1.
        Intent intent = tapFirstCategory(startHome(), R.id.rcv_main_wallpaper_two);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The category arrives inside a Bundle stored under VNA_DATA, keyed by VNA_OBJ.
        CategoryModel category = (CategoryModel) intent.getBundleExtra(VariableCommon.VNA_DATA)
                .getSerializable(VariableCommon.VNA_OBJ);
        assertEquals("Greetings", category.getNameCategory());
        assertEquals(2, category.getIdCategory());
        assertEquals(1, category.getNoCategory());
    }

    @Test
    public void bannerAndInterstitialFollowTheNoAdsFlag() {
        HomeActivity home = startHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.frm_main_ads_one).getVisibility());
        tapFirstCategory(home, R.id.rcv_main_wallpaper_one);
        // While no-ads is unset, a category tap requests an interstitial.
        assertTrue(interstitialAsked());

        // No-ads is a purchase: only this test stores it.
        RuntimeEnvironment.getApplication().getSharedPreferences(VariableCommon.PRE_DATA, Context.MODE_PRIVATE)
                .edit().putInt(VariableCommon.VNA_NO_ADS, 1).commit();
        // Clears the earlier log lines so that interstitialAsked only reflects the taps that
        // follow.
        ShadowLog.reset();
        // A new screen is started so that the stored flag applies to it.
        home = startHome();
        assertEquals(View.GONE, home.findViewById(R.id.frm_main_ads_one).getVisibility());
        tapFirstCategory(home, R.id.rcv_main_wallpaper_one);
        assertFalse(interstitialAsked());
    }

    @Test
    public void bannerNeedsAConnectedNetwork() {
        HomeActivity home = startHome();
        // Robolectric's default active network counts as connected.
        assertTrue(new FunctionCommon(home).isNetworkAvailable(home));

        // Puts in an active network that is not null but is disconnected, so the result comes from
        // the isConnected half of the check.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(new FunctionCommon(home).isNetworkAvailable(home));
        // A new screen built without a connected network hides the banner frame.
        home = startHome();
        assertEquals(View.GONE, home.findViewById(R.id.frm_main_ads_two).getVisibility());
    }
}
