/*
 * Robolectric tests of the phrase list screen, opened the way a user's tap opens it: startHome,
 * then tapFirstCategory, then buildActivity with the captured intent. They cover the toolbar
 * title, the rows from the seeded data, the Up button and the search filter. They also cover the
 * play/stop icon and player state, including the interstitial request on every third tap, and
 * settings from SettingActivity appearing after the list restarts. Helpers read rows by adapter
 * position, so rows must be laid out, which drawFrames ensures after each open.
 */
package cyralia.com.vna.speakfrench;

import android.content.Intent;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import cyralia.com.vna.common.VariableCommon;

import static cyralia.com.vna.fragment.CategoryTabsTest.tapFirstCategory;
import static cyralia.com.vna.speakfrench.HomeActivityTest.drawFrames;
import static cyralia.com.vna.speakfrench.HomeActivityTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Kept so the settings test can take the list through pause, stop, restart and resume.
     */
    private ActivityController<DetailActivity> mController;
    private DetailActivity mActivity;

    /**
     * Opens the first category of a tab's grid as the user's tap does.
     */
    private void openFirstCategory(int gridId) {
        Intent intent = tapFirstCategory(startHome(), gridId);
        // setup runs the activity through create, start, postCreate, resume and visible.
        mController = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        mActivity = mController.get();
        // The choreographer is still paused from startHome, so layout happens only in the frames
        // drawn here.
        drawFrames(10);
    }

    private RecyclerView list() {
        return (RecyclerView) mActivity.findViewById(R.id.rcv_detail_list);
    }

    private View row(int position) {
        // The holder is null until the row has been laid out, and then this line throws
        // NullPointerException.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int rowsAfterSearch(String query, int expected) throws InterruptedException {
        // The SearchView is the action view of the toolbar's menu_search item.
        SearchView search = (SearchView) ((Toolbar) mActivity.findViewById(R.id.tool_bar_detail)).getMenu()
                .findItem(R.id.menu_search).getActionView();
        // Passing false sets the text without submitting the query.
        search.setQuery(query, false);
        // The filter runs on its own thread and hands its result to the main thread.
        for (int i = 0; i < 100 && list().getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Gives the main looper another 20 ms after the count settles, before rows are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return list().getAdapter().getItemCount();
    }

    private int backgroundOf(View view) {
        // Drawables have no useful equality, so they are compared by the resource they were
        // created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheCategoryRowsAndUpClosesIt() {
        openFirstCategory(R.id.rcv_main_wallpaper_one);
        Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.tool_bar_detail);
        // The title is the name of the CategoryModel carried in the intent.
        assertEquals("Colours", toolbar.getTitle().toString());
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("rouge", text(0, R.id.txt_detail_english));
        assertEquals("red", text(0, R.id.txt_detail_french));
        assertEquals(16f, ((TextView) row(0).findViewById(R.id.txt_detail_english)).getTextSize(), 0.01f);

        // The toolbar's Up button is its ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(mActivity.isFinishing());

        // A second open, this time of the Phrases tab's first category.
        openFirstCategory(R.id.rcv_main_wallpaper_two);
        assertEquals("Hello", text(0, R.id.txt_detail_english));
        assertEquals("Bonjour", text(0, R.id.txt_detail_french));
    }

    @Test
    public void searchFiltersTheFirstViewIgnoringCase() throws InterruptedException {
        openFirstCategory(R.id.rcv_main_wallpaper_two);
        // THANK matches English text regardless of case. merci finds nothing even though Merci
        // beaucoup exists, since only the first view's text is searched. An empty query brings
        // back all 3 rows.
        assertEquals(1, rowsAfterSearch("THANK", 1));
        assertEquals("Thank you very much", text(0, R.id.txt_detail_english));
        assertEquals(0, rowsAfterSearch("merci", 0));
        assertEquals(3, rowsAfterSearch("", 3));

        openFirstCategory(R.id.rcv_main_wallpaper_one);
        // In Colours the first view holds the French word, so Bleu finds bleu.
        assertEquals(1, rowsAfterSearch("Bleu", 1));
        assertEquals("bleu", text(0, R.id.txt_detail_english));
    }

    @Test
    public void playShowsStopThenPlayAndEveryThirdTapAsksForAnAd() {
        // The device's decoder: each source plays for 400 ms.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // A one-element array lets the lambda store the shadow of the player the screen creates.
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        openFirstCategory(R.id.rcv_main_wallpaper_two);
        // Drops the log lines from opening, so only the taps below are counted.
        ShadowLog.reset();

        // Row 1 of Greetings is Merci beaucoup, whose audio is audio_08.
        View audio = row(1).findViewById(R.id.img_detail_audio);
        audio.performClick();
        assertEquals(R.drawable.vna_img_stop, backgroundOf(audio));
        assertEquals(R.raw.audio_08, player[0].getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        // After 500 ms the 400 ms clip has completed: the icon is back to play and the player has
        // been released (END).
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.vna_img_play, backgroundOf(audio));
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());

        audio.performClick();
        assertTrue(ShadowLog.getLogsForTag(VariableCommon.LOG_TAG).isEmpty());
        audio.performClick();
        // No log line after the second tap and one after the third, which is the interstitial
        // asked for on every third play.
        assertEquals(1, ShadowLog.getLogsForTag(VariableCommon.LOG_TAG).size());
    }

    @Test
    public void settingsChangeShowsInTheList() {
        openFirstCategory(R.id.rcv_main_wallpaper_two);
        shadowOf(mActivity).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        // Puts the list in the stopped state it would be in behind the settings screen.
        mController.pause().stop();
        // Setting values on the preference objects writes them to the default preferences the list
        // reads.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ((ListPreference) settings.findPreference(settings.getString(R.string.key_font_color))).setValue("Red");
        ((ListPreference) settings.findPreference(settings.getString(R.string.key_font_size))).setValue("24");
        ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.key_show_french))).setChecked(false);
        settings.finish();

        // Restarting makes the list apply the new settings: Red gives Color.RED, 24 gives the text
        // size, and unchecking show-French hides txt_detail_french.
        mController.restart().resume();
        drawFrames(10);
        TextView english = (TextView) row(0).findViewById(R.id.txt_detail_english);
        assertEquals(Color.RED, english.getCurrentTextColor());
        assertEquals(24f, english.getTextSize(), 0.01f);
        assertEquals(View.GONE, row(0).findViewById(R.id.txt_detail_french).getVisibility());
    }
}
