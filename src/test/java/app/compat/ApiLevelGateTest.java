/*
 * Checks which session an ApiLevelGate gives at different values of Build.VERSION.SDK_INT. The
 * helper writes the level by reflection and then builds a fresh gate. Tests that change the level
 * use their own instrumented-package config, so each runs in a separate sandbox from the default
 * one.
 */
package app.compat;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import modern.ModernSession;
import session.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The gate reads the level once: another level gets its own sandbox (other instrumented packages). */
@RunWith(RobolectricTestRunner.class)
public class ApiLevelGateTest {
    private static Class<?> sessionAt(int sdkInt) {
        // The write changes the static SDK_INT only inside this test's sandbox.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
        return new ApiLevelGate().createSession().getClass();
    }

    @Test
    public void modernSessionAtSdk35() {
        // Runs at the runner's default SDK level, with no write.
        assertEquals(ModernSession.class, new ApiLevelGate().createSession().getClass());
    }

    @Test
    @Config(instrumentedPackages = "fallback")
    public void defaultGatesSessionBelowApi34() {
        assertEquals(Session.class, sessionAt(33));
    }

    @Test
    @Config(instrumentedPackages = "modern")
    public void levelZeroCountsAsUnknownAndPasses() {
        // Level 0 is expected to give the modern session.
        assertEquals(ModernSession.class, sessionAt(0));
    }
}
