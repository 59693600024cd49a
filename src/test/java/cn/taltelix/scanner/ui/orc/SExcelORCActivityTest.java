/*
 * Drives SExcelORCActivity on capture folders drawn by Pages, with a StandInServer started for
 * each test. For a logged-in user the result loads as a web page. Pressing output asks that page
 * for the file, and the data URL it returns is saved as an .xls that opens on the output screen.
 * The user record written in open decides which branch runs: a device code, no user, or an empty
 * device code. An empty folder ends the screen before anything is sent.
 */
package cn.taltelix.scanner.ui.orc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.ui.file.OutPutFileActivity;
import cn.taltelix.scanner.ui.user.LoginActivity;
import cn.taltelix.scanner.util.UserInfoManager;

import com.fensario.baselibrary.base.view.ConfirmDialog;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** A table page to the backend's web page, its download saved as .xls, the output screen. */
@RunWith(RobolectricTestRunner.class)
public class SExcelORCActivityTest {
    /**
     * Started before and stopped after every test, so no test shares a server with another.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null devcode clears any saved login. Any other value, the empty string included, saves a
     * user carrying that device code.
     */
    private SExcelORCActivity open(File folder, String devcode) {
        if (devcode != null) {
            UserInfoManager.INSTANCE.saveUserInfo("token8", new UserInfoData(8, "Tester", "", 1, 0, devcode, 1, 0, ""));
        } else {
            UserInfoManager.INSTANCE.clearUserInfo();
        }
        Intent intent = new Intent().putExtra("intent_file_path", folder.getPath());
        return Robolectric.buildActivity(SExcelORCActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTableAndSavesItsDownloadAsXls() throws Exception {
        // Tabs split cells and newlines split rows, giving a three-by-three table.
        SExcelORCActivity activity = open(Pages.folder("orc_excel_1", "Apple\t12\t3.50\nBanana\t7\t1.25\nCherry\t40\t9.90"), "dev8");
        WebView web = activity.findViewById(R.id.resout_web);
        // Loading happens after recognition returns, so this polls until the WebView has loaded a
        // URL, which must be on the server.
        Waits.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));

        // Output (a VIP user): the page is asked for the file; its script hands the data URL to the download listener.
        activity.findViewById(R.id.common_right).performClick();
        // The output press loads a javascript: URL calling sysapp_downfile with 1 and a quoted
        // argument that starts with "excel".
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:sysapp_downfile(1,'excel"));
        // Robolectric's WebView runs no script, so the test fetches the same page itself to read
        // the table and the data URL.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<tr><td>Banana</td><td>7</td><td>1.25</td></tr>"));
        // Takes the first single-quoted string that starts with "data:".
        Matcher data = Pattern.compile("'(data:[^']*)'").matcher(page);
        assertTrue(data.find());
        // Calls the download listener as the page script would, with the Excel MIME type.
        shadowOf(web).getDownloadListener().onDownloadStart(data.group(1), "", "", "application/vnd.ms-excel", 0);

        // The file is saved off the main thread, so this polls with peek before taking the intent.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutPutFileActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("filePath");
        assertTrue(path, path.contains("文档转换结果") && path.endsWith(".xls"));
        List<List<String>> rows = new ArrayList<>();
        // Every cell is read as a string, so values such as "3.50" must be stored as text with the
        // trailing zero kept.
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(path))) {
            for (Row row : book.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                row.forEach(cell -> cells.add(cell.getStringCellValue()));
                rows.add(cells);
            }
        }
        assertEquals(List.of(List.of("Apple", "12", "3.50"), List.of("Banana", "7", "1.25"), List.of("Cherry", "40", "9.90")), rows);
    }

    @Test
    public void withoutUserLoginOpens() throws Exception {
        // With no saved user, the screen starts LoginActivity instead of converting.
        SExcelORCActivity activity = open(Pages.folder("orc_excel_2", "Apple 3"), null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedConversionOffersRetake() throws Exception {
        // The backend refuses a request without a device code.
        SExcelORCActivity activity = open(Pages.folder("orc_excel_3", "Apple 3"), "");
        // An empty device code gets a refusal, shown as a ConfirmDialog, and no result page is
        // loaded.
        Waits.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        assertNull(shadowOf((WebView) activity.findViewById(R.id.resout_web)).getLastLoadedUrl());
    }

    @Test
    public void emptyFolderClosesWithoutRequest() throws Exception {
        // A folder with no pages finishes the screen at once and starts nothing.
        SExcelORCActivity activity = open(Pages.folder("orc_excel_empty"), "dev8");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
