/*
 * Console provider, marked as a service, whose configuration lookup always returns null instead of
 * a URL.
 */
package com.pelletia.inforsuite.jdbc.admingui;

import com.pelletia.inforsuite.api.admingui.ConsoleProvider;
import com.pelletia.loong.bixi.annotations.Service;

import java.net.URL;

@Service
public class JdbcConsolePlugin implements ConsoleProvider {

    @Override
    public URL getConfiguration() {
        return null;
    }

}
