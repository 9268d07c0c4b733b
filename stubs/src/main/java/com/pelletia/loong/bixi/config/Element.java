/* Stand-in for the hosting application server, which is not part of this project. */
package com.pelletia.loong.bixi.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a setter filled from the child XML elements of that name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Element {
    String value() default "";
}
