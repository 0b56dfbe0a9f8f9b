package com.pelsatix.dream11premium;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.pelsatix.dream11premium.util.PaymentDetails;
import com.pelsatix.dream11premium.util.Strings;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: run the main looper, wait for other threads, read screens, edit the seed data. */
public final class Robo {
    /**
     * A relative path, so it resolves against the working directory the tests run in.
     */
    public static final String SEED = "stubs/seed.json";

    private Robo() {
    }

    /** Signs out, forgets old listeners and loaded values, and points the stand-ins at the stubs/ seed file. */
    public static void reset() {
        // This also undoes a seed path set by seedWithout or by a test that points at a missing
        // file.
        System.setProperty("stubs.seed", SEED);
        // Listeners added by activities in earlier tests are dropped here.
        FirebaseAuth.getInstance().authStateListeners.clear();
        FirebaseAuth.getInstance().currentUser = null;
        // Cleared so the next screen reads these from the seed again.
        Strings.text = null;
        PaymentDetails.paytmNumber = null;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // Gives up without failing after 200 tries, about 5 s plus idle time. The caller's asserts
        // then report what is wrong.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle();
            Thread.sleep(25);
        }
        // One last idle runs work posted during the final check.
        idle();
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither does anything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty text views are skipped, so index positions count only non-empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Writes a copy of the seed with the node at the path removed and points the stand-ins at it. */
    public static void seedWithout(String... path) throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8));
        JSONObject node = seed;
        // Every segment but the last must name an existing object, or getJSONObject throws.
        for (int i = 0; i < path.length - 1; i++) {
            node = node.getJSONObject(path[i]);
        }
        // Removing a key that is absent changes nothing.
        node.remove(path[path.length - 1]);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.seed", file.getPath());
    }
}
