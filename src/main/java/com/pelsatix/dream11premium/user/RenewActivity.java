/*
 * Screen that shows the plan list by placing a JoinFragment in its fragmentContainer, under a
 * toolbar titled "Renew" whose up arrow closes it. It is started from UserActivity's renew text
 * and from the expired-account snackbar in CricketMatchViewHolder.
 */
package com.pelsatix.dream11premium.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.home.join.JoinFragment;

public class RenewActivity extends AppCompatActivity {

    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);

        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);

        setupToolbar();
        showPlans();
    }

    // Show available plans to user...........

    private void showPlans() {
        JoinFragment joinFragment = new JoinFragment();

        // add, not replace, puts the fragment into the container from the layout. The fragment
        // manager applies the commit asynchronously after onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, joinFragment).commit();
    }

    // Close this activity if back button is pressed...............

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Remove this activity from stack if toolbar back arrow is pressed...

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing removes this screen, returning to whichever activity started it with
        // startActivity: UserActivity or a match row's context.
        finish();
        return super.onSupportNavigateUp();
    }

    // Setup toolbar...............

    private void setupToolbar() {
        setTitle("Renew");
        // getSupportActionBar returns null when the theme provides no action bar, so the up arrow
        // is set only when one exists.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
