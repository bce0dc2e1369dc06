/*
 * Robolectric tests for SaleFragment's PDF and JSON backup export, and for the list of exported
 * PDFs. Each test starts the test server, grants storage permission, seeds sales in volumes 1 and
 * 3 and opens the sale screen. The export helper then drives the filter, the choice dialog and the
 * export button in that order. PDF writing goes through a shadow that writes only a header, so the
 * file's contents can be compared exactly.
 */
package com.hh.lotterymanagementsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.lottery.db.LotteryDatabase;
import app.lottery.screens.SaleFragment;

import com.hh.lotterymanagementsystem.Activity.NavigationActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import lotteryserver.LotteryServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** PDF and backup export of the filtered sales, and the exported PDFs screen. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    private LotteryServer server;
    private SaleFragment home;
    /**
     * This is the export folder under external storage, and the tests check what appears in it.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "lotterymanagementpdf");

    /** PdfDocument's native side, which Robolectric lacks: it writes a bare PDF header. */
    @Implements(PdfDocument.class)
    public static class NativePdf {
        /**
         * A fixed handle of 1 lets PdfDocument's Java side carry on without a native document
         * behind it.
         */
        @Implementation protected long nativeCreateDocument() { return 1; }

        @Implementation protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) { return 1; }

        /**
         * Each write produces exactly "%PDF-1.4", which exportsPdf compares against the whole
         * file.
         */
        @Implementation protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException { out.write("%PDF-1.4".getBytes()); }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // With the permission granted, BackupExportClickListener's permission check passes, so a
        // refusal can only come from the volume or the total.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.addSale(1, "2024-1-1", "1000", "က - ၁");
        TestSupport.addSale(1, "2024-1-2", "1000", "ခ - ၁", "ခ - ၂");
        // Volume 3 gets one sale with no numbers of its own. The recursive query yields i from 1
        // to 150001, so that sale gets 150001 numbers, one over the 150000 export limit.
        new LotteryDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT"
                + " i+1 FROM n WHERE i<150001) INSERT INTO salenumber SELECT null, ?, i, 1 FROM n", new Object[]{TestSupport.addSale(3, "2024-1-1", "1")});
        home = (SaleFragment) TestSupport.open(TestSupport.startNavigation(), R.id.nav_home);
        // Expected total: the volume 1 sales hold 1 and 2 numbers, and volume 3 holds 150001,
        // giving 150004. Waiting for that total means the screen has loaded everything.
        TestSupport.waitFor(() -> home.exportPdfTotalTv.getText().toString().equals("150004"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Selects the volume and applies the filter, then picks the given radio in the choice dialog,
     * confirms it and presses export in the dialog that the radio opened.
     */
    private void export(int volume, int radio) throws Exception {
        home.filterSpinner.setSelection(volume);
        home.exportPdfButton.performClick();
        // The count for the same volume is read from the database and waited on, so the export
        // never runs against a total that has not updated yet.
        String count = new LotteryDatabase(RuntimeEnvironment.getApplication()).countNumbers(volume, "00-00-0000");
        TestSupport.waitFor(() -> home.exportPdfTotalTv.getText().toString().equals(count));
        home.pdfIcon.performClick();
        home.chooseExportDialog.findViewById(radio).performClick();
        home.chooseExportDialog.findViewById(R.id.okbtn).performClick();
        (radio == R.id.pdfradio ? home.exportPdfDialog : home.exportBackupDialog).findViewById(R.id.exptopdfbtn).performClick();
        // Waiting for the loading dialog to close makes sure the export task has finished before
        // any file or toast is checked.
        TestSupport.waitFor(() -> !home.loadingDialog.isShowing());
    }

    /** The chosen volume's sales are written as a PDF. */
    @Test
    @Config(shadows = NativePdf.class)
    public void exportsPdf() throws Exception {
        export(1, R.id.pdfradio);
        // The PDF is named after the chosen volume followed by "All Date".
        assertEquals("%PDF-1.4", Files.readString(new File(folder, home.volume + "All Date.pdf").toPath()));
    }

    /** The chosen volume's sales and numbers are written as a JSON backup. */
    @Test
    public void exportsBackup() throws Exception {
        export(1, R.id.backupradio);
        // The backup lands in the backupfiles subfolder and holds both volume 1 sales and none
        // from volume 3.
        JSONArray sales = new JSONArray(Files.readString(new File(folder, "backupfiles/All Date " + home.volume + "+959250000001.json").toPath()));
        assertEquals(2, sales.length());
        // Checking the second number of the second sale shows that both the sale order and the
        // number order are kept.
        assertEquals("ခ - ၂", sales.getJSONObject(1).getJSONArray("tickets").getJSONObject(1).getString("snumber"));
    }

    /** Rule: a backup whose file cannot be opened asks for storage permission and is not reported saved. */
    @Test
    public void unwritableBackupIsNotReportedSaved() throws Exception {
        folder.mkdirs();
        // A plain file named backupfiles blocks the folder of that name, so the backup file cannot
        // be opened.
        new File(folder, "backupfiles").createNewFile();
        export(1, R.id.backupradio);
        // The failure shows the permission toast instead of a saved message.
        assertEquals(home.getString(R.string.needfilepermission), TestSupport.toastText());
    }

    /** Rule: without a chosen volume, or above 150000 numbers, both exports are refused. */
    @Test
    public void refusesWithoutVolumeOrOverLimit() throws Exception {
        for (int radio : new int[]{R.id.pdfradio, R.id.backupradio}) {
            // Position 0 means no volume, so the export is refused with selectvolume. Volume 3,
            // with 150001 numbers, is then refused with limittt.
            export(0, radio);
            assertEquals(home.getString(R.string.selectvolume), TestSupport.toastText());
            export(3, radio);
            assertEquals(home.getString(R.string.limittt), TestSupport.toastText());
        }
        // No refused export created the folder.
        assertFalse(folder.exists());
    }

    /** The folder's PDFs are listed and one opens in a PDF viewer. */
    @Test
    public void listsAndOpensPdf() throws Exception {
        File pdf = new File(folder, "a.pdf");
        folder.mkdirs();
        pdf.createNewFile();
        // A non-PDF file in the folder is left out of the list, so the count stays at 1.
        new File(folder, "b.txt").createNewFile();
        RecyclerView list = TestSupport.open((NavigationActivity) home.getActivity(), R.id.nav_send).getView().findViewById(R.id.exprv);
        assertEquals(1, list.getAdapter().getItemCount());
        TestSupport.row(list, 0).findViewById(R.id.viewbtn).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The PDF is opened through the FileProvider content Uri with the PDF type, and the viewer
        // is granted read access to it.
        assertEquals("content://com.hh.lotterymanagementsystem.fileprovider/pdf/a.pdf application/pdf", view.getData() + " " + view.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
