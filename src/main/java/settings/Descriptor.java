package settings;

public final class Descriptor {

    public final String title;
    public final String subtitle;
    public final String artist;
    public final String album;
    public final DescriptorKind kind;
    public final String genre;
    public final String source;
    public final String path;
    public final int priority;

    /**
     * The kind parameter is a DefaultDescriptorKind stored in a DescriptorKind field; all arguments are
     * stored unchecked, nulls included.
     */
    public Descriptor(String t, String st, String ar, String al, DefaultDescriptorKind k, String g, String s, String p, int pr) {
        this.title = t;
        this.subtitle = st;
        this.artist = ar;
        this.album = al;
        this.kind = k;
        this.genre = g;
        this.source = s;
        this.path = p;
        this.priority = pr;
    }
}
