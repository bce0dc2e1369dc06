/*
 * Starts a PDF export from SaleFragment once storage permission, a chosen volume and the shown row
 * total allow it. On API 23 and up it checks WRITE_EXTERNAL_STORAGE and, if that is missing,
 * requests it with code 112 and does not export on this click. Otherwise it runs ExportPdfTask, or
 * shows a toast for the first failed check and closes the export dialog.
 */
package app.lottery.screens;

import android.os.Build;
import android.view.View;

import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.R;

public class ExportClickListener implements View.OnClickListener {

    public final SaleFragment screen;

    public ExportClickListener(SaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        boolean isAllow = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // requestPermissions returns before the user answers, so after granting the user must
            // click again.
            if (!SaleFragment.hasPermissions(screen.getActivity(), PERMISSIONS)) {
                androidx.core.app.ActivityCompat.requestPermissions(screen.getActivity(), PERMISSIONS, 112);
                isAllow = false;
            } else {
                isAllow = true;
            }
        } else {
            isAllow = true;
        }

        // Non-short-circuit & evaluates every operand, so the total is parsed even when volumePosition is 0.
        // Export runs only for 1 to 150000 rows.
        if (isAllow & screen.volumePosition != 0 & Integer.parseInt(screen.exportPdfTotalTv.getText().toString()) > 0
                & Integer.parseInt(screen.exportPdfTotalTv.getText().toString()) <= 150000) {

            // ExportPdfTask gets the volume and date saved by the last applied filter, not the
            // live spinner value.
            screen.new ExportPdfTask().execute(new String[]{screen.volume, screen.date});

        } else {
            if(screen.volumePosition == 0){
                new CustomToast(screen.getActivity(), screen.getResources().getString(R.string.selectvolume), R.drawable.ic_info_outline_red_24dp, "#f44336");
            }else if(Integer.parseInt(screen.exportPdfTotalTv.getText().toString()) > 150000){
                new CustomToast(screen.getActivity(),screen.getResources().getString(R.string.limittt), R.drawable.ic_info_outline_red_24dp, "#f44336");
            }else{
                new CustomToast(screen.getActivity(),screen.getResources().getString(R.string.needfilepermission), R.drawable.ic_info_outline_red_24dp, "#f44336");
            }
            screen.exportPdfDialog.dismiss();
        }
    }
}
