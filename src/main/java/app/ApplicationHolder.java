/*
 * A single static slot for the running Application; it reads null until assigned.
 */
package app;

import android.app.Application;

/**
 * The running application, for code that has no context of its own. MainApplication sets it.
 */
public final class ApplicationHolder {
    public static Application application;
}
