// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A full-screen ad: once loaded, show() opens a Dialog holding one solid placeholder. */
public class InterstitialAd implements Ad {
    static final int COLOR = Color.rgb(0xF9, 0xAB, 0x00);

    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper, as a network answer would come. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (AdSettings.noFill) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (destroyed || !loaded) {
            return false;
        }
        View placeholder = new View(context);
        placeholder.setBackgroundColor(COLOR);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.show();
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
