package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime so the encoding can be read through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingHint {
    /**
     * The encoding to use; <code>binary</code> by default.
     *
     * @return the encoding to use.
     */
    String encoding() default "binary";
}
