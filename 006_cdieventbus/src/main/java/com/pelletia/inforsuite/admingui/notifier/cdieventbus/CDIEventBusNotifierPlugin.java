/*
 * Declares a service-annotated console provider whose configuration lookup yields no URL.
 */
package com.pelletia.inforsuite.admingui.notifier.cdieventbus;

import com.pelletia.inforsuite.api.admingui.ConsoleProvider;
import com.pelletia.loong.bixi.annotations.Service;

import java.net.URL;

@Service
public class CDIEventBusNotifierPlugin implements ConsoleProvider{
	@Override
	public URL getConfiguration() {
		// Returns null on every call without reading any state.
		return null;
	}
}
