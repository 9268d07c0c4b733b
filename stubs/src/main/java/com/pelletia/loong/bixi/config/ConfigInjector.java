/* Stand-in for the hosting application server, which is not part of this project. */
package com.pelletia.loong.bixi.config;

/** Fills a bean of type T from one XML element. */
public abstract class ConfigInjector<T> {

    public abstract void inject(Dom dom, T target);

    public abstract void injectAttribute(Dom dom, String name, T target);

    public abstract void injectElement(Dom dom, String name, T target);

    protected int asInt(String value) {
        return Integer.parseInt(value.trim());
    }

    protected boolean asBoolean(String value) {
        return Boolean.parseBoolean(value == null ? null : value.trim());
    }
}
