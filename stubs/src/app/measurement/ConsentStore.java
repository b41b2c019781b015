// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** The stored consent state: the user id, changed on the worker thread. */
public final class ConsentStore extends EventExecutor {
    public String userId;

    public ConsentStore(Thread worker) {
        super(worker);
    }
}
