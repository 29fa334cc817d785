// Stand-in for the ResideMenu side-menu library, which no registry here serves: one row of the
// side menu, an icon and a title, built in code.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding / 2, padding, padding / 2);
        ImageView imageIcon = new ImageView(context);
        imageIcon.setImageResource(icon);
        addView(imageIcon, new LayoutParams(padding * 2, padding * 2));
        TextView textTitle = new TextView(context);
        textTitle.setText(title);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textTitle.setPadding(padding, 0, 0, 0);
        addView(textTitle);
    }
}
