/*
 * Declares a service-annotated console provider whose configuration lookup yields no URL.
 */
package com.pelletia.inforsuite.admingui.notifier.eventbus;

import com.pelletia.inforsuite.api.admingui.ConsoleProvider;
import com.pelletia.loong.bixi.annotations.Service;

import java.net.URL;

@Service
public class EventBusNotifierPlugin implements ConsoleProvider {

    @Override
    public URL getConfiguration() {
        // Callers always receive null here.
        return null;
    }
    
}
