/*
 * Shows the details screen for one match, whose team names and id arrive as intent extras.
 * onCreate reads them, sets up three lists and the toolbar, then listens to the match's status
 * node in Firebase Realtime Database. Each status update decides which of the replacements, news
 * and teams sections to load or hide. Each loader adds its own value listener, rebuilds its list
 * and adapter on every change and shows its card. Every listener is stored with its reference in a
 * shared map so onDestroy can detach them all.
 */
package com.pelsatix.dream11premium.match_details;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.match_details.adapter.MatchNewsAdapter;
import com.pelsatix.dream11premium.match_details.replacement.ReplacementAdapter;
import com.pelsatix.dream11premium.match_details.team.TeamAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchDetailsActivity extends AppCompatActivity {

    private static final String TAG = "MatchDetailsActivity";
    CardView cv_EmptyTeams;
    CardView cv_MatchNews;
    CardView cv_Replacements;
    CardView cv_Teams;
    LinearLayout layout_Main;
    FirebaseDatabase mDatabase;
    /**
     * Reassigned by getMatchStatus and by each loader, so it holds only the most recent reference;
     * onDestroy works from the listeners map, not from this field.
     */
    DatabaseReference mDatabaseRef;
    /** Each listener added, with its reference, so that onDestroy can remove it. */
    HashMap<ValueEventListener, DatabaseReference> listeners = new HashMap<>();
    /**
     * Comes from the "matchId" extra and is appended to every base URL; it is null if the extra is
     * absent.
     */
    String matchId;
    /**
     * Each list is created afresh by its loader, then cleared and refilled on every data change,
     * and the adapter built in that callback is given this same list.
     */
    ArrayList<MatchItem> matchNewsArrayList;
    ProgressBar progressBar;
    ArrayList<MatchItem> replacementArrayList;
    RecyclerView rv_MatchNews;
    RecyclerView rv_Replacements;
    RecyclerView rv_Teams;
    String team1Name;
    String team2Name;
    ArrayList<MatchItem> teamsArrayList;
    LinearLayoutManager teamsLayoutManager;
    Toolbar toolbar;

    /**
     * Appends the id straight onto the base, so the base must end with its own slash: base
     * ".../matchNews/" and id "42" give ".../matchNews/42".
     */
    private String buildUrl(String matchId, String baseUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append(matchId);
        return sb.toString();
    }

    private void getIntentData() {
        this.team1Name = getIntent().getStringExtra("team1Name");
        this.team2Name = getIntent().getStringExtra("team2Name");
        this.matchId = getIntent().getStringExtra("matchId");
    }

    private void initializeViews() {
        this.cv_Replacements = (CardView) findViewById(R.id.card_replacements);
        this.rv_Replacements = (RecyclerView) findViewById(R.id.rv_replacements);
        this.cv_MatchNews = (CardView) findViewById(R.id.card_matchNews);
        this.rv_MatchNews = (RecyclerView) findViewById(R.id.rv_matchNews);
        this.cv_Teams = (CardView) findViewById(R.id.card_teams);
        this.rv_Teams = (RecyclerView) findViewById(R.id.rv_teams);
        this.cv_EmptyTeams = (CardView) findViewById(R.id.card_empty_teams);
        this.layout_Main = (LinearLayout) findViewById(R.id.ll_main);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Each setup call uses the RecyclerView fields found just above, so these must come after
        // the findViewById calls.
        setupReplacementsRv();
        setupMatchNewsRv();
        setupTeamsRv();
    }

    /**
     * News and replacements use reverse layout, so items are drawn in reverse order, with the last
     * child read from the snapshot first.
     */
    private void setupMatchNewsRv() {
        this.rv_MatchNews.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(true);
        this.rv_MatchNews.setLayoutManager(linearLayoutManager);
    }

    private void setupReplacementsRv() {
        this.rv_Replacements.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(true);
        this.rv_Replacements.setLayoutManager(linearLayoutManager);
    }

    /**
     * Unlike the other two lists, teams keep snapshot order, and this layout manager is kept in a
     * field.
     */
    private void setupTeamsRv() {
        this.rv_Teams.setHasFixedSize(true);
        this.teamsLayoutManager = new LinearLayoutManager(this);
        this.teamsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rv_Teams.setLayoutManager(this.teamsLayoutManager);
    }

    /**
     * The up arrow is enabled only if a support action bar exists after setSupportActionBar; a
     * press on it is handled by onSupportNavigateUp.
     */
    private void setupToolBar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Listens to the match's status node; on each change it reads the three availability flags and
     * starts or hides each section in turn.
     */
    public void getMatchStatus(final String matchId) {
        this.mDatabaseRef = this.mDatabase.getReferenceFromUrl(buildUrl(matchId, "https://sports-db.example/app/matchDetails/matchStatus/"));
        this.listeners.put(this.mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public final void onCancelled(DatabaseError databaseError) {
                Toast.makeText(MatchDetailsActivity.this, R.string.database_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onDataChange(DataSnapshot dataSnapshot) {
                MatchItem matchItem = dataSnapshot.getValue(MatchItem.class);
                // If the node maps to null, nothing below runs and the progress bar keeps showing.
                if (matchItem != null) {
                    // The child values are cast to Boolean and unboxed into the boolean setters.
                    matchItem.setMatchNewsAvailable((Boolean) dataSnapshot.child("matchNewsAvailable").getValue());
                    matchItem.setReplacementsAvailable((Boolean) dataSnapshot.child("replacementsAvailable").getValue());
                    matchItem.setTeamsAvailable((Boolean) dataSnapshot.child("teamsAvailable").getValue());
                    // Replacements and news load on their own; only the teams branch decides when
                    // the screen stops showing progress.
                    if (matchItem.isReplacementsAvailable()) {
                        MatchDetailsActivity.this.loadReplacements(matchId);
                    } else {
                        MatchDetailsActivity.this.cv_Replacements.setVisibility(View.GONE);
                    }
                    if (matchItem.isMatchNewsAvailable()) {
                        MatchDetailsActivity.this.loadMatchNews(matchId);
                    } else {
                        MatchDetailsActivity.this.cv_MatchNews.setVisibility(View.GONE);
                    }
                    // With teams available, the progress bar and main layout are left to
                    // loadTeams' callback, which reveals the layout once teams arrive; the return
                    // skips the no-teams path below.
                    if (matchItem.isTeamsAvailable()) {
                        MatchDetailsActivity.this.cv_EmptyTeams.setVisibility(View.GONE);
                        MatchDetailsActivity.this.loadTeams(matchId);
                        return;
                    }
                    // No teams: show the screen with the empty-teams card in place of the teams
                    // list and stop the progress bar.
                    MatchDetailsActivity.this.layout_Main.setVisibility(View.VISIBLE);
                    MatchDetailsActivity.this.cv_Teams.setVisibility(View.GONE);
                    MatchDetailsActivity.this.cv_EmptyTeams.setVisibility(View.VISIBLE);
                    MatchDetailsActivity.this.progressBar.setVisibility(View.GONE);
                }
            }
        }), this.mDatabaseRef);
    }

    /**
     * Loads news titles and messages, rebuilding the whole list and a new adapter on every change
     * so the list mirrors the node's current children.
     */
    public void loadMatchNews(String matchId) {
        this.matchNewsArrayList = new ArrayList<>();
        this.mDatabaseRef = this.mDatabase.getReferenceFromUrl(buildUrl(matchId, "https://sports-db.example/app/matchDetails/matchNews/"));
        this.listeners.put(this.mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public final void onCancelled(DatabaseError databaseError) {
                Toast.makeText(MatchDetailsActivity.this, R.string.database_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onDataChange(DataSnapshot dataSnapshot) {
                MatchDetailsActivity.this.matchNewsArrayList.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    MatchItem matchItem = child.getValue(MatchItem.class);
                    if (matchItem != null) {
                        // String.valueOf turns a missing child into the text "null" rather than a
                        // null reference.
                        matchItem.setTitle(String.valueOf(child.child("title").getValue()));
                        matchItem.setMessage(String.valueOf(child.child("message").getValue()));
                        MatchDetailsActivity.this.matchNewsArrayList.add(matchItem);
                    }
                }
                // A fresh adapter is set on each update rather than notifying the old one; it
                // shares matchNewsArrayList.
                MatchNewsAdapter matchNewsAdapter = new MatchNewsAdapter(MatchDetailsActivity.this.matchNewsArrayList, MatchDetailsActivity.this.getApplicationContext());
                MatchDetailsActivity.this.rv_MatchNews.setAdapter(matchNewsAdapter);
                MatchDetailsActivity.this.cv_MatchNews.setVisibility(View.VISIBLE);
            }
        }), this.mDatabaseRef);
    }

    /**
     * Same pattern as loadMatchNews, reading the in and out player names of each replacement.
     */
    public void loadReplacements(String matchId) {
        this.replacementArrayList = new ArrayList<>();
        this.mDatabaseRef = this.mDatabase.getReferenceFromUrl(buildUrl(matchId, "https://sports-db.example/app/matchDetails/teamReplacements/"));
        this.listeners.put(this.mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public final void onCancelled(DatabaseError databaseError) {
                Toast.makeText(MatchDetailsActivity.this, R.string.database_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onDataChange(DataSnapshot dataSnapshot) {
                MatchDetailsActivity.this.replacementArrayList.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    MatchItem matchItem = child.getValue(MatchItem.class);
                    if (matchItem != null) {
                        matchItem.setInPlayerName(String.valueOf(child.child("inPlayerName").getValue()));
                        matchItem.setOutPlayerName(String.valueOf(child.child("outPlayerName").getValue()));
                        MatchDetailsActivity.this.replacementArrayList.add(matchItem);
                    }
                }
                ReplacementAdapter replacementAdapter = new ReplacementAdapter(MatchDetailsActivity.this.replacementArrayList, MatchDetailsActivity.this.getApplicationContext());
                MatchDetailsActivity.this.rv_Replacements.setAdapter(replacementAdapter);
                MatchDetailsActivity.this.cv_Replacements.setVisibility(View.VISIBLE);
            }
        }), this.mDatabaseRef);
    }

    /**
     * Same pattern for team entries, taking each one's "path" child; this callback is also what
     * reveals the main layout and hides the progress bar when teams exist.
     */
    public void loadTeams(String matchId) {
        this.teamsArrayList = new ArrayList<>();
        this.mDatabaseRef = this.mDatabase.getReferenceFromUrl(buildUrl(matchId, "https://sports-db.example/app/matchDetails/primeTeams/"));
        this.listeners.put(this.mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public final void onCancelled(DatabaseError databaseError) {
                Toast.makeText(MatchDetailsActivity.this, R.string.database_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onDataChange(DataSnapshot dataSnapshot) {
                MatchDetailsActivity.this.teamsArrayList.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    MatchItem matchItem = child.getValue(MatchItem.class);
                    if (matchItem != null) {
                        matchItem.setTeamPath(String.valueOf(child.child("path").getValue()));
                        MatchDetailsActivity.this.teamsArrayList.add(matchItem);
                    }
                }
                TeamAdapter teamAdapter = new TeamAdapter(MatchDetailsActivity.this.teamsArrayList, MatchDetailsActivity.this.getApplicationContext());
                MatchDetailsActivity.this.rv_Teams.setAdapter(teamAdapter);
                MatchDetailsActivity.this.cv_Teams.setVisibility(View.VISIBLE);
                MatchDetailsActivity.this.layout_Main.setVisibility(View.VISIBLE);
                MatchDetailsActivity.this.progressBar.setVisibility(View.GONE);
            }
        }), this.mDatabaseRef);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_match_details);
        // The database, the extras and the views must all be ready before getMatchStatus, because
        // its callbacks use each of them.
        this.mDatabase = FirebaseDatabase.getInstance();
        getIntentData();
        initializeViews();
        setupToolBar();
        // Gives the heading "team1 vs team2" from the extras.
        setTitle(this.team1Name, this.team2Name);
        getMatchStatus(this.matchId);
    }

    // The listeners go with the screen, so a closed screen gets no more updates.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each listener is removed from the reference it was added to, looked up in the map, since
        // mDatabaseRef holds only the last one.
        for (ValueEventListener listener : this.listeners.keySet()) {
            this.listeners.get(listener).removeEventListener(listener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish closes the screen; the super call's result is still returned.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Joins the two names and passes the result to the Activity's own setTitle: "A" and "B" give
     * "A vs B"; a null name is appended as "null".
     */
    public void setTitle(String team1, String team2) {
        StringBuilder sb = new StringBuilder();
        sb.append(team1);
        sb.append(" vs ");
        sb.append(team2);
        setTitle(sb.toString());
    }
}
