/*
 * A runtime-visible annotation that carries an array of key strings.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Keys {
    String[] value();
}
