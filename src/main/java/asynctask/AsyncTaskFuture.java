/*
 * A FutureTask whose completion hook delivers its value according to a mode fixed by the
 * constructor. Mode 0 belongs to an AsyncTaskRunner and posts the value, or null on cancellation,
 * through the runner's postResult unless the runner has been released. Mode 1 wraps a plain
 * Callable whose result must be a TaskOutcome and hands it to the OutcomeTask held in owner, then
 * clears owner.
 */
package asynctask;

import android.util.Log;

import callables.TaskCallable;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import results.OutcomeTask;
import results.TaskOutcome;

public final class AsyncTaskFuture extends FutureTask {
    public final int mode;
    /**
     * In mode 1 this must be assigned after construction and before completion, because that
     * constructor leaves it null and done casts it.
     */
    public Object owner;

    public AsyncTaskFuture(Callable callable) {
        super(callable);
        mode = 1;
    }

    public AsyncTaskFuture(AsyncTaskRunner runner, TaskCallable callable) {
        super(callable);
        mode = 0;
        owner = runner;
    }

    @Override // java.util.concurrent.FutureTask
    public final void done() {
        // Mode 0 posts the runner's result; any other mode hands the outcome to the owning task.
        switch (mode) {
            case 0: {
                final AsyncTaskRunner runner = (AsyncTaskRunner) this.owner;
                try {
                    // get returns at once, since done runs only after the future has finished.
                    final Object value = get();
                    if (!runner.released.get()) {
                        runner.postResult(value);
                    }
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e) {

                    // A failure inside the callable is rethrown, keeping the original cause, on
                    // whichever thread finished the future.
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    // Cancellation still posts, with null, so the handler can do its bookkeeping
                    // and open the latch.
                    if (!runner.released.get()) {
                        runner.postResult(null);
                    }
                } catch (Throwable t) {
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            t);
                }
                break;
            }
            default:
                try {
                    // A cancelled mode-1 future delivers nothing to its owner.
                    if (!isCancelled()) {
                        try {
                            Object value = get();
                            ((OutcomeTask) owner).setOutcome((TaskOutcome) value);
                        } catch (InterruptedException | ExecutionException e) {
                            ((OutcomeTask) owner).setOutcome(new TaskOutcome(e));
                        }
                    }
                } finally {
                    // Runs on every mode-1 path, so the owner reference is dropped even when
                    // delivery throws.
                    owner = null;
                }
        }

    }
}
