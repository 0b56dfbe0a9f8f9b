/*
 * Main user screen: a TabLayout bound to a ViewPager with three pages (cricket, football,
 * profile), each tab given an icon, plus a renew text that opens RenewActivity. onCreate inflates
 * the layout, then initializeViews finds the views, fills the pager, links the tabs and sets their
 * icons, in that order.
 */
package com.pelsatix.dream11premium.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.adapter.TabAdapter;
import com.pelsatix.dream11premium.user.cricket.CricketFragment;
import com.pelsatix.dream11premium.user.matches.FootballFragment;
import com.pelsatix.dream11premium.user.profile.ProfileFragment;

public class UserActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "UserActivity";

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tv_Renew;

    /**
     * Indexed by tab position, so the order must match the addFragment order in setupViewPager:
     * cricket, football, profile.
     */
    private int[] tabIcons = {
            R.drawable.ic_cricket,
            R.drawable.ic_football,
            R.drawable.ic_profile
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user);
        initializeViews();
    }

    // OnClick listeners..................

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Only the renew text registers this listener; any other id matches no case and does
        // nothing.
        switch (viewId){
            case R.id.tv_renew:
                openRenewActivity();
                break;
        }
    }

    // Initialize all views by id...........

    private void initializeViews() {
        tv_Renew = (TextView) findViewById(R.id.tv_renew);
        tabLayout = (TabLayout) findViewById(R.id.user_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.user_viewpager);

        // The pager needs its adapter before setupWithViewPager, because TabLayout creates its
        // tabs from the adapter's pages. The icons can be set only after those tabs exist.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        tv_Renew.setOnClickListener(this);
    }

    // Open Renew activity.............

    private void openRenewActivity() {
        Intent renewIntent = new Intent(getApplicationContext(), RenewActivity.class);
        startActivity(renewIntent);
    }

    // Setup tab icons to tabLayout.............

    private void setupTabIcons() {
        // getTabAt returns null for a position with no tab, so these three calls rely on
        // setupViewPager adding at least three pages.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
    }

    // Setup tabLayout with fragments to viewPager................

    private void setupViewPager(ViewPager viewPager) {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new CricketFragment(), "Cricket");
        adapter.addFragment(new FootballFragment(), "Football");
        adapter.addFragment(new ProfileFragment(), "Profile");
        viewPager.setAdapter(adapter);
    }
}
