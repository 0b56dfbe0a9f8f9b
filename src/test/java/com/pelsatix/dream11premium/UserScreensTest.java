/*
 * Robolectric tests of UserActivity for a signed-in member: its three tabs, the cricket and
 * football match lists filled from the seed data, the empty layouts, and the profile page's expiry
 * date, renew button and logout. Each test sets the member as currentUser on the FirebaseAuth
 * singleton before open() builds the activity. Every check of a started activity goes through
 * assertOpened. The stub database posts its answers to the main looper, and open() and each page
 * change call Robo.idle() before anything is asserted.
 */
package com.pelsatix.dream11premium;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pelsatix.dream11premium.home.HomeActivity;
import com.pelsatix.dream11premium.user.RenewActivity;
import com.pelsatix.dream11premium.user.UserActivity;
import com.pelsatix.dream11premium.util.Strings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen 1000dp tall gives the lists room to lay out their rows, which matters because
 * getChildAt only finds rows that are laid out; the cricket test reads two of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class UserScreensTest {
    private UserActivity user;

    @Before
    public void setUp() {
        Robo.reset();
        // FirebaseAuth is a singleton with a public currentUser field, so setting it here makes
        // UserActivity open as this member without any sign-in request.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-member-1");
    }

    private void open() {
        user = Robolectric.setupActivity(UserActivity.class);
        Robo.idle();
    }

    private void assertOpened(Class<?> activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next activity started; where none was started it gives null and the next line throws.
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
    }

    /** Taps the first row of the list and asserts the expiry message, whose action opens RenewActivity. */
    private void assertTapShowsExpired(int list, String message) {
        ((RecyclerView) user.findViewById(list)).getChildAt(0).findViewById(R.id.card_match).performClick();
        Robo.idle();
        // contains compares whole strings, so the message must match exactly, including the
        // trailing space the football test passes.
        assertTrue(Robo.texts(user).contains(message));
        // The card tap itself starts no activity; only the snackbar's action opens RenewActivity.
        assertNull(shadowOf(user).getNextStartedActivity());
        user.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertOpened(RenewActivity.class);
    }

    @Test
    public void tabsWithIconsAndRenewLink() {
        open();
        TabLayout tabs = (TabLayout) user.findViewById(R.id.user_tab_layout);
        int[] icons = {R.drawable.ic_cricket, R.drawable.ic_football, R.drawable.ic_profile};
        String[] titles = {"Cricket", "Football", "Profile"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            // Drawables are compared by constant state, since getDrawable returns a new object on
            // each call while sharing state for the same resource.
            assertEquals(ContextCompat.getDrawable(user, icons[i]).getConstantState(), tabs.getTabAt(i).getIcon().getConstantState());
        }
        user.findViewById(R.id.tv_renew).performClick();
        assertOpened(RenewActivity.class);
    }

    @Test
    public void cricketTabListsMatchesReadsExpiryAndAnExpiredTapOffersRenew() {
        open();
        RecyclerView list = (RecyclerView) user.findViewById(R.id.rv_cricket_matches);
        assertEquals(2, list.getAdapter().getItemCount());
        UpcomingMatchesTest.assertRow(list.getChildAt(0), "Eagles", "103", "Teams updated", R.color.red, R.drawable.ic_cricket, R.drawable.ic_updated);
        // The pending match's status is given as a pattern rather than fixed text, matching a
        // countdown such as 12h:05m:09s.
        UpcomingMatchesTest.assertRow(list.getChildAt(1), "Lions", "101", "\\d+h:\\d\\dm:\\d\\ds", R.color.blue, R.drawable.ic_cricket, R.drawable.ic_pending);
        assertEquals(View.GONE, user.findViewById(R.id.layout_empty_cricket).getVisibility());
        assertEquals("Jan 01, 2020", Strings.text);
        // The progress bar sits in the list's parent, so it is looked up from there and must be
        // gone once the rows have arrived.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.progress_bar).getVisibility());
        assertTapShowsExpired(R.id.rv_cricket_matches, "Account expired!!!");
    }

    @Test
    public void footballTabListsMatchesAndAnExpiredTapOffersRenew() {
        open();
        RecyclerView list = (RecyclerView) user.findViewById(R.id.rv_football_matches);
        assertEquals(1, list.getAdapter().getItemCount());
        UpcomingMatchesTest.assertRow(list.getChildAt(0), "Rovers", "102", "Teams available", R.color.green, R.drawable.ic_football, R.drawable.ic_available);
        assertEquals(View.GONE, user.findViewById(R.id.layout_empty_football).getVisibility());
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.progress_bar).getVisibility());
        assertTapShowsExpired(R.id.rv_football_matches, "Account expired!!! ");
    }

    @Test
    public void noMatchesShowTheEmptyLayouts() throws Exception {
        Robo.seedWithout("database", "app", "match");
        open();
        assertEquals(View.VISIBLE, user.findViewById(R.id.layout_empty_cricket).getVisibility());
        assertEquals(View.VISIBLE, user.findViewById(R.id.layout_empty_football).getVisibility());
    }

    @Test
    public void profileShowsExpiryRenewsAndLogsOut() {
        open();
        ((ViewPager) user.findViewById(R.id.user_viewpager)).setCurrentItem(2);
        Robo.idle();
        assertEquals("Jan 01, 2020", ((TextView) user.findViewById(R.id.tv_expiry_date)).getText().toString());
        user.findViewById(R.id.btn_renew).performClick();
        assertOpened(RenewActivity.class);

        user.findViewById(R.id.btn_logout).performClick();
        // Logout must sign out through FirebaseAuth, which clears currentUser, then finish this
        // activity and start HomeActivity.
        assertNull(FirebaseAuth.getInstance().currentUser);
        assertTrue(user.isFinishing());
        Intent home = shadowOf(user).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // HomeActivity is built from the very intent that logout started, so it gets the same
        // extras; signed out, its screen must offer Login and Join Us.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Robo.idle();
        assertTrue(Robo.texts(homeActivity).containsAll(List.of("Login", "Join Us")));
    }
}
