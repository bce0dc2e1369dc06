/*
 * Click handler that sends the text of the given field as feedback through
 * NavigationActivity.sendFeedback, or shows a red prompt toast when the field is empty.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.EditText;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;
import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;

public class SubmitTextClickListener implements View.OnClickListener {

    public final EditText text;
    public final NavigationActivity activity;

    public SubmitTextClickListener(NavigationActivity activity, EditText text){
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // Only a completely empty field is rejected; whitespace-only text such as "  " is still
        // sent.
        if (!text.getText().toString().equals("")){
            NavigationActivity.sendFeedback(activity, text.getText()+"");
        } else {
            new CustomToast(activity.getApplicationContext(), "Write .....", R.drawable.ic_info_outline_red_24dp, "#f44336");
        }
    }
}
