/*
 * Lists exported PDF files by name and path. Each row's view button gets one OpenPdfClickListener
 * when the holder is created. That listener looks up the row at click time and opens the file at
 * the row's path.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.lotterymanagementsystem.R;

import java.util.List;

import app.data.ExportedPdf;

/**
 * Lists the exported PDFs, with code shown as the name and label as the path.
 */
public class PdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<ExportedPdf> items;

    /**
     * The list is kept by reference, not copied.
     */
    public PdfAdapter(Context context2, List<ExportedPdf> items2) {
        this.context = context2;
        this.items = items2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PdfViewHolder(LayoutInflater.from(this.context).inflate(R.layout.exportedpdf_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {
        PdfViewHolder pdfViewHolder = (PdfViewHolder) xVar;
        // Only text is set here, because the click listener already lives on the holder.
        pdfViewHolder.nameText.setText(this.items.get(i).code);
        pdfViewHolder.pathText.setText(this.items.get(i).label);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView pathText;
        public Button viewButton;

        public PdfViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.pdfnametv);
            this.pathText = (TextView) view.findViewById(R.id.pathtv);
            this.viewButton = (Button) view.findViewById(R.id.viewbtn);
            // Attaching the listener in the holder rather than on bind works because it reads
            // getAdapterPosition on click instead of a bound index.
            this.viewButton.setOnClickListener(new OpenPdfClickListener(this, PdfAdapter.this));
        }
    }
}
