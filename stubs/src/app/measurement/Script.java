// Stand-in for the Play services measurement script interpreter's internals that app/common/AppUtils.java calls
// (play-services-measurement has them only under obfuscated names): its values, the array, the function, the
// control value, the evaluation context and the argument-count checks; only the members the copy calls.
package app.measurement;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class Script {
    private Script() {}

    /** A value of the script language. */
    public interface Value {
        Boolean asBoolean();
    }

    /** A number; false when 0 or NaN. */
    public static final class Number implements Value {
        public final double value;

        public Number(double value) {
            this.value = value;
        }

        @Override
        public Boolean asBoolean() {
            return !Double.isNaN(value) && value != 0;
        }
    }

    /** A sparse array: the elements set, by index. */
    public static final class Array implements Value {
        private final TreeMap<Integer, Value> elements = new TreeMap<>();
        private int length;

        public Iterator<Integer> indices() {
            return elements.keySet().iterator();
        }

        public boolean has(int index) {
            return elements.containsKey(index);
        }

        public Value get(int index) {
            return elements.get(index);
        }

        public void set(int index, Value value) {
            elements.put(index, value);
            length = Math.max(length, index + 1);
        }

        public int length() {
            return length;
        }

        @Override
        public Boolean asBoolean() {
            return true;
        }
    }

    /** A function value. */
    public abstract static class Function implements Value {
        public abstract Value call(Context context, List<Value> args);

        @Override
        public Boolean asBoolean() {
            return true;
        }
    }

    /** The value of a break, continue or return statement, which ends what runs. */
    public static final class Control implements Value {
        public final String kind;

        public Control(String kind) {
            this.kind = kind;
        }

        @Override
        public Boolean asBoolean() {
            return true;
        }
    }

    /** Where a script runs; a plain value evaluates to itself. */
    public static class Context {
        public Value evaluate(Value value) {
            return value;
        }
    }

    public static void requireAtLeast(int count, List<?> args, String name) {
        if (args.size() < count) {
            throw new IllegalArgumentException(name + " requires at least " + count + " parameters");
        }
    }

    public static void requireAtMost(int count, List<?> args, String name) {
        if (args.size() > count) {
            throw new IllegalArgumentException(name + " requires at most " + count + " parameters");
        }
    }
}
