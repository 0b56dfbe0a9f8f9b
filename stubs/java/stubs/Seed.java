package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Part of the stand-ins for Firebase: reads the seed file that the system property "stubs.seed"
 * names (sign-in accounts and the database tree), afresh at each request, as a server would answer.
 */
public final class Seed {
    private Seed() {
    }

    public static JSONObject read() throws IOException {
        String file = System.getProperty("stubs.seed");
        if (file == null) {
            throw new IOException("No seed file: set the system property stubs.seed");
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Unreadable seed file " + file + ": " + e.getMessage());
        }
    }

    /** The account with this email, or null where there is none. */
    public static JSONObject account(String email) throws IOException {
        JSONArray accounts = read().optJSONArray("accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            JSONObject account = accounts.optJSONObject(i);
            if (account != null && email.equals(account.optString("email"))) {
                return account;
            }
        }
        return null;
    }
}
