/*
 * Wraps the JDK logger of the given name, and each getLogger call makes a new wrapper. debug logs
 * at FINE, which the JDK's default logging setup does not print, while error logs at SEVERE.
 */
package com.pelletia.cviccpr.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The library's logger, on java.util.logging.
 */
public class A2Logger {

	private final Logger logger;

	private A2Logger(Logger logger) {
		this.logger = logger;
	}

	public static A2Logger getLogger(String name) {
		return new A2Logger(Logger.getLogger(name));
	}

	public void debug(String message) {
		logger.fine(message);
	}

	public void info(String message) {
		logger.info(message);
	}

	public void error(String message) {
		logger.log(Level.SEVERE, message);
	}
}
