/*
 * A ConsoleProvider marked @Service whose getConfiguration always returns null rather than a
 * configuration URL.
 */
package com.pelletia.inforsuite.admingui.healthcheck;

import com.pelletia.inforsuite.api.admingui.ConsoleProvider;
import com.pelletia.loong.bixi.annotations.Service;

import java.net.URL;

@Service
public class HealthcheckServicePlugin implements ConsoleProvider {

	@Override
	public URL getConfiguration() {
		return null;
	}
}
