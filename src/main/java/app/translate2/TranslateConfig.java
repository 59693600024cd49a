/*
 * Builds TranslateRequest objects for the two translation paths. createConfig assembles a request
 * from values already saved in the "config" preferences and chooses its base URL by locale.
 * createDefaultConfig returns a fixed request with the Microsoft service name and a
 * locale-dependent pair of endpoints. Both read the locale through ApiUrls at call time.
 */
package app.translate2;

import android.content.Context;

import app.translate.request.TranslateRequest;
import app.common.ApiUrls;
import app.common.PrefsHelper;

public final class TranslateConfig {
    /**
     * Returned through defaultServiceName() as the service name of every default config.
     */
    private static final String serviceName = "microsoft";
    public static final ConfigFactory FACTORY = new ConfigFactory();
    public static final String getServiceName() {
        return serviceName;
    }

    public static final class ConfigFactory {
        private ConfigFactory() {
        }

        public final TranslateRequest createConfig(Context context){
            // Keys are read exactly as they were stored, "resourse" included, and a missing key
            // gives "" as PrefsHelper returns it.
            String resource = PrefsHelper.getString(context, "resourse");
            String requestUrl = PrefsHelper.getString(context, "requestUrl");
            String api = PrefsHelper.getString(context, "api");
            String fromKey = PrefsHelper.getString(context, "fromKey");
            String toKey = PrefsHelper.getString(context, "toKey");
            String wordKey = PrefsHelper.getString(context, "wordKey");
            String googleParameters = PrefsHelper.getString(context, "googleParameters");
            String googleResolutionRule = PrefsHelper.getString(context, "googleResolutionRule");
            String googleRule = PrefsHelper.getString(context, "googleRule");
            String baseUrl ;
            // In a Chinese locale, a saved requestUrl overrides the CN Google URL, which is used
            // only when the saved value is empty. Other locales always use the COM URL and ignore
            // the saved value.
            if (ApiUrls.Companion.isChineseLocale()) {
                if (requestUrl == null || requestUrl.equals("")) {
                    baseUrl = app.translate.TranslateConfig.instance.getGoogleCnUrl();
                } else {
                    baseUrl = requestUrl;
                }
            } else {
                baseUrl = app.translate.TranslateConfig.instance.getGoogleComUrl();
            }
            return new TranslateRequest(
                    resource,
                    baseUrl,
                    api,
                    googleParameters,
                    fromKey,
                    toKey,
                    wordKey,
                    googleRule,
                    googleResolutionRule
            );
        }

        public final TranslateRequest createDefaultConfig() {
            String defaultServiceUrl;
            String defaultServiceAlternateUrl;
            if (ApiUrls.Companion.isChineseLocale()) {
                defaultServiceUrl = app.translate.TranslateConfig.instance.getBingCnUrl();
                defaultServiceAlternateUrl = app.translate.TranslateConfig.instance.getBingCnAltUrl();
            } else {
                defaultServiceUrl = app.translate.TranslateConfig.instance.getBingComUrl();
                defaultServiceAlternateUrl = app.translate.TranslateConfig.instance.getBingComAltUrl();
            }
            // Arguments are positional literals, and their order must match this TranslateRequest
            // constructor, which takes 17 arguments against the 9 that createConfig uses. Moving
            // one changes what it means.
            return new TranslateRequest(
                    null,
                    defaultServiceName(),
                    defaultServiceUrl,
                    defaultServiceAlternateUrl,
                    "",
                    "from",
                    "to",
                    "text",
                    "mtstkn,_EDGE_S,_EDGE_V,MUID,MUIDB",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "obj:translationResponse",
                    "text",
                    0L
            );
        }

        public final String defaultServiceName() {
            return TranslateConfig.getServiceName();
        }
    }

}
