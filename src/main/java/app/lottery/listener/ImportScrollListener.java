package app.lottery.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.Activity.ImportJson;

public class ImportScrollListener extends RecyclerView.OnScrollListener {
    public final ImportJson importJson;


    public ImportScrollListener(ImportJson importJson) {

        this.importJson = importJson;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        // Load the next page once the list cannot scroll further down and no page is loading
        if (!importJson.recyclerView.canScrollVertically(1)) {
            if (importJson.tickets.size() >= 20 && !importJson.isLoading) {
                importJson.new LoadTicketsTask().execute(importJson.tickets.size() + "");
            }
        }

    }
}
