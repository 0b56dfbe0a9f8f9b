/*
 * Holds one match row's views and its running countdown, and handles taps on the card. A tap
 * formats today's date and compares it with the expiry date that CricketFragment stored in
 * Strings.text. It then either shows an expired snackbar with a renew action or opens
 * MatchDetailsActivity with the team names and match id read back from the row's text views.
 */
package com.pelsatix.dream11premium.user.cricket;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.match_details.MatchDetailsActivity;
import com.pelsatix.dream11premium.user.RenewActivity;
import com.pelsatix.dream11premium.util.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CricketMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "CricketMatchHolder";

    TextView tv_TournamentName, tv_Team1Name, tv_Team2Name, tv_MatchId, tv_MatchCountDown;
    ImageView iv_MatchStatus, iv_Team1, iv_Team2;
    CardView cv_Match;
    /**
     * Set by CricketMatchAdapter for pending matches and cancelled by it on recycle; stays null
     * for rows that never counted down.
     */
    CountDownTimer timer;

    CricketMatchViewHolder(View itemView) {
        super(itemView);
        initializeViews();
    }

    private void initializeViews() {
        tv_TournamentName = itemView.findViewById(R.id.tv_tournamentName);
        tv_Team1Name = itemView.findViewById(R.id.tv_team1Name);
        tv_Team2Name = itemView.findViewById(R.id.tv_team2Name);
        tv_MatchId = itemView.findViewById(R.id.tv_matchId);
        iv_MatchStatus = itemView.findViewById(R.id.iv_matchStatus);
        iv_Team1 = itemView.findViewById(R.id.iv_team1Image);
        iv_Team2 = itemView.findViewById(R.id.iv_team2Image);
        tv_MatchCountDown = itemView.findViewById(R.id.tv_checkAt);
        cv_Match = itemView.findViewById(R.id.card_match);

        // The whole card is the tap target, with this holder as its listener.
        cv_Match.setOnClickListener(this);
    }

    // OnClick listeners...............

    @Override
    public void onClick(View view) {
        // Get current date and compare it to expiry date...............

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        // Today's date is formatted with the default locale's month names. The stored expiry text
        // must use the same form, or the equality check misses and parsing fails.
        String todayDate = formatter.format(new Date());
        Log.d(TAG, "onClick: Expiry Date: " + Strings.text);
        if(isExpired(formatter, todayDate)){
            showExpiredMsg();
        }else {
            openMatchDetailsActivity();
        }
    }

    // Account is expired from the expiry date onwards...............

    private boolean isExpired(SimpleDateFormat formatter, String todayDate) {
        // An exact text match catches the expiry day without parsing. It can run before the null
        // check because equals returns false for a null argument.
        if (todayDate.equals(Strings.text)) {
            return true;
        }
        if (Strings.text == null) {
            return false;
        }
        try {
            Date expiryDate = formatter.parse(Strings.text);
            // Expired when today is on or after the expiry date: the same day or any later day
            // returns true, an earlier day false.
            return !formatter.parse(todayDate).before(expiryDate);
        } catch (ParseException e) {
            // Unparseable text, such as "null" from a missing expiryDate, counts as not expired.
            return false;
        }
    }

    // Open match details activity................

    private void openMatchDetailsActivity() {
        Intent detailsIntent = new Intent(itemView.getContext(), MatchDetailsActivity.class);
        // Extras come from the row's displayed text, so they carry whatever was bound, including
        // "null" for a missing field.
        detailsIntent.putExtra("team1Name", tv_Team1Name.getText().toString());
        detailsIntent.putExtra("team2Name", tv_Team2Name.getText().toString());
        detailsIntent.putExtra("matchId", tv_MatchId.getText().toString());
        itemView.getContext().startActivity(detailsIntent);

        Log.d(TAG, "onClick: Opening match details activity: " + tv_MatchId.getText().toString());
    }

    // Show account expired msg-----------------

    private void showExpiredMsg() {
        // The snackbar is anchored on the card so it can find a parent layout to show in; its
        // action opens RenewActivity.
        Snackbar.make(cv_Match, "Account expired!!!", Snackbar.LENGTH_LONG).setAction("Renew Here", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRenewActivity();
            }
        }).show();
    }

    private void openRenewActivity() {
        Intent renewIntent = new Intent(itemView.getContext(), RenewActivity.class);
        itemView.getContext().startActivity(renewIntent);
    }


}
