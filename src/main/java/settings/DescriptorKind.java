package settings;

/** The kind of a settings Descriptor. */
public interface DescriptorKind {
}
