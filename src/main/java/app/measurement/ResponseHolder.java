/*
 * Holds a name, an origin and a byte array together in final fields set once by the constructor.
 */
package app.measurement;

public final class ResponseHolder {
    public final byte[] bytes;
    public final String name;
    public final String origin;

    public ResponseHolder(String name, String origin, byte[] bytes) {
        super();
        this.bytes = bytes;
        this.name = name;
        this.origin = origin;
    }
}
