// Stand-in for the HTTP library's named-domain annotation (RxHttp's @Domain): marks a static
// String field of ApiConfig as the base URL of the given name. Not served on Maven Central under
// this name.
package netlib.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NamedUrl {
    String name();
}
