/*
 * Runnable built from a dispatcher, a fetcher and a context. The constructor rejects null for any
 * of the three but keeps only the context.
 */
package app.translate2;

import android.content.Context;

import app.network.OkHttpFetcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Future;

public final class WorkerTask implements Runnable {
  private final Context context;

  public WorkerTask(TranslateDispatcher mDispatcher, OkHttpFetcher mNetworkFetcher, Context context) {
    Intrinsics.checkNotNullParameter(mDispatcher, "mDispatcher");
    Intrinsics.checkNotNullParameter(mNetworkFetcher, "mNetworkFetcher");
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  public final void attachFuture(Future<?> future) {
  }

  @Override
  public void run() {
  }
}
