/*
 * Process-wide entry point that owns a TranslatePool executor, an OkHttpFetcher over the shared
 * HttpClient, and a TranslateDispatcher wired to a main-looper Handler. Construction clears
 * TkkCache and then posts a requestTkk. translate only queues tasks on the dispatcher, and results
 * come back as TranslateEvent messages whose callbacks run on the main thread.
 */
package app.translate

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.translate.bean.TranslateEvent
import app.translate.bean.TranslateTask
import app.translate2.TkkCache
import app.translate2.TranslateDispatcher
import app.translate2.TranslatePool
import app.network.OkHttpFetcher
import app.log.Logger
import app.net.HttpClient
import java.util.concurrent.ExecutorService

class TranslateHelper private constructor(context: Context) {
    private val networkFetcher: OkHttpFetcher
    private val dispatcher: TranslateDispatcher
    private var executor: ExecutorService? = null

    init {
        // executor's initializer has just run, so this check always passes and a new TranslatePool
        // is created.
        if (executor == null) {
            executor = TranslatePool()
        }
        // The cast makes Kotlin read the Java field Companion, not the nested class of that name.
        networkFetcher = OkHttpFetcher((HttpClient.Companion as HttpClient.Companion).instance.client)
        dispatcher = TranslateDispatcher(
            context.applicationContext, resultHandler,
            executor, networkFetcher
        )
        // The cache is cleared before initialize posts the fetch request.
        TkkCache.INSTANCE.store(null)
        initialize()
    }

    /**
     * Each call posts one more msgGetTkk message to the dispatcher.
     */
    fun initialize(): Unit {
        LogHelper.log(TranslateConfig.instance.libraryName, "TranslateHelper start1")
        dispatcher.requestTkk()
    }

    fun translate(data: TranslateTask) {
        dispatcher.requestTranslate(data)
    }

    interface TranslateCallback {
        fun onResult(resultCode: Int, translateContent: String?)
    }

    companion object {
        @Volatile
        private var instance: TranslateHelper? = null

        /**
         * One main-looper handler is shared by every instance. Each message's obj must be a
         * TranslateEvent, and a null callback means the result is only logged.
         */
        private val resultHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val data: TranslateEvent = msg.obj as TranslateEvent
                Logger.info("TranslateHelper中Handler接收到的 resultCode = "
                        + data.translateResultCode
                        + "; 翻译内容："
                        + data.translateContent)
                data.translateCallback?.onResult(data.translateResultCode, data.translateContent)
            }
        }

        fun obtain(context: Context): TranslateHelper? {
            if (instance == null) {
                synchronized(TranslateHelper::class.java) {
                    if (instance == null) {
                        instance = TranslateHelper(context)
                    }
                }
            }
            return instance
        }
    }
}
