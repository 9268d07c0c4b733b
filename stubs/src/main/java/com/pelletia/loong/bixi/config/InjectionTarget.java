/* Stand-in for the hosting application server, which is not part of this project. */
package com.pelletia.loong.bixi.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The bean class an injector creates and fills. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectionTarget {
    Class<?> value();
}
