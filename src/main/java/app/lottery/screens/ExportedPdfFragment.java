/*
 * Lists the .pdf files in the lotterymanagementpdf folder of external storage. onCreateView
 * creates the list and adapter over an empty list, then on API 23 and above checks the storage
 * write permission. If it is missing, it requests it and returns, and onRequestPermissionsResult
 * loads the files once access is granted; otherwise it loads them at once. loadPdfFiles adds to
 * the list shared with the adapter and then notifies it.
 */
package app.lottery.screens;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.PdfAdapter;
import app.data.ExportedPdf;
import app.lottery.db.CustomToast;
import androidx.core.content.ContextCompat;

public class ExportedPdfFragment extends androidx.fragment.app.Fragment {
    public RecyclerView pdfList;
    public RecyclerView.Adapter pdfAdapter;
    public List<ExportedPdf> pdfFiles;

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup vg, Bundle bundle) {
        View vi = lif.inflate(R.layout.fragment_exported_pdf, vg, false);
        pdfFiles = new ArrayList<>();
        pdfList = (RecyclerView) vi.findViewById(R.id.exprv);
        // The adapter holds pdfFiles, so loadPdfFiles adds into this same list rather than
        // replacing it.
        pdfAdapter = new PdfAdapter(getContext(), pdfFiles);
        pdfList.setAdapter(pdfAdapter);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Activity activity = getActivity();
                // without an activity the permission is treated as granted
                boolean granted = true;
                if (activity != null) {
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                }
                if (!granted) {
                    // 112 is the request code that onRequestPermissionsResult matches; in this
                    // branch the files are loaded only from there.
                    requestPermissions(permissions, 112);
                    return vi;
                }
            }
            loadPdfFiles();
        } catch (Exception e) {
            new CustomToast(getActivity(), getResources().getString(R.string.needfilepermission) + e, R.drawable.ic_info_outline_red_24dp, "#f44336");
        }

        return vi;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if(requestCode == 112) {
            // Only the first result is checked, which matches the single permission requested.
            if(grantResults.length > 0 &&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPdfFiles();
            } else {
                Toast.makeText(getActivity(),"The app was not allowed to write in your storage",Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void loadPdfFiles() {
        // listFiles is not recursive and returns null when the path is missing or is not a
        // directory.
        File directory = new File(Environment.getExternalStorageDirectory().getPath()+"/lotterymanagementpdf/");
        File[] files = directory.listFiles();
        if (files == null) {
            // the folder does not exist yet
            files = new File[0];
        }
        for (int i =0; i < files.length; i++) {
            File singleFile = files[i];
            String fileName = singleFile.getAbsolutePath();
            try {
                // For a name with no dot, lastIndexOf gives -1 and substring throws, which the
                // catch skips. The match is case-sensitive, so "a.PDF" is not listed.
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (extension.equals(".pdf")) {
                    ExportedPdf pdfFile = new ExportedPdf();
                    // code holds the bare file name and label the full path.
                    pdfFile.code = singleFile.getName();
                    pdfFile.label = singleFile.getPath();
                    pdfFiles.add(pdfFile);
                }
            } catch (Exception ignored){

            }
        }
        pdfAdapter.notifyDataSetChanged();
    }
}
