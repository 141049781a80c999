// Stand-in for Facebook Audience Network (com.facebook.ads): there is no ad server here, so nothing loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Shows nothing. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }
}
