/*
 * Robolectric tests for Home. Documents are made as folders of JPEG pages under local_file, and
 * home() builds MainActivity and waits for its list or its empty state. Helpers read texts or find
 * views by depth-first search. The tests cover newest-first order with page counts, the first-run
 * consent dialog and its stored agreement, the empty state, and the screens opened by the text
 * card, the image button and the avatar.
 */
package cn.taltelix.scanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.ui.camera.CameraActivity;
import cn.taltelix.scanner.ui.file.FileSearchActivity;
import cn.taltelix.scanner.ui.user.LoginActivity;
import cn.taltelix.scanner.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Either view may become visible depending on whether documents exist; Waits fails after 20
     * seconds if neither does.
     */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.until(() -> home.findViewById(R.id.list_file).getVisibility() == View.VISIBLE
                || home.findViewById(R.id.layout_folder_empty).getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * Pages are named 1.jpg up to pages.jpg, each an 8×8 JPEG.
     */
    private static void folder(String name, int pages, long modified) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "local_file/" + name);
        dir.mkdirs();
        for (int i = 1; i <= pages; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".jpg"))) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Set after the pages are written, because writing them updates the folder's time, which
        // the list order depends on.
        dir.setLastModified(modified);
    }

    /**
     * Joins the texts depth-first, each followed by "|". A TextView ends the recursion, so a row
     * with name, date and count reads like "contract|…|3|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void listsDocumentsNewestFirstAndAsksForConsent() throws Exception {
        long now = System.currentTimeMillis();
        // receipts is 7,200,000 ms older than contract, so contract must come first.
        folder("receipts", 1, now - 2 * 3600_000);
        folder("contract", 3, now);
        MainActivity home = home();

        RecyclerView list = home.findViewById(R.id.list_file);
        // Measures and lays out by hand so the RecyclerView creates its rows; 2000 px is tall
        // enough for both.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        assertEquals(2, list.getChildCount());
        // Matches the name first and the page count last, with any texts in between.
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).matches("contract\\|.*\\|3\\|"));
        assertTrue(texts(list.getChildAt(1)), texts(list.getChildAt(1)).matches("receipts\\|.*\\|1\\|"));

        // First run: the consent dialog; its two links open the agreement and the policy.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.privacy_policy_content);
        // Spans come back in text order: the agreement link, then the policy link.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        // getNextStartedActivity consumes the intent, so each call returns what the click just
        // before it started.
        Intent agreement = shadowOf(home).getNextStartedActivity();
        links[1].onClick(content);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("intent_url").endsWith("/userservice"));
        assertTrue(privacy.getStringExtra("intent_url").endsWith("/privacy"));

        // Agreeing is stored, so the next start asks no more.
        dialog.findViewById(R.id.btn_confirm).performClick();
        Waits.until(() -> !dialog.isShowing());
        assertEquals(true, PrefsUtil.getValue("PrivacyPolicyDialog", false));
        // Counts dialogs before building Home again; an equal count afterwards means no new dialog
        // appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        home();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void showsTheEmptyStateWithoutDocuments() {
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_folder_empty).getVisibility());
        // GONE rather than INVISIBLE, so the empty list takes no space.
        assertEquals(View.GONE, home.findViewById(R.id.list_file).getVisibility());
    }

    @Test
    public void cardsMenuAndAvatarOpenTheirScreens() {
        // Granted up front, so the card click is tested with the camera permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = home();
        // findText returns the label; the loop below climbs to its first clickable ancestor, which
        // takes the card's click.
        View textCard = findText(home.getWindow().getDecorView(), home.getString(R.string.main_menu_text));
        while (!textCard.isClickable()) textCard = (View) textCard.getParent();
        textCard.performClick();
        Waits.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("function_text", camera.getStringExtra("function_name"));

        // Takes the first ImageButton in depth-first order, which the test expects to open search.
        findButton(home.getWindow().getDecorView()).performClick();
        Waits.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(FileSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.image_app_icon).performClick();
        Waits.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first match in child order, or null if the tree has no ImageButton.
     */
    private static View findButton(View view) {
        if (view instanceof android.widget.ImageButton) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
