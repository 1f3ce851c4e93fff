/*
 * Activity that drives a global bass boost effect from a circular seek bar set in percent, keeps
 * the level in shared preferences under "alexis" in "boosterdata", and hands over to
 * BoosterService when paused. onCreate finds the buttons, starts the consent request, creates the
 * effect, wires the listeners and then binds the label. The consent status decides whether a
 * banner ad loads and whether the manage-consent button shows. onPause saves the level, posts a
 * notification and starts the service. onResume recreates the effect and restores the saved level.
 */
package com.lanlabex.bassbooster;

import ads.BannerRequest;
import ads.BannerSize;
import ads.BannerView;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.audiofx.BassBoost;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.MobileAds;

import consent.ConsentError;
import consent.ConsentPrompt;
import consent.ConsentProvider;
import consent.ConsentRequest;
import consent.ConsentState;

import initialization.InitListener;
import initialization.InitStatus;

public class BoosterActivity extends AppCompatActivity {

    /**
     * Null until the first enableBassBoost call; each later call releases the old instance and
     * replaces it.
     */
    private BassBoost bassBoost;

    /**
     * Assigned only in initAds, and only when the consent status allows ads; createAdSize reads
     * its width.
     */
    FrameLayout adContainer;

    BannerView adView;

    private ImageButton consentButton;

    /**
     * Set in initConsent; initAds and onConsentFormLoaded branch on its status.
     */
    private ConsentState consentInfo;

    private ConsentPrompt consentForm;

    /**
     * Must run after setupListeners, because it reads seekBar's progress to fill the percent label
     * and seekBar is null before then.
     */
    public void bindViews() {
        this.strengthIcon = findViewById(R.id.strengthIconView);
        this.percentText = findViewById(R.id.percentText);
        percentText.setText(seekBar.getProgress() + "%");
    }

    private void setBassStrength(int strength) {
        try {

            // Progress 0–100 times 10 gives the BassBoost strength range 0–1000, e.g. 55 becomes
            // 550. A failure, including a missing effect, is only logged.
            bassBoost.setStrength((short) (strength * 10.0));
        } catch (Exception ex) {
            Log.e("BassBooster", "error setting bassboost");
        }
    }

    /**
     * Runs as the success callback of the consent request, so the status it reads is the freshly
     * updated one.
     */
    private void initAds() {
        // Load the banner only for these consent statuses.
        if (consentInfo.getStatus() == 3 ||
                consentInfo.getStatus() == 1) {
            // The ads SDK is initialized before the banner is built; the completion listener does
            // nothing.
            MobileAds.a(
                    getApplicationContext(),
                    new InitListener() {
                        @Override
                        public void onInitializationComplete(InitStatus initializationStatus) {
                        }
                    });

            adContainer = findViewById(R.id.banner_ad_container);
            // Posting defers the banner setup until the container has been laid out, so
            // createAdSize can usually read its real width rather than zero.
            adContainer.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Create an ad view.
                            adView = new BannerView(getApplicationContext());
                            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            // Clearing first keeps a single banner in the container if this runs
                            // again.
                            adContainer.removeAllViews();
                            adContainer.addView(adView);

                            // Create an ad request.
                            BannerSize adSize = createAdSize();
                            adView.setAdSize(adSize);
                            BannerRequest adRequest =
                                    new BannerRequest.Builder().build();

                            // Start loading the ad.
                            adView.load(adRequest);
                        }
                    });
        }
        // The manage-consent button shows for status 3 or 2 and is hidden otherwise, independent
        // of whether ads were loaded.
        consentButton.setVisibility(
                consentInfo.getStatus() == 3 ||
                        consentInfo.getStatus() == 2 ?
                        View.VISIBLE :
                        View.GONE);
    }

    public void showConsentForm() {
        // A load error goes to the empty onConsentLoadError, so no form appears and nothing is
        // reported.
        ConsentProvider.loadForm(this, this::onConsentFormLoaded, BoosterActivity::onConsentLoadError);
    }

    private void onConsentFormLoaded(ConsentPrompt consentForm) {
        this.consentForm = consentForm;
        // Uses the same status test as the consent button, so the form is shown only when that
        // button would be visible.
        if (consentInfo.getStatus() == 3 ||
                consentInfo.getStatus() == 2) {
            consentForm.show(this, BoosterActivity::onFormDismissed);
        }
    }

    private static void onConsentLoadError(ConsentError loadAndShowError) {
    }

    private static void onFormDismissed(ConsentError formError) {
    }

    private static void onConsentError(ConsentError requestConsentError) {
    }

    private void initConsent() {
        ConsentRequest consentRequestParameters =
                new ConsentRequest.Builder()
                        .setFlag(false)
                        .build();

        consentInfo = ConsentProvider.getState(this);
        // The outcome arrives through callbacks: success runs initAds, while an error reaches the
        // empty onConsentError, leaving ads unloaded and the consent button's visibility
        // untouched.
        consentInfo.request(
                this,
                consentRequestParameters,
                () -> this.initAds(),
                BoosterActivity::onConsentError);
    }

    private static void onConsentNo(
            DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    private void showConsentDialog(View view) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert
                .setMessage("Change or Manage Consent given by you")
                .setCancelable(true)
                .setPositiveButton(
                        "Yes",
                        (dialog, which) -> onConsentYes(dialog, which))
                .setNegativeButton(
                        "No",
                        (dialog, which) -> onConsentNo(dialog, which));
        AlertDialog dialog = dlgAlert.create();
        dialog.setTitle("Manage Consent");
        dialog.show();
    }

    /**
     * Opens the consent form only when consent state exists and says a form can be shown;
     * otherwise Yes just closes the dialog.
     */
    private void onConsentYes(
            DialogInterface dialogInterface, int i) {
        if (consentInfo != null) {
            if (consentInfo.canShowForm()) {
                showConsentForm();
            }
        }
    }

    /**
     * Must run before the consent success callback fires, since initAds sets this button's
     * visibility.
     */
    public void setupConsentButton() {
        consentButton = findViewById(R.id.consentButton);

        consentButton.setOnClickListener(
                (view) -> showConsentDialog(view));
    }

    /**
     * Converts the available width from pixels to density-independent units for an adaptive
     * banner, e.g. 1080 px at density 2.75 gives 392 after truncation.
     */
    final BannerSize createAdSize() {
        // From API 30 the window bounds come from WindowMetrics; older versions read the default
        // display's metrics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and above
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();

            float widthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (widthPixels == 0) {
                // Falls back to the full window width when the container still reports zero.
                widthPixels = bounds.width();
            }

            float density = getResources().getDisplayMetrics().density;
            int adWidth = (int) (widthPixels / density);
            return BannerSize.forWidth(this, adWidth);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            int adWidth = (int) (adWidthPixels / density);
            return BannerSize.forWidth(this, adWidth);
        }
    }



    /**
     * Posts a non-ongoing notification showing the current percent; tapping it reopens this
     * activity.
     */
    private void showNotification() {
        try {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.icon)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(
                                    getString(R.string.intensity_title) + seekBar.getProgress() + "%")
                            .setOngoing(false);

            PendingIntent pendingIntent;
            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used
            // there, and older versions use FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent =
                        PendingIntent.getActivity(
                                this,
                                0,
                                new Intent(BoosterActivity.this, BoosterActivity.class),
                                PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent =
                        PendingIntent.getActivity(
                                this,
                                0,
                                new Intent(BoosterActivity.this, BoosterActivity.class),
                                PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // From API 26 a notification needs a channel; creating it again with the same id does
            // not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID =
                        "my_channel_bassbooster";
                CharSequence name = "Bass Booster";

                int importance =
                        NotificationManager
                                .IMPORTANCE_LOW;
                NotificationChannel mChannel =
                        new NotificationChannel(
                                NOTIFICATION_CHANNEL_ID,
                                name,
                                importance);
                mChannel.enableLights(false);
                mChannel.enableVibration(false);
                notificationManager.createNotificationChannel(mChannel);

                builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            }

            // A fixed id makes each call replace the earlier notification instead of stacking new
            // ones.
            notificationManager.notify(125488, builder.build());
        } catch (Exception ex) {
            Log.e("bassbooster", "Null pointer Exception");
        }
    }

    /**
     * Called from both onCreate and onResume, and creates a new effect each time, releasing the
     * previous one. Priority 10 on audio session 0 attaches it to the global output mix.
     */
    public void enableBassBoost() {
        try {

            // Releasing the old effect before creating another frees its native resources.
            if (bassBoost != null) bassBoost.release();
            bassBoost =
                    new BassBoost(10, 0);
            bassBoost.setEnabled(true);
            // During onCreate seekBar is still null here, so only the call from onResume syncs the
            // dial.
            if (seekBar != null) {
                // Converts the effect's 0–1000 strength back to percent, e.g. 550 becomes 55.
                seekBar.setProgress(bassBoost.getRoundedStrength() / 10);
            }
        } catch (Exception ex) {
            Log.e("BassBooster", "error enabling bassbooster");
        }
    }

    private void setupListeners() {
        seekBar = findViewById(R.id.seekBar);

        seekBar.setOnSeekBarChangeListener(
                new CircularSeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(
                            CircularSeekBar circularSeekBar,
                            int progress,
                            boolean fromUser) {
                        // Every progress change, whether from touch or from code, applies the
                        // strength and refreshes the label.
                        setBassStrength(progress);
                        percentText.setText(String.valueOf(progress) + "%");
                    }

                    @Override
                    public void onStartTrackingTouch(CircularSeekBar seekBar) {

                        // The icon animates out while the user drags and is reset when the touch
                        // ends.
                        Animation animation =
                                AnimationUtils.loadAnimation(BoosterActivity.this.getBaseContext(), R.anim.strength_icon_out);
                        strengthIcon.startAnimation(animation);
                    }

                    @Override
                    public void onStopTrackingTouch(CircularSeekBar seekBar) {
                        strengthIcon.clearAnimation();
                    }
                });

        boostButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Jumps straight to progress 100, which setBassStrength turns into
                        // strength 1000.
                        seekBar.setProgress(100);
                        Toast.makeText(BoosterActivity.this, R.string.boost_title, Toast.LENGTH_SHORT).show();

                        Vibrator vibrator =
                                (Vibrator)
                                        getApplicationContext()
                                                .getSystemService(Context.VIBRATOR_SERVICE);

                        // Gives a 100 ms vibration as feedback for the boost.
                        vibrator.vibrate(100L);

                        Animation animation =
                                AnimationUtils.loadAnimation(BoosterActivity.this.getBaseContext(), R.anim.strength_icon_in);
                        strengthIcon.startAnimation(animation);
                        animation.setAnimationListener(
                                new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                    }
                });

        rateButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Uri uri = Uri.parse("market://details?id=com.example.bassboosterpro");
                        // If no app handles the store URI, the same listing opens as a web page;
                        // any other failure is silently ignored.
                        try {
                            Intent intent =
                                    new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NO_HISTORY
                                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(
                                        new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(
                                                        "http://play.google.com/store/apps/details?id=com.example.bassboosterpro")));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.layoutmain);

        rateButton = findViewById(R.id.rate);
        boostButton = findViewById(R.id.boost);

        // Starts the consent request early; the banner and the consent button depend on its
        // result.
        initConsent();
        setupConsentButton();

        // The effect is created before setupListeners assigns seekBar, so the dial is not synced
        // at this point.
        enableBassBoost();

        // bindViews must follow this call, because it reads seekBar.
        setupListeners();

        bindViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

        StartupTasks.prepare(this);
        StartupTasks.run(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences settings = getSharedPreferences("boosterdata", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // commit writes synchronously, so the service started below reads the new value in
        // onStartCommand.
        editor.putInt("alexis", seekBar.getProgress());
        editor.commit();
        showNotification();
        // The service builds its own effect at the saved strength, which keeps the boost active
        // after the activity leaves the foreground.
        startService(new Intent(getBaseContext(), BoosterService.class));
    }

    @Override
    protected void onResume() {
        // Recreates the effect on each return so the activity holds a fresh instance.
        enableBassBoost();
        super.onResume();
        SharedPreferences settings = getSharedPreferences("boosterdata", MODE_PRIVATE);
        // The level defaults to 1 when nothing has been saved yet.
        seekBar.setProgress(settings.getInt("alexis", 1));
    }

    /**
     * Assigned in setupListeners; methods that run before it, such as enableBassBoost from
     * onCreate, find it null.
     */
    private CircularSeekBar seekBar;
    public Button rateButton;
    public Button boostButton;
    public ImageView strengthIcon;
    public TextView percentText;
}
