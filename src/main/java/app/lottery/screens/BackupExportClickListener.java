/*
 * Handles the export button on the sale screen. On Android M and later it first checks the
 * write-storage permission and requests it with code 112 if it is missing. It then checks the
 * chosen volume and the total shown in exportPdfTotalTv. If all checks pass it runs the fragment's
 * BackupJsonTask; otherwise it shows a red toast and closes the export dialog.
 */
package app.lottery.screens;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.hh.lotterymanagementsystem.R;

import app.lottery.db.CustomToast;

/**
 * Starts the backup export once storage permission, a chosen volume and a total in range are all
 * present.
 */
public class BackupExportClickListener implements View.OnClickListener {
    public final SaleFragment fragment;

    public BackupExportClickListener(SaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean pdfPermissionStatus = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] pdfWriteStoragePermission = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!SaleFragment.hasPermissions(fragment.getActivity(), pdfWriteStoragePermission)) {
                pdfPermissionStatus = false;
                // The permission request is asynchronous, so this click still fails the check and
                // the user has to tap again after granting it.
                ActivityCompat.requestPermissions(fragment.getActivity(), pdfWriteStoragePermission, 112);
            }

        }
        // Export only with permission, a chosen volume and a total between 1 and 150000
        boolean canExport = pdfPermissionStatus;
        // A volumePosition of 0 means no volume has been chosen.
        canExport &= fragment.volumePosition != 0;
        // The total text is parsed with Integer.parseInt here and again on the next lines; text
        // that is not a whole number throws NumberFormatException out of onClick.
        canExport &= Integer.parseInt(fragment.exportPdfTotalTv.getText().toString()) > 0;
        canExport &= Integer.parseInt(fragment.exportPdfTotalTv.getText().toString()) <= 150000;

        if (canExport) {
            // The task receives three strings: the volume position as text, the fragment's date
            // and its volume.
            fragment.new BackupJsonTask().execute(new String[]{fragment.volumePosition + "", fragment.date, fragment.volume});

        } else {
            if (fragment.volumePosition == 0) {
                new CustomToast(fragment.getActivity(), fragment.getResources().getString(R.string.selectvolume), R.drawable.ic_info_outline_red_24dp, "#f44336");
            } else if (Integer.parseInt(fragment.exportPdfTotalTv.getText().toString()) > 150000) {
                new CustomToast(fragment.getActivity(), fragment.getResources().getString(R.string.limittt), R.drawable.ic_info_outline_red_24dp, "#f44336");
            } else {
                new CustomToast(fragment.getActivity(), fragment.getResources().getString(R.string.needfilepermission), R.drawable.ic_info_outline_red_24dp, "#f44336");
            }
            fragment.exportBackupDialog.dismiss();
        }
    }
}
