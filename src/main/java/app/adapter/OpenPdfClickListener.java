package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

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
        File file = new File(adapter.items.get(holder.getAdapterPosition()).label);
        Uri fromFile = Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        // The row's label is parsed as the URI and given the PDF type for a VIEW intent.
        intent.setDataAndType(Uri.parse(adapter.items.get(holder.getAdapterPosition()).label), "application/pdf");
        // If no app can view PDFs, startActivity throws ActivityNotFoundException.
        adapter.context.startActivity(intent);
    }
}
