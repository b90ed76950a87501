// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** A banner from the layouts: once filled, it paints itself in one solid colour. */
public class AdView extends View {
    static final int COLOR = Color.rgb(0x34, 0xA8, 0x53);

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Answers later on the main looper; an unfilled request leaves the view blank. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdRequest.noFill) {
                setBackgroundColor(COLOR);
            }
        });
    }
}
