/* Stand-in for the hosting application server, which is not part of this project. */
package com.pelletia.loong.bixi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class the kernel finds and manages; name is the XML element an injector serves. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    String name() default "";

    String metadata() default "";
}
