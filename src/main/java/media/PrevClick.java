package media;

/** The kind of a settings Descriptor. */
public interface PrevClick {
}
