/*
 * Runs on the main looper and completes a runner's work for its SignInLoader. A cancelled runner
 * only clears the loader's cancellingTask and starts the next pending task, and only when it is
 * the runner being cancelled. Otherwise, if the runner is still the loader's current task and the
 * loader is not abandoned, it clears task and publishes the result to the loader's LiveData. Both
 * paths count down doneSignal in a finally block and then set the runner's state to 3.
 */
package asynctask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.CountDownLatch;

import loader.SignInLoader;

public final class ResultHandler extends Handler {

    public ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        final TaskResult result = (TaskResult) msg.obj;
        switch (msg.what) {
            case AsyncTaskRunner.MESSAGE_POST_RESULT:
                final AsyncTaskRunner task = result.task;
                // TaskResult keeps the posted value in the first slot of data.
                final Object res = result.data[0];
                if (task.cancelled.get()) {
                    CountDownLatch latch = task.doneSignal;
                    try {
                        final SignInLoader host = task.host;
                        // Only the runner the loader is cancelling may clear that slot and start
                        // the next task; any other runner changes nothing here.
                        if (host.cancellingTask == task) {
                            SystemClock.uptimeMillis();
                            host.cancellingTask = null;
                            host.executePendingTask();
                        }
                    } finally {
                        // In finally, so threads waiting on doneSignal are released even if
                        // starting the next task throws.
                        latch.countDown();
                    }
                } else {
                    CountDownLatch latch = task.doneSignal;
                    try {
                        final SignInLoader host = task.host;
                        if (host.task == task) {
                            // For an abandoned loader the result is dropped and task stays set.
                            if (!host.abandoned) {
                                SystemClock.uptimeMillis();
                                host.task = null;
                                MutableLiveData data = host.liveData;
                                if (data != null) {
                                    // setValue may only be called on the main thread; postValue is
                                    // used from any other looper.
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        data.setValue(res);
                                    } else {
                                        data.postValue(res);
                                    }
                                }
                            }
                        } else if (host.cancellingTask == task) {
                            // A result from the runner being cancelled that was not flagged
                            // cancelled is handled the same way as a cancelled one.
                            SystemClock.uptimeMillis();
                            host.cancellingTask = null;
                            host.executePendingTask();
                        }
                    } finally {
                        latch.countDown();
                    }
                }
                // Set on every path, including when the runner no longer matches either loader
                // slot.
                task.state = 3;
                break;
        }
    }

}
