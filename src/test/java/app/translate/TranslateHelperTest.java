/*
 * Robolectric tests that run TranslateHelper against StandInServer. They set TranslateEndpoints
 * flags so the server refuses chosen endpoints, and they read each callback as "code:result".
 * @After clears both flags and stops the server, so each test starts with every endpoint up.
 */
package app.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import app.translate.bean.TranslateTask;

import cn.taltelix.scanner.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.TranslateEndpoints;

/** The library's paths: Google's gtx, the tk-signed older request, the Bing fallback, and failure. */
@RunWith(RobolectricTestRunner.class)
public class TranslateHelperTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stop() {
        TranslateEndpoints.googleDown = false;
        TranslateEndpoints.gtxDown = false;
        server.stop();
    }

    /**
     * Keeps only the first callback. Waits drives the main looper until it arrives and fails after
     * 20 seconds.
     */
    private static String translate(String text, String from, String to) {
        List<String> results = new ArrayList<>();
        TranslateHelper.Companion.obtain(RuntimeEnvironment.getApplication())
                .translate(new TranslateTask(text, from, to, "cn.taltelix.scanner", (code, result) -> results.add(code + ":" + result)));
        Waits.until(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void googleThenTokenSignedRequestThenBing() {
        // On success the test expects code 4 followed by the translated text.
        assertEquals("4:bonjour monde", translate("hello world", "", "fr"));
        // gtx refused: the older request only answers with the token gettk.js computes.
        TranslateEndpoints.gtxDown = true;
        assertEquals("4:merci, ami", translate("thank you, friend", "", "fr"));
        // Google refused: Bing answers, the text's & # + % intact.
        TranslateEndpoints.googleDown = true;
        assertEquals("4:こんにちは & 世界 #1 + 100%", translate("hello & world #1 + 100%", "", "ja"));
    }

    @Test
    public void anUnreachableServerOrNoNetworkEndsInFailure() {
        // Points StandInServer.PROPERTY at port 1 on the loopback address; the test expects code 5
        // with a null result.
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:1");
        assertEquals("5:null", translate("hello", "", "fr"));
        // Removes the active network from the shadow ConnectivityManager, so the second call runs
        // with no connection and must fail the same way.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("5:null", translate("hello", "", "fr"));
    }
}
