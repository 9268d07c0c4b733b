/*
 * Runs ConsoleHost on an empty console-config and a toc that has only a version. It captures
 * standard output to check which service implementations the classpath registers.
 */
package com.pelletia.example;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsoleHostTest {

    @Test
    void hostFindsTheSevenProvidersAndTheApiExporter(@TempDir Path dir) throws Exception {
        Path config = Files.writeString(dir.resolve("console-config.xml"), "<console-config/>");
        Path toc = Files.writeString(dir.resolve("toc.xml"), "<toc version=\"1\"/>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            ConsoleHost.main(new String[] {config.toString(), toc.toString()});
        } finally {
            // Restored in finally, so a failing main does not leave later output going into the
            // buffer.
            System.setOut(console);
        }
        String printed = out.toString();
        for (String plugin : new String[] {"customtheme.ThemePlugin", "healthcheck.HealthcheckServicePlugin",
                "jmxmonitoring.JmxMonitoringPlugin", "cdieventbus.CDIEventBusNotifierPlugin",
                "eventbus.EventBusNotifierPlugin", "ejblite.admingui.EjbLiteConsolePlugin",
                "jdbc.admingui.JdbcConsolePlugin"}) {
            assertTrue(printed.contains(plugin + " configuration default"), plugin);
        }
        // split with limit -1 keeps trailing empty parts, so the part count minus one equals the
        // number of occurrences of "provider ", which must be exactly 7.
        assertEquals(7, printed.split("provider ", -1).length - 1);
        assertTrue(printed.contains("APIExporter com.pelletia.inforsuite.main.core.apiexporter.APIExporterImpl"));
    }
}
