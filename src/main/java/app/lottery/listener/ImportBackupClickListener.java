package app.lottery.listener;

import android.view.View;

import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.Activity.ImportJson;
import com.hh.lotterymanagementsystem.R;

public class ImportBackupClickListener implements View.OnClickListener {

    public final ImportJson importJson;

    public ImportBackupClickListener(ImportJson importJson) {
        this.importJson = importJson;
    }

    @Override
    public void onClick(View v) {
        if (importJson.tickets.size() > 0) {
            b.a.a.l.a_2 builder = new b.a.a.l.a_2(v.getContext());
            builder.a.h = importJson.getResources().getString(R.string.suretoimport);
            builder.a.f = importJson.getResources().getString(R.string.warning);
            builder.a.r = false;
            builder.b(importJson.getResources().getString(R.string.yesimport), new ImportConfirmListener(this));
            builder.a(importJson.getResources().getString(R.string.later), new ImportCancelDialogListener(this));
            builder.a().show();
        } else {
            new CustomToast(importJson.getApplicationContext(), importJson.getResources().getString(R.string.choosebackup), R.drawable.ic_info_outline_red_24dp, "#f44336");
        }
    }
}
