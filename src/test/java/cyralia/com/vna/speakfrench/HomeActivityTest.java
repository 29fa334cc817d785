/*
 * Robolectric tests of the home screen, plus static helpers that the other test classes also use.
 * startHome pauses the choreographer, builds and resumes HomeActivity and draws ten frames;
 * drawFrames moves the main-looper clock; findByText walks the view tree depth-first;
 * interstitialAsked reports any log line under VariableCommon.LOG_TAG. The tests cover the custom
 * action bar, the three tabs, repeated seeding, the side menu's items, the back-press rate dialog
 * and the donate pulse.
 */
package cyralia.com.vna.speakfrench;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cyralia.com.vna.common.VariableCommon;
import cyralia.com.vna.data.ManagerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String STORE_PAGE = "market://details?id=cyralia.com.vna.speakfrench";

    private HomeActivity mActivity;

    /**
     * Starts HomeActivity as the launcher does and lets it lay out. The donate icon pulses for
     * ever, so frames are drawn only as the clock is moved on.
     */
    public static HomeActivity startHome() {
        // The choreographer stays paused for the rest of the test, so every later frame depends on
        // drawFrames.
        ShadowChoreographer.setPaused(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        drawFrames(10);
        return activity;
    }

    /**
     * Each move of the paused clock draws about one frame; layout and menus take a few.
     */
    public static void drawFrames(int count) {
        for (int i = 0; i < count; i++) {
            // Ten steps of 50 ms move the clock by half a second.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    public static View findByText(View view, String text) {
        // Checks the node itself first, then its children in order, and returns the first match.
        // It returns null when no TextView's text equals the string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean interstitialAsked() {
        // True once anything at all has been logged under the tag, so callers reset ShadowLog
        // before the step they check.
        return !ShadowLog.getLogsForTag(VariableCommon.LOG_TAG).isEmpty();
    }

    @Before
    public void setUp() {
        mActivity = startHome();
    }

    private View bar(int id) {
        // The bar's views live in the support action bar's custom view, not in the content layout.
        return mActivity.getSupportActionBar().getCustomView().findViewById(id);
    }

    private int imageOf(int id) {
        return shadowOf(((ImageView) bar(id)).getDrawable()).getCreatedFromResId();
    }

    private void clickMenuItem(String title) {
        ((View) findByText(mActivity.getWindow().getDecorView(), title).getParent()).performClick();
    }

    private Uri startedPage() {
        // Throws NullPointerException if nothing was started since the last pop.
        return shadowOf(mActivity).getNextStartedActivity().getData();
    }

    @Test
    public void startShowsBarAndTabsAndSeedsTheDataOnce() {
        TextView title = (TextView) bar(R.id.txt_bar_app);
        assertEquals("Speak French", title.getText().toString());
        // The title must be selected for a marquee TextView to scroll.
        assertTrue(title.isSelected());
        // A typeface other than the default shows a custom font was applied.
        assertNotSame(Typeface.DEFAULT, title.getTypeface());
        assertNotNull(bar(R.id.img_bar_donate).getAnimation());

        ViewPager pager = (ViewPager) mActivity.findViewById(R.id.viewpager_main);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Words", pager.getAdapter().getPageTitle(0));
        assertEquals("Phrases", pager.getAdapter().getPageTitle(1));
        assertEquals("Verbs", pager.getAdapter().getPageTitle(2));

        // Starting again seeds again. The counts below staying at 2 and 3 show that reseeding
        // added no rows.
        startHome();
        ManagerData managerData = new ManagerData(mActivity);
        for (int tab = 1; tab <= 3; tab++) {
            assertEquals(2, managerData.getAllCategoryById(tab).size());
            // Category 2 of each tab has 3 seeded rows.
            assertEquals(3, managerData.getAllDetailInCategory(tab, 2).size());
        }
    }

    @Test
    public void sideMenuOpensAndItsItemsWork() {
        // Opening the side menu also requests an interstitial and switches the menu icon to
        // img_menu_off.
        bar(R.id.img_bar_menu).performClick();
        assertTrue(findByText(mActivity.getWindow().getDecorView(), "Rate").isShown());
        assertEquals(R.drawable.img_menu_off, imageOf(R.id.img_bar_menu));
        assertTrue(interstitialAsked());

        clickMenuItem("Home");
        assertFalse(findByText(mActivity.getWindow().getDecorView(), "Rate").isShown());
        assertEquals(R.drawable.img_menu_on, imageOf(R.id.img_bar_menu));

        clickMenuItem("Rate");
        assertEquals(Uri.parse(STORE_PAGE), startedPage());
        clickMenuItem("More");
        assertEquals("https://play.google.com/store/apps/developer?id=Example Studio", startedPage().toString());
        clickMenuItem("Exit");
        // Exit moves the task to the back; it does not finish the activity.
        assertTrue(shadowOf(mActivity).isTaskMovedToBack());

        // Where nothing handles market: links, Rate opens the store's web page.
        Application application = RuntimeEnvironment.getApplication();
        // With a browser registered only for the web URL and activity checking on, the market:
        // intent has no handler, so Rate falls back to the web page.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=cyralia.com.vna.speakfrench"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(application).checkActivities(true);
        clickMenuItem("Rate");
        assertEquals(web.getData(), startedPage());
    }

    @Test
    public void backOpensTheRateDialog() {
        // The first back press only shows the rate dialog. Backing out of the dialog closes it and
        // the app stays in front.
        mActivity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(mActivity).isTaskMovedToBack());

        mActivity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Later closes the dialog, starts nothing and moves the task to the back.
        dialog.findViewById(R.id.btn_rate_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertTrue(shadowOf(mActivity).isTaskMovedToBack());

        // A new screen for the third case: OK opens the store page, then leaves.
        mActivity = startHome();
        mActivity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate_ok).performClick();
        assertEquals(Uri.parse(STORE_PAGE), startedPage());
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(mActivity).isTaskMovedToBack());
    }

    @Test
    public void donateTapStopsThePulse() {
        View donate = bar(R.id.img_bar_donate);
        // After 40 frames, two seconds of clock, the pulse is still running; after the tap it has
        // been cleared.
        drawFrames(40);
        assertNotNull(donate.getAnimation());

        donate.performClick();
        drawFrames(40);
        assertNull(donate.getAnimation());
        assertTrue(interstitialAsked());
    }
}
