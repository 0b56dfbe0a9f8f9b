/*
 * Binds news rows to the match screen's list: each row's holder is inflated from the news item
 * layout and filled with that position's title and message.
 */
package com.pelsatix.dream11premium.match_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.match_details.MatchItem;

import java.util.ArrayList;

public final class MatchNewsAdapter extends RecyclerView.Adapter<MatchNewsViewHolder> {
    private static final String TAG = "MatchNewsAdapter";
    private ArrayList<MatchItem> matchNewsArrayList;
    protected Context context;

    /**
     * Keeps the caller's list itself, so the count and the rows follow whatever that list holds
     * when the RecyclerView asks.
     */
    public MatchNewsAdapter(ArrayList<MatchItem> matchNewsArrayList, Context context) {
        this.matchNewsArrayList = matchNewsArrayList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.matchNewsArrayList.size();
    }

    @Override
    public final void onBindViewHolder(MatchNewsViewHolder matchNewsViewHolder, int position) {
        MatchItem matchItem = this.matchNewsArrayList.get(position);
        matchNewsViewHolder.tv_Title.setText(matchItem.getTitle());
        matchNewsViewHolder.tv_Message.setText(matchItem.getMessage());
    }

    @Override
    public final MatchNewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row itself.
        return new MatchNewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_match_news, viewGroup, false));
    }
}
