/*
 * Screen that lists the details of one category. It reads a serialized CategoryModel from the
 * launching Intent and loads that category's rows through ManagerData. The rows are shown in a
 * single-column RecyclerView, and the list is filtered as the search text changes. onCreate calls
 * its helpers in a fixed order: the intent must be read before onFillDataList and onEventForWidget
 * dereference mCategoryModel, and onGetForWidget must create mManagerData before onFillDataList
 * uses it. A banner frame is shown only when the no-ads preference returns -1 and a network is
 * available.
 */
package cyralia.com.vna.speakfrench;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cyralia.com.vna.adapter.DetailAdapter;
import cyralia.com.vna.common.FunctionCommon;
import cyralia.com.vna.common.VariableCommon;
import cyralia.com.vna.data.ManagerData;
import cyralia.com.vna.data.PreferenceData;
import cyralia.com.vna.model.CategoryModel;
import cyralia.com.vna.model.DetailModel;
import cyralia.com.vna.util.SpacesItemDecoration;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {

    // widget
    private Activity mActivity;
    private RecyclerView mRcvDetails;
    private Toolbar mToolbar;
    private AdView mAdView;
    private FrameLayout mFrmAds;

    // Object
    private ArrayList<DetailModel> mArrDetails;
    private DetailAdapter mDetailAdapter;
    /**
     * Set only by onGetIntentInit and read by the list and toolbar setup, so it must be non-null
     * by the time those run.
     */
    private CategoryModel mCategoryModel;

    private ManagerData mManagerData;
    private FunctionCommon mFunctionCommon;
    private PreferenceData mPreData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Order matters: each later step reads fields that the earlier steps assign.
        onGetIntentInit();
        onGetForWidget();
        onFillDataList();
        onEventForWidget();
    }

    @Override
    protected void onResume() {
        // mDetailAdapter is always built by onCreate before the first onResume, so this refresh
        // runs every time the screen returns to the foreground, for example after SettingActivity.
        mDetailAdapter.notifyDataSetChanged();
        mRcvDetails.setAdapter(mDetailAdapter);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The banner is loaded in onGetForWidget even when its frame is hidden, so it is destroyed
        // here in every case.
        mAdView.destroy();
        super.onDestroy();
    }

    private void onGetIntentInit() {
        Intent intent = getIntent();
        // Any failure is swallowed, such as a missing bundle (getBundleExtra returns null) or a
        // non-CategoryModel value, and mCategoryModel then stays null.
        try {
            Bundle bundle = intent.getBundleExtra(VariableCommon.VNA_DATA);
            mCategoryModel = (CategoryModel) bundle.getSerializable(VariableCommon.VNA_OBJ);
        } catch (Exception e) {
        }
    }


    private void onGetForWidget() {
        mActivity = this;
        mToolbar = (Toolbar) findViewById(R.id.tool_bar_detail);
        mRcvDetails = (RecyclerView) findViewById(R.id.rcv_detail_list);
        mFrmAds = (FrameLayout) findViewById(R.id.frm_detail_ads);
        mAdView = (AdView) findViewById(R.id.ads_view_detail);

        mManagerData = new ManagerData(mActivity);
        mFunctionCommon = new FunctionCommon(mActivity);
        mPreData = new PreferenceData(mActivity);

        // The ad request is made whatever the preference says; only the container's visibility
        // depends on it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Both a value other than -1 and an unavailable network lead to the same GONE state.
        if (mPreData.getNoAds(VariableCommon.VNA_NO_ADS) == -1) {
            if (mFunctionCommon.isNetworkAvailable(this)) {
                mFrmAds.setVisibility(View.VISIBLE);
                Animation animationAds = AnimationUtils.loadAnimation(this, R.anim.silde_right);
                mFrmAds.startAnimation(animationAds);
            } else {
                mFrmAds.setVisibility(View.GONE);
            }
        } else {
            mFrmAds.setVisibility(View.GONE);
        }
    }

    private void onFillDataList() {
        // The list is fetched once per onCreate from the category's id and its other number; the
        // adapter is built from this same list.
        mArrDetails = mManagerData.getAllDetailInCategory(mCategoryModel.getIdCategory(), mCategoryModel.getNoCategory());

        mDetailAdapter = new DetailAdapter(mActivity, mArrDetails, mCategoryModel.getIdCategory());

        // Spacing decoration item
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.main_spacing_common);
        // Added here because onFillDataList runs once per onCreate, so decorations are not stacked
        // on the same RecyclerView.
        mRcvDetails.addItemDecoration(new SpacesItemDecoration(spacingInPixels, true));

        // A span count of 1 lays the rows out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
        mRcvDetails.setLayoutManager(gridLayoutManager);
        mRcvDetails.setAdapter(mDetailAdapter);
    }

    private void onEventForWidget() {
        // The title must be set before setSupportActionBar takes the toolbar over.
        mToolbar.setTitle(mCategoryModel.getNameCategory());
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The navigation icon simply finishes this activity and returns to the screen that
            // started it.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setImeOptions(8);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false keeps the default submit handling; filtering is driven only by
                // text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing the box to an empty string, hands the full
                // current text to the adapter's filter.
                mDetailAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            onGoToSettings();
        }
        // The settings item is handled here and the call still falls through to super, as every
        // other item does.
        return super.onOptionsItemSelected(item);
    }

    private void onGoToSettings() {
        startActivity(new Intent(mActivity, SettingActivity.class));
        // Settings opens first; an interstitial follows only under the same -1 preference check
        // that governs the banner.
        if (mPreData.getNoAds(VariableCommon.VNA_NO_ADS) == -1) {
            mFunctionCommon.onShowInterstitial();
        }
    }
}
