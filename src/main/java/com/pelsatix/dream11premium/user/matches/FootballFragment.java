/*
 * Shows a vertical list of football matches read live from a fixed Firebase Realtime Database
 * location, ordered by each match's checkAt child. onCreateView inflates the layout, gets the
 * Firebase singletons and the signed-in user's id, binds the views, and then attaches a value
 * listener. Each data change rebuilds the whole match list, swaps in a fresh MatchListAdapter and
 * toggles an empty-state panel. The query and matchesListener fields are kept so that
 * onDestroyView can detach the listener.
 */
package com.pelsatix.dream11premium.user.matches;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.user.MatchInfo;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public final class FootballFragment extends Fragment {

    private static final String TAG = "FootballFragment";

    /**
     * This list object is reused across updates: each snapshot clears and refills it before it is
     * handed to a new adapter.
     */
    ArrayList<MatchInfo> matchArrayList;
    View footballView;
    FirebaseAuth mAuth;
    FirebaseDatabase mDatabase;
    DatabaseReference mDatabaseRef;
    FirebaseUser mUser;
    /**
     * Kept together with matchesListener so onDestroyView can remove the same listener from the
     * same query.
     */
    Query query;
    ValueEventListener matchesListener;
    RecyclerView rv_Football;
    ProgressBar progressBar;
    String userId;
    RelativeLayout relativeLayout;

    private void initializeViews() {
        rv_Football = footballView.findViewById(R.id.rv_football_matches);
        progressBar = footballView.findViewById(R.id.progress_bar);
        relativeLayout = footballView.findViewById(R.id.layout_empty_football);
        // The layout manager is set here, before loadFootballMatches can attach an adapter to the
        // RecyclerView.
        setupFootballRv();
    }

    private void loadFootballMatches() {
        matchArrayList = new ArrayList<>();
        // orderByChild makes the snapshot's children arrive in ascending checkAt order, so the
        // list shows matches in that order without any sorting here.
        query = mDatabase.getReferenceFromUrl("https://sample-db.firebaseio.example/app/match/football")
                .orderByChild("checkAt");
        matchesListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the progress bar stays visible, since only onDataChange hides it.
                Toast.makeText(getActivity(), R.string.database_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each snapshot holds the full current result rather than a change, so the old
                // entries are dropped before the list is refilled.
                matchArrayList.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    MatchInfo matchInfo = data.getValue(MatchInfo.class);
                    if (matchInfo != null) {
                        // Each field is overwritten with the child's value as text. String.valueOf
                        // turns a missing child into the text null and a number into its digits,
                        // so the adapter gets no null strings from these setters.
                        matchInfo.setTournamentName(String.valueOf(data.child("tournamentName").getValue()));
                        matchInfo.setTeam1Name(String.valueOf(data.child("team1Name").getValue()));
                        matchInfo.setTeam2Name(String.valueOf(data.child("team2Name").getValue()));
                        matchInfo.setTeamStatus(String.valueOf(data.child("teamStatus").getValue()));
                        matchInfo.setMatchCategory(String.valueOf(data.child("matchCategory").getValue()));
                        matchInfo.setCheckAtTime(String.valueOf(data.child("checkAtTime").getValue()));
                        matchInfo.setCheckAtDate(String.valueOf(data.child("checkAtDate").getValue()));
                        matchInfo.setMatchId(String.valueOf(data.child("matchId").getValue()));

                        matchArrayList.add(matchInfo);
                    }
                }

                // A new adapter is built on each update, and it rebinds every row from the
                // refilled list.
                MatchListAdapter adapter = new MatchListAdapter(matchArrayList, footballView.getContext());
                rv_Football.setAdapter(adapter);

                Log.d(TAG, "onDataChange: Match Count: " + adapter.getItemCount());
                // Zero matches, for example an empty location, shows the empty panel instead of a
                // blank list.
                if (adapter.getItemCount() == 0) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
                // Hidden after the first successful load; it stays hidden on later updates.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setupFootballRv() {
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        rv_Football.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_Football.setLayoutManager(mLayoutManager);

    }

    public FootballFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        footballView = inflater.inflate(R.layout.fragment_football, container, false);

        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance();
        mUser = mAuth.currentUser;
        // With no signed-in user, userId stays null.
        if (mUser != null) {
            userId = mUser.getUid();
        }

        // Order matters: the views must be found before the listener is attached, because its
        // callback writes to rv_Football, relativeLayout and progressBar.
        initializeViews();
        loadFootballMatches();

        return footballView;
    }

    // The listener goes with the view; a new view adds it again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // query is assigned in loadFootballMatches during onCreateView, so it is set whenever a
        // view was created.
        query.removeEventListener(matchesListener);
    }
}
