package com.pelletia.cviccpr.util.jdom;

import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element read with the JDK's parser.
 */
public class Element {

	private final org.w3c.dom.Element element;

	public Element(org.w3c.dom.Element element) {
		this.element = element;
	}

	public String getName() {
		return element.getTagName();
	}

	public String getText() {
		return element.getTextContent();
	}

	/** The child elements, in document order. */
	public List getChildren() {
		List children = new ArrayList();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof org.w3c.dom.Element) {
				children.add(new Element((org.w3c.dom.Element) n));
			}
		}
		return children;
	}

	/** The first child element with that name, or null. */
	public Element getChild(String name) {
		for (Object child : getChildren()) {
			if (((Element) child).getName().equals(name)) {
				return (Element) child;
			}
		}
		return null;
	}

	/** The attribute's value, or null when absent. */
	public String getAttributeValue(String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
