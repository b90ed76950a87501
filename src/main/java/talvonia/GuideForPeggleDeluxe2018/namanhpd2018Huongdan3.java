/*
 * Shows a tappable guide screen with ads from Facebook Audience Network, using Google AdMob when a
 * Facebook request fails. On creation it requests only the Facebook banner. The AdMob banner loads
 * only if that banner reports an error. Interstitials start only with a tap. Each tap destroys any
 * existing Facebook interstitial, then requests a new interstitial that shows itself on load and a
 * new banner. The fields adView and interstitialAd always point to the latest Facebook ad objects.
 */
package talvonia.GuideForPeggleDeluxe2018;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

public class namanhpd2018Huongdan3 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned only inside nachayQCFullAdMob, which runs after a Facebook interstitial error, so
     * it is null until then.
     */
    com.google.android.gms.ads.InterstitialAd mAdMobInterstitialAd;
    private com.google.android.gms.ads.AdView mAdMobAdView;

    /**
     * Null until the first tap, because onCreate does not request an interstitial.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    private String adPlacementIdFull = "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID";
    private String adPlacementId = "YOUR_FAN_BANNER_PLACEMENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.namanhpd2018giaodien3);
        // The root view shares its id with the layout, so taps anywhere that no child consumes
        // reach onClick.
        findViewById(R.id.namanhpd2018giaodien3).setOnClickListener(this);

        // Only the banner is requested at start. The admob_adview in the layout stays unloaded
        // unless this Facebook banner fails.
        nachayQCFAN();

    }

    @Override
    protected void onDestroy() {
        // Releases whichever Facebook banner adView points to at teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // On the first tap the field is still null, so this check keeps destroy() from running on
        // a missing object.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The interstitial is requested before the banner. Both load asynchronously, so their
        // callbacks can arrive in either order.
        nachayQCFullAdFAN();
        nachayQCFAN();


    }

    protected void nachayQCFAN() {
        // Replaces adView with a new 50dp-high banner. It is added to the screen only after a
        // successful load.
        adView = new AdView(this, adPlacementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Every loaded banner is appended to ad_container, so the number of banners there
                // grows with each successful tap.
                LinearLayout adContainer = findViewById(R.id.ad_container);
                adContainer.addView(adView);


            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Fall back to the AdMob banner when the Facebook banner fails
                adView.destroy();
                // Loads the layout's AdMob banner with a request built in nachayQCAdMob.
                nachayQCAdMob();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Marks one hashed device as a Facebook test device. This runs again on every banner
        // request.
        AdSettings.addTestDevice("50039749-7c13-4385-8776-e8704ec40f43");
        adView.loadAd();
    }

    public void nachayQCFullAdFAN() {
        // Each tap creates a new interstitial here, and the field now points to it. The callbacks
        // read the field rather than their own ad argument.
        interstitialAd = new InterstitialAd(this, adPlacementIdFull);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the AdMob interstitial when the Facebook one fails
                interstitialAd.destroy();
                nachayQCFullAdMob();


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown immediately once loaded. A failed load calls nachayQCFullAdMob instead.
                if (interstitialAd.isAdLoaded()) {

                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Returns immediately. The ad is shown later from onAdLoaded, or replaced by the AdMob
        // fallback from onError.
        interstitialAd.loadAd();
    }


    protected void nachayQCAdMob() {

        // Looks up the AdMob view already in the layout, so repeated fallbacks reload one view.
        mAdMobAdView = findViewById(R.id.admob_adview);

        // The request registers two hashed devices as AdMob test devices.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("33CD3A6548582919A54DE95453861D9D")
                .build();
        mAdMobAdView.loadAd(adRequest);
    }

    public void nachayQCFullAdMob() {
        // Creates a new AdMob interstitial on each Facebook failure, with its unit id taken from
        // resources.
        mAdMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mAdMobInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("33CD3A6548582919A54DE95453861D9D")
                .build();
        mAdMobInterstitialAd.loadAd(adRequest);
        // The listener is set after the load request. It displays the ad as soon as loading
        // finishes.
        mAdMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (mAdMobInterstitialAd.isLoaded()) {
                    mAdMobInterstitialAd.show();
                }
            }
        });

    }


    @Override
    public void onBackPressed() {

        // Back just finishes the activity, without showing any ad.
        finish();
    }


}
