// Stand-in for the native app's server (part of StandInServer): a known code is verified and gets
// its surveys; the device token sent with a code is kept; an unknown code is refused with an error text.
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppServerPart implements StandInServer.Part {
    private final JsonObject codes;
    public final Map<String, String> deviceTokens = new ConcurrentHashMap<>();

    AppServerPart(JsonObject data) {
        codes = data.getAsJsonObject("codes");
    }

    @Override
    public String path() {
        return "app";
    }

    @Override
    public void pointSettings(String url) {
        System.setProperty("app.api.url", url);
    }

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        String code = request.param("code");
        JsonObject account = code == null || !codes.has(code) ? null : codes.getAsJsonObject(code);
        if (account == null) {
            request.text(404, "Invalid code, please check it and try again.");
            return;
        }
        switch (request.method + " " + request.path) {
            case "POST verify_code": {
                deviceTokens.put(code, String.valueOf(request.param("device_token")));
                JsonObject result = new JsonObject();
                result.addProperty("result", 1);
                request.json(200, result);
                break;
            }
            case "GET verify_id": {
                JsonObject result = new JsonObject();
                result.addProperty("Verified", 1);
                request.json(200, result);
                break;
            }
            case "GET surveys":
                request.json(200, account.getAsJsonArray("surveys"));
                break;
            default:
                request.text(404, "Not found");
        }
    }
}
