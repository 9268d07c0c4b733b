/*
 * Holds two strings, name and version, behind plain getters and setters with no checks on either,
 * so both stay null until they are set.
 */
package com.pelletia.cviccpr.license;

import java.io.Serializable;

/**
 * The production element of the license file.
 */
public class Production implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String version;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
