// Stand-in for the Table annotation of org.smixutils (a renamed xUtils3): a = table name.
package org.smixutils.db.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface b {
    String a();
}
