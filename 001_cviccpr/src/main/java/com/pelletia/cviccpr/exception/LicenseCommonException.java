package com.pelletia.cviccpr.exception;

/**
 * A license refusal, with its code (such as 12004) and message.
 */
public class LicenseCommonException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	public LicenseCommonException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
