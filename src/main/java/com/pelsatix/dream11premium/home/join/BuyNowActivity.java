/*
 * Shows payment instructions. The payment number and plan amount are read from the shared
 * PaymentDetails fields once, in onCreate, and formatted into string resources, so values that
 * change later are not shown until the activity is created again. The back key and the action-bar
 * up arrow both end the activity with finish.
 */
package com.pelsatix.dream11premium.home.join;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.util.PaymentDetails;

public class BuyNowActivity extends AppCompatActivity {

    TextView phoneNumberView, planAmountView;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_now);
        setTitle("Paytm Steps");

        // The support action bar can be absent depending on the theme, so the up arrow is only
        // enabled when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        phoneNumberView = (TextView) findViewById(R.id.tv_phoneNumber);
        planAmountView = (TextView) findViewById(R.id.tv_planAmount);

        // paytmNumber is written by PaymentListener when the join tab's database read arrives;
        // before that it still holds null.
        phoneNumberView.setText(getResources().getString(R.string.payment_number, PaymentDetails.paytmNumber));
        planAmountView.setText(getResources().getString(R.string.plan_amount, PaymentDetails.planAmount));
    }
}
