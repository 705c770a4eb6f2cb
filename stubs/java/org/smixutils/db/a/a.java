// Stand-in for the Column annotation of org.smixutils (a renamed xUtils3): a = name, c = is the id.
package org.smixutils.db.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface a {
    String a();

    String b() default "";

    boolean c() default false;
}
