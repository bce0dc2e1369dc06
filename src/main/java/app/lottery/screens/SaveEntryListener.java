/*
 * Validates and saves edits to one sale from SaleFragment's edit dialog. An empty name or phone
 * gets an error mark and a fill-all toast; otherwise the sale is updated through saleDatabase, the
 * dialog closes, and saleList is cleared and reloaded from offset 0 with filter 0 and the current
 * date.
 */
package app.lottery.screens;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import app.lottery.db.CustomToast;
import com.hh.lotterymanagementsystem.R;

public class SaveEntryListener implements View.OnClickListener {

    public final SaleFragment screen;
    public final TextInputEditText nameInput, phoneInput, descriptionInput;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final int saleId;

    public SaveEntryListener(SaleFragment screen, TextInputEditText nameInput, TextInputEditText phoneInput, int saleId, TextInputEditText descriptionInput, androidx.appcompat.app.AlertDialog dialog) {
        this.screen = screen;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.saleId = saleId;
        this.descriptionInput = descriptionInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean hasName = true, hasPhone = true;
        // Only exactly empty text fails; whitespace-only input passes.
        if (nameInput.getText().toString().equals("")) {
            hasName = false;
            nameInput.setError("Name");
        }
        if (phoneInput.getText().toString().equals("")) {
            hasPhone = false;
            phoneInput.setError("Phone");
        }
        // Both fields are checked before this test, so each empty one is marked at the same time.
        if (hasName & hasPhone) {
            screen.loadingDialog.show();
            // The description is saved as typed; only name and phone must be non-empty.
            screen.saleDatabase.updateSale(saleId, nameInput.getText().toString(), descriptionInput.getText().toString(), phoneInput.getText().toString());
            dialog.dismiss();
            // Cleared so the list is rebuilt from the first page requested below.
            screen.saleList.clear();
            screen.new LoadSalesTask().execute(new String[]{"0", "0", screen.selectedDate});
        } else {
            new CustomToast(screen.getActivity(), screen.getResources().getString(R.string.fillall), R.drawable.ic_info_outline_red_24dp, "#f44336");
        }
    }
}
