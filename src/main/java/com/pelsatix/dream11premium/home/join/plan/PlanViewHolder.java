/*
 * Holds the four text views of one plan row and wires its buy button. A click stores the amount
 * the row currently shows in the static PaymentDetails.planAmount, which is the state shared with
 * the next screen, and then opens BuyNowActivity.
 */
package com.pelsatix.dream11premium.home.join.plan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.util.PaymentDetails;
import com.pelsatix.dream11premium.home.join.BuyNowActivity;

final class PlanViewHolder extends RecyclerView.ViewHolder {
    /**
     * These initializers run after super(itemView) returns, so itemView is already set when the
     * lookups happen.
     */
    TextView planTitleView = itemView.findViewById(R.id.tv_planTitle);
    TextView benefitsView = itemView.findViewById(R.id.tv_benefits);
    TextView validityView = itemView.findViewById(R.id.tv_validity);
    TextView amountView = itemView.findViewById(R.id.tv_amount);

    PlanViewHolder(View itemView) {
        super(itemView);
        Button button = itemView.findViewById(R.id.btn_buy);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The text is read at click time, so it reflects the most recent bind of this
                // reused row and not the entry shown when the holder was built.
                PaymentDetails.planAmount = String.valueOf(amountView.getText());
                Intent intent = new Intent(itemView.getContext(), BuyNowActivity.class);
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
