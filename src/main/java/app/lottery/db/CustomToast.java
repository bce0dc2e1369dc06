/*
 * Builds and immediately shows a short, bottom-anchored toast from the toastalert layout, with the
 * given message, icon drawable and card background colour. Constructing one is all that is needed
 * to display it.
 */
package app.lottery.db;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.hh.lotterymanagementsystem.R;

public class CustomToast extends Toast
{
    public ImageView icon;
    public TextView messageView;
    public CardView cardView;

    public CustomToast(Context contx, String msg, int drawableId, String colour)
    {
        super(contx);
        View view = LayoutInflater.from(contx).inflate(R.layout.toastalert, null);
        icon = view.findViewById(R.id.toastIcon);
        messageView = view.findViewById(R.id.toastMessageTv);
        cardView = view.findViewById(R.id.cardd);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one that is neither a leading-# hex value nor a known colour name.
        cardView.setCardBackgroundColor(Color.parseColor(colour));
        icon.setImageResource(drawableId);
        messageView.setText(msg);
        Toast toast = new Toast(contx);
        toast.setGravity(Gravity.BOTTOM, 0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
