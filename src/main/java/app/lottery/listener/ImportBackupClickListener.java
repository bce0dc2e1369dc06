/*
 * Handles the import button of ImportJson. When tickets are listed, it asks for confirmation in a
 * non-cancelable dialog. The positive button runs the import through ImportConfirmListener and the
 * negative button closes the dialog. With no tickets, it prompts the user to choose a backup
 * instead.
 */
package app.lottery.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.Activity.ImportJson;
import com.hh.lotterymanagementsystem.R;

public class ImportBackupClickListener implements View.OnClickListener {

    /**
     * Kept public because ImportConfirmListener reads it through this listener to start the insert
     * task.
     */
    public final ImportJson importJson;

    public ImportBackupClickListener(ImportJson importJson) {
        this.importJson = importJson;
    }

    @Override
    public void onClick(View v) {
        if (importJson.tickets.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setMessage(importJson.getResources().getString(R.string.suretoimport));
            builder.setTitle(importJson.getResources().getString(R.string.warning));
            // Back presses and outside touches are ignored, so the dialog closes only through one
            // of its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton(importJson.getResources().getString(R.string.yesimport), new ImportConfirmListener(this));
            builder.setNegativeButton(importJson.getResources().getString(R.string.later), new ImportCancelDialogListener(this));
            builder.create().show();
        } else {
            new CustomToast(importJson.getApplicationContext(), importJson.getResources().getString(R.string.choosebackup), R.drawable.ic_info_outline_red_24dp, "#f44336");
        }
    }
}
