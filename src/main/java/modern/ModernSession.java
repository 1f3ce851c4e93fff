package modern;

import session.Session;

/** The session that ApiLevelGate gives at API 34 and above. */
public class ModernSession extends Session {
}
