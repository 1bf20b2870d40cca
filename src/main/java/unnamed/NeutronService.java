package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose methods are targets of the nt:// route table. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NeutronService {
}
