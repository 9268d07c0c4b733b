/*
 * Registers a console provider as a service that supplies no configuration URL.
 */
package com.pelletia.inforsuite.ejblite.admingui;

import com.pelletia.inforsuite.api.admingui.ConsoleProvider;
import com.pelletia.loong.bixi.annotations.Service;

import java.net.URL;

@Service
public class EjbLiteConsolePlugin implements ConsoleProvider {

	@Override
	public URL getConfiguration() {
		// Every call returns null, so no URL is ever built.
		return null;
	}

}
