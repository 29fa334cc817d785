// Stand-in for the ResideMenu side-menu library, which no registry here serves: a small side menu
// written for this app, with only the members it calls. It keeps one menu on the left, opens and
// closes at once (no animation) and offers no swiping.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Lies behind the activity's content; opening it shrinks the content by the scale value and moves
 * it to the right, so the background and the menu items show on the left.
 */
public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private ImageView mImageBackground;
    private LinearLayout mLayoutMenu;
    private View mViewContent;
    private OnMenuListener mMenuListener;
    private float mScaleValue = 0.5f;

    public ResideMenu(Context context) {
        super(context);
        mImageBackground = new ImageView(context);
        mImageBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImageBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLayoutMenu = new LinearLayout(context);
        mLayoutMenu.setOrientation(LinearLayout.VERTICAL);
        mLayoutMenu.setGravity(Gravity.CENTER_VERTICAL);
        addView(mLayoutMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setBackground(int imageResource) {
        mImageBackground.setImageResource(imageResource);
    }

    public void attachToActivity(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mViewContent = decorView.getChildAt(0);
        decorView.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenuListener(OnMenuListener menuListener) {
        mMenuListener = menuListener;
    }

    public void setScaleValue(float scaleValue) {
        mScaleValue = scaleValue;
    }

    /**
     * Every item goes to the left menu, the only one this stand-in has.
     */
    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        mLayoutMenu.addView(menuItem);
    }

    public void setSwipeDirectionDisable(int direction) {
        // This stand-in has no swiping to disable.
    }

    /**
     * The direction is ignored and the left menu always opens; the library would open its
     * right-hand menu for DIRECTION_RIGHT.
     */
    public void openMenu(int direction) {
        setVisibility(VISIBLE);
        // Scaling about a point right of the content leaves its left edge at (1 - scale) of the width.
        mViewContent.setPivotX(mViewContent.getWidth() * 1.5f);
        mViewContent.setPivotY(mViewContent.getHeight() * 0.5f);
        mViewContent.setScaleX(mScaleValue);
        mViewContent.setScaleY(mScaleValue);
        if (mMenuListener != null) mMenuListener.openMenu();
    }

    public void closeMenu() {
        mViewContent.setScaleX(1f);
        mViewContent.setScaleY(1f);
        setVisibility(GONE);
        if (mMenuListener != null) mMenuListener.closeMenu();
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}
