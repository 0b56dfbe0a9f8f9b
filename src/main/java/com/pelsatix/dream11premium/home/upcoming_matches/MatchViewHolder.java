/*
 * Holds the views of one match row, each looked up once from the row layout when the holder is
 * built, plus the countdown timer the adapter attaches for pending matches. Tapping the card shows
 * a long Snackbar asking the user to log in, with the same message for every match. Its action
 * opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.pelsatix.dream11premium.home.upcoming_matches;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.home.HomeActivity;

public final class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The field initializers run after super(itemView), so itemView is ready for these lookups.
     */
    TextView tournamentView = itemView.findViewById(R.id.tv_tournamentName);
    TextView team1View = itemView.findViewById(R.id.tv_team1Name);
    TextView team2View = itemView.findViewById(R.id.tv_team2Name);
    TextView matchIdView = itemView.findViewById(R.id.tv_matchId);
    ImageView statusIcon = itemView.findViewById(R.id.iv_matchStatus);
    ImageView team1Image = itemView.findViewById(R.id.iv_team1Image);
    ImageView team2Image = itemView.findViewById(R.id.iv_team2Image);
    TextView checkAtView = itemView.findViewById(R.id.tv_checkAt);
    CardView matchCard = itemView.findViewById(R.id.card_match);
    /**
     * Stays null until a pending match binds with a parseable date; the adapter starts it and
     * cancels it.
     */
    CountDownTimer timer;

    MatchViewHolder(View itemView) {
        super(itemView);
        matchCard.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The Snackbar is anchored on the card and carries no data from the bound match.
        Snackbar.make(matchCard, "Please login to continue", Snackbar.LENGTH_LONG)
                .setAction("Login", new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = new Intent(itemView.getContext(), HomeActivity.class);
                        //Clear activities above HomeActivity
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        itemView.getContext().startActivity(intent);
                    }
                }).show();
    }


}
