/*
 * Produces one User-Agent string per process and reuses it. The platform WebView default is
 * preferred, with the JVM "http.agent" property as the fallback, and characters outside printable
 * ASCII are escaped.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

public class UserAgentHelper {

    /**
     * Set by the first call that finishes and returned unchanged by every later call.
     */
    private static String cachedUserAgent;

    /**
     * 获取默认 User-Agent，非可见 ASCII 字符转义为 unicode 形式，结果会被缓存
     */
    public static String getUserAgent(Context context) {
        if (cachedUserAgent != null) {
            return cachedUserAgent;
        }
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        cachedUserAgent = sb.toString();
        return cachedUserAgent;
    }
}
