package app.lottery.core.listener;

import android.content.Intent;
import android.view.View;

import com.hh.lotterymanagementsystem.Activity.ImportJson;

/**
 * Opens a file chooser for a backup file; ImportJson.onActivityResult reads the chosen file's Uri
 * under request code 1.
 */
public class ImportFabClickListener implements View.OnClickListener {

    public final ImportJson importJson;

    public ImportFabClickListener(ImportJson importJson) {
        this.importJson = importJson;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        importJson.startActivityForResult(intent, 1);
    }
}
