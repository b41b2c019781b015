// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import android.util.Log;

import java.util.Arrays;

/** The measurement log: each channel writes its message and arguments to the Android log. */
public final class Logger {
    public final ErrorLog errorLog = new ErrorLog();
    public final WarnLog warnLog = new WarnLog();

    public static LogEntry entryFor(String appId) {
        return new LogEntry(appId);
    }

    public static final class ErrorLog {
        public void error(Object... parts) {
            Log.e("FA", Arrays.toString(parts));
        }
    }

    public static final class WarnLog {
        public void warn(Object... parts) {
            Log.w("FA", Arrays.toString(parts));
        }
    }
}
