/* Stand-in for the hosting application server, which is not part of this project. */
package com.pelletia.inforsuite.api.admingui;

import java.net.URL;

/** A plug-in of the admin console; null means the console's default configuration. */
public interface ConsoleProvider {
    URL getConfiguration();
}
