package unnamed;

/** Encodes and decodes a string value; the first argument names the value. */
public interface StringCodec {
    String encodeBase64(String key, String value);

    String decodeBase64(String key, String value);
}
