/*
 * Cricket tab: lists matches from the database in a RecyclerView. Separately, it reads the
 * signed-in user's expiry date into the static Strings.text, which CricketMatchViewHolder checks
 * when a row is tapped. onCreateView resolves the user id, sets up the list, then attaches two
 * live listeners: one on the match list ordered by its checkAt child, one on the user's record.
 * Each match update refills the list in place and sets a new CricketMatchAdapter; onDestroyView
 * detaches both listeners.
 */
package com.pelsatix.dream11premium.user.cricket;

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
import com.pelsatix.dream11premium.util.Strings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public final class CricketFragment extends Fragment {
    private static final String TAG = "CricketFragment";

    RecyclerView rv_Cricket;
    View cricketView;
    ProgressBar progressBar;
    RelativeLayout relativeLayout;
    /**
     * Shared by reference with every adapter created in the matches listener, and cleared and
     * refilled on each update.
     */
    ArrayList<MatchInfo> matchArrayList;
    FirebaseDatabase mDatabase;
    FirebaseAuth mAuth;
    FirebaseUser mUser;
    String userId;
    DatabaseReference mDatabaseRef;
    Query query;
    /**
     * Kept as fields because onDestroyView needs the same query or reference together with the
     * listener that addValueEventListener returned, to remove it.
     */
    ValueEventListener matchesListener, expiryListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cricketView = inflater.inflate(R.layout.fragment_cricket, container, false);

        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance();
        mUser = mAuth.currentUser;
        // userId stays null when no user is signed in; getExpiryDate is called with it either way.
        if (mUser != null){
            userId = mUser.getUid();
        }

        // Views must be found and the layout manager set before the listeners are added, since
        // their callbacks write to rv_Cricket, relativeLayout and progressBar.
        initializeViews();
        loadCricketMatches();
        getExpiryDate(userId);

        return cricketView;
    }

    // The listeners go with the view; a new view adds them again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        query.removeEventListener(matchesListener);
        mDatabaseRef.removeEventListener(expiryListener);
    }

    // Initialize views and Setup cricket rv...............

    private void initializeViews(){
        rv_Cricket = cricketView.findViewById(R.id.rv_cricket_matches);
        progressBar = cricketView.findViewById(R.id.progress_bar);
        relativeLayout = cricketView.findViewById(R.id.layout_empty_cricket);

        setupCricketRv();
    }

    // Load cricket matches from firebase database and render it to rv................

    private void loadCricketMatches(){
        matchArrayList = new ArrayList<>();

        // orderByChild sorts children by their checkAt value, so iterating the snapshot yields
        // matches in that order.
        query = mDatabase.getReferenceFromUrl("https://matches-db.example/app/match/cricket").orderByChild("checkAt");
        matchesListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Each callback delivers the full list, so clearing first keeps earlier matches
                // from appearing twice.
                matchArrayList.clear();
                for (DataSnapshot item : snapshot.getChildren()){
                    // A child that getValue cannot turn into an object yields null and is skipped.
                    MatchInfo info = item.getValue(MatchInfo.class);
                    if(info != null){
                        // Each field is re-read through String.valueOf, so a missing child becomes
                        // the string "null". The adapter's toUpperCase calls therefore get a
                        // non-null value.
                        info.setTournamentName(String.valueOf(item.child("tournamentName").getValue()));
                        info.setTeam1Name(String.valueOf(item.child("team1Name").getValue()));
                        info.setTeam2Name(String.valueOf(item.child("team2Name").getValue()));
                        info.setTeamStatus(String.valueOf(item.child("teamStatus").getValue()));
                        info.setMatchCategory(String.valueOf(item.child("matchCategory").getValue()));
                        info.setCheckAtTime(String.valueOf(item.child("checkAtTime").getValue()));
                        info.setCheckAtDate(String.valueOf(item.child("checkAtDate").getValue()));
                        info.setMatchId(String.valueOf(item.child("matchId").getValue()));

                        matchArrayList.add(info);
                    }
                }

                // A new adapter is set on every change instead of notifying the old one; each
                // shares matchArrayList.
                CricketMatchAdapter adapter = new CricketMatchAdapter(matchArrayList, cricketView.getContext());
                rv_Cricket.setAdapter(adapter);

                Log.d(TAG, "onDataChange: Match Count: " + adapter.getItemCount());

                // The empty-state layout shows only when this update holds zero matches, for
                // example when no child could be mapped.
                if(adapter.getItemCount() == 0){
                    relativeLayout.setVisibility(View.VISIBLE);
                }else {
                    relativeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On an error a short toast appears, and the list keeps whatever it showed last.
                Toast.makeText(getActivity(), R.string.database_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Rv setup...................

    private void setupCricketRv(){
        // Tells RecyclerView that adapter changes don't alter the list view's own size, so it can
        // skip remeasuring itself.
        rv_Cricket.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_Cricket.setLayoutManager(layoutManager);
    }

    // Get expiry date of user..................

    public void getExpiryDate(String userId){

        mDatabaseRef = mDatabase.getReferenceFromUrl("https://matches-db.example/app/users/" + userId);
        expiryListener = mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // String.valueOf turns a missing expiryDate into the text "null". The view holder
                // cannot parse that, so it treats the account as not expired.
                Strings.text = String.valueOf(snapshot.child("expiryDate").getValue());
                Log.d(TAG, "onDataChange: Expiry Data: " + Strings.text);
                // The progress bar hides when the expiry date arrives, not when the matches do.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(getActivity(), R.string.database_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

}
