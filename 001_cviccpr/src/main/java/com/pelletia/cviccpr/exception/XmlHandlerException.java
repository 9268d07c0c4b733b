package com.pelletia.cviccpr.exception;

/**
 * The license file is missing or can't be parsed.
 */
public class XmlHandlerException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlHandlerException(String message, Throwable cause) {
		super(message, cause);
	}
}
