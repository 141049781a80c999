// Stand-in for Facebook Audience Network (com.facebook.ads): there is no ad server here, so nothing loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: it shows nothing. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
