/* Stand-in for the hosting application server, which is not part of this project. */
package com.pelletia.loong.bixi.config;

import com.pelletia.loong.bixi.annotations.Service;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * One element of a parsed XML file. Its object is made by the injector whose @Service name is the
 * element's name; injectors are found with ServiceLoader.
 */
public class Dom {

    private final org.w3c.dom.Element element;
    private Object object;

    private Dom(org.w3c.dom.Element element) {
        this.element = element;
    }

    /** Parses the file and answers its root element. */
    public static Dom parse(File file) throws Exception {
        return new Dom(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
    }

    /** The attribute's value, or null when absent. */
    public String attribute(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /** The child elements with that name, or null when there are none. */
    public List<Dom> nodeElements(String name) {
        List<Dom> nodes = new ArrayList<>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element && name.equals(n.getNodeName())) {
                nodes.add(new Dom((org.w3c.dom.Element) n));
            }
        }
        return nodes.isEmpty() ? null : nodes;
    }

    /** The element's object, made and filled on first use. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized Object get() {
        if (object == null) {
            String name = element.getNodeName();
            for (ConfigInjector injector : ServiceLoader.load(ConfigInjector.class)) {
                Service service = injector.getClass().getAnnotation(Service.class);
                if (service != null && name.equals(service.name())) {
                    try {
                        object = injector.getClass().getAnnotation(InjectionTarget.class).value()
                                .getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create the object of " + name, e);
                    }
                    injector.inject(this, object);
                    return object;
                }
            }
            throw new IllegalStateException("no injector for element " + name);
        }
        return object;
    }
}
