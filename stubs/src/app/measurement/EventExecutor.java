// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The measurement worker thread: checkThread fails when called from another thread. */
public class EventExecutor {
    private final Thread thread;

    public EventExecutor(Thread thread) {
        this.thread = thread;
    }

    public void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Runs the task on a thread of its own; the caller waits on the returned future. */
    public <V> FutureTask<V> submit(Callable<V> task) {
        FutureTask<V> future = new FutureTask<>(task);
        new Thread(future, "Measurement Worker").start();
        return future;
    }
}
