/*
 * Parses one XML file with the JDK's DOM parser once, when it is constructed, and answers elements
 * wrapped in the jdom Element type. Every lookup searches the whole document, not only the root's
 * direct children.
 */
package com.pelletia.cviccpr.util;

import com.pelletia.cviccpr.exception.XmlHandlerException;
import com.pelletia.cviccpr.util.jdom.Element;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;

/**
 * One parsed XML file.
 */
public class XmlHandler {

	private final Document document;

	public XmlHandler(String path) throws XmlHandlerException {
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
		} catch (Exception e) {
			// Any failure, whether the file is missing or the XML is malformed, becomes an
			// XmlHandlerException naming the path.
			throw new XmlHandlerException("Can't read " + path, e);
		}
	}

	public Element findRootElement() {
		return new Element(document.getDocumentElement());
	}

	/**
	 * 返回第一个标签为tag且两个属性值都相等的元素,找不到返回null
	 */
	public Element findElement(String tag, String attr1, String value1, String attr2, String value2)
			throws XmlHandlerException {
		// Matches elements at any depth in document order and returns the first. An absent
		// attribute reads as null and never matches, so value1 and value2 must not be null.
		NodeList nodes = document.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = new Element((org.w3c.dom.Element) nodes.item(i));
			if (value1.equals(element.getAttributeValue(attr1))
					&& value2.equals(element.getAttributeValue(attr2))) {
				return element;
			}
		}
		return null;
	}

	/**
	 * 返回第index个标签为tag的元素,找不到返回null
	 */
	public Element findElementByIndex(String tag, int index) throws XmlHandlerException {
		NodeList nodes = document.getElementsByTagName(tag);
		// index counts from 0 over all matching elements in the document.
		return index < nodes.getLength() ? new Element((org.w3c.dom.Element) nodes.item(index)) : null;
	}
}
