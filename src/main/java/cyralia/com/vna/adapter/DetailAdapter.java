/*
 * Shows rows of paired English and French phrases, each with an audio button. Every bind reads the
 * default SharedPreferences and styles both text lines from them: size, typeface, colour and
 * whether each line is visible. A tap on the audio button plays the row's sound resource through a
 * MediaPlayer. The adapter counts these taps and asks FunctionCommon for an interstitial on every
 * third one unless PreferenceData reports that ads were removed. The Filter searches the untouched
 * original list and swaps the displayed list for its result, which getItemCount and binding then
 * use. When the category id is 1, the two text lines exchange their content, and search uses the
 * French text.
 */
package cyralia.com.vna.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import cyralia.com.vna.common.FunctionCommon;
import cyralia.com.vna.common.VariableCommon;
import cyralia.com.vna.data.PreferenceData;
import cyralia.com.vna.model.DetailModel;
import cyralia.com.vna.speakfrench.R;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailHolder> implements Filterable {
    private Activity mActivity;
    private ArrayList<DetailModel> mArrDetails;
    /**
     * This starts as the same reference as mArrDetails and is never reassigned by filtering, so it
     * stays the full source list while mArrDetails holds the current filter result.
     */
    private ArrayList<DetailModel> mArrOriginDetails;
    /**
     * A value of 1 swaps which text goes into each TextView and which field the filter searches;
     * any other value keeps English first.
     */
    private int mCategoryId;
    private LayoutInflater mInflater;
    private FunctionCommon mFunctionCommon;
    private PreferenceData mPreData;
    /**
     * Audio taps counted across all rows of this adapter and never reset, so the ad cadence spans
     * rows rather than a single phrase.
     */
    private int mCount;

    /**
     * Holds the player most recently created by onPlayAudio; each play replaces it.
     */
    private MediaPlayer mMediaPlayer;

    public DetailAdapter(Activity activity, ArrayList<DetailModel> arrDetails, int categoryId) {
        mActivity = activity;
        mArrDetails = arrDetails;
        mArrOriginDetails = arrDetails;
        mCategoryId = categoryId;
        mInflater = LayoutInflater.from(mActivity);

        mFunctionCommon = new FunctionCommon(mActivity);
        mPreData = new PreferenceData(mActivity);
        mCount = 0;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_detail, parent, false);
        DetailHolder viewHolder = new DetailHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DetailHolder detailHolder, int position) {
        final DetailModel detailModel = mArrDetails.get(position);
        // For category 1 the French text lands in mTxtEnglish, so the show-English preference then
        // controls the French line, and the reverse for the other flag.
        if (mCategoryId == 1) {
            detailHolder.mTxtEnglish.setText(detailModel.getFrenchDetail());
            detailHolder.mTxtFrench.setText(detailModel.getEnglishDetail());
        } else {
            detailHolder.mTxtEnglish.setText(detailModel.getEnglishDetail());
            detailHolder.mTxtFrench.setText(detailModel.getFrenchDetail());
        }
        // Selection is what lets a marquee-ellipsized TextView scroll its overflowing text.
        detailHolder.mTxtEnglish.setSelected(true);
        detailHolder.mTxtFrench.setSelected(true);

        // Preferences are read on every bind, so a settings change affects rows bound afterwards
        // without rebuilding the adapter.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
        String fontSize = prefs.getString(mActivity.getString(R.string.key_font_size), "16");
        String fontStyle = prefs.getString(mActivity.getString(R.string.key_font_style), "Default");
        String fontColor = prefs.getString(mActivity.getString(R.string.key_font_color), "Default");
        boolean isShowEnglish = prefs.getBoolean(mActivity.getString(R.string.key_show_english), true);
        boolean isShowFrench = prefs.getBoolean(mActivity.getString(R.string.key_show_french), true);

        // The size is stored as a string and parsed here, so a value such as "18" gives 18 sp; a
        // non-numeric value would throw NumberFormatException during binding.
        detailHolder.mTxtEnglish.setTextSize(Integer.parseInt(fontSize));
        detailHolder.mTxtFrench.setTextSize(Integer.parseInt(fontSize));

        // Any name not matched below, including the stored default "Default", keeps the system
        // typeface; a match builds a new Typeface from assets on each bind.
        Typeface typeFace = Typeface.DEFAULT;
        if (fontStyle.equals("Advert Black")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/AdvertBlack.otf");
        else if (fontStyle.equals("Aller Display")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/AllerDisplay.ttf");
        else if (fontStyle.equals("Avance Bold Italic")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/AvanceBoldItalic.otf");
        else if (fontStyle.equals("Base Futara")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BaseFutara.ttf");
        else if (fontStyle.equals("Chalk Hand Lettering")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/ChalkHandLettering.ttf");
        else if (fontStyle.equals("Chunk Five")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/ChunkFive.otf");
        else if (fontStyle.equals("Josefin Sans")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/JosefinSans.ttf");
        else if (fontStyle.equals("Lato Bold")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/LatoBold.ttf");
        else if (fontStyle.equals("Lato Regular")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/LatoRegular.ttf");
        else if (fontStyle.equals("League Gothic")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/LeagueGothic.otf");
        else if (fontStyle.equals("Lobster Two")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/LobsterTwo.otf");
        else if (fontStyle.equals("Montserrat Regular")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/MontserratRegular.otf");
        else if (fontStyle.equals("Open Sans Semibold")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/OpenSansSemibold.ttf");
        else if (fontStyle.equals("Oswald Regular")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/OswaldRegular.ttf");
        else if (fontStyle.equals("Poppins Bold")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/PoppinsBold.otf");
        else if (fontStyle.equals("Poppins Regular")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/PoppinsRegular.otf");
        else if (fontStyle.equals("Quadra Bold")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/QuadraBold.ttf");
        else if (fontStyle.equals("Quicksand Regular")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/QuicksandRegular.otf");
        else if (fontStyle.equals("Raleway Regular")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/RalewayRegular.ttf");
        else if (fontStyle.equals("Roboto Bold")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/RobotoBold.ttf");
        else if (fontStyle.equals("Roboto Regular")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/RobotoRegular.ttf");
        else if (fontStyle.equals("Seaside Resort")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/SeasideResort.ttf");
        else if (fontStyle.equals("Source Sans Pro")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/SourceSansPro.otf");
        else if (fontStyle.equals("Titillium Regular")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/TitilliumRegular.otf");
        else if (fontStyle.equals("Tokyo One Solid")) typeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/TokyoOneSolid.otf");
        // Both lines always share the chosen typeface.
        detailHolder.mTxtEnglish.setTypeface(typeFace);
        detailHolder.mTxtFrench.setTypeface(typeFace);

        // Named colours map to fixed values; anything unmatched, including "Default", falls to
        // black in the final branch.
        if (fontColor.equals("White")) {
            detailHolder.mTxtEnglish.setTextColor(Color.WHITE);
            detailHolder.mTxtFrench.setTextColor(Color.WHITE);
        } else if (fontColor.equals("Red")) {
            detailHolder.mTxtEnglish.setTextColor(Color.RED);
            detailHolder.mTxtFrench.setTextColor(Color.RED);
        } else if (fontColor.equals("Blue")) {
            detailHolder.mTxtEnglish.setTextColor(Color.BLUE);
            detailHolder.mTxtFrench.setTextColor(Color.BLUE);
        } else if (fontColor.equals("Dark Green")) {
            detailHolder.mTxtEnglish.setTextColor(Color.parseColor("#006400"));
            detailHolder.mTxtFrench.setTextColor(Color.parseColor("#006400"));
        } else if (fontColor.equals("Saddle Brown")) {
            detailHolder.mTxtEnglish.setTextColor(Color.parseColor("#8B4513"));
            detailHolder.mTxtFrench.setTextColor(Color.parseColor("#8B4513"));
        } else if (fontColor.equals("Orange Red")) {
            detailHolder.mTxtEnglish.setTextColor(Color.parseColor("#FF4500"));
            detailHolder.mTxtFrench.setTextColor(Color.parseColor("#FF4500"));
        } else if (fontColor.equals("Blue Violet")) {
            detailHolder.mTxtEnglish.setTextColor(Color.parseColor("#8A2BE2"));
            detailHolder.mTxtFrench.setTextColor(Color.parseColor("#8A2BE2"));
        } else if (fontColor.equals("Deep Pink")) {
            detailHolder.mTxtEnglish.setTextColor(Color.parseColor("#FF1493"));
            detailHolder.mTxtFrench.setTextColor(Color.parseColor("#FF1493"));
        } else if (fontColor.equals("Navy Blue")) {
            detailHolder.mTxtEnglish.setTextColor(Color.parseColor("#000080"));
            detailHolder.mTxtFrench.setTextColor(Color.parseColor("#000080"));
        } else {
            detailHolder.mTxtEnglish.setTextColor(Color.BLACK);
            detailHolder.mTxtFrench.setTextColor(Color.BLACK);
        }

        // GONE rather than INVISIBLE, so a hidden line gives up its space and the row shrinks.
        if (isShowEnglish) {
            detailHolder.mTxtEnglish.setVisibility(View.VISIBLE);
        } else {
            detailHolder.mTxtEnglish.setVisibility(View.GONE);
        }

        if (isShowFrench) {
            detailHolder.mTxtFrench.setVisibility(View.VISIBLE);
        } else {
            detailHolder.mTxtFrench.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and captures this bind's model and holder, so a
        // recycled row always plays the audio of the item it currently shows.
        detailHolder.mImgAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on any rows add to one counter: taps on rows A, B and C give counts 1, 2
                // and 3, and the third satisfies mCount % 3 == 0.
                mCount++;
                // Every third tap shows an interstitial unless ads have been removed
                if (mCount % 3 == 0 && mPreData.getNoAds(VariableCommon.VNA_NO_ADS) == -1) {
                    mFunctionCommon.onShowInterstitial();
                }
                onPlayAudio(detailModel.getAudioDetail(), detailHolder.mImgAudio);
            }
        });
    }

    /**
     * Switches the button to the stop image, creates a player from the resource id, which serves
     * as a raw resource id for MediaPlayer.create, and starts it. On completion the button returns
     * to the play image and the player is stopped and released.
     */
    private void onPlayAudio(int id, View view) {
        final ImageButton imageButton = (ImageButton) view;
        imageButton.setBackgroundResource(R.drawable.vna_img_stop);

        mMediaPlayer = MediaPlayer.create(mActivity, id);
        // create() has already prepared the player, so no prepared callback would come.
        mMediaPlayer.start();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // This captures the button from the tap that started playback, so that button is
                // the one reset when the sound ends.
                imageButton.setBackgroundResource(R.drawable.vna_img_play);
                mediaPlayer.stop();
                // Release frees the native player; the completion callback is the only place this
                // adapter releases one.
                mediaPlayer.release();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrDetails.size();
    }

    /**
     * A new Filter is built on each call; it keeps no state of its own and works on the adapter's
     * fields.
     */
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This runs on the UI thread after performFiltering; only the displayed list is
                // replaced, and notifyDataSetChanged rebinds every row against it.
                mArrDetails = (ArrayList<DetailModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults resultSearch = new FilterResults();
                ArrayList<DetailModel> mArrFilters = new ArrayList<>();
                // The guard keeps a null source list from failing the search; it yields an empty
                // result instead.
                if (mArrOriginDetails == null) mArrOriginDetails = new ArrayList<>();

                // An empty or null query returns the original list itself, not a copy, so
                // mArrDetails again points to the same list as mArrOriginDetails.
                if (constraint == null || constraint.length() == 0) {
                    resultSearch.count = mArrOriginDetails.size();
                    resultSearch.values = mArrOriginDetails;
                } else {
                    // The query is lowercased once and each candidate lowercased per item, so the
                    // match is a case-insensitive substring test: "bon" matches "Bonjour".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mArrOriginDetails.size(); i++) {
                        DetailModel item = mArrOriginDetails.get(i);
                        String data;
                        // The searched field matches the text shown in the first line: French for
                        // category 1, English otherwise.
                        if (mCategoryId == 1) data = item.getFrenchDetail();
                        else data = item.getEnglishDetail();
                        if (data.toLowerCase().contains(constraint.toString()))  {
                            // Matches are added as new DetailModel objects built from the five
                            // getters, so the filtered list holds copies rather than the source
                            // items.
                            DetailModel itemModelMain = new DetailModel(item.getIdDetail(), item.getCategoryDetail(), item.getFrenchDetail(),
                                    item.getEnglishDetail(), item.getAudioDetail());
                            mArrFilters.add(itemModelMain);
                        }
                    }
                    resultSearch.count = mArrFilters.size();
                    resultSearch.values = mArrFilters;
                }
                return resultSearch;
            }
        };
        return filter;
    }

    public class DetailHolder extends RecyclerView.ViewHolder {
        private TextView mTxtEnglish;
        private TextView mTxtFrench;
        private ImageButton mImgAudio;

        public DetailHolder(View itemView) {
            super(itemView);
            mTxtEnglish = (TextView) itemView.findViewById(R.id.txt_detail_english);
            mTxtFrench = (TextView) itemView.findViewById(R.id.txt_detail_french);
            mImgAudio = (ImageButton) itemView.findViewById(R.id.img_detail_audio);
        }
    }
}
