/* Stand-in for the renamed annotation m.d.a.d_2 (org.jetbrains.annotations.NotNull) the app's code
 * puts on parameters: a marker with no behaviour. */
package m.d.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
public @interface d_2 {
}
