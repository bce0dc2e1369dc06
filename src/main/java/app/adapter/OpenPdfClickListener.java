/*
 * Opens an exported PDF in an external viewer. The clicked row's label is taken as a file path,
 * wrapped as a FileProvider content URI and sent in an ACTION_VIEW intent.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class OpenPdfClickListener implements View.OnClickListener{

    public final PdfAdapter.PdfViewHolder holder;
    private final PdfAdapter adapter;
    
    public OpenPdfClickListener(PdfAdapter.PdfViewHolder holder, PdfAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", adapter.items.get(holder.getAdapterPosition()).label);
        // The row is looked up by the holder's current adapter position, so the lookup stays
        // correct after rows move.
        File file = new File(adapter.items.get(holder.getAdapterPosition()).label);
        // The authority is the package name plus .fileprovider; getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The row's file is shared as a content URI, readable by the viewer, with the PDF type.
        intent.setDataAndType(contentUri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.context.startActivity(intent);
    }
}
