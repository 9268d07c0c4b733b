/*
 * Registers an annotated ConsoleProvider service whose single method reports no configuration URL,
 * returning null.
 */
package com.pelletia.inforsuite.admingui.jmxmonitoring;

import com.pelletia.inforsuite.api.admingui.ConsoleProvider;
import com.pelletia.loong.bixi.annotations.Service;

import java.net.URL;

@Service
public class JmxMonitoringPlugin implements ConsoleProvider {
    @Override
    public URL getConfiguration() {
        return null;
    }
}
