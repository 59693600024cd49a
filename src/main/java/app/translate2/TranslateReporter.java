/*
 * Singleton whose reporting call writes only the errorContent text to the error log.
 */
package app.translate2;

import android.content.Context;

import app.log.Logger;
import app.network.OkHttpFetcher;

public final class TranslateReporter {
    public static final TranslateReporter INSTANCE = new TranslateReporter();

    private TranslateReporter() {

    }

    public final void reportTranslation(OkHttpFetcher okHttpNetworkFetcher,
                                        Context context, String resource,
                                        String content, String errorContent) {
        Logger.error("翻译报告，translateRepore errorContent = "+ errorContent);
    }
}
