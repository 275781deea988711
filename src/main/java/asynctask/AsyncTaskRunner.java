/*
 * Runs a SignInLoader's background work and carries its result back to the main thread. Field
 * initialization builds a TaskCallable and a mode-0 AsyncTaskFuture around this runner. When that
 * future completes it calls postResult, which wraps the value in a TaskResult and sends it to a
 * ResultHandler on the main looper. released suppresses posting, cancelled steers the handler, and
 * doneSignal opens once the handler has dealt with the result.
 */
package asynctask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callables.TaskCallable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import loader.SignInLoader;
import threads.PoolThreadFactory;

public final class AsyncTaskRunner implements Runnable {
    public final SignInLoader host;
    /**
     * Starts at 1; ResultHandler sets it to 3 after handling the result.
     */
    public volatile int state;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    /**
     * Field initializers run in order, so worker exists before future wraps it.
     */
    public final TaskCallable worker =
            new TaskCallable(this, 5);
    public final AsyncTaskFuture future =
            new AsyncTaskFuture(this, worker);
    public final CountDownLatch doneSignal = new CountDownLatch(1);
    /**
     * Created lazily under the class lock in postResult and shared by all runners.
     */
    public static ResultHandler mainHandler;
    /**
     * Five core threads, up to 128 in total, a one-second keep-alive for idle extra threads and a
     * queue of 10. Once threads and queue are full, the default policy rejects further tasks with
     * RejectedExecutionException.
     */
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR =
            new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(10), new PoolThreadFactory(1));

    public static volatile ThreadPoolExecutor sharedExecutor = DEFAULT_EXECUTOR;

    public AsyncTaskRunner(SignInLoader host) {
        this.host = host;
        state = 1;
    }

    // Waits up to five seconds for the clients that still have pending work.
    public final void awaitClients() {
        final SignInLoader host = this.host;
        int pendingClients = 0;
        // Counts the clients for which h(host) is true; that count is the number of semaphore
        // permits to wait for.
        for (final GoogleApiClient client : (Set<GoogleApiClient>) host.clients) {
            if (client.h(host)) {
                pendingClients++;
            }
        }

        try {
            // The boolean result is ignored, so the method returns after at most five seconds
            // whether or not the permits arrive. With zero pending clients it returns at once.
            host.semaphore.tryAcquire(pendingClients, 5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader",
                    "Unexpected InterruptedException", e);
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        host.executePendingTask();
    }

    public final void postResult(Object result) {
        Handler handler;
        // Guarded by the class lock so concurrent runners end up sharing one handler.
        synchronized (AsyncTaskRunner.class) {
            if (mainHandler == null) {
                mainHandler = new ResultHandler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        // The message carries this runner along with the result, so the handler can reach the
        // runner's loader.
        handler.obtainMessage(MESSAGE_POST_RESULT, new TaskResult(this, result))
                .sendToTarget();
    }

    static final int MESSAGE_POST_RESULT = 0x1;
}
