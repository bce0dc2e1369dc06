/*
 * Lists NameValue pairs in a RecyclerView using wincount_item rows, with label and code in two
 * text views. The Result activity that builds it is both the inflation context and the
 * ItemRemovedListener. Tapping a row's code view sends that row's position to it through
 * WinClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.Activity.Result;
import com.hh.lotterymanagementsystem.R;

import app.callback.ItemRemovedListener;
import app.data.NameValue;

import java.util.List;

public class WinCountAdapter extends RecyclerView.Adapter<WinCountAdapter.WinViewHolder> {

    public List<NameValue> wins;
    public Context context;
    public ItemRemovedListener listener;

    @Override
    public void onBindViewHolder(WinViewHolder holder, int position) {
        NameValue win = wins.get(position);
        // The label goes to the view held as winCountView and the code to winNumberView, so the
        // tappable view shows the code.
        holder.winCountView.setText(win.label + "");
        holder.winNumberView.setText(win.code + "");
    }

    @Override
    public WinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinViewHolder(LayoutInflater.from(context).inflate(R.layout.wincount_item, parent, false));
    }

    public WinCountAdapter(Result result, List<NameValue> wins)
    {
        this.wins = wins;
        this.context = result;
        this.listener = result;
    }

    @Override
    public int getItemCount() {
        return wins.size();
    }

    public class WinViewHolder extends RecyclerView.ViewHolder {

        public TextView winNumberView,winCountView;

        public WinViewHolder(View v) {
            super(v);

            winNumberView = v.findViewById(R.id.textView66);
            winCountView = v.findViewById(R.id.textView34);

            // Only the code text view is clickable, and its listener is attached once per holder.
            winNumberView.setOnClickListener(new WinClickListener(this, WinCountAdapter.this));
        }
    }
}
