/*
 * Supplies a console provider, marked as a service, whose configuration method returns null
 * instead of a URL.
 */
package com.pelletia.inforsuite.admingui.customtheme;

import com.pelletia.inforsuite.api.admingui.ConsoleProvider;
import com.pelletia.loong.bixi.annotations.Service;

import java.net.URL;

@Service
public class ThemePlugin implements ConsoleProvider {

    @Override
    public URL getConfiguration() {
        return null;
    }
}
