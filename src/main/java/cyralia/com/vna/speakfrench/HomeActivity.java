/*
 * Main screen built around a custom action bar, a left slide-out ResideMenu with four items, and a
 * ViewPager with a tab strip. The menu icon opens the menu, and the donate icon pulses until it is
 * tapped. Creation also makes ManagerData build its default categories and details. onCreate needs
 * a fixed order: onActionBarCustom sets mView and onSetupResideMenu sets mActivity, onGetForWidget
 * uses both, and onEventForWidget attaches listeners to the widgets and animations that
 * onGetForWidget creates. Back presses never finish the activity directly; they open a rate dialog
 * whose buttons send the task to the background.
 */
package cyralia.com.vna.speakfrench;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import cyralia.com.vna.common.FunctionCommon;
import cyralia.com.vna.common.VariableCommon;
import cyralia.com.vna.data.ManagerData;
import cyralia.com.vna.data.PreferenceData;
import cyralia.com.vna.fragment.HomeFragment;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    // widget
    private ViewPager mViewPagerMain;
    private PagerTabStrip mPagerTab;
    private ImageView mImgBarMenu, mImgBarDonate;
    private TextView mTxtBarApp;
    private Animation mZoomIn, mZoomOut;

    // Object
    private Activity mActivity;
    private HomeFragment mHomeFragment;
    /**
     * Root of the custom action bar; the bar's icons and title are looked up inside it, not in the
     * activity layout.
     */
    private View mView;
    private Typeface mTypeRoboto, mTypeFontBase;
    private PreferenceData mPreData;
    private ManagerData mManagerData;
    private FunctionCommon mFunctionCommon;
    /**
     * Starts false; once the donate icon is tapped it becomes true and stays true for this
     * instance, which ends the zoom animation loop.
     */
    private boolean chkClick;
    private ResideMenu mResideMenu;
    private ResideMenuItem mItemHome, mItemRate, mItemMore, mItemExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Reordering these calls would dereference null fields, because each helper reads what the
        // earlier ones set.
        onActionBarCustom();
        onSetupResideMenu();
        onLoadTab();
        onGetForWidget();
        onEventForWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity; only the dialog's buttons
        // leave, through moveTaskToBack.
        onShowRate();
    }

    private void onActionBarCustom() {
        // setDisplayOptions replaces every option with just DISPLAY_SHOW_CUSTOM, so the default
        // title and home views are off and only the custom layout shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar);
        mView = getSupportActionBar().getCustomView();
    }

    private void onSetupResideMenu() {

        // mActivity is first assigned here, which is why this method must run before
        // onGetForWidget.
        mActivity = this;
        mResideMenu = new ResideMenu(this);
        mResideMenu.setBackground(R.drawable.menu_background);
        mResideMenu.attachToActivity(this);
        mResideMenu.setMenuListener(onMenuListener);
        // Scales the content view to 0.6 of its size while the menu is open.
        mResideMenu.setScaleValue(0.6f);


        mItemHome = new ResideMenuItem(mActivity,R.drawable.img_home, "Home");
        mItemRate = new ResideMenuItem(mActivity,R.drawable.img_rate, "Rate");
        mItemMore = new ResideMenuItem(mActivity,R.drawable.img_more, "More");
        mItemExit = new ResideMenuItem(mActivity,R.drawable.img_exit, "Exit");

        mItemHome.setOnClickListener(this);
        mItemRate.setOnClickListener(this);
        mItemMore.setOnClickListener(this);
        mItemExit.setOnClickListener(this);

        // All four items go on the left side, the side the bar's menu icon opens.
        mResideMenu.addMenuItem(mItemHome, ResideMenu.DIRECTION_LEFT);
        mResideMenu.addMenuItem(mItemRate, ResideMenu.DIRECTION_LEFT);
        mResideMenu.addMenuItem(mItemMore, ResideMenu.DIRECTION_LEFT);
        mResideMenu.addMenuItem(mItemExit, ResideMenu.DIRECTION_LEFT);

        // Disable swiping in both directions
        mResideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        // With both swipes off, the menu opens only through mImgBarMenu's click listener.
        mResideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);

    }

    /**
     * Swaps the menu icon image as the menu opens and closes. mImgBarMenu is assigned later in
     * onGetForWidget, which is fine because these callbacks fire only after the user opens the
     * menu.
     */
    private ResideMenu.OnMenuListener onMenuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {

            mImgBarMenu.setImageResource(R.drawable.img_menu_off);
        }

        @Override
        public void closeMenu() {

            mImgBarMenu.setImageResource(R.drawable.img_menu_on);
        }
    };
    private void onLoadTab() {

        mViewPagerMain = (ViewPager)findViewById(R.id.viewpager_main);
        mPagerTab = (PagerTabStrip)findViewById(R.id.tab_main_layout);
        mPagerTab.setTextColor(Color.parseColor("#FFFFFF"));
        mPagerTab.setTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        mPagerTab.setPadding(0, 0, 0, 10);
        mPagerTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);

        // Receives the fragment manager and 3, and serves as the ViewPager's adapter.
        mHomeFragment = new HomeFragment(getSupportFragmentManager(), 3);

        mViewPagerMain.setAdapter(mHomeFragment);
        // A limit of 3 keeps up to three pages on each side of the current one alive instead of
        // recreating them on swipe.
        mViewPagerMain.setOffscreenPageLimit(3);
    }

    private void onGetForWidget() {
        // Both typefaces are loaded once here and reused for the bar title and the rate dialog.
        mTypeFontBase = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BaseFutara.ttf");
        mTypeRoboto = Typeface.createFromAsset(mActivity.getAssets(), "fonts/RobotoRegular.ttf");
        mImgBarMenu = (ImageView) mView.findViewById(R.id.img_bar_menu);
        mImgBarDonate = (ImageView) mView.findViewById(R.id.img_bar_donate);
        mTxtBarApp = (TextView) mView.findViewById(R.id.txt_bar_app);
        mTxtBarApp.setTypeface(mTypeFontBase);


        mZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        mZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        chkClick = false;
        // The pulse starts before its listeners are attached in onEventForWidget. That is harmless
        // because both steps run in onCreate, before the first frame is drawn.
        mImgBarDonate.startAnimation(mZoomIn);

        mPreData = new PreferenceData(mActivity);
        mManagerData = new ManagerData(mActivity);
        mFunctionCommon = new FunctionCommon(mActivity);
        // Called on every onCreate, so the default rows are requested each time the activity is
        // created.
        mManagerData.createCategoryDefault();
        mManagerData.createDetailDefault();
    }

    private void onEventForWidget() {
        // A TextView must be in the selected state for marquee ellipsizing to scroll its text.
        mTxtBarApp.setSelected(true);

        mImgBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResideMenu.openMenu(ResideMenu.DIRECTION_LEFT);

                if (mPreData.getNoAds(VariableCommon.VNA_NO_ADS) == -1) {
                    // An interstitial follows the menu opening only when the no-ads preference
                    // returns -1.
                    mFunctionCommon.onShowInterstitial();
                }
            }
        });

        mImgBarDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the pulse for good: clearAnimation cancels the running animation, and
                // chkClick keeps the end listeners from starting the next one.
                mImgBarDonate.clearAnimation();

                chkClick = true;
                if (mPreData.getNoAds(VariableCommon.VNA_NO_ADS) == -1) {
                    mFunctionCommon.onShowInterstitial();
                }
            }
        });

        mZoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Forms a ping-pong loop: zoom-in ends, zoom-out starts, zoom-out ends, zoom-in
                // starts again, and so on until chkClick turns true.
                if (!chkClick) {
                    mImgBarDonate.startAnimation(mZoomOut);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!chkClick) {
                    mImgBarDonate.startAnimation(mZoomIn);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Items are matched by reference against the four ResideMenuItem fields; any other view is
        // ignored.
        if (v == mItemHome){
            mResideMenu.closeMenu();
        }else if(v == mItemRate){
            onRateForApp();
        }else if(v == mItemMore){
            onMoreApps();
        }else if(v == mItemExit){
            // Sends the whole task to the background without finishing the activity.
            moveTaskToBack(true);
        }
    }

    private void onShowRate() {
        Button mBtnRateOk, mBtnRateLater;
        TextView mTxtRateTitle, mTxtRateContent;
        final Dialog dialog = new Dialog(mActivity);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature must come before setContentView, or the window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate_app);
        dialog.getWindow().getAttributes().windowAnimations  = R.style.CustomDialogAnimation;

        mTxtRateTitle = (TextView)dialog.findViewById(R.id.txt_rate_title);
        mTxtRateContent = (TextView)dialog.findViewById(R.id.txt_rate_content);
        mBtnRateOk = (Button)dialog.findViewById(R.id.btn_rate_ok);
        mBtnRateLater = (Button)dialog.findViewById(R.id.btn_rate_later);

        mTxtRateTitle.setTypeface(mTypeFontBase);
        mTxtRateContent.setTypeface(mTypeRoboto);
        mBtnRateOk.setTypeface(mTypeRoboto);
        mBtnRateLater.setTypeface(mTypeRoboto);

        // Lets the message scroll inside its view if it is taller than the dialog.
        mTxtRateContent.setMovementMethod(new ScrollingMovementMethod());

        mTxtRateContent.setText(
                "If you feel this app interesting and well-experienced, please rate us 5 stars for supporting us!\nFrom dev team with love :)"
        );

        mBtnRateOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog and background the task; only this one opens the
                // store page first.
                onRateForApp();
                dialog.dismiss();
                moveTaskToBack(true);
            }
        });

        mBtnRateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                moveTaskToBack(true);
            }
        });

        dialog.show();

    }
    private void onGoToPackage(){
        // Opens the store page for the VariableCommon.VNA_DOWNLOAD id, trying the market scheme
        // first.
        Uri uri = Uri.parse("market://details?id=" + VariableCommon.VNA_DOWNLOAD);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store in its own new task and keep it out of the history once the
        // user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Used when no app handles the market scheme; if the web intent also has no handler,
            // its exception is not caught.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + VariableCommon.VNA_DOWNLOAD)));
        }
    }

    private void onRateForApp(){
        // Uses this app's own package name, so the rating always targets the installed app; the
        // fallback works as in onGoToPackage.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }

    private void onMoreApps() {
        // Opens a developer listing on the web store through a plain https ACTION_VIEW intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio"));
        startActivity(intent);
    }
}
