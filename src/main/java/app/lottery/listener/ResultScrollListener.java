package app.lottery.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.Activity.Result;

public class ResultScrollListener extends RecyclerView.OnScrollListener {

    public final Result activity;
    public final RecyclerView list;

    public ResultScrollListener(Result activity, RecyclerView list) {
        super();
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // canScrollVertically(1) is false only at the bottom of the list. The load is passed the
        // number of results already held in moreResults; loading stays true until it has added them.
        if (!list.canScrollVertically(1)) {
            // true if cannot scroll any more.
            if (!activity.loading) {
                activity.loading = true;
                activity.new CopyMoreResultsTask().execute(new String[]{
                        "0",
                        activity.selectedName,
                        "" + activity.moreResults.size(),
                        activity.selectedVolume + ""
                });
            }
        }
    }
}
