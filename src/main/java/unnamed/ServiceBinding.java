/*
 * Annotation retained at runtime that carries one Lifecycle.Event, readable through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.lifecycle.Lifecycle;

@Retention (RetentionPolicy.RUNTIME)
public @interface ServiceBinding {
    Lifecycle.Event value();
}
