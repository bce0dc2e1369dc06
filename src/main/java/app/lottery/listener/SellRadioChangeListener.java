/*
 * Switches the Sell form between three entry modes when the radio choice changes. Each of the
 * three known ids shows one layout and hides the other two. The onerb choice also hides the ticket
 * scroll area, while equalcharrb and diffcharrb show it. Any other id changes nothing, and the
 * three checks are separate ifs, so at most one of them matches.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class SellRadioChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final Sell activity;
    /**
     * The caller must pass the layouts in this order: layoutOne for onerb, layoutTwo for
     * equalcharrb and layoutThree for diffcharrb.
     */
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutTwo;
    public final ConstraintLayout layoutThree;

    public SellRadioChangeListener(Sell activity,
                                   ConstraintLayout layoutOne,
                                   ConstraintLayout layoutTwo,
                                   ConstraintLayout layoutThree) {
        this.activity = activity;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.onerb) {
            layoutOne.setVisibility(View.VISIBLE);
            layoutTwo.setVisibility(View.GONE);
            layoutThree.setVisibility(View.GONE);
            activity.ticketScroll.setVisibility(View.GONE);
        }

        if (checkedId == R.id.equalcharrb) {
            layoutTwo.setVisibility(View.VISIBLE);
            layoutOne.setVisibility(View.GONE);
            layoutThree.setVisibility(View.GONE);
            activity.ticketScroll.setVisibility(View.VISIBLE);
        }

        if (checkedId == R.id.diffcharrb) {
            layoutThree.setVisibility(View.VISIBLE);
            layoutOne.setVisibility(View.GONE);
            layoutTwo.setVisibility(View.GONE);
            activity.ticketScroll.setVisibility(View.VISIBLE);
        }
    }
}
