package fallback;

import session.Session;

/** The gate for any API level: a plain Session. */
public class DefaultGate {
  public Session createSession() {
    return new Session();
  }
}
