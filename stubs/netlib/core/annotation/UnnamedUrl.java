// Stand-in for the HTTP library's default-domain annotation (RxHttp's @DefaultDomain): marks the
// static String field of ApiConfig that holds the base URL used when a request names no domain.
package netlib.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UnnamedUrl {
}
