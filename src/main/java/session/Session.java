package session;

/** A session, as DefaultGate gives it. */
public class Session {
}
