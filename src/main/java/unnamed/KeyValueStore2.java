/*
 * Contract for a string key-value store: test a key, read its value, and store a pair with a
 * boolean result.
 */
package unnamed;

public interface KeyValueStore2
{
   boolean contains2(String key);

   String get(String key);

   boolean store(String key, String value);

}
