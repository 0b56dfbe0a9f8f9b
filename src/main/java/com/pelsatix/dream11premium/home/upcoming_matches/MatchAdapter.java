/*
 * Binds MatchInfo entries to match rows: the names and id are copied as text, the category picks
 * both team icons, and the team status picks the status icon and the check-at text and colour. For
 * a pending match the stored date and time are joined and parsed, and a per-row CountDownTimer
 * writes the remaining time once a second, then switches to the available text in green when it
 * ends. onViewRecycled cancels the row's timer, so each timer lives only as long as one bind.
 */
package com.pelsatix.dream11premium.home.upcoming_matches;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.user.MatchInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MatchAdapter extends RecyclerView.Adapter {
    private ArrayList<MatchInfo> matches;
    /**
     * Used for colour lookups during binding and for inflating rows.
     */
    Context context;

    MatchAdapter(ArrayList<MatchInfo> matches, Context context) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return matches.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MatchViewHolder matchHolder = (MatchViewHolder) holder;
        MatchInfo matchInfo = matches.get(position);
        matchHolder.tournamentView.setText(matchInfo.getTournamentName());
        matchHolder.team1View.setText(matchInfo.getTeam1Name());
        matchHolder.team2View.setText(matchInfo.getTeam2Name());
        matchHolder.matchIdView.setText(matchInfo.getMatchId());

        // Upper-casing in English makes the match case-insensitive, so "cricket" and "Cricket"
        // both qualify; any other category leaves the icons as the views already show them.
        switch (matchInfo.getMatchCategory().toUpperCase(Locale.ENGLISH)) {
            case "CRICKET":
                matchHolder.team1Image.setImageResource(R.drawable.ic_cricket);
                matchHolder.team2Image.setImageResource(R.drawable.ic_cricket);
                break;
            case "FOOTBALL":
                matchHolder.team1Image.setImageResource(R.drawable.ic_football);
                matchHolder.team2Image.setImageResource(R.drawable.ic_football);
                break;
            default:
                break;
        }

        // The single space joins the date part and the time part so the result fits the "MMM dd,
        // yyyy HH:mm:ss" pattern below.
        String date = matchInfo.getCheckAtDate() + " " + matchInfo.getCheckAtTime();

        // A status outside the three cases changes neither the icon nor the check-at text.
        switch (matchInfo.getTeamStatus().toUpperCase(Locale.ENGLISH)) {
            case "PENDING":
                matchHolder.statusIcon.setImageResource(R.drawable.ic_pending);
                matchHolder.checkAtView.setTextColor(ContextCompat.getColor(context, R.color.blue));
                // The stored month names are English, so they parse in English whatever the device
                // language.
                DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
                try {
                    Date checkAtDate = formatter.parse(date);

                    final Date currentDate = new Date();
                    // If the check-at moment has already passed, this value is zero or negative.
                    final long milliseconds = checkAtDate.getTime() - currentDate.getTime();

                    // Each bind starts a new timer, kept by the row and cancelled when the row is
                    // recycled.
                    matchHolder.timer = new CountDownTimer(milliseconds, 1000) {
                        @Override
                        public final void onTick(long period) {
                            // remaining time shown as hh:mm:ss
                            String text = String.format(Locale.getDefault(), "%02dh:%02dm:%02ds",
                                    TimeUnit.MILLISECONDS.toHours(period),
                                    TimeUnit.MILLISECONDS.toMinutes(period) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(period)),
                                    TimeUnit.MILLISECONDS.toSeconds(period) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(period)));
                            matchHolder.checkAtView.setText(text);
                        }
                        @Override
                        public final void onFinish() {
                            matchHolder.checkAtView.setText(R.string.teams_available);
                            matchHolder.checkAtView.setTextColor(ContextCompat.getColor(context, R.color.green));
                        }
                    }.start();
                } catch (ParseException e) {
                    // When parsing fails no timer is made, and this branch has set only the text
                    // colour, not the text.
                    e.printStackTrace();
                }
                break;
            case "AVAILABLE":
                matchHolder.statusIcon.setImageResource(R.drawable.ic_available);
                matchHolder.checkAtView.setText(R.string.teams_available);
                matchHolder.checkAtView.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case "UPDATED":
                matchHolder.statusIcon.setImageResource(R.drawable.ic_updated);
                matchHolder.checkAtView.setText(R.string.teams_updated);
                matchHolder.checkAtView.setTextColor(ContextCompat.getColor(context, R.color.red));
                break;
        }
    }

    // A recycled row's timer stops, so it can't write this match's countdown into another match.
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The timer is set only by a pending bind whose date parsed, so other rows can reach here
        // with it still null.
        if (((MatchViewHolder) holder).timer != null) {
            ((MatchViewHolder) holder).timer.cancel();
        }
    }

    //Inflating recycler view item
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View matchItemView = LayoutInflater.from(context).inflate(R.layout.item_match, parent, false);
        //Set view to the holder
        return new MatchViewHolder(matchItemView);
    }

}
