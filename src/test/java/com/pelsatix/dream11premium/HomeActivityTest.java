/*
 * Checks how HomeActivity starts, depending on who is signed in. With no user it shows the Login
 * and Join Us tabs and the upcoming matches link. With a current user it starts UserActivity and
 * finishes itself.
 */
package com.pelsatix.dream11premium;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pelsatix.dream11premium.home.HomeActivity;
import com.pelsatix.dream11premium.user.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void setUp() {
        // Clears the signed-in user and the listeners left by an earlier test, so each test starts
        // signed out.
        Robo.reset();
    }

    @Test
    public void signedOutSeesLoginAndJoinTabs() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Robo.idle();
        List<String> texts = Robo.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Login", "Join Us", "Upcoming matches")));
    }

    @Test
    public void signedInOpensUserScreenAndFinishes() {
        // The user is set before the activity is built, so its start-up check sees someone signed
        // in.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-member-1");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Robo.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
