/*
 * Lists the categories that ManagerData returns for id 3 in a two-column grid and opens
 * DetailActivity for the tapped one. onCreateView binds the grid, ad frame and banner, then
 * onGetForWidget builds the data, helper and preference objects, requests a banner, sets the
 * frame's visibility and fills the grid through onFillData. A no-ads value of -1 gates both the
 * banner frame and the interstitial after each click. mArrCategories, loaded in onFillData, is the
 * list that onItemClick indexes.
 */
package cyralia.com.vna.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cyralia.com.vna.adapter.CategoryAdapter;
import cyralia.com.vna.common.FunctionCommon;
import cyralia.com.vna.common.VariableCommon;
import cyralia.com.vna.data.ManagerData;
import cyralia.com.vna.data.PreferenceData;
import cyralia.com.vna.model.CategoryModel;
import cyralia.com.vna.speakfrench.DetailActivity;
import cyralia.com.vna.speakfrench.R;
import cyralia.com.vna.util.SpacesItemDecoration;

import java.util.ArrayList;

public class FragmentThree extends Fragment implements CategoryAdapter.ItemClickListener {
    private RecyclerView mRcvCategory;
    private CategoryAdapter mCategoryAdapter;
    private ManagerData mManagerData;
    private ArrayList<CategoryModel> mArrCategories;
    private AdView mAdView;
    private FrameLayout mFrmAds;
    private FunctionCommon mFunctionCommon;
    private PreferenceData mPreData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        mRcvCategory = (RecyclerView) view.findViewById(R.id.rcv_main_wallpaper_three);
        mFrmAds = (FrameLayout) view.findViewById(R.id.frm_main_ads_three);
        mAdView = (AdView) view.findViewById(R.id.ads_view_main_three);
        // Must follow the three lookups, because onGetForWidget and onFillData use all three
        // views.
        onGetForWidget();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Null only if onCreateView never ran; otherwise each banner's resources are released with
        // the view that holds it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroyView();
    }

    private void onGetForWidget() {
        mManagerData = new ManagerData(getActivity());
        mFunctionCommon = new FunctionCommon(getActivity());
        mPreData = new PreferenceData(getActivity());
        // The banner request goes out before the visibility check, so it is made in every branch
        // below.
        onAdsView();
        // The frame is visible only for -1 with a network available; any other stored value, or no
        // network, sets it GONE so it takes no layout space.
        if (mPreData.getNoAds(VariableCommon.VNA_NO_ADS) == -1) {
            if (mFunctionCommon.isNetworkAvailable(getActivity())) {
                mFrmAds.setVisibility(View.VISIBLE);
                Animation animationAds = AnimationUtils.loadAnimation(getActivity(), R.anim.silde_right);
                mFrmAds.startAnimation(animationAds);
            } else {
                mFrmAds.setVisibility(View.GONE);
            }
        } else {
            mFrmAds.setVisibility(View.GONE);
        }
        onFillData();
    }


    private void onFillData() {
        // Id 3 selects this tab's categories; the other tabs pass 1 and 2.
        mArrCategories = mManagerData.getAllCategoryById(3);
        mCategoryAdapter = new CategoryAdapter(getActivity(), mArrCategories);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.main_spacing_common);
        mRcvCategory.addItemDecoration(new SpacesItemDecoration(spacingInPixels, false));
        // Two columns, so for example 7 categories lay out as rows of 2, 2, 2 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRcvCategory.setLayoutManager(gridLayoutManager);
        mCategoryAdapter.setClickListener(this);
        mRcvCategory.setAdapter(mCategoryAdapter);
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent intentSelect = new Intent(getActivity(), DetailActivity.class);
        // The adapter was built from this same list, so the clicked position indexes it directly.
        CategoryModel categoryModel = mArrCategories.get(position);
        Bundle bundleSelect = new Bundle();
        // Nested: the receiver reads the Bundle under VNA_DATA, then the category inside it under
        // VNA_OBJ.
        bundleSelect.putSerializable(VariableCommon.VNA_OBJ, categoryModel);
        intentSelect.putExtra(VariableCommon.VNA_DATA, bundleSelect);
        startActivity(intentSelect);
        // Same -1 check as the banner but without the network test, and it runs after the detail
        // screen has been started.
        if (mPreData.getNoAds(VariableCommon.VNA_NO_ADS) == -1) {
            mFunctionCommon.onShowInterstitial();
        }
    }


    private void onAdsView() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
