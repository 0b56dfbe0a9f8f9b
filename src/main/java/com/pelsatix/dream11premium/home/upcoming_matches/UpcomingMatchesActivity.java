/*
 * Shows upcoming matches read from a Firebase Realtime Database location, ordered by each child's
 * checkAt value. onCreate sets up a vertical list and registers a value listener on that query. On
 * every data change the shared matches list is cleared, refilled from the children in query order,
 * wrapped in a new MatchAdapter, and the progress bar is hidden. onDestroy removes that same
 * listener through the stored query and listener fields, so onCreate must have set both before
 * then.
 */
package com.pelsatix.dream11premium.home.upcoming_matches;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.user.MatchInfo;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class UpcomingMatchesActivity extends AppCompatActivity {
    RecyclerView matchesList;
    ProgressBar progressBar;
    ArrayList<MatchInfo> matches;

    FirebaseAuth auth;
    FirebaseDatabase database;
    Query checkAtQuery;
    ValueEventListener matchesListener;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_matches);
        setTitle("Upcoming Matches");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        auth = FirebaseAuth.getInstance();
        //Firebase database instance
        database = FirebaseDatabase.getInstance();

        // List of matches
        matchesList = (RecyclerView) findViewById(R.id.rv_matches);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The list's own size doesn't change with its contents, so RecyclerView can skip
        // re-measuring it when rows change.
        matchesList.setHasFixedSize(true);
        //Vertical list layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        matchesList.setLayoutManager(layoutManager);

        matches = new ArrayList<>();
        // orderByChild makes getChildren in the listener return matches sorted by their checkAt
        // child.
        checkAtQuery = database.getReferenceFromUrl("https://matches-db.example/app/match/all").orderByChild("checkAt");

        // The returned listener is kept so onDestroy can remove exactly this registration; it
        // fires once with the current data and again after each change.
        matchesListener = checkAtQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public final void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each delivery replace the list rather than append to the
                // previous one.
                matches.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // The object is read from the child, and every field is then set again from
                    // the child; a child that cannot be mapped is skipped.
                    MatchInfo matchInfo = postSnapshot.getValue(MatchInfo.class);
                    if (matchInfo != null) {
                        // String.valueOf turns a missing child into the text "null", not a null
                        // reference, so the adapter's toUpperCase calls can't throw; a missing
                        // teamStatus becomes "NULL" and matches none of its cases.
                        matchInfo.setTournamentName(String.valueOf(postSnapshot.child("tournamentName").getValue()));
                        matchInfo.setTeam1Name(String.valueOf(postSnapshot.child("team1Name").getValue()));
                        matchInfo.setTeam2Name(String.valueOf(postSnapshot.child("team2Name").getValue()));
                        matchInfo.setTeamStatus(String.valueOf(postSnapshot.child("teamStatus").getValue()));
                        matchInfo.setMatchCategory(String.valueOf(postSnapshot.child("matchCategory").getValue()));
                        matchInfo.setCheckAtTime(String.valueOf(postSnapshot.child("checkAtTime").getValue()));
                        matchInfo.setCheckAtDate(String.valueOf(postSnapshot.child("checkAtDate").getValue()));
                        matchInfo.setMatchId(String.valueOf(postSnapshot.child("matchId").getValue()));

                        matches.add(matchInfo);
                    }
                }
                // A fresh adapter over the same list object is attached on every change, so the
                // rows are rebuilt from scratch.
                MatchAdapter matchAdapter = new MatchAdapter(matches, getApplicationContext());
                matchesList.setAdapter(matchAdapter);
                // The bar is hidden after the first delivery even if it held no matches.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public final void onCancelled(DatabaseError databaseError) {
                // Only a toast is shown here, and the progress bar stays visible.
                Toast.makeText(getApplicationContext(), R.string.database_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    // The listener goes with the screen, so a closed screen gets no more updates.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        checkAtQuery.removeEventListener(matchesListener);
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The up button closes this screen instead of navigating to a parent.
        finish();
        return super.onSupportNavigateUp();
    }
}
