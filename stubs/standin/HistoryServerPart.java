// Stand-in for the offer wall's and the survey wall's servers of the survey and offer-history
// fragments (part of StandInServer): under offerwall/, a known publisher's adwall gets its users'
// transactions, made from their age in hours, and takes support requests; under surveys/, a known
// publisher with the right secret key gets a user's surveys (the device sent is kept), and with the
// right API key the user's completed surveys and support requests. A wrong publisher, adwall or key
// is refused; a support request taken is kept and answered with 201.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class HistoryServerPart implements StandInServer.Part {
    private final JsonObject offerwall;
    private final JsonObject surveys;
    public final List<JsonObject> offerwallSupportRequests = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> surveysSupportRequests = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> devices = new ConcurrentHashMap<>();

    HistoryServerPart(JsonObject data) {
        offerwall = data.getAsJsonObject("offerwall");
        surveys = data.getAsJsonObject("surveys");
    }

    @Override
    public String path() {
        return "history";
    }

    @Override
    public void pointSettings(String url) {
        System.setProperty("offerwall.api.url", url + "offerwall/");
        System.setProperty("surveys.api.url", url + "surveys/");
    }

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        String[] p = request.path.split("/");
        if (p.length == 6 && p[0].equals("offerwall") && p[1].equals("publishers") && p[3].equals("adwalls")) {
            if (!p[2].equals(offerwall.get("publisher").getAsString()) || !p[4].equals(offerwall.get("adwall").getAsString())) {
                request.text(403, "Unknown publisher or adwall");
            } else if (request.method.equals("GET") && p[5].equals("transactions")) {
                request.json(200, transactions(request.param("sub_id")));
            } else if (request.method.equals("POST") && p[5].equals("support_requests")) {
                JsonObject taken = JsonParser.parseString(request.body).getAsJsonObject();
                offerwallSupportRequests.add(taken);
                request.json(201, taken);
            } else {
                request.text(404, "Not found");
            }
        } else if (p.length >= 4 && p[0].equals("surveys") && p[1].equals("publishers")) {
            surveys(request, p[2].equals(surveys.get("publisher").getAsString()), Arrays.copyOfRange(p, 3, p.length));
        } else {
            request.text(404, "Not found");
        }
    }

    /** A request to a survey-wall publisher, known or not, under the rest of its path. */
    private void surveys(StandInServer.Request request, boolean known, String[] rest) throws IOException {
        if (request.method.equals("POST") && rest.length == 1 && rest[0].equals("support_requests")) {
            if (!known || !surveys.get("api_key").getAsString().equals(request.param("api_key"))) {
                request.text(401, "Wrong publisher or API key");
                return;
            }
            JsonObject taken = JsonParser.parseString(request.body).getAsJsonObject();
            surveysSupportRequests.add(taken);
            request.json(201, taken);
        } else if (request.method.equals("GET") && rest.length == 3 && rest[0].equals("users")) {
            JsonObject users = surveys.getAsJsonObject("users");
            JsonObject user = users.has(rest[1]) ? users.getAsJsonObject(rest[1]) : new JsonObject();
            String key = rest[2].equals("surveys") ? "secret_key" : "api_key";
            if (!known || !surveys.get(key).getAsString().equals(request.param(key))) {
                request.text(401, "Wrong publisher or key");
            } else if (rest[2].equals("surveys")) {
                devices.put(rest[1], String.valueOf(request.param("device")));
                request.json(200, user.has("surveys") ? user.get("surveys") : new JsonArray());
            } else if (rest[2].equals("completed_surveys")) {
                request.json(200, user.has("completed") ? user.get("completed") : new JsonArray());
            } else {
                request.text(404, "Not found");
            }
        } else {
            request.text(404, "Not found");
        }
    }

    /** The user's transactions, each dated its age in hours before now. */
    private JsonArray transactions(String subId) {
        JsonObject all = offerwall.getAsJsonObject("transactions");
        JsonArray answer = new JsonArray();
        if (subId == null || !all.has(subId)) {
            return answer;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (JsonElement element : all.getAsJsonArray(subId)) {
            JsonObject transaction = element.getAsJsonObject().deepCopy();
            int hours = transaction.remove("age_hours").getAsInt();
            transaction.addProperty("hours", hours);
            // Each timestamp is made at request time from age_hours, unlike stored dates, so a
            // transaction is always that many hours old.
            transaction.addProperty("timestamp", format.format(new Date(System.currentTimeMillis() - hours * 3_600_000L)));
            answer.add(transaction);
        }
        return answer;
    }
}
