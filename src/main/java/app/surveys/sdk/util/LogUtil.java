/*
 * Prefixes class names into log tags: Foo becomes surveys_Foo.
 */
package app.surveys.sdk.util;

public final class LogUtil {

    /** The log tag of a class of the survey wall. */
    public static String makeTag(String name) {
        return "surveys_" + name;
    }
}
