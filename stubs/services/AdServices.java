// Stand-in for the ad SDK's service registry: the clock, and a state whose store holds one record,
// made when the services are first used.
package services;

public final class AdServices {
    private static final Clock CLOCK = new Clock();

    private static final State STATE = new State();

    public static Clock clock() {
        return CLOCK;
    }

    public static State state() {
        return STATE;
    }

    public static final class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }

    public static final class State {
        private final Store store = new Store();

        public Store store() {
            return store;
        }
    }

    public static final class Store {
        private final Record record = new Record();

        public Record record() {
            return record;
        }
    }

    public static final class Record {
        private final long time = CLOCK.now();

        public long time() {
            return time;
        }
    }
}
