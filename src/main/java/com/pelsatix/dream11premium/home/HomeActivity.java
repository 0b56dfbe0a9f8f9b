/*
 * Opening screen that routes by sign-in state: on start it registers a Firebase auth listener and
 * immediately has that listener told the current state. A signed-in user is sent to UserActivity
 * and this activity finishes; otherwise the listener builds the Login and Join Us tabs over a
 * ViewPager. The listener is created once in onCreate, added in onStart and removed in onStop, so
 * it only reacts while the activity is visible.
 */
package com.pelsatix.dream11premium.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.adapter.TabAdapter;
import com.pelsatix.dream11premium.home.join.JoinFragment;
import com.pelsatix.dream11premium.home.login.LoginFragment;
import com.pelsatix.dream11premium.user.UserActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthStateNotifier;

public class HomeActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    private FirebaseAuth auth;
    private FirebaseAuth.AuthStateListener authListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        auth = FirebaseAuth.getInstance();
        authListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public final void onAuthStateChanged(FirebaseAuth auth) {
                // A signed-in user goes straight to the user screen
                if (auth.currentUser != null) {
                    startActivity(new Intent(getApplicationContext(), UserActivity.class));
                    finish();
                } else {
                    // Views are looked up here rather than in onCreate, so tabLayout and viewPager
                    // stay null until a signed-out state is reported, and each such report builds
                    // a fresh adapter with two new fragments.
                    tabLayout = (TabLayout) findViewById(R.id.home_tab_layout);
                    viewPager = (ViewPager) findViewById(R.id.home_viewpager);

                    TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
                    adapter.addFragment(new LoginFragment(), "Login");
                    adapter.addFragment(new JoinFragment(), "Join Us");

                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register the listener and notify it of the current auth state
        auth.authStateListeners.add(authListener);
        // Posting the notifier to the listener executor makes the listener run with the state
        // already present on start, not only on later changes.
        auth.listenerExecutor.execute(new AuthStateNotifier(auth, authListener));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (authListener != null) {
            // Pairs with the add in onStart, so a stopped activity is not told of auth changes.
            auth.authStateListeners.remove(authListener);
        }
    }
}
