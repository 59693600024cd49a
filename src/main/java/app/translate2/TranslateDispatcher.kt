/*
 * Turns request calls into messages handled on the dispatcher thread, which submits the network
 * work to the executor. requestTkk and requestTranslate only post messages. DispatcherHandler runs
 * performGetTkk or performTranslate, which submit a WorkerTask or a TranslateJob. Jobs report
 * through deliverSuccess or deliverFailure, which remove the job from pending, drop results of
 * cancelled jobs, and post a TranslateEvent to the main-thread handler. pending lets releaseJob
 * find and cancel an in-flight job by its task.
 */
package app.translate2

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import app.translate.LogHelper
import app.translate.TranslateConfig
import app.translate.TranslateHelper.TranslateCallback
import com.language.translatelib.common.NetworkUtils
import app.translate.bean.TranslateEvent
import app.translate.bean.TranslateTask
import app.network.OkHttpFetcher
import app.log.Logger
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * All requests are funnelled onto one HandlerThread; deliverFailure and deliverSuccess are called
 * from worker threads, so the pending map is a synchronized one.
 */
class TranslateDispatcher(
    private val mContext: Context, private val mMainThreadHandler: Handler,
    private val executor: ExecutorService?, private val mNetworkFetcher: OkHttpFetcher
) {
    /**
     * Declared above the init block, so the thread exists before init starts it.
     */
    private val dispatcherThread = DispatcherThread()
    private val dispatchHandler: DispatcherHandler
    /**
     * Keyed by TranslateTask equality, so an equal task submitted again replaces the earlier
     * entry.
     */
    private val pending: MutableMap<TranslateTask, TranslateJob>

    fun requestTkk() {
        val msg = dispatchHandler.obtainMessage(TranslateConfig.instance.msgGetTkk)
        dispatchHandler.sendMessage(msg)
    }

    fun requestTranslate(data: TranslateTask) {
        val msg = dispatchHandler.obtainMessage(TranslateConfig.instance.msgTranslate)
        msg.obj = data
        dispatchHandler.sendMessage(msg)
    }

    fun deliverFailure(
        job: TranslateJob?, resultCode: Int,
        translateCallback: TranslateCallback?
    ) {
        // job is null for failures raised before any job exists (shutdown, offline). These are
        // always delivered.
        if (job != null) {
            pending.remove(job.data)
            // A cancelled job's entry is still removed, but its callback is never invoked.
            if (job.isTaskCancelled()) return
        }
        val data = TranslateEvent(resultCode, null, translateCallback)
        Logger.debug("分发得到翻译失败的结果是:" + data.translateContent + ";translateResultCode====" + resultCode)
        // The result code is reused as what. The main handler ignores what and reads only obj.
        val msg = mMainThreadHandler.obtainMessage(resultCode)
        msg.obj = data
        mMainThreadHandler.sendMessage(msg)
    }

    fun deliverSuccess(
        job: TranslateJob?, resultCode: Int,
        listener: TranslateCallback, content: String
    ) {
        if (job != null) {
            pending.remove(job.data)
            if (job.isTaskCancelled()) return
        }
        val data = TranslateEvent(resultCode, content, listener)
        Logger.debug("分发得到翻译成功的结果是:" + data.translateContent + ";translateResultCode====" + resultCode)
        val msg = mMainThreadHandler.obtainMessage(resultCode)
        msg.obj = data
        mMainThreadHandler.sendMessage(msg)
    }

    /**
     * Runs on the dispatcher thread. The entry is removed only when cancelTask succeeds. Otherwise
     * it stays until the job's own deliver call removes it.
     */
    private fun releaseJob(data: TranslateTask) {
        val job = pending[data]
        if (job != null) {
            job.detach(data)
            if (job.cancelTask()) {
                pending.remove(data)
            }
        }
    }

    private fun performGetTkk() {
        // A fetch on a shut-down executor is only logged. It has no listener to notify.
        if (executor!!.isShutdown) {
            LogHelper.log(TranslateConfig.instance.libraryName, "Dispatcher performGetTkk service is shutdown!")
            return
        }
        val tkkTask = WorkerTask(this, mNetworkFetcher, mContext)
        val taskFuture: Future<*> = executor.submit(tkkTask)
        // The future is attached after submit, so the task cannot see its own future until submit
        // has returned.
        tkkTask.attachFuture(taskFuture)
    }

    private fun performTranslate(data: TranslateTask) {
        if (executor!!.isShutdown) {
            LogHelper.log(TranslateConfig.instance.libraryName, "Dispatcher performTranslate service is shutdown!")
            // A translate on a shut-down executor fails at once with shutdownCode and no job.
            deliverFailure(null, TranslateConfig.instance.shutdownCode, data.listener)
            return
        }
        // When offline, no job is created and the failure is delivered at once.
        val hasNet = NetworkUtils.isConnected(mContext)
        if (hasNet) {
            val job = TranslateJob(mContext, this, data, mNetworkFetcher)
            // Stored before submit, so a very fast job's deliver call still finds and removes it.
            pending[data] = job
            // setTask runs after submit returns, so the job may already be running before it holds
            // its Future.
            job.setTask(executor.submit(job))
        } else {
            deliverFailure(null, TranslateConfig.instance.failureCode, data.listener)
        }
    }

    /**
     * msgTranslate means translate, msgGetTkk means fetch TKK, and msgRelease means release; any
     * other what value is ignored.
     */
    private class DispatcherHandler(looper: Looper, private val dispatcher: TranslateDispatcher) :
        Handler(looper) {
        /**
         * Branches are checked in this order, so if two config codes were equal, the earlier
         * branch would take the message.
         */
        override fun handleMessage(msg: Message) {
            val flag = msg.what
            if (flag == TranslateConfig.instance.msgTranslate) {
                dispatcher.performTranslate(msg.obj as TranslateTask)
            } else if (flag == TranslateConfig.instance.msgGetTkk) {
                dispatcher.performGetTkk()
            } else if (flag == TranslateConfig.instance.msgRelease) {
                val data = msg.obj
                // A release message without a task is ignored.
                if (data != null) {
                    dispatcher.releaseJob(data as TranslateTask)
                }
            }
        }
    }

    /**
     * Background priority keeps dispatching from competing with the UI thread.
     */
    class DispatcherThread : HandlerThread("talpa_translate", Process.THREAD_PRIORITY_BACKGROUND) { }

    init {
        // The thread must be started before its looper is read. getLooper waits until the started
        // thread has prepared its looper.
        dispatcherThread.start()
        dispatchHandler = DispatcherHandler(dispatcherThread.looper, this)
        pending = Collections.synchronizedMap(LinkedHashMap<TranslateTask, TranslateJob>())
    }
}
