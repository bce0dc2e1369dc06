/*
 * Shows or hides a ConstraintLayout as the checked button of a RadioGroup changes. The layout is
 * visible only while R.id.radioButton is checked and GONE for every other choice.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hh.lotterymanagementsystem.Activity.Sell;
import com.hh.lotterymanagementsystem.R;

public class CardVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    public final ConstraintLayout layout;

    /**
     * The Sell argument is not stored; only the layout is kept.
     */
    public CardVisibilityListener(Sell sell, ConstraintLayout layout) {

        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioButton) {
            layout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden layout also gives up its space.
            layout.setVisibility(View.GONE);
        }
    }
}
