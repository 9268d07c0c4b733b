package com.pelletia.cviccpr.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads the library's settings, shipped as com/pelletia/cviccpr/util/cviccpr.properties.
 */
public class ClassReader {

	private static final Properties settings = new Properties();

	static {
		try (InputStream in = ClassReader.class.getResourceAsStream("cviccpr.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The value stored under name, or null.
	 */
	public static String parseFile(String name) {
		return settings.getProperty(name);
	}
}
