/*
 * Load settings as either a plain on/off flag or a flag paired with a timeout.
 */
package app.sdk.support;

public abstract class LoadState {
    public static final class Enabled extends LoadState {
        public final boolean enabled;

        public Enabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * The no-argument form means disabled.
         */
        public Enabled() {
            this(false);
        }
    }

    public static final class EnabledTimed extends LoadState {
        public final long timeout;
        public final boolean enabled;

        public EnabledTimed(boolean enabled, long timeout) {
            this.enabled = enabled;
            this.timeout = timeout;
        }
    }
}
