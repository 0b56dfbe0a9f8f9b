/*
 * Binds MatchInfo entries to match cards, choosing the team icons from the match category and the
 * status icon and countdown text from the team status. For a pending match, it stores a
 * CountDownTimer on the holder that ticks once a second toward the combined checkAtDate and
 * checkAtTime. When that timer finishes, it switches the row to the available text. onViewRecycled
 * cancels the timer, so the holder's timer field is the state that binding and recycling share.
 * The list is kept by reference, so later changes to it by the caller are what getItemCount and
 * onBindViewHolder see.
 */
package com.pelsatix.dream11premium.user.matches;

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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MatchListAdapter extends RecyclerView.Adapter<MatchViewHolder> {
    private static final String TAG = "CricketMatchAdapter";
    /**
     * This is the context passed by the caller, the fragment's view context, and it is used for
     * colors and inflation.
     */
    private Context context;

    private ArrayList<MatchInfo> matchArrayList;

    MatchListAdapter(ArrayList<MatchInfo> matchArrayList, Context context) {
        this.matchArrayList = matchArrayList;
        this.context = context;

        Log.d(TAG, "CricketMatchAdapter: " + context);

    }

    private void showCountDownTimer(String date, MatchViewHolder holder, String status) {

        // Expected text is an English month abbreviation, the day and the year, followed by a
        // 24-hour time with seconds, read in the device's time zone. Text in any other shape
        // throws ParseException.
        DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
        Date checkAtDate;
        Date currentDate;

        try {
            checkAtDate = dateFormat.parse(date);
            currentDate = new Date();

            // Milliseconds until the match's check time; the value is negative once that time has
            // passed.
            long difference = checkAtDate.getTime() - currentDate.getTime();
            // With a zero or negative difference, CountDownTimer calls onFinish at once, so a
            // match whose time has passed shows the available text straight away.
            startTimer(difference, holder, status);

        } catch (ParseException e) {
            // On a parse failure no timer starts, and the row keeps whatever countdown text it
            // already had.
            e.printStackTrace();
        }
    }

    private void startTimer(long time, final MatchViewHolder holder, final String status) {

        // Ticks every 1000 ms on the thread that created it, here the main thread from
        // onBindViewHolder, so the callbacks may touch views directly.
        holder.timer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millis) {

                // Each unit subtracts the larger units already shown, and hours are not capped at
                // 24. For example, 3,725,000 ms gives 1 h, 62-60=2 m and 3725-3720=5 s, shown as
                // 01h:02m:05s; 100,000,000 ms shows as 27h:46m:40s.
                String hms = String.format(Locale.getDefault(), "%02dh:%02dm:%02ds",
                        TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                holder.tv_MatchCountDown.setText(hms);

            }

            @Override
            public void onFinish() {
                // Uses the same text and green color as an AVAILABLE status, so an expired
                // countdown looks the same as an available match.
                holder.tv_MatchCountDown.setText(R.string.teams_available);
                holder.tv_MatchCountDown.setTextColor(ContextCompat.getColor(context, R.color.green));
            }
        }.start();

    }

    // A recycled row's timer stops, so it can't write this match's countdown into another match.
    @Override
    public void onViewRecycled(MatchViewHolder holder) {
        // The timer is null for holders that were never bound as pending matches.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return matchArrayList.size();
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        MatchInfo matchInfo = matchArrayList.get(position);

        holder.tv_TournamentName.setText(matchInfo.getTournamentName());
        holder.tv_Team1Name.setText(matchInfo.getTeam1Name());
        holder.tv_Team2Name.setText(matchInfo.getTeam2Name());
        holder.tv_MatchId.setText(matchInfo.getMatchId());

        // The value is upper-cased before comparison, so football and Football both match. Any
        // other category, including the text null, leaves the icons unchanged, which on a reused
        // row means the previous match's icons.
        String category = matchInfo.getMatchCategory().toUpperCase(Locale.ENGLISH);

        switch (category) {
            case "CRICKET":
                holder.iv_Team1.setImageResource(R.drawable.ic_cricket);
                holder.iv_Team2.setImageResource(R.drawable.ic_cricket);
                break;
            case "FOOTBALL":
                holder.iv_Team1.setImageResource(R.drawable.ic_football);
                holder.iv_Team2.setImageResource(R.drawable.ic_football);
                break;
        }

        String status = matchInfo.getTeamStatus().toUpperCase(Locale.ENGLISH);

        int type;

        // Maps the status text to a numeric type; unknown statuses become -1.
        switch (status) {
            case "PENDING":
                type = 0;
                break;
            case "AVAILABLE":
                type = 1;
                break;
            case "UPDATED":
                type = 2;
                break;
            default:
                type = -1;
                break;
        }

        // Type -1 sets nothing, so on a reused row the previous binding's status icon and
        // countdown text remain.
        switch (type) {
            case 0:
                // Joined with a space to form the pattern parsed in showCountDownTimer, so
                // checkAtDate must hold the month, day and year and checkAtTime must hold the
                // hour, minutes and seconds.
                String date = matchInfo.getCheckAtDate() + " " + matchInfo.getCheckAtTime();
                holder.iv_MatchStatus.setImageResource(R.drawable.ic_pending);
                // Blue is set before the timer starts; onFinish later turns the text green.
                holder.tv_MatchCountDown.setTextColor(ContextCompat.getColor(context, R.color.blue));
                showCountDownTimer(date, holder, status);
                break;
            case 1:
                holder.iv_MatchStatus.setImageResource(R.drawable.ic_available);
                holder.tv_MatchCountDown.setText(R.string.teams_available);
                holder.tv_MatchCountDown.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case 2:
                holder.iv_MatchStatus.setImageResource(R.drawable.ic_updated);
                holder.tv_MatchCountDown.setText(R.string.teams_updated);
                holder.tv_MatchCountDown.setTextColor(ContextCompat.getColor(context, R.color.red));
                break;
            default:
                break;

        }

    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: " + parent.getContext());
        // Inflated with the adapter's context; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_match, parent, false);
        return new MatchViewHolder(view);

    }

}
