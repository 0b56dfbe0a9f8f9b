/*
 * Checks the upcoming matches list. Opened from the home screen's link, it lists the three seeded
 * matches in check-time order. Each row shows a status text and colour plus category and status
 * images. A tap while signed out asks the user to log in and leads back home. Further tests cover
 * an unreadable database, a Turkish locale, a recycled row and a screen destroyed before its data
 * arrives.
 */
package com.pelsatix.dream11premium;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatix.dream11premium.home.HomeActivity;
import com.pelsatix.dream11premium.home.upcoming_matches.UpcomingMatchesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpcomingMatchesTest {
    @Before
    public void setUp() {
        Robo.reset();
    }

    /** Asserts a match row's names, id, status text and colour, and its category and status images. */
    static void assertRow(View row, String team1, String id, String status, int colour, int category, int statusIcon) {
        // Reads the row's visible texts in layout order: index 1 is the first team's name and
        // index 3 is the match id.
        List<String> texts = Robo.texts(row);
        assertEquals(team1, texts.get(1));
        assertEquals(id, texts.get(3));
        TextView checkAt = (TextView) row.findViewById(R.id.tv_checkAt);
        // The status is matched as a regular expression because a pending match shows a running
        // countdown.
        assertTrue(checkAt.getText() + " for " + status, checkAt.getText().toString().matches(status));
        assertEquals(ContextCompat.getColor(row.getContext(), colour), checkAt.getCurrentTextColor());
        assertSameImage(row, R.id.iv_team1Image, category);
        assertSameImage(row, R.id.iv_matchStatus, statusIcon);
    }

    private static void assertSameImage(View row, int view, int drawable) {
        // Drawables loaded from the same resource share a constant state, so comparing constant
        // states checks which image is shown.
        assertEquals(ContextCompat.getDrawable(row.getContext(), drawable).getConstantState(),
                ((ImageView) row.findViewById(view)).getDrawable().getConstantState());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void linkOpensMatchesInCheckAtOrderAndATapAsksToLogin() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Robo.idle();
        home.findViewById(R.id.login_tv_upcoming_matches).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UpcomingMatchesActivity.class.getName(), open.getComponent().getClassName());

        UpcomingMatchesActivity matches = Robolectric.buildActivity(UpcomingMatchesActivity.class, open).setup().get();
        Robo.idle();
        RecyclerView list = (RecyclerView) matches.findViewById(R.id.rv_matches);
        // The seed data holds three matches.
        assertEquals(3, list.getAdapter().getItemCount());
        assertRow(list.getChildAt(0), "Eagles", "103", "Teams updated", R.color.red, R.drawable.ic_cricket, R.drawable.ic_updated);
        assertRow(list.getChildAt(1), "Rovers", "102", "Teams available", R.color.green, R.drawable.ic_football, R.drawable.ic_available);
        // The pending match shows a countdown such as 5h:07m:09s, matched here as a pattern.
        assertRow(list.getChildAt(2), "Lions", "101", "\\d+h:\\d\\dm:\\d\\ds", R.color.blue, R.drawable.ic_cricket, R.drawable.ic_pending);
        assertEquals(View.GONE, matches.findViewById(R.id.progress_bar).getVisibility());

        // A signed-out tap on a match shows a snackbar asking the user to log in.
        list.getChildAt(0).findViewById(R.id.card_match).performClick();
        Robo.idle();
        assertTrue(Robo.texts(matches).contains("Please login to continue"));
        // Its action button starts HomeActivity.
        matches.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent back = shadowOf(matches).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void unreadableDatabaseShowsDatabaseErrorToast() {
        // With the seed file missing, the database read fails: a database error toast appears and
        // the progress bar stays visible.
        System.setProperty("stubs.seed", "target/no-such-seed.json");
        UpcomingMatchesActivity matches = Robolectric.setupActivity(UpcomingMatchesActivity.class);
        Robo.idle();
        assertEquals(matches.getString(R.string.database_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, matches.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Opens the upcoming matches screen with its data and returns its list. */
    private static RecyclerView openList() {
        UpcomingMatchesActivity matches = Robolectric.setupActivity(UpcomingMatchesActivity.class);
        Robo.idle();
        return (RecyclerView) matches.findViewById(R.id.rv_matches);
    }

    /** Turkish has its own month names, and upper-cases "i" to a dotted capital. */
    @Test
    @Config(qualifiers = "tr-rTR-h1000dp")
    public void pendingCricketMatchCountsDownOnATurkishDevice() {
        // Under this locale the pending row must still show a countdown matching the same pattern
        // and keep its colour and images.
        RecyclerView list = openList();
        assertRow(list.getChildAt(2), "Lions", "101", "\\d+h:\\d\\dm:\\d\\ds", R.color.blue, R.drawable.ic_cricket, R.drawable.ic_pending);
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void rowRecycledFromThePendingMatchKeepsItsNewStatus() {
        // At h200dp only one row fits on screen.
        RecyclerView list = openList();
        // With no cache, the one row on screen is rebound at once: Eagles, then Lions, then Eagles.
        list.setItemViewCacheSize(0);
        View row = list.getChildAt(0);
        // Scrolling far down rebinds that same view to the last match, Lions, which is pending.
        list.scrollBy(0, 10000);
        assertSame(row, list.getChildAt(0));
        assertEquals("Lions", Robo.texts(row).get(1));
        list.scrollBy(0, -10000);
        // Two seconds of main-looper time let any countdown update queued for Lions run. The row,
        // now bound to Eagles again, must still show Eagles' own status.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(row, list.getChildAt(0));
        assertRow(row, "Eagles", "103", "Teams updated", R.color.red, R.drawable.ic_cricket, R.drawable.ic_updated);
    }

    @Test
    public void screenClosedBeforeTheMatchesArriveTakesNone() {
        // create() only, then destroy before the looper runs, so the matches arrive after
        // destruction.
        ActivityController<UpcomingMatchesActivity> screen = Robolectric.buildActivity(UpcomingMatchesActivity.class).create();
        screen.destroy();
        Robo.idle();
        // No adapter was set, so the destroyed screen took none of the matches.
        assertNull(((RecyclerView) screen.get().findViewById(R.id.rv_matches)).getAdapter());
    }
}
