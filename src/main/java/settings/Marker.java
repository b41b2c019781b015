/*
 * Empty marker type; both constructors store nothing and ignore their argument.
 */
package settings;

public final class Marker {

    public Marker() { }

    public Marker(int i) { }
}
