package settings;

/** The default kind of a settings Descriptor. */
public final class DefaultDescriptorKind implements DescriptorKind {
}
