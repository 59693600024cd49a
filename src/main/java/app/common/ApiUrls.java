/*
 * Reports whether the device locale is Chinese and supplies the translate-list address, both
 * through a single companion instance.
 */
package app.common;

import java.util.Locale;

public final class ApiUrls {
    public static final Companion Companion = new Companion();
    private static String translateListUrl = "http://config.example/downloader/configure/translate/list";

    public static final class Companion {

        private Companion() {
        }

        public final boolean isChineseLocale() {
            String language = Locale.getDefault().getLanguage();
            // Reads the locale on every call, so a runtime locale change is seen at once; for
            // example, "zh" gives true and "en" gives false.
            return language.endsWith("zh");
        }

        public final String getTranslateListUrl() {
            return ApiUrls.translateListUrl;
        }
    }
}
