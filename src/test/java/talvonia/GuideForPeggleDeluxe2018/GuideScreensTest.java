/*
 * Drives the three launcher screens through Robolectric and checks how each one places banners and
 * interstitials from the two ad libraries in com.facebook.ads and com.google.android.gms.ads. Each
 * test opens a screen with start or open, which idle the main looper so the ad answers posted
 * through Handlers arrive before any assertion; tap clicks the layout root and idles again.
 * Results are read back from views: a child of ad_container is a Facebook banner, a background on
 * admob_adview is a filled Google banner, and a showing latest Dialog is an interstitial. The
 * static noFill flags are shared between tests, so the @After method must clear them.
 */
package talvonia.GuideForPeggleDeluxe2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * Only AdSettings.noFill is set by these tests, but both flags are cleared so neither outlives
     * the test that set it.
     */
    @After
    public void resetAdStandIns() {
        AdSettings.noFill = false;
        AdRequest.noFill = false;
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // The ad libraries answer loads by posting to the main looper, so without this idle no
        // banner or interstitial would exist yet when the caller checks.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Activity open(Class<? extends Activity> screen) {
        return start(screen).get();
    }

    /**
     * The first child of the content frame is the root of the screen's own layout; idling
     * afterwards delivers any ad loads posted by its click handler.
     */
    private static void tap(Activity screen) {
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LinearLayout adContainer(Activity screen) {
        return screen.findViewById(R.id.ad_container);
    }

    /**
     * In the shown Google AdView only a filled loadAd sets a background colour, so null means it
     * was never loaded or was left unfilled.
     */
    private static boolean adMobBannerFilled(Activity screen) {
        return screen.findViewById(R.id.admob_adview).getBackground() != null;
    }

    /**
     * Both libraries' InterstitialAd.show open a Dialog, so a showing latest Dialog stands for a
     * shown interstitial; null means no dialog was created at all.
     */
    private static boolean interstitialShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void launcherOpensEachGuideScreenWithItsLayout() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Maps each launcher activity's class name to the id of its own layout root, so each entry
        // is checked against the right layout.
        Map<String, Integer> layoutRoots = Map.of(
                namanhpd2018Huongdan2.class.getName(), R.id.namanhpd2018giaodien2,
                namanhpd2018Huongdan3.class.getName(), R.id.namanhpd2018giaodien3,
                namanhpd2018Huongdan4.class.getName(), R.id.namanhpd2018giaodien4);
        List<ResolveInfo> entries = packageManager.queryIntentActivities(launcher, 0);
        Set<CharSequence> labels = new HashSet<>();
        // Three launcher entries are expected, and the label set reaching three below means no two
        // share a label.
        assertEquals(3, entries.size());
        for (ResolveInfo entry : entries) {
            labels.add(entry.loadLabel(packageManager));
            String name = entry.activityInfo.name;
            // Built from the same intent a launcher would send, with the component set explicitly.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class),
                    new Intent(launcher).setClassName(entry.activityInfo.packageName, name))
                    .setup().get();
            assertNotNull(screen.findViewById(layoutRoots.get(name)));
        }
        assertEquals(3, labels.size());
    }

    @Test
    public void screensTwoAndFourOpenWithBothBannersAndTheInterstitial() {
        for (Class<? extends Activity> screenClass
                : List.of(namanhpd2018Huongdan2.class, namanhpd2018Huongdan4.class)) {
            Activity screen = open(screenClass);
            // One child is the Facebook banner; the filled Google banner and the showing
            // interstitial are expected on opening, before any tap.
            assertEquals(1, adContainer(screen).getChildCount());
            assertTrue(adMobBannerFilled(screen));
            assertTrue(interstitialShowing());
            // Dismissed so the next screen's check does not see this screen's dialog still
            // showing.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void screenThreeOpensWithOnlyTheFacebookBanner() {
        Activity screen = open(namanhpd2018Huongdan3.class);
        assertEquals(1, adContainer(screen).getChildCount());
        // AdRequest.noFill is false here, so a blank Google banner means this screen did not load
        // one while Facebook filled.
        assertFalse(adMobBannerFilled(screen));
        assertFalse(interstitialShowing());
    }

    @Test
    public void screenThreeFallsBackToAdMobWhenFacebookFails() {
        // With Facebook answering no fill, the screen is expected to fall back to the Google
        // banner at once and show an interstitial only after a tap.
        AdSettings.noFill = true;
        Activity screen = open(namanhpd2018Huongdan3.class);
        assertEquals(0, adContainer(screen).getChildCount());
        assertTrue(adMobBannerFilled(screen));
        tap(screen);
        assertTrue(interstitialShowing());
    }

    @Test
    public void screensTwoAndFourFallBackToTheAdMobInterstitial() {
        AdSettings.noFill = true;
        for (Class<? extends Activity> screenClass
                : List.of(namanhpd2018Huongdan2.class, namanhpd2018Huongdan4.class)) {
            Activity screen = open(screenClass);
            assertEquals(0, adContainer(screen).getChildCount());
            assertTrue(interstitialShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void tapOnScreensTwoAndThreeShowsAFreshInterstitialAndBanner() {
        for (Class<? extends Activity> screenClass
                : List.of(namanhpd2018Huongdan2.class, namanhpd2018Huongdan3.class)) {
            Activity screen = open(screenClass);
            // Whatever dialog is latest before the tap, possibly from the previous screen; the tap
            // must create a new one and hide this one.
            Dialog previous = ShadowDialog.getLatestDialog();
            tap(screen);
            // Two children: the banner added on opening plus a new one added by the tap.
            assertEquals(2, adContainer(screen).getChildCount());
            assertNotSame(previous, ShadowDialog.getLatestDialog());
            assertTrue(interstitialShowing());
            if (previous != null) {
                assertFalse(previous.isShowing());
            }
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void tapOnScreenFourReleasesTheInterstitialOnly() {
        Activity screen = open(namanhpd2018Huongdan4.class);
        Dialog shown = ShadowDialog.getLatestDialog();
        tap(screen);
        assertFalse(shown.isShowing());
        // The same latest dialog proves the tap opened no new interstitial, only closed the shown
        // one.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(1, adContainer(screen).getChildCount());
    }

    @Test
    public void backFinishesEachScreenAndLeavingDestroysItsBanner() {
        for (Class<? extends Activity> screenClass : List.of(namanhpd2018Huongdan2.class,
                namanhpd2018Huongdan3.class, namanhpd2018Huongdan4.class)) {
            ActivityController<? extends Activity> controller = start(screenClass);
            // Kept before leaving, since the Facebook AdView's destroy sets it GONE and that is
            // checked after the screen is destroyed.
            View banner = adContainer(controller.get()).getChildAt(0);
            controller.get().onBackPressed();
            assertTrue(controller.get().isFinishing());
            // onBackPressed only marks the screen finishing; the controller drives the remaining
            // lifecycle so onDestroy runs.
            controller.pause().stop().destroy();
            assertEquals(View.GONE, banner.getVisibility());
        }
    }
}
