/*
 * Opens the ImportJson screen from the Sell screen with an explicit intent that carries no extras.
 * The Sell screen is not finished, so it stays beneath the new screen.
 */
package app.lottery.listener;

import android.content.Intent;
import android.view.View;

import com.hh.lotterymanagementsystem.Activity.ImportJson;
import com.hh.lotterymanagementsystem.Activity.Sell;

public class SellImportClickListener implements View.OnClickListener {

    public final Sell activity;

    public SellImportClickListener(Sell activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(
                new Intent(
                        activity,
                        ImportJson.class
                )
        );
    }
}
