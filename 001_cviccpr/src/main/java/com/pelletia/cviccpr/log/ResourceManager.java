package com.pelletia.cviccpr.log;

import java.util.ResourceBundle;

/**
 * Messages of the library, from the bundle com/pelletia/cviccpr/log/messages.properties.
 */
public class ResourceManager {

	private static final ResourceBundle bundle = ResourceBundle.getBundle("com.pelletia.cviccpr.log.messages");

	public static String getLocaleString(String key) {
		return bundle.getString(key);
	}
}
