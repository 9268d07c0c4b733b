/*
 * Read access to one loaded license entry: the entry itself, the file's production element, one
 * named feature and the days left.
 */
package com.pelletia.cviccpr.itf;

import com.pelletia.cviccpr.exception.LicenseCommonException;
import com.pelletia.cviccpr.license.License;
import com.pelletia.cviccpr.license.Production;

public interface LicenseManagerUtilsItf {

	License getLicense();

	Production getProduct();

	String getFeature(String keyName);

	int daysLeft() throws LicenseCommonException;
}
