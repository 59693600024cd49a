/*
 * Drives the file screens under Robolectric: FileSearchActivity, SFileListActivity,
 * ImageShowActivity and the viewers for the conversion folder. Each test checks what a user action
 * starts, writes or deletes on disk. The doc helper builds capture folders of 8×8 JPEG pages under
 * local_file, and open starts a folder screen on one. operate, item and check press the title-bar
 * menu, fetch a laid-out row and tick its box; each idles the main looper so posted work has run
 * before the test looks. freshStatics runs before every test so that library statics refer to that
 * test's application.
 */
package cn.taltelix.scanner.ui.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Restore;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.dialog.RenameDialog;
import cn.taltelix.scanner.ui.WebActivity;
import cn.taltelix.scanner.util.PrefsUtil;

import com.blankj.utilcode.util.Utils;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Search, folder contents, image browser and file operations. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * JUnit builds a new instance for each test, so this field holds the application of the test
     * being run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStatics() throws Exception {
        // blankj and FileProvider keep the first test's application and folders in statics; each test has its own
        Utils.init(app);
        // FileProvider keeps its path roots per authority in the private static sCache map.
        // Clearing it makes the next getUriForFile build the roots again from this test's external
        // files directory, which the share checks below depend on.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void searchListsMatchesRecordsKeywordAndTagSearchesAgain() throws Exception {
        // Three capture folders; two of the names contain "invoice".
        doc("invoice_2024-01-01 10:00", 2);
        doc("letter_2024-01-02 10:00", 1);
        doc("invoice2_2024-01-03 10:00", 3);
        // An empty folder and a plain file whose names also contain the keyword. The count of 2
        // below shows that only the two folders with pages are listed.
        new File(localFile(), "invoice_empty").mkdirs();
        new File(localFile(), "invoice.txt").createNewFile();
        FileSearchActivity activity = Robolectric.buildActivity(FileSearchActivity.class).setup().get();
        // A keyword with no match shows the empty-state view instead of the list. It is still
        // recorded, as the saved history below shows.
        search(activity, "invoice_none", R.id.text_no_search_file);
        search(activity, "invoice", R.id.list_search_file);
        RecyclerView list = activity.findViewById(R.id.list_search_file);
        assertEquals(2, list.getAdapter().getItemCount());
        ImageView cover = item(list, 0).findViewById(R.id.image_cover);
        assertEquals(8, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth()); // the first page, not the default
        // History is one comma-joined preference string in search order: "invoice_none" was
        // searched first, then "invoice".
        assertEquals("invoice_none,invoice", PrefsUtil.getValue("file_search_history", ""));
        // Opening a result starts the folder screen with the folder's path in intent_file_folder.
        // The order of the two matches is not fixed, so only the name prefix is checked.
        item(list, 0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SFileListActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(new File(open.getStringExtra("intent_file_folder")).getName().startsWith("invoice"));

        // A second search screen reads the stored history back and adds one tag view per entry.
        // Index 1 is the second keyword searched.
        FileSearchActivity again = Robolectric.buildActivity(FileSearchActivity.class).setup().get();
        FlexboxLayout tags = again.findViewById(R.id.search_history);
        assertEquals("invoice", ((TextView) tags.getChildAt(1)).getText().toString());
        // A tag press runs that keyword's search again. Results arrive later, so the test polls
        // until the list is visible with both matches.
        tags.getChildAt(1).performClick();
        RecyclerView list2 = again.findViewById(R.id.list_search_file);
        Waits.until(() -> list2.getVisibility() == View.VISIBLE && list2.getAdapter().getItemCount() == 2);
        // Clearing empties both the preference and the tag layout.
        again.findViewById(R.id.btn_clear_history).performClick();
        assertEquals("", PrefsUtil.getValue("file_search_history", ""));
        assertEquals(0, tags.getChildCount());
        // With the box emptied the button reads cancel and closes the screen.
        ((EditText) again.findViewById(R.id.input_search)).setText("");
        TextView button = again.findViewById(R.id.btn_search);
        assertEquals(app.getString(R.string.btn_cancel), button.getText().toString());
        button.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void folderShowsPagesAndBrowserPagesThroughThem() throws Exception {
        // A folder of three pages lists one row per page, and row 1 is "2.jpg", so rows follow
        // page order.
        SFileListActivity activity = open(doc("invoice_2024-01-01 10:00", 3));
        RecyclerView list = activity.findViewById(R.id.list_file);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("2.jpg", ((TextView) item(list, 1).findViewById(R.id.file_name)).getText().toString());
        // The row click only starts the browser, and its intent is then replayed to build that
        // screen. The browser shows a 1-based "position/total": index 1 of 3 reads "2/3".
        item(list, 1).performClick();
        Intent show = shadowOf(app).getNextStartedActivity();
        ImageShowActivity browser = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
        TextView position = browser.findViewById(R.id.text_position);
        assertEquals("2/3", position.getText().toString());
        ((ViewPager) browser.findViewById(R.id.img_browser_viewpager)).setCurrentItem(2);
        assertEquals("3/3", position.getText().toString());
    }

    @Test
    public void renameDeleteSaveAndShareDoWhatTheySay() throws Exception {
        // Granted up front because the save and share actions below work on shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = doc("invoice_2024-01-01 10:00", 3);
        SFileListActivity activity = open(dir);
        // The rename action opens a RenameDialog fragment tagged with the screen's class name.
        // Confirming it renames the folder on disk and the screen title.
        operate(activity, R.id.btn_file_rename);
        DialogFragment rename = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SFileListActivity");
        ((EditText) rename.requireDialog().findViewById(R.id.edit_file_name)).setText("renamed");
        rename.requireDialog().findViewById(R.id.btn_confirm).performClick();
        File renamed = new File(localFile(), "renamed");
        assertTrue(renamed.isDirectory() && !dir.exists());
        assertEquals("renamed", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());

        // Manager mode shows the edit bar. By what the steps below do, child 0 saves, child 1
        // shares and child 2 deletes.
        operate(activity, R.id.btn_file_manager);
        RecyclerView list = activity.findViewById(R.id.list_file);
        ViewGroup bar = activity.findViewById(R.id.layout_file_edit);
        check(list, 0);
        // Deleting the ticked first page removes 1.jpg and its row, so 3 pages become 2.
        bar.getChildAt(2).performClick();
        assertFalse(new File(renamed, "1.jpg").exists());
        assertEquals(2, list.getAdapter().getItemCount());
        // Nothing is ticked after the delete, so saving only shows the select-error toast.
        bar.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.file_manager_select_error), ShadowToast.getTextOfLatestToast());

        // Row 0 is now 2.jpg. Saving it adds exactly one image to MediaStore, and that image must
        // decode as a bitmap.
        check(list, 0);
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor saved = app.getContentResolver().query(images, new String[] {MediaStore.Images.Media._ID}, null, null, null)) {
            assertTrue(saved.getCount() == 1 && saved.moveToFirst());
            try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(images, saved.getLong(0)))) {
                assertNotNull(BitmapFactory.decodeStream(in));
            }
        }

        // Share starts a chooser whose EXTRA_INTENT carries the file URI in EXTRA_STREAM. Reading
        // through that URI must give the exact bytes of 2.jpg, which is still ticked after the
        // save.
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(renamed, "2.jpg").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void selectionSurvivesScrollingAndOnlyTheCheckedPageIsDeleted() throws Exception {
        // Twenty pages are more than one screen holds, so view holders get recycled.
        File dir = doc("invoice_2024-01-01 10:00", 20);
        SFileListActivity activity = open(dir);
        operate(activity, R.id.btn_file_manager);
        RecyclerView list = activity.findViewById(R.id.list_file);
        check(list, 0);
        // Holders scrolled out are rebound to other pages and back.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(R.id.layout_file_edit)).getChildAt(2).performClick();
        // 20 − 1 = 19 files remain. A tick carried onto a recycled holder would have deleted more
        // than one page.
        assertEquals(19, dir.list().length);
        assertFalse(new File(dir, "1.jpg").exists());
    }

    @Test
    public void renameDialogRestoredAfterTheProcessEndedCloses() throws Exception {
        // A one-page folder named plain "invoice".
        Intent intent = new Intent(app, SFileListActivity.class).putExtra("intent_file_folder", doc("invoice", 1).getPath());
        ActivityController<SFileListActivity> screen = Robolectric.buildActivity(SFileListActivity.class, intent).setup();
        operate(screen.get(), R.id.btn_file_rename);
        // The lambda clears RenameDialog's static path and listener, as a new process would start
        // without them. After recreation, no fragment with that tag remains.
        screen = Restore.afterProcessDeath(screen, () -> {
            RenameDialog.setFilePath(null);
            RenameDialog.setListener(null);
        });
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("SFileListActivity"));
    }

    @Test
    public void xlsInConversionFolderReachesTheX5Reader() throws Exception {
        // Files placed in the conversion folder are handed to a document reader on click instead
        // of the image browser.
        File dir = new File(app.getExternalFilesDir(""), "文档转换结果");
        dir.mkdirs();
        // A one-byte file: only the .xls extension decides the route, and the content is never
        // read here.
        Files.write(new File(dir, "table.xls").toPath(), new byte[] {1});
        // as on a device, the app's external files lie under the external storage
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir("").getParentFile().getParentFile().getParentFile().toPath());
        // The click leads to the reader's chooser dialog, whose class is checked by package
        // prefix.
        item(open(dir).findViewById(R.id.list_file), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // no X5 core here: X5's reader offers its own chooser
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().getClass().getName().startsWith("com.tencent.smtt."));
    }

    @Test
    public void docInConversionFolderOpensAsHtml() throws Exception {
        File dir = new File(app.getExternalFilesDir(""), "文档转换结果");
        dir.mkdirs();
        File doc = new File(dir, "report.doc");
        // The bundled model.doc asset is a real Word file, so there is content to convert.
        try (InputStream in = app.getAssets().open("model.doc")) {
            Files.copy(in, doc.toPath());
        }
        // A .doc row starts WebActivity with intent_url set to a file: URL of the HTML written
        // from it.
        item(open(dir).findViewById(R.id.list_file), 0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("intent_url");
        // Removing the "file:" prefix turns "file:/dir/x.html" into the path "/dir/x.html".
        String html = new String(Files.readAllBytes(new File(url.substring("file:".length())).toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("<html"));

        // The document path of the "huawei" channel hands the viewer the file with a read grant
        FileViewModel.Companion.openFile(doc.getPath());
        // The started intent is a chooser; the viewing intent sits in its EXTRA_INTENT.
        Intent view = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(view.getData());
        assertEquals("application/msword", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * Root folder that the search screen scans and where doc creates capture folders.
     */
    private File localFile() {
        return new File(app.getExternalFilesDir(""), "local_file");
    }

    /**
     * Writes pages named 1.jpg to N.jpg, each an 8×8 JPEG; that width is the value checked at the
     * search cover. With pages = 0 the folder is left empty.
     */
    private File doc(String name, int pages) throws Exception {
        File dir = new File(localFile(), name);
        dir.mkdirs();
        for (int i = 1; i <= pages; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".jpg"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return dir;
    }

    /**
     * Starts the folder screen on dir through the same extra that a search result uses.
     */
    private SFileListActivity open(File dir) {
        Intent intent = new Intent(app, SFileListActivity.class).putExtra("intent_file_folder", dir.getPath());
        return Robolectric.buildActivity(SFileListActivity.class, intent).setup().get();
    }

    /**
     * Searching finishes later, so after the click this polls until the view with id shown becomes
     * visible.
     */
    private static void search(FileSearchActivity activity, String keyword, int shown) {
        ((EditText) activity.findViewById(R.id.input_search)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
        Waits.until(() -> activity.findViewById(shown).getVisibility() == View.VISIBLE);
    }

    /**
     * The title-bar button opens a dialog of actions, taken as the latest dialog. The looper is
     * then idled so the picked action's posted work is done.
     */
    private static void operate(Activity activity, int button) {
        activity.findViewById(R.id.common_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the looper
        // is idled first to let the RecyclerView lay out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Ticks the row's checkbox directly, as a user tap would.
     */
    private static void check(RecyclerView list, int position) {
        ((CheckBox) item(list, position).findViewById(R.id.btn_check)).setChecked(true);
    }
}
