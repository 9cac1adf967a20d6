/*
 * A static holder whose sharedPreferences must be assigned before getString is called; until then
 * getString throws NullPointerException.
 */
package app.survey.core.data;

import android.content.SharedPreferences;

/**
 * The app's one preferences file, opened by the Application. A value that was never saved reads as
 * an empty string.
 */
public class AppPreferences {

    public static AppPreferences instance;

    public static SharedPreferences sharedPreferences;

    public String getString(String key) {
        // The empty-string default means a missing key and a stored empty string read the same.
        return sharedPreferences.getString(key, "");
    }
}
