/*
 * Keeps one SdkConfig per Application. getInstance builds it from the resources and rebuilds it
 * when ApplicationHolder holds a different application. The fetch tasks read its api and ids. The
 * static helpers and the resume hooks share the SdkPreferences file, whose keys must be spelled
 * alike wherever they are read.
 */
package sdk.ui.handlers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtarel.sdk.entities.ExternalIpResponse;
import com.ixtarel.sdk.entities.IxtarelSurveysProvider;
import com.renmetra.surveys.R;

import java.util.HashMap;
import java.util.Map;

import app.ApplicationHolder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The SDK's one configuration: its settings and theme colours from the resources that ship with
 * the app, its server api and its preferences. It is built from the application that
 * app.ApplicationHolder holds.
 */
public class SdkConfig {

    /**
     * Private; read and written only in getInstance, under its lock.
     */
    private static SdkConfig instance;

    public final Application application;
    public final SdkApi api;
    public final SharedPreferences preferences;

    public String apiKey;
    public String apiSecret;
    public String userId;
    /** The host's second id for the user; null when the app ships none. */
    public String extraId;

    public int primaryColor;
    public int secondaryColor;
    public int backgroundColor;
    public int themeColor;
    public int themeBackgroundAccent;
    public int themeError;

    /**
     * The instance for the running application; a new application (a new process, or a new test)
     * gets a new one.
     */
    public static synchronized SdkConfig getInstance() {
        // The method is synchronized, so threads racing on first use share one instance.
        Application application = ApplicationHolder.application;
        // Compared by identity: the same Application keeps the instance and its Retrofit api, and
        // any other application builds both anew.
        if (instance == null || instance.application != application) {
            instance = new SdkConfig(application);
        }
        return instance;
    }

    private SdkConfig(Application application) {
        this.application = application;
        // Every instance opens the same SdkPreferences file, so a rebuilt instance still sees what
        // the last one stored.
        this.preferences = application.getSharedPreferences("SdkPreferences", Context.MODE_PRIVATE);

        Resources r = application.getResources();
        apiKey = r.getString(R.string.sdk_api_key);
        apiSecret = r.getString(R.string.sdk_api_secret);
        userId = r.getString(R.string.sdk_user_id);
        String extra = r.getString(R.string.sdk_extra_id);
        // An empty sdk_extra_id turns into null. defaultParams then sends an empty extra_user_id,
        // and getUserSubID2 and getPromoCode return null.
        extraId = TextUtils.isEmpty(extra) ? null : extra;

        primaryColor = r.getColor(R.color.sdk_primary_color);
        secondaryColor = r.getColor(R.color.sdk_secondary_color);
        backgroundColor = r.getColor(R.color.sdk_background_color);
        themeColor = r.getColor(R.color.sdk_theme_color);
        themeBackgroundAccent = r.getColor(R.color.sdk_theme_background_accent);
        themeError = r.getColor(R.color.sdk_theme_error);

        // Scalars first, so that a bare text reply (the panel's OK) is read as a String
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("wall.api.url", "https://wall.adnetwork.example/api/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(SdkApi.class);
    }

    /**
     * A missing key and a kept empty string both count as no IP.
     */
    public static boolean hasExternalIp(SdkConfig config) {
        return !TextUtils.isEmpty(config.preferences.getString("EXTERNAL_IP_PREF_KEY", ""));
    }

    /** Keeps the IP that the offers are asked for and the postal-code pattern that the profile checks. */
    public static void saveExternalIp(SdkConfig config, ExternalIpResponse response) {
        // apply() updates the in-memory preferences at once and writes the file later, so a read
        // right after already sees the new values. Readers must use the keys spelled exactly as
        // here.
        config.preferences.edit()
                .putString("EXTERNAL_IP_PREF_KEY", response.getIp())
                .putString("POSTA_CODE_REGEX_PREF_KEY", response.getZipRe())
                .apply();
    }

    /** Keeps the providers and when they came, for the survey wall's cache. */
    public static void saveProviders(SdkConfig config, IxtarelSurveysProvider[] providers) {
        // The providers go in as Gson JSON, next to the time in milliseconds since the epoch.
        config.preferences.edit()
                .putString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", new Gson().toJson(providers))
                .putLong("SURVEYS_REQUEST_DATE_PREF_KEY", System.currentTimeMillis())
                .apply();
    }

    /** The parameters that name this app and user, as a new map that the caller may add to. */
    public Map<String, String> defaultParams() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", apiKey);
        params.put("user_id", userId);
        // A null extraId goes in as an empty string, so every value in the map is a non-null
        // string.
        params.put("extra_user_id", extraId != null ? extraId : "");
        return params;
    }

    /** The offer wall hands the extra id on as subId2. */
    public String getUserSubID2() {
        return extraId;
    }

    /** The survey wall hands the same extra id on as subId2, under the name of a promo code. */
    public String getPromoCode() {
        return extraId;
    }

    /** A wall screen came to the front: the external IP, its country and postal-code pattern are fetched anew. */
    public void refresh() {
        // Starts a new fetch on every call, even when an IP is already kept.
        new FetchExternalIpTask(this).execute();
    }

    /**
     * The welcome or profile screen came to the front: the external IP is fetched if none is kept,
     * and the user is registered with the wall until the server knows them.
     */
    public void onActivityResumed() {
        // Unlike refresh, this fetches only when no IP is kept.
        if (!hasExternalIp(this)) {
            new FetchExternalIpTask(this).execute();
        }
        // Until the flag is true, each resume starts another RegisterUserTask, so resumes in quick
        // succession can run two at once.
        if (!preferences.getBoolean("IXTAREL_USER_REGISTERED_PREF", false)) {
            new RegisterUserTask(this).execute();
        }
    }
}
