package com.pelletia.cviccpr.exception;

/**
 * A refusal caused by one extra item of a license entry, named by its key.
 */
public class LicenseExtendsException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	public LicenseExtendsException(String message, int code, String key) {
		super(message + " : " + key);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
