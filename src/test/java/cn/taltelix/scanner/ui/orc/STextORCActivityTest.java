/*
 * Runs STextORCActivity on folders drawn by Pages, with a StandInServer started for each test and
 * a logged-in user saved in setUp. recognise waits for the title-bar button to show, results reads
 * the recognised text per page from the adapter, and output presses that button and takes
 * FreeChanceDialog's free option when the dialog is present. The tests check text for each page,
 * the written .doc and its sharing URI, an empty folder, and a write that fails.
 */
package cn.taltelix.scanner.ui.orc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.dialog.FreeChanceDialog;
import cn.taltelix.scanner.ui.file.OutPutFileActivity;
import cn.taltelix.scanner.util.UserInfoManager;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import standin.StandInServer;

/** OCR of a folder's pages through the stand-in, export to Word (gated), the output screen. */
@RunWith(RobolectricTestRunner.class)
public class STextORCActivityTest {
    /**
     * Started before and stopped after every test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // A non-VIP user who still has the day's free output.
        UserInfoManager.INSTANCE.saveUserInfo("token7", new UserInfoData(7, "Tester", "", 1, 0, "dev7", 0, 0, ""));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The title-bar button becomes visible once recognition is done, so polling for it waits out
     * the requests.
     */
    private STextORCActivity recognise(File folder) {
        Intent intent = new Intent().putExtra("intent_file_path", folder.getPath());
        STextORCActivity activity = Robolectric.buildActivity(STextORCActivity.class, intent).setup().get();
        Waits.until(() -> activity.findViewById(R.id.common_right).isShown());
        return activity;
    }

    /**
     * One string per page, in the adapter's order.
     */
    private List<String> results(STextORCActivity activity) {
        return ((TextORCAdapter) ((RecyclerView) activity.findViewById(R.id.list_result)).getAdapter()).getItems();
    }

    /** Output, taking the free chance the gate offers. */
    private void output(STextORCActivity activity) {
        activity.findViewById(R.id.common_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If no FreeChanceDialog is attached, nothing further is pressed.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FreeChanceDialog) fragment.requireView().findViewById(R.id.free_out).performClick();
        }
    }

    @Test
    public void recognisesEachPageAndExportsWord() throws Exception {
        // Two pages, written as 1.jpg and 2.jpg.
        File folder = Pages.folder("orc_text_1", "INVOICE 2026", "HELLO SCANNER");
        STextORCActivity activity = recognise(folder);
        // listFiles gives no guaranteed order, so each result is paired with the page at the same
        // index and its expected text is picked by that file's name.
        File[] pages = folder.listFiles();
        List<String> results = results(activity);
        assertEquals(2, results.size());
        for (int i = 0; i < 2; i++) {
            assertTrue(results.get(i), results.get(i).contains(pages[i].getName().equals("1.jpg") ? "INVOICE 2026" : "HELLO SCANNER"));
        }
        // Shows the first page of two.
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.page_size_position)).getText().toString());

        output(activity);
        // The .doc is written on a worker thread, so this polls before taking the started intent.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutPutFileActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("filePath");
        assertTrue(path, path.contains("文档转换结果") && path.endsWith(".doc"));
        // Both pages' text ends up in the one Word document.
        try (WordExtractor word = new WordExtractor(new FileInputStream(path))) {
            assertTrue(word.getText(), word.getText().contains("INVOICE 2026") && word.getText().contains("HELLO SCANNER"));
        }

        // The output screen shares that file through the app's FileProvider.
        OutPutFileActivity outPut = Robolectric.buildActivity(OutPutFileActivity.class, next).setup().get();
        outPut.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(outPut).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's authority shows the app's FileProvider built it.
        assertEquals("cn.taltelix.scanner.fileprovider", stream.getAuthority());
    }

    @Test
    public void emptyFolderShowsNoPagesAndExportsNothing() throws Exception {
        STextORCActivity activity = recognise(Pages.folder("orc_text_empty"));
        assertEquals(0, results(activity).size());
        // With no pages, the counter still shows position 1 over a total of 0.
        assertEquals("1/0", ((TextView) activity.findViewById(R.id.page_size_position)).getText().toString());
        // Output with nothing recognised writes no file and starts no screen.
        output(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedExportClosesTheDialogAndSaysSo() throws Exception {
        STextORCActivity activity = recognise(Pages.folder("orc_text_2", "HELLO SCANNER"));
        // A plain file where the results folder belongs: writing the .doc fails on the worker thread.
        new File(activity.getExternalFilesDir(""), "文档转换结果").createNewFile();
        output(activity);
        // The latest toast may be null while polling, and String.valueOf keeps the comparison from
        // throwing.
        Waits.until(() -> activity.getString(R.string.output_file_fail).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The loading dialog opened for the export has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
