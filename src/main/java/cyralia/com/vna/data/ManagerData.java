/*
 * Creates the two tables the first time the file is opened, then seeds them from the two static
 * arrays. Screens read through getAllCategoryById, which gives one tab's categories, and
 * getAllDetailInCategory, which gives one category's rows. A category and its rows are linked only
 * by the pair (id_category, no_category), which both tables store. Nothing in the schema enforces
 * that link, so the two arrays must use matching pairs.
 */
package cyralia.com.vna.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cyralia.com.vna.model.CategoryModel;
import cyralia.com.vna.model.DetailModel;
import cyralia.com.vna.speakfrench.R;

import java.util.ArrayList;

/**
 * The app's own SQLite database: the categories of the three tabs and the French/English rows of
 * each category. The default data has fixed keys and is written with CONFLICT_REPLACE, so seeding
 * it on every start never duplicates a row and keeps its resource ids those of the running build.
 */
public class ManagerData extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "speak_french.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this number rises above the stored version, and
     * onUpgrade leaves the tables as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_DETAIL = "detail";

    // id_category (the tab: 1 Words, 2 Phrases, 3 Verbs), no_category (its number in the tab),
    // name, image.
    private static final Object[][] DEFAULT_CATEGORIES = {
            {1, 1, "Colours", R.drawable.img_category_colours},
            {1, 2, "Animals", R.drawable.img_category_animals},
            {2, 1, "Greetings", R.drawable.img_category_greetings},
            {2, 2, "Travel", R.drawable.img_category_travel},
            {3, 1, "Être (to be)", R.drawable.img_category_etre},
            {3, 2, "Avoir (to have)", R.drawable.img_category_avoir},
    };

    // id_category, no_category, French, English, audio; the key of a row is its place here.
    private static final Object[][] DEFAULT_DETAILS = {
            {1, 1, "rouge", "red", R.raw.audio_01},
            {1, 1, "bleu", "blue", R.raw.audio_02},
            {1, 1, "vert", "green", R.raw.audio_03},
            {1, 2, "le chien", "the dog", R.raw.audio_04},
            {1, 2, "le chat", "the cat", R.raw.audio_05},
            {1, 2, "l'oiseau", "the bird", R.raw.audio_06},
            {2, 1, "Bonjour", "Hello", R.raw.audio_07},
            {2, 1, "Merci beaucoup", "Thank you very much", R.raw.audio_08},
            {2, 1, "Au revoir", "Goodbye", R.raw.audio_09},
            {2, 2, "Où est la gare ?", "Where is the train station?", R.raw.audio_10},
            {2, 2, "Combien ça coûte ?", "How much does it cost?", R.raw.audio_11},
            {2, 2, "Je voudrais un billet", "I would like a ticket", R.raw.audio_12},
            {3, 1, "je suis", "I am", R.raw.audio_13},
            {3, 1, "tu es", "you are", R.raw.audio_14},
            {3, 1, "nous sommes", "we are", R.raw.audio_15},
            {3, 2, "j'ai", "I have", R.raw.audio_16},
            {3, 2, "tu as", "you have", R.raw.audio_17},
            {3, 2, "nous avons", "we have", R.raw.audio_18},
    };

    public ManagerData(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key means a second category with the same tab and number replaces the
        // first rather than sitting beside it.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORY + " (id_category INTEGER, no_category INTEGER, "
                + "name TEXT, image INTEGER, PRIMARY KEY (id_category, no_category))");
        // The detail table repeats the category pair as plain columns, with no foreign key, so
        // rows can exist for a pair that has no category.
        db.execSQL("CREATE TABLE " + TABLE_DETAIL + " (id_detail INTEGER PRIMARY KEY, id_category INTEGER, "
                + "no_category INTEGER, french TEXT, english TEXT, audio INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only the first version of the schema.
    }

    public void createCategoryDefault() {
        // The first call creates the file and runs onCreate, so the tables exist before the
        // inserts below.
        SQLiteDatabase db = getWritableDatabase();
        for (Object[] category : DEFAULT_CATEGORIES) {
            ContentValues values = new ContentValues();
            // Each array entry must hold Integer, Integer, String, Integer in that order, or these
            // casts throw ClassCastException.
            values.put("id_category", (Integer) category[0]);
            values.put("no_category", (Integer) category[1]);
            values.put("name", (String) category[2]);
            values.put("image", (Integer) category[3]);
            // CONFLICT_REPLACE deletes the row with the same key and inserts this one, so an
            // edited name or drawable id in the array overwrites the stored value.
            db.insertWithOnConflict(TABLE_CATEGORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void createDetailDefault() {
        SQLiteDatabase db = getWritableDatabase();
        // Keys come from positions in the array. Inserting or reordering entries shifts every
        // later key, so a reseed overwrites rows by position. If the array gets shorter, rows with
        // the old higher keys stay in the table.
        for (int i = 0; i < DEFAULT_DETAILS.length; i++) {
            Object[] detail = DEFAULT_DETAILS[i];
            ContentValues values = new ContentValues();
            // The first entry gets id_detail 1, the eighteenth gets 18.
            values.put("id_detail", i + 1);
            values.put("id_category", (Integer) detail[0]);
            values.put("no_category", (Integer) detail[1]);
            values.put("french", (String) detail[2]);
            values.put("english", (String) detail[3]);
            values.put("audio", (Integer) detail[4]);
            db.insertWithOnConflict(TABLE_DETAIL, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The categories of one tab, in their order in it.
     */
    public ArrayList<CategoryModel> getAllCategoryById(int idCategory) {
        ArrayList<CategoryModel> arrCategories = new ArrayList<>();
        // The tab number is passed as a bound argument. Ordering by no_category gives the tab's
        // order: tab 1 yields Colours (1), then Animals (2). A tab with no rows gives an empty
        // list.
        Cursor cursor = getReadableDatabase().query(TABLE_CATEGORY,
                new String[]{"id_category", "no_category", "name", "image"}, "id_category = ?",
                new String[]{String.valueOf(idCategory)}, null, null, "no_category");
        while (cursor.moveToNext()) {
            // Column indexes follow the projection array above.
            arrCategories.add(new CategoryModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3)));
        }
        cursor.close();
        return arrCategories;
    }

    /**
     * The rows of the category numbered noCategory in the tab idCategory; each row's category
     * field holds that number.
     */
    public ArrayList<DetailModel> getAllDetailInCategory(int idCategory, int noCategory) {
        ArrayList<DetailModel> arrDetails = new ArrayList<>();
        // Both numbers are needed because each no_category value repeats in every tab. Tab 2,
        // number 1 yields Bonjour, Merci beaucoup and Au revoir, ordered by id_detail, which is
        // array order.
        Cursor cursor = getReadableDatabase().query(TABLE_DETAIL,
                new String[]{"id_detail", "no_category", "french", "english", "audio"},
                "id_category = ? AND no_category = ?",
                new String[]{String.valueOf(idCategory), String.valueOf(noCategory)}, null, null, "id_detail");
        while (cursor.moveToNext()) {
            // The second argument is no_category, the category's number within its tab, not the
            // tab id.
            arrDetails.add(new DetailModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4)));
        }
        cursor.close();
        return arrDetails;
    }
}
