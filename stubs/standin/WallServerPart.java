// Stand-in for the offer-wall and survey-wall SDK's servers (part of StandInServer): the wall's API
// (offers by category, a user's clicks, pending and accredited claims, registration, survey
// providers and their surveys, and the claims that the app posts), the external-IP service and the
// survey panel that takes the profile. A wrong api key or secret is refused; a posted claim shows
// among the user's pending claims, and a posted profile makes the user a registered panelist.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WallServerPart implements StandInServer.Part {
    private final JsonObject data;
    private final JsonObject users;
    /** The profiles that the panel took, by user id: answers[0] to answers[7] (a test may clear them). */
    public final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>();
    private final AtomicInteger nextClaim = new AtomicInteger(1);
    private String url;

    WallServerPart(JsonObject data) {
        this.data = data;
        this.users = data.getAsJsonObject("users");
    }

    @Override
    public String path() {
        return "wall";
    }

    @Override
    public void pointSettings(String url) {
        this.url = url;
        System.setProperty("wall.api.url", url + "api/");
        System.setProperty("wall.ip.url", url + "ipsrv");
        System.setProperty("surveywall.panel.url", url + "panelist");
    }

    @Override
    public synchronized void handle(StandInServer.Request request) throws IOException {
        String route = request.method + " " + request.path;
        if (route.equals("GET ipsrv")) {
            JsonObject ip = data.getAsJsonObject("ip").deepCopy();
            // Gives the loopback address that the request came from, where an external-IP service
            // would see the device's public address.
            ip.addProperty("ip", request.exchange.getRemoteAddress().getAddress().getHostAddress());
            request.json(200, ip);
            return;
        }
        if (request.method.equals("GET") && request.path.startsWith("img/")) {
            request.exchange.getResponseHeaders().set("Content-Type", "image/png");
            // Every img/ path gets this same picture, where the wall's server would serve each
            // offer's own image.
            byte[] png = Files.readAllBytes(Paths.get("stubs", "standin", "wall-image.png"));
            request.exchange.sendResponseHeaders(200, png.length);
            request.exchange.getResponseBody().write(png);
            return;
        }
        String key = request.param("api_key");
        JsonElement secret = key == null ? null : data.getAsJsonObject("apps").get(key);
        if (secret == null || !secret.getAsString().equals(request.param("api_secret"))) {
            request.text(401, "Invalid api key or secret");
            return;
        }
        String userId = request.param("user_id");
        JsonObject user = user(userId);
        switch (route) {
            case "GET api/offers": {
                JsonArray offers = new JsonArray();
                String categories = "," + request.param("category") + ",";
                for (JsonElement offer : data.getAsJsonArray("offers")) {
                    if (categories.contains("," + offer.getAsJsonObject().get("category").getAsString() + ",")) {
                        offers.add(withImage(offer.getAsJsonObject()));
                    }
                }
                request.json(200, offers);
                break;
            }
            case "GET api/clicks":
                request.json(200, withOffers(user.getAsJsonArray("clicks")));
                break;
            case "GET api/claims/pending":
                request.json(200, withOffers(user.getAsJsonArray("pendingClaims")));
                break;
            case "GET api/claims":
                request.json(200, withOffers(user.getAsJsonArray("claims")));
                break;
            case "POST api/claims":
                postClaim(request, user);
                break;
            case "POST api/users": {
                // a user is a registered panelist once the panel holds their profile
                JsonObject answer = new JsonObject();
                Map<String, String> profile = profiles.get(userId);
                answer.addProperty("sub_id", profile == null ? 0 : user.get("sub_id").getAsInt());
                if (profile != null) {
                    answer.addProperty("email", profile.get("answers[0]"));
                }
                request.json(200, answer);
                break;
            }
            case "GET api/surveys/providers":
                request.json(200, data.getAsJsonArray("providers"));
                break;
            case "GET api/surveys": {
                JsonArray surveys = data.getAsJsonObject("surveys").getAsJsonArray(String.valueOf(request.param("provider")));
                request.json(200, surveys == null ? new JsonArray() : surveys);
                break;
            }
            case "POST panelist": {
                Map<String, String> profile = new ConcurrentHashMap<>();
                for (int i = 0; i < 8; i++) {
                    String answer = request.param("answers[" + i + "]");
                    if (answer == null || answer.isEmpty()) {
                        request.text(200, "Missing answer " + i);
                        return;
                    }
                    profile.put("answers[" + i + "]", answer);
                }
                profiles.put(userId, profile);
                request.text(200, "OK");
                break;
            }
            default:
                request.text(404, "Not found");
        }
    }

    /** A claim for one of the user's clicks becomes a pending claim, and the click shows it as pending. */
    private void postClaim(StandInServer.Request request, JsonObject user) throws IOException {
        JsonObject form = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject click = null;
        for (JsonElement each : user.getAsJsonArray("clicks")) {
            if (each.getAsJsonObject().get("uuid").getAsString().equals(string(form, "click_uuid"))) {
                click = each.getAsJsonObject();
            }
        }
        if (click == null || string(form, "email").isEmpty() || string(form, "description").isEmpty()) {
            request.text(400, "Unknown click or incomplete claim");
            return;
        }
        long now = System.currentTimeMillis();
        JsonObject claim = new JsonObject();
        claim.addProperty("id", "claim-" + nextClaim.getAndIncrement());
        claim.addProperty("name", string(form, "name"));
        claim.add("offer_id", click.get("offer_id"));
        claim.add("ip", click.get("ip"));
        claim.add("country", click.get("country"));
        claim.addProperty("date", Long.parseLong(click.get("date").getAsString()));
        claim.addProperty("pending_date", now);
        claim.addProperty("postback_after", now);
        claim.add("form", form);
        user.getAsJsonArray("pendingClaims").add(claim);
        click.addProperty("claimStatus", "pending");

        JsonObject answer = new JsonObject();
        answer.add("id", claim.get("id"));
        answer.addProperty("status", "pending");
        request.json(200, answer);
    }

    /** The posted claims that the user's pending claims hold. */
    public synchronized JsonArray pendingClaims(String userId) {
        return user(userId).getAsJsonArray("pendingClaims").deepCopy();
    }

    private JsonObject user(String userId) {
        JsonObject user = userId == null ? null : users.getAsJsonObject(userId);
        if (user == null) {
            user = new Gson().fromJson("{\"sub_id\": 0, \"clicks\": [], \"pendingClaims\": [], \"claims\": []}", JsonObject.class);
            if (userId != null) {
                users.add(userId, user);
            }
        }
        return user;
    }

    /** The entries with their offer_id replaced by the offer list that the app reads. */
    private JsonArray withOffers(JsonArray entries) {
        JsonArray result = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject copy = entry.getAsJsonObject().deepCopy();
            JsonArray offer = new JsonArray();
            for (JsonElement each : data.getAsJsonArray("offers")) {
                if (each.getAsJsonObject().get("id").equals(copy.get("offer_id"))) {
                    offer.add(withImage(each.getAsJsonObject()));
                }
            }
            copy.remove("offer_id");
            copy.remove("form");
            copy.add("offer", offer);
            result.add(copy);
        }
        return result;
    }

    /** The offer with its image path turned into an address on this server. */
    private JsonObject withImage(JsonObject offer) {
        JsonObject copy = offer.deepCopy();
        copy.addProperty("img_url", url + string(offer, "img_url"));
        return copy;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
