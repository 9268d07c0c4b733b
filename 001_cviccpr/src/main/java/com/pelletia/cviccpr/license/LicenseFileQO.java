package com.pelletia.cviccpr.license;

/**
 * The query for one license entry: its component and version.
 */
public class LicenseFileQO {

	private License license;

	public LicenseFileQO(String component, String version) {
		license = new License();
		license.setComponent(component);
		license.setVersion(version);
	}

	public License getLicense() {
		return license;
	}
}
