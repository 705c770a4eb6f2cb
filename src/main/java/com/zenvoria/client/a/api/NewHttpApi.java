/*
 * Declares an annotation with one required string value, kept at runtime, usable on types and
 * methods, and inherited by subclasses of annotated classes.
 */
package com.zenvoria.client.a.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface NewHttpApi {
    String value();
}
