/*
 * Turns the MatchInfo list into match rows: it fills the text, picks team icons from the category
 * and styles the status line from the team status. A pending match parses its check date and time
 * and runs a per-row CountDownTimer, stored on the view holder, that ticks each second until the
 * check time and then shows the teams-available text. onViewRecycled cancels that timer when a row
 * leaves use.
 */
package com.pelsatix.dream11premium.user.cricket;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.user.MatchInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class CricketMatchAdapter extends RecyclerView.Adapter<CricketMatchViewHolder> {

    private static final String TAG = "CricketMatchAdapter";

    /**
     * The same list object the fragment fills; it is assigned, not copied, so the fragment's later
     * clear and refill show through here.
     */
    private ArrayList<MatchInfo> matchArrayList;
    private Context context;

    CricketMatchAdapter(ArrayList<MatchInfo> arrayList, Context context) {
        matchArrayList = arrayList;
        this.context = context;
        Log.d(TAG, "CricketMatchAdapter: " + this.context);
    }

    @Override
    public CricketMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: " + parent.getContext());
        // Inflating with the parent and false takes layout params from the parent without
        // attaching, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_match, parent, false);
        return new CricketMatchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return matchArrayList.size();
    }

    // A recycled row's timer stops, so it can't write this match's countdown into another match.
    @Override
    public void onViewRecycled(CricketMatchViewHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    // Bind match details with item view................

    @Override
    public void onBindViewHolder(CricketMatchViewHolder holder, int position) {
        MatchInfo matchInfo = matchArrayList.get(position);

        holder.tv_TournamentName.setText(matchInfo.getTournamentName());
        holder.tv_Team1Name.setText(matchInfo.getTeam1Name());
        holder.tv_Team2Name.setText(matchInfo.getTeam2Name());
        holder.tv_MatchId.setText(matchInfo.getMatchId());

        // A category other than these two sets no image, so a reused row keeps whichever icons it
        // had before.
        switch (matchInfo.getMatchCategory().toUpperCase(Locale.ENGLISH)){
            case "CRICKET":
                holder.iv_Team1.setImageResource(R.drawable.ic_cricket);
                holder.iv_Team2.setImageResource(R.drawable.ic_cricket);
                break;
            case "FOOTBALL":
                holder.iv_Team1.setImageResource(R.drawable.ic_football);
                holder.iv_Team2.setImageResource(R.drawable.ic_football);
                break;
        }

        // Any value outside the three cases, such as "NULL" from a missing teamStatus, leaves the
        // status icon and text as they were.
        String status = matchInfo.getTeamStatus().toUpperCase(Locale.ENGLISH);

        switch (status){
            case "PENDING":
                // Joins date and time with one space to fit the "MMM dd, yyyy HH:mm:ss" pattern in
                // showCountDownTimer.
                String checkAt = matchInfo.getCheckAtDate() + " " + matchInfo.getCheckAtTime();
                holder.iv_MatchStatus.setImageResource(R.drawable.ic_pending);
                // Only the colour is set here; the countdown text comes from the timer's ticks.
                holder.tv_MatchCountDown.setTextColor(ContextCompat.getColor(context, R.color.blue));
                showCountDownTimer(checkAt, holder, status);
                break;
            case "AVAILABLE":
                holder.iv_MatchStatus.setImageResource(R.drawable.ic_available);
                holder.tv_MatchCountDown.setText(R.string.teams_available);
                holder.tv_MatchCountDown.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case "UPDATED":
                holder.iv_MatchStatus.setImageResource(R.drawable.ic_updated);
                holder.tv_MatchCountDown.setText(R.string.teams_updated);
                holder.tv_MatchCountDown.setTextColor(ContextCompat.getColor(context, R.color.red));
                break;
        }

    }

    // Calculate match pending timer............

    private void showCountDownTimer(String checkAt, CricketMatchViewHolder holder, String status) {
        // Locale.ENGLISH makes "MMM" parse English month abbreviations whatever the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);

        try {
            Date checkAtDate = formatter.parse(checkAt);

            Date currentDate = new Date();

            // Milliseconds left until the check time; negative once that time has passed.
            long diff = checkAtDate.getTime() - currentDate.getTime();

            startTimer(diff, holder, status);

        } catch (ParseException e) {
            // When parsing fails no timer starts, so this bind writes no countdown text.
            e.printStackTrace();
        }
    }

    // Start countdown timer................

    private void startTimer(long time, CricketMatchViewHolder holder, String status) {
        // The 1000 ms interval gives one tick per second. The timer is stored on the holder so
        // onViewRecycled can cancel it.
        holder.timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                // Hours are not wrapped at 24; minutes and seconds are the remainders after whole
                // hours and whole minutes. For l = 3,725,000 ms: hours 1, minutes 62 − 60 = 2,
                // seconds 3725 − 3720 = 5, giving "01h:02m:05s".
                String hms = String.format(Locale.getDefault() , "%02dh:%02dm:%02ds",
                        TimeUnit.MILLISECONDS.toHours(l),
                        TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));

                holder.tv_MatchCountDown.setText(hms);
            }

            @Override
            public void onFinish() {
                // At zero the row switches to the available text in green; the status icon and the
                // stored teamStatus stay unchanged.
                holder.tv_MatchCountDown.setText(R.string.teams_available);
                holder.tv_MatchCountDown.setTextColor(ContextCompat.getColor(context, R.color.green));
            }
        }.start();
    }


}
