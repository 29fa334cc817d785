// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner's place in a layout, shown as a plain grey box; no ad is ever loaded into it.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad server is reached: the box stays empty.
    }

    /**
     * destroy does nothing here, while the SDK's AdView releases the ad's resources.
     */
    public void destroy() {
    }
}
