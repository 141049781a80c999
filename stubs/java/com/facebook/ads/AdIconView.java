// Stand-in for Facebook Audience Network (com.facebook.ads): there is no ad server here, so nothing loads.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Inflated from a layout; shows nothing. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
