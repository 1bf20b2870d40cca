package unnamed;

/** Something that holds a file descriptor; EmptyDescriptorHolder holds none. */
public interface FileDescriptorHolder {
}
