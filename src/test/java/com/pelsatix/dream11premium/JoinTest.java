/*
 * Checks the join flow. The home screen's plan list shows each row's texts, the progress bar hides
 * once the plans load, and the payment number lands in PaymentDetails. Tapping Buy on a row opens
 * BuyNowActivity, which shows that number and that row's amount. RenewActivity is checked to list
 * the same plans.
 */
package com.pelsatix.dream11premium;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelsatix.dream11premium.home.HomeActivity;
import com.pelsatix.dream11premium.home.join.BuyNowActivity;
import com.pelsatix.dream11premium.user.RenewActivity;
import com.pelsatix.dream11premium.util.PaymentDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    @Before
    public void setUp() {
        Robo.reset();
    }

    @Test
    public void joinTabListsPlansAndBuyShowsNumberAndThatRowsAmount() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Robo.idle();
        RecyclerView plans = (RecyclerView) home.findViewById(R.id.rv_plans);
        // Robo.texts lists only visible, non-empty text views in layout order, so this is the
        // first row's full text set.
        assertEquals(List.of("Weekly", "Prime teams for every match", "7 days", "99", "Buy"), Robo.texts(plans.getChildAt(0)));
        assertEquals(View.GONE, home.findViewById(R.id.progress_bar).getVisibility());
        // Robo.reset cleared this value, so it must have been loaded during home start-up.
        assertEquals("9000000001", PaymentDetails.paytmNumber);

        // The second row is tapped so that its amount, 299 rather than the first row's 99, shows
        // the intent carries the chosen row.
        plans.getChildAt(1).findViewById(R.id.btn_buy).performClick();
        Intent buy = shadowOf(home).getNextStartedActivity();
        assertEquals(BuyNowActivity.class.getName(), buy.getComponent().getClassName());
        // Building the activity from the captured intent hands it the same extras a real launch
        // would.
        BuyNowActivity buyNow = Robolectric.buildActivity(BuyNowActivity.class, buy).setup().get();
        assertEquals(buyNow.getString(R.string.payment_number, "9000000001"),
                ((android.widget.TextView) buyNow.findViewById(R.id.tv_phoneNumber)).getText().toString());
        assertEquals(buyNow.getString(R.string.plan_amount, "299"),
                ((android.widget.TextView) buyNow.findViewById(R.id.tv_planAmount)).getText().toString());
    }

    @Test
    public void renewShowsThePlans() {
        RenewActivity renew = Robolectric.setupActivity(RenewActivity.class);
        Robo.idle();
        List<String> texts = Robo.texts(renew.findViewById(R.id.fragmentContainer));
        // containsAll is used because the screen holds other texts besides the plan rows.
        assertTrue(texts.toString(), texts.containsAll(List.of("Weekly", "299")));
    }
}
