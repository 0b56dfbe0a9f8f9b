/*
 * Opens MatchDetailsActivity with team names and a match id as extras and checks which sections it
 * shows. Match 101 has replacements, news and two teams whose images load from URLs. Match 102 has
 * none and shows the empty-teams card. A last test checks that nothing is bound when the screen is
 * destroyed before its data arrives. The tall h1000dp screen keeps the rows laid out for
 * getChildAt, and native graphics lets the tests read real pixels.
 */
package com.pelsatix.dream11premium;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatix.dream11premium.match_details.MatchDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.WebHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class MatchDetailsTest {
    private WebHost web;
    private MatchDetailsActivity details;

    @Before
    public void setUp() throws Exception {
        Robo.reset();
        // A WebHost is started before each test and stopped after it, so each test gets its own.
        web = WebHost.start();
    }

    @After
    public void tearDown() {
        web.stop();
    }

    /**
     * Builds and sets up the activity with the three extras and runs the main looper. It then
     * asserts the toolbar title is "team1 vs team2" and is drawn as light text on a dark
     * background.
     */
    private void open(String team1, String team2, String matchId) {
        Intent intent = new Intent().putExtra("team1Name", team1).putExtra("team2Name", team2).putExtra("matchId", matchId);
        details = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        Robo.idle();
        Toolbar toolbar = (Toolbar) details.findViewById(R.id.toolbar);
        assertEquals(team1 + " vs " + team2, toolbar.getTitle().toString());
        // The title is light text on a dark bar, as on the other screens' action bars.
        TextView title = null;
        // Keeps the last TextView child of the toolbar. If there is none, title stays null and the
        // text-colour check throws NullPointerException.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) title = (TextView) toolbar.getChildAt(i);
        }
        assertTrue(luminance(((ColorDrawable) toolbar.getBackground()).getColor()) < 0.2);
        assertTrue(luminance(title.getCurrentTextColor()) > 0.8);
    }

    private static double luminance(int colour) {
        // Weighted brightness scaled to 0..1: white (255,255,255) gives 1.0 and black gives 0.
        // Below 0.2 counts as dark, above 0.8 as light.
        return (0.299 * Color.red(colour) + 0.587 * Color.green(colour) + 0.114 * Color.blue(colour)) / 255;
    }

    private int visibility(int id) {
        return details.findViewById(id).getVisibility();
    }

    /** The colour at the centre of the image view's picture. */
    private static int centreColour(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Draws at the drawable's intrinsic size. A drawable with no intrinsic size reports -1,
        // and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        // For a 64 × 64 image this reads pixel (32, 32).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void matchWithAllSectionsShowsReplacementsNewsAndLoadedTeamImages() throws Exception {
        open("Lions", "Tigers", "101");
        // Each replacement text ends with a space, exactly as the rows render it.
        assertEquals(List.of("A. Singh (in) ", "B. Khan (out) "), Robo.texts(details.findViewById(R.id.rv_replacements)));
        assertEquals(List.of("Toss", "Lions won the toss and chose to bat"), Robo.texts(details.findViewById(R.id.rv_matchNews)));
        assertEquals(View.VISIBLE, visibility(R.id.ll_main));
        assertEquals(View.GONE, visibility(R.id.progressBar));
        assertEquals(View.GONE, visibility(R.id.card_empty_teams));

        final RecyclerView teams = (RecyclerView) details.findViewById(R.id.rv_teams);
        assertEquals(2, teams.getAdapter().getItemCount());
        // Team images load off the main thread, so this polls until both rows exist and both of
        // their progress bars are gone.
        Robo.until(() -> teams.getChildAt(1) != null && teams.getChildAt(1).findViewById(R.id.progressBar).getVisibility() == View.GONE
                && teams.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The expected centre colours of row 0 and row 1, in that order.
        int[] colours = {Color.rgb(0, 150, 136), Color.rgb(255, 87, 34)};
        for (int i = 0; i < 2; i++) {
            View row = teams.getChildAt(i);
            assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());
            assertEquals(colours[i], centreColour((ImageView) row.findViewById(R.id.iv_team)));
        }
    }

    @Test
    public void matchWithoutSectionsHidesThemAndShowsEmptyTeams() {
        open("Rovers", "United", "102");
        assertEquals(View.GONE, visibility(R.id.card_replacements));
        assertEquals(View.GONE, visibility(R.id.card_matchNews));
        assertEquals(View.GONE, visibility(R.id.card_teams));
        assertEquals(View.VISIBLE, visibility(R.id.card_empty_teams));
        assertEquals(View.VISIBLE, visibility(R.id.ll_main));
        assertEquals(View.GONE, visibility(R.id.progressBar));
    }

    @Test
    public void screenClosedBeforeTheStatusArrivesLoadsNothing() {
        Intent intent = new Intent().putExtra("team1Name", "Lions").putExtra("team2Name", "Tigers").putExtra("matchId", "101");
        // create() runs onCreate only. The screen is destroyed before the looper runs, so the
        // match data arrives after destruction.
        ActivityController<MatchDetailsActivity> screen = Robolectric.buildActivity(MatchDetailsActivity.class, intent).create();
        screen.destroy();
        Robo.idle();
        details = screen.get();
        // The spinner is still showing and no adapter was set, so a destroyed screen binds
        // nothing.
        assertEquals(View.VISIBLE, visibility(R.id.progressBar));
        assertNull(((RecyclerView) details.findViewById(R.id.rv_teams)).getAdapter());
    }
}
