/*
 * Holds the views of one match card. When the card is tapped, it opens match details or shows an
 * account-expired message, depending on how today's date compares with Strings.text. The adapter
 * writes the views and the timer field directly. The tap handler reads the team names and match id
 * back from the text views, so it sends whatever the last binding displayed. The expired message
 * has an action that opens RenewActivity.
 */
package com.pelsatix.dream11premium.user.matches;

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
import com.pelsatix.dream11premium.util.Strings;
import com.pelsatix.dream11premium.match_details.MatchDetailsActivity;
import com.pelsatix.dream11premium.user.RenewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "FootballMatchHolder";
    CardView cv_Match;
    ImageView iv_MatchStatus;
    ImageView iv_Team1;
    ImageView iv_Team2;
    TextView tv_MatchCountDown;
    TextView tv_MatchId;
    TextView tv_Team1Name;
    TextView tv_Team2Name;
    TextView tv_TournamentName;
    /**
     * Set by the adapter only for pending matches, and cancelled by it when the row is recycled.
     */
    CountDownTimer timer;

    MatchViewHolder(View itemView) {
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
        // The holder itself is the click listener, so a tap acts on whatever match is bound at
        // that moment.
        cv_Match.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The default locale is used both to format today and to parse Strings.text. The stored
        // text therefore has to use this pattern and the device's month names to be compared as a
        // date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String currentDate = dateFormat.format(new Date());

        Log.d(TAG, "onClick: Expiry Date: " + Strings.text);

        // Today's date matching or being later than the stored expiry date means the account has expired
        if (currentDate.equals(Strings.text) || isPastExpiry(dateFormat, currentDate)) {
            showExpiredMsg();
        } else {
            openMatchDetailsActivity();
        }
    }

    private static boolean isPastExpiry(SimpleDateFormat dateFormat, String currentDate) {
        try {
            Date today = dateFormat.parse(currentDate);
            Date expiry = dateFormat.parse(String.valueOf(Strings.text));
            // Returns true when today is the expiry day or later. For example, with an expiry one
            // day ahead, today is before it and this returns false.
            return !today.before(expiry);
        } catch (ParseException e) {
            // Unparsable text counts as not expired, so the details screen opens.
            return false;
        }
    }

    private void openMatchDetailsActivity() {
        Intent intent = new Intent(itemView.getContext(), MatchDetailsActivity.class);
        // The extras come from the displayed text, not from the MatchInfo object.
        intent.putExtra("team1Name", tv_Team1Name.getText().toString());
        intent.putExtra("team2Name", tv_Team2Name.getText().toString());
        intent.putExtra("matchId", tv_MatchId.getText().toString());
        itemView.getContext().startActivity(intent);
        Log.d(TAG, "onClick: Opening match details activity: " + tv_MatchId.getText().toString());
    }

    private void openRenewActivity() {
        Intent intent = new Intent(itemView.getContext(), RenewActivity.class);
        itemView.getContext().startActivity(intent);
    }

    private void showExpiredMsg() {
        // The message is anchored to the tapped card, and its action is the only path to
        // openRenewActivity.
        Snackbar msg = Snackbar.make(cv_Match, "Account expired!!! ", Snackbar.LENGTH_LONG);
        msg.setAction("Renew Here", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRenewActivity();
            }
        });
        msg.show();
    }
}
