/*
 * On every broadcast, writes the Result screen's progress counter into countTv and then increments
 * it, so the shown value is always one behind the counter.
 */
package app.lottery.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hh.lotterymanagementsystem.Activity.Result;

public class ResultCountReceiver extends BroadcastReceiver {

    public final Result activity;

    public ResultCountReceiver(Result activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("count");
        activity.countTv.setText("" + activity.progress++);
    }
}
