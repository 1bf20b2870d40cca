/*
 * Both methods always throw. throwIllegalState uses prefix then msg as the message; throwFormatted
 * uses String.format(msg, args).
 */
package unnamed;

public final class ErrorThrower {
  public static void throwIllegalState(Object msg, String prefix) {
    throw new IllegalStateException( new StringBuilder(prefix).append(msg).toString());
  }

  public static void throwFormatted(String msg, Object[] args) {
    throw new com.xiaomi.mipush.sdk.v.a(String.format(msg, args));
  }
}
