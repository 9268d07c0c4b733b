/*
 * Lists the console providers and API exporters registered for ServiceLoader, then builds beans
 * from two XML files through Dom and prints them. The integration-point children of the first
 * file's root become IntegrationPoint beans. The second file's root must be a toc element, whose
 * item tree print walks depth first.
 */
package com.pelletia.example;

import com.pelletia.inforsuite.admingui.connector.IntegrationPoint;
import com.pelletia.inforsuite.admingui.connector.TOC;
import com.pelletia.inforsuite.admingui.connector.TOCItem;
import com.pelletia.inforsuite.api.admingui.ConsoleProvider;
import com.pelletia.inforsuite.main.core.apiexporter.APIExporter;
import com.pelletia.loong.bixi.config.Dom;

import java.io.File;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The host's part. Usage: ConsoleHost console-config.xml toc.xml. Prints the console providers and
 * the APIExporter it finds, the integration points of the first file and the toc of the second.
 */
public class ConsoleHost {

    public static void main(String[] args) throws Exception {
        for (ConsoleProvider provider : ServiceLoader.load(ConsoleProvider.class)) {
            System.out.println("provider " + provider.getClass().getName() + " configuration "
                    + (provider.getConfiguration() == null ? "default" : provider.getConfiguration()));
        }
        for (APIExporter exporter : ServiceLoader.load(APIExporter.class)) {
            System.out.println("APIExporter " + exporter.getClass().getName());
        }
        List<Dom> points = Dom.parse(new File(args[0])).nodeElements("integration-point");
        // nodeElements answers null rather than an empty list when the root has no integration
        // points.
        if (points != null) {
            for (Dom dom : points) {
                IntegrationPoint point = (IntegrationPoint) dom.get();
                System.out.println("integration-point id=" + point.getId() + " type=" + point.getType()
                        + " parentId=" + point.getParentId() + " content=" + point.getContent()
                        + " priority=" + point.getPriority());
            }
        }
        // Any other root element makes either the injector lookup in Dom.get or this cast fail.
        TOC toc = (TOC) Dom.parse(new File(args[1])).get();
        System.out.println("toc version " + toc.getVersion());
        print(toc.getTOCItems(), "  ");
    }

    private static void print(List<TOCItem> items, String indent) {
        if (items != null) {
            for (TOCItem item : items) {
                System.out.println(indent + item.getText() + " target=" + item.getTarget() + " expand="
                        + item.isExpand());
                // Recurses with two more spaces of indent per level, and a null item list ends the
                // branch.
                print(item.getTOCItems(), indent + "  ");
            }
        }
    }
}
