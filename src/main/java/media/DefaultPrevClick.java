package media;

/** The default kind of a settings Descriptor. */
public final class DefaultPrevClick implements PrevClick {
}
