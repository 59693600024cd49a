/*
 * Drives TranslateActivity, with a StandInServer started for each test. Text arrives through
 * intent_translate_text. translate picks both spinners by position, presses the button next to the
 * source spinner, and waits for the loading dialog to close before reading text_out. The tests
 * check that the picked target and source languages change the result, that copy puts the shown
 * output on the clipboard, and that empty text sends nothing.
 */
package cn.taltelix.scanner.ui.orc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The translate screen's side: the picked languages reach the translation, the output shows, copy. */
@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {
    /**
     * Started before and stopped after every test.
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

    private TranslateActivity open(String text) {
        Intent intent = new Intent();
        // A null text leaves the extra out, so the screen starts with nothing to translate.
        if (text != null) intent.putExtra("intent_translate_text", text);
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    /** Picks the languages (spinner positions) and presses translate; returns the output shown. */
    private String translate(TranslateActivity activity, int source, int target) {
        ((Spinner) activity.findViewById(R.id.source_language_spinner)).setSelection(source);
        ((Spinner) activity.findViewById(R.id.out_language_spinner)).setSelection(target);
        // Idling lets the spinners' selection callbacks run before the translate press reads them.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(R.id.source_language_spinner).getParent()).getChildAt(1).performClick();
        // The loading dialog stays up until the translation comes back.
        Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Whatever text_out shows once the dialog has closed.
        return ((TextView) activity.findViewById(R.id.text_out)).getText().toString();
    }

    @Test
    public void translatesToThePickedLanguageAndCopies() {
        TranslateActivity activity = open("hello world");
        // The same screen translates twice, and the second result replaces the first in text_out.
        assertEquals("bonjour monde", translate(activity, 0, 2));
        assertEquals("你好 世界", translate(activity, 0, 1));

        // Copy takes what text_out shows now, which is the second translation.
        activity.findViewById(R.id.text_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好 世界", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePickedSourceLanguageReachesTheRequest() {
        TranslateActivity activity = open("hello world");
        // Read as Japanese, the English words are unknown and stay as they are; read as English they translate.
        assertEquals("hello world", translate(activity, 4, 2));
        assertEquals("bonjour monde", translate(activity, 5, 2));
    }

    @Test
    public void emptySourceTextIsNotSent() {
        // Without the extra, pressing translate shows no loading dialog, since none was ever shown
        // in this test, and leaves the output empty.
        TranslateActivity activity = open(null);
        ((ViewGroup) activity.findViewById(R.id.source_language_spinner).getParent()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", ((TextView) activity.findViewById(R.id.text_out)).getText().toString());
    }
}
