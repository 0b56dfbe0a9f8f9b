/*
 * Turns a list of plan entries into list rows. onCreateViewHolder inflates the plan row layout and
 * wraps it in a PlanViewHolder, and onBindViewHolder copies the four strings of the entry at a
 * position into that holder's text views. The adapter keeps the caller's list itself, and the row
 * count always equals its current size.
 */
package com.pelsatix.dream11premium.home.join.plan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatix.dream11premium.R;

import java.util.ArrayList;

public final class PlanAdapter extends RecyclerView.Adapter {
    private ArrayList<PlanItem> items;
    protected Context context;

    public PlanAdapter(Context context, ArrayList<PlanItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds PlanViewHolder instances.
        PlanViewHolder planHolder = (PlanViewHolder) holder;
        PlanItem planItem = items.get(position);
        planHolder.planTitleView.setText(planItem.planTitle);
        planHolder.benefitsView.setText(planItem.benefits);
        planHolder.validityView.setText(planItem.validity);
        planHolder.amountView.setText(planItem.amount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View planItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plan, parent, false);
        return new PlanViewHolder(planItemView);
    }


}
