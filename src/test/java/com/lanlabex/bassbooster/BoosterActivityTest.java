/*
 * Drives the bass-booster screen and its service through Robolectric. Each test launches the
 * manifest's launcher activity, acts on its views or lifecycle, and checks the text, the BassBoost
 * effect, toasts, intents, notifications, dialogs and the "boosterdata" preferences. The helper
 * effect reads the private bassBoost field by reflection, so that field name in the activity and
 * the service is part of what is tested. Preferences written before a launch are read by that
 * launch, which lets tests preset the saved progress or count starts.
 */
package com.lanlabex.bassbooster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.audiofx.BassBoost;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ads.BannerView;
import consent.ConsentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BoosterActivityTest {
    /**
     * The market link that both the rate button and the rate offer must open.
     */
    private static final Uri MARKET = Uri.parse("market://details?id=com.example.bassboosterpro");

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity, as Android does. */
    private ActivityController<BoosterActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails if the manifest's launcher is not BoosterActivity.
        assertEquals(BoosterActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<BoosterActivity> controller =
                Robolectric.buildActivity(BoosterActivity.class, launch).setup();
        // Runs work that was posted to the main looper during startup before the test looks at the
        // screen.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The effect that the activity or the service holds now. */
    private static BassBoost effect(Object owner) {
        return ReflectionHelpers.getField(owner, "bassBoost");
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0, since CircularSeekBar reads only the
        // action and the coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the click's posted work so that any dialog or intent it causes is visible
        // afterwards.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void screenOpensWithItsViewsAndAnEnabledEffect() {
        BoosterActivity activity = launch().get();
        assertTrue(activity.findViewById(R.id.seekBar).isShown());
        assertTrue(activity.strengthIcon.isShown() && activity.rateButton.isShown());
        assertTrue(activity.boostButton.isShown());
        assertNotNull(activity.findViewById(R.id.banner_ad_container));
        assertEquals("1%", activity.percentText.getText().toString());
        assertTrue(effect(activity).getEnabled());
    }

    @Test
    public void dragAroundTheRingSetsTheStrengthClockwiseFromTheTop() {
        BoosterActivity activity = launch().get();
        View bar = activity.findViewById(R.id.seekBar);
        // The right edge at mid-height is 90° clockwise from the top, which gives 90 / 3.6 = 25.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth(), bar.getHeight() / 2f);
        assertEquals("25%", activity.percentText.getText().toString());
        assertNotNull(activity.strengthIcon.getAnimation());
        // The bottom centre is 180°, which gives 50.
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, bar.getHeight());
        assertEquals("50%", activity.percentText.getText().toString());
        // Strength is expected at 10 per percent: 50 gives 500.
        assertEquals(500, effect(activity).getRoundedStrength());
        // The coordinates do not matter for the up event; it is expected to clear the icon's
        // animation.
        touch(bar, MotionEvent.ACTION_UP, 0, 0);
        assertNull(activity.strengthIcon.getAnimation());
    }

    @Test
    public void boostSetsTheMaximumToastsAndVibrates() {
        BoosterActivity activity = launch().get();
        activity.boostButton.performClick();
        assertEquals("100%", activity.percentText.getText().toString());
        assertEquals(1000, effect(activity).getRoundedStrength());
        assertEquals(app.getString(R.string.boost_title), ShadowToast.getTextOfLatestToast());
        assertEquals(100L, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertNotNull(activity.strengthIcon.getAnimation());
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebStore() {
        BoosterActivity activity = launch().get();
        activity.rateButton.performClick();
        // With activity checking off, Robolectric records the start without resolving it, so the
        // market intent goes through.
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getData());
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.bassboosterpro");
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // With only the web intent resolvable and checking turned on, starting the market intent
        // throws. The test expects the button to fall back to the web link.
        shadowOf(app).checkActivities(true);
        activity.rateButton.performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void consentStatusDecidesTheBannerAndTheConsentButton() {
        // Each row gives the consent status, the expected number of children in the banner
        // container (0 or 1), and whether the consent button is expected to be visible (1 or 0).
        int[][] statusBannerButton = {{3, 1, 1}, {1, 1, 0}, {2, 0, 1}};
        for (int[] row : statusBannerButton) {
            ConsentProvider.getState(app).setStatus(row[0]);
            BoosterActivity activity = launch().get();
            FrameLayout container = activity.findViewById(R.id.banner_ad_container);
            assertEquals("status " + row[0], row[1], container.getChildCount());
            if (row[1] == 1) {
                BannerView banner = (BannerView) container.getChildAt(0);
                assertEquals("Ad", banner.getText().toString());
                // BannerView.load sets its width from the size's dp width times density, so this
                // expects the size to be taken from the container's width.
                assertEquals(container.getWidth(), banner.getLayoutParams().width);
            }
            assertEquals("status " + row[0], row[2] == 1,
                    activity.findViewById(R.id.consentButton).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void manageConsentYesShowsTheFormAndNoDoesNot() {
        View consentButton = launch().get().findViewById(R.id.consentButton);
        consentButton.performClick();
        AlertDialog manage = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Manage Consent", shadowOf(manage).getTitle().toString());
        answer(manage, AlertDialog.BUTTON_NEGATIVE);
        // The same dialog still being the latest shows that No opened nothing new.
        assertSame(manage, ShadowAlertDialog.getLatestAlertDialog());
        consentButton.performClick();
        answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        answer(form, AlertDialog.BUTTON_POSITIVE);
        // Accepting the form is expected to leave the consent status at 3.
        assertEquals(3, ConsentProvider.getState(app).getStatus());
    }

    @Test
    public void leavingSavesTheProgressNotifiesAndStartsTheService() {
        ActivityController<BoosterActivity> controller = launch();
        ((CircularSeekBar) controller.get().findViewById(R.id.seekBar)).setProgress(40);
        controller.pause();
        // The progress is saved under the key "alexis" in "boosterdata".
        assertEquals(40, app.getSharedPreferences("boosterdata", 0).getInt("alexis", -1));
        Notification notification =
                shadowOf(app.getSystemService(NotificationManager.class)).getNotification(125488);
        assertEquals(app.getString(R.string.app_name),
                notification.extras.getString(Notification.EXTRA_TITLE));
        // The text is the intensity title followed directly by the percentage, with no separator.
        assertEquals(app.getString(R.string.intensity_title) + "40%",
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("my_channel_bassbooster", notification.getChannelId());
        assertEquals(R.mipmap.icon, notification.getSmallIcon().getResId());
        assertEquals(BoosterActivity.class.getName(), shadowOf(notification.contentIntent)
                .getSavedIntent().getComponent().getClassName());
        assertEquals(BoosterService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void comingBackRestoresTheSavedProgress() {
        app.getSharedPreferences("boosterdata", 0).edit().putInt("alexis", 70).commit();
        ActivityController<BoosterActivity> controller = launch();
        BoosterActivity activity = controller.get();
        assertEquals("70%", activity.percentText.getText().toString());
        BassBoost left = effect(activity);
        // A pause and resume is expected to release the old effect, after which BassBoost throws
        // IllegalStateException, and then to make a new one at the saved strength.
        controller.pause().resume();
        assertThrows(IllegalStateException.class, left::getEnabled);
        assertEquals(700, effect(activity).getRoundedStrength());
    }

    @Test
    public void serviceAppliesTheSavedProgressAndStaysSticky() {
        app.getSharedPreferences("boosterdata", 0).edit().putInt("alexis", 30).commit();
        ServiceController<BoosterService> controller =
                Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
        BoosterService service = controller.get();
        BassBoost first = effect(service);
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2));
        // A second start command is expected to release the first effect and build a new one.
        assertThrows(IllegalStateException.class, first::getEnabled);
        assertTrue(effect(service).getEnabled());
        assertEquals(300, effect(service).getRoundedStrength());
        assertNull(service.onBind(null));
        controller.destroy();
        // destroy is expected to release the current effect as well.
        assertThrows(IllegalStateException.class, effect(service)::getEnabled);
    }

    @Test
    public void fifthStartOffersToRateOnce() {
        // The start count in "boosterdata" persists across launches within one test.
        // StartupTasks.run shows its dialog only when the count is exactly 5, so the first four
        // launches show none.
        for (int start = 1; start <= 4; start++) {
            launch();
            assertNull("start " + start, ShadowAlertDialog.getLatestAlertDialog());
        }
        BoosterActivity activity = launch().get();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The positive answer clicks the rate button, so the market link opens just as it does
        // from a direct click.
        answer(offer, AlertDialog.BUTTON_POSITIVE);
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getData());
        launch();
        // On the sixth start the count is 6, so no new dialog appears and the fifth start's offer
        // is still the latest.
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }
}
