/*
 * Robolectric tests that build BasePage and MainActivity through their full lifecycle and check
 * the launch target, banner text, interstitial loading and showing, navigation and store intents,
 * and video setup. Each test builds fresh activities, so no activity state carries from one test
 * to the next. Shown interstitials are counted from log lines under the "Ads" tag, which
 * InterstitialAd.show writes only when it is loaded, clearing the loaded flag first.
 */
package com.bradetix.HussainAlJassmi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.*;
import android.widget.VideoView;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Expected store link, checked both as the shared text and as the rate intent's data.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.example.videoapp";

    /**
     * Clicks the first view whose text matches; if none matches, get(0) throws and the test fails.
     * The result is the next intent the click started, or null if it started none.
     */
    static Intent click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the activity's private field by name, so renaming that field breaks these tests.
     */
    static boolean interstitialLoaded(Activity activity) {
        return ((InterstitialAd) ReflectionHelpers.getField(activity, "mInterstitialAd")).isLoaded();
    }

    static int interstitialsShown() {
        return ShadowLog.getLogsForTag("Ads").size();
    }

    static BasePage basePage() {
        // setup() runs create, start and resume, so views and ads are ready on return.
        return Robolectric.buildActivity(BasePage.class).setup().get();
    }

    static MainActivity mainActivity() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launchShowsBannerAndLoadsInterstitialUnshown() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(BasePage.class.getName(), launch.getComponent().getClassName());
        BasePage page = basePage();
        assertEquals("Ad", page.mAdView.getText());
        assertTrue(interstitialLoaded(page));
        // Loaded yet never shown, so no "Ads" log line exists.
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void startAndMoreAppsOpenTheirPages() {
        Intent start = click(basePage(), "Start");
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // Exact equality means CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags());
        Intent more = click(basePage(), "More apps");
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=exampledev", more.getDataString());
    }

    @Test
    public void videoScreenPlaysRawVideoWithControllerAndBanner() {
        MainActivity main = mainActivity();
        VideoView video = main.findViewById(R.id.vvVideoView);
        assertEquals("android.resource://" + BuildConfig.APPLICATION_ID + "/" + R.raw.starizo,
                shadowOf(video).getVideoURIString());
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
        // Fires the prepared callback by hand with a new player, since nothing prepares the video
        // here.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(video.isPlaying());
        assertEquals("Ad", main.mAdView.getText());
    }

    @Test
    public void touchShowsInterstitialOnlyDuringPlaybackThenReloads() {
        MainActivity main = mainActivity();
        View video = main.findViewById(R.id.vvVideoView);
        // One ACTION_DOWN event at (0, 0), reused for all three touches.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        video.dispatchTouchEvent(touch);
        // The video is not playing yet, so the touch must not show anything.
        assertEquals(0, interstitialsShown());
        ((VideoView) video).start();
        video.dispatchTouchEvent(touch);
        assertEquals(1, interstitialsShown());
        video.dispatchTouchEvent(touch);
        // The third touch adds no second show, even while playback continues.
        assertEquals(1, interstitialsShown());
        assertTrue(interstitialLoaded(main));
        // The first "TAG" entry must be the not-loaded message.
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void shareAndRateCarryStoreLink() {
        Intent chooser = click(mainActivity(), "Share");
        assertEquals("send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        Intent rate = click(mainActivity(), "Rate");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void upLeadsToBasePage() {
        MainActivity main = mainActivity();
        // Simulates the action bar's Up button; true means the activity handled it.
        assertTrue(main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertEquals(BasePage.class.getName(), main.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
