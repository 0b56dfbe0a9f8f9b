/*
 * Drives the home screen's login form and checks each outcome. Good credentials sign in as
 * uid-member-1 and open UserActivity. Blank fields, a wrong password and an unknown user each show
 * their own error text. An unreadable accounts file shows a toast instead. Each test begins from a
 * fresh home screen built after Robo.reset.
 */
package com.pelsatix.dream11premium;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.pelsatix.dream11premium.home.HomeActivity;
import com.pelsatix.dream11premium.user.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        Robo.reset();
        home = Robolectric.setupActivity(HomeActivity.class);
        Robo.idle();
    }

    /**
     * Fills both fields, taps login and runs the queued main-thread work. It returns the error
     * text if the error view is visible, otherwise null, so null means no error was shown, not
     * that sign-in worked.
     */
    private String login(String user, String password) {
        ((EditText) home.findViewById(R.id.login_et_username)).setText(user);
        ((EditText) home.findViewById(R.id.login_et_password)).setText(password);
        home.findViewById(R.id.login_btn_login).performClick();
        Robo.idle();
        TextView error = (TextView) home.findViewById(R.id.login_tv_error_message);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    @Test
    public void goodCredentialsSignInAndOpenUserScreen() {
        assertNull(login("member", "secret123"));
        // Login shows a dialog while it works, and that dialog must be dismissed once it finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("uid-member-1", FirebaseAuth.getInstance().currentUser.getUid());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndAnEditHidesThem() {
        // A name of only spaces counts as empty, so the name is trimmed before the check.
        assertEquals(home.getString(R.string.error_empty_user_name), login("  ", "secret123"));
        assertEquals(home.getString(R.string.error_empty_password), login("member", "   "));
        ((EditText) home.findViewById(R.id.login_et_password)).setText("x");
        // Editing a field after an error hides the message again.
        assertEquals(View.GONE, home.findViewById(R.id.login_tv_error_message).getVisibility());
        assertNull(FirebaseAuth.getInstance().currentUser);
    }

    @Test
    public void wrongPasswordAndUnknownUserShowTheirOwnErrors() {
        assertEquals(home.getString(R.string.error_wrong_credentials), login("member", "wrong"));
        assertEquals(home.getString(R.string.error_user_not_exist), login("nobody", "secret123"));
        assertNull(FirebaseAuth.getInstance().currentUser);
    }

    @Test
    public void unreadableAccountsShowNoInternetToast() {
        // Points the seed property at a file that does not exist, so reading accounts fails. No
        // error text is shown, but a toast appears.
        System.setProperty("stubs.seed", "target/no-such-seed.json");
        assertNull(login("member", "secret123"));
        assertEquals("No internet connection!!!", ShadowToast.getTextOfLatestToast());
    }
}
