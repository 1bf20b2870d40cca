/*
 * Declares one method that takes a MessageDigest and may throw UnsupportedEncodingException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface DigestUpdater {
  void updateDigest(MessageDigest digest) throws UnsupportedEncodingException;
}
