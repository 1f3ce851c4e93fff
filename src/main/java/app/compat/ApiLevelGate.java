/*
 * Chooses a session implementation by platform level: ModernSession when the Android SDK level is
 * at least 34 or cannot be read, otherwise the DefaultGate session; a missing, non-Integer or
 * non-positive level counts as unknown.
 */
package app.compat;

import fallback.DefaultGate;
import modern.ModernSession;
import session.Session;

public class ApiLevelGate extends DefaultGate {
  private static final class SdkVersion {
    public static final Integer sdkLevel;

    static {
      Integer value = null;
      try {
        // Reflection lets this run where Android classes are absent, and any failure leaves the
        // level unknown.
        Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
        Object sdkInt = buildVersion.getField("SDK_INT").get(null);
        value = sdkInt instanceof Integer ? (Integer) sdkInt : null;
      } catch (Throwable ignored) {
        value = null;
      }
      sdkLevel = value == null || value <= 0 ? null : value;
    }
  }

  private boolean supportsApi(int apiLevel) {
    Integer sdkLevel = SdkVersion.sdkLevel;
    return sdkLevel == null || sdkLevel >= apiLevel;
  }

  @Override
  public Session createSession() {
    if (supportsApi(34)) {
      return new ModernSession();
    }
    return super.createSession();
  }
}
