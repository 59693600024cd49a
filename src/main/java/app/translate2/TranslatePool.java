/*
 * Thread pool with exactly one worker and an unbounded queue, so submitted tasks run one at a time
 * in the order they were submitted. Its factory wraps each task in a thread that lowers its own
 * priority to Android's background level before running.
 */
package app.translate2;

import android.os.Process;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TranslatePool extends ThreadPoolExecutor {
  private static final int CORE_POOL_SIZE = 1;

  public TranslatePool() {
    // Core and maximum size are both 1, and the LinkedBlockingQueue has no capacity limit, so the
    // pool never grows and the zero keep-alive has no effect.
    super(CORE_POOL_SIZE, CORE_POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue(), new WorkerThreadFactory());
  }

  public static final class WorkerThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
      Intrinsics.checkNotNullParameter(r, "r");
      return new PriorityThread(r);
    }
  }

  private static final class PriorityThread extends Thread {
    public PriorityThread(Runnable r) {
      super(r);
      Intrinsics.checkNotNullParameter(r, "r");
    }

    @Override
    public void run() {
      // setThreadPriority applies to the calling thread, so it has to run inside run() on the
      // worker itself and not in the constructor.
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      super.run();
    }
  }
}
