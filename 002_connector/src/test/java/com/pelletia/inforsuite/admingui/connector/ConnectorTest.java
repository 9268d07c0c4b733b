/*
 * Tests the connector beans by writing XML to a temporary config.xml, parsing it with Dom, and
 * building beans through Dom.get, which picks the injector by element name.
 */
package com.pelletia.inforsuite.admingui.connector;

import com.pelletia.loong.bixi.config.Dom;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConnectorTest {

    private static Dom parse(Path dir, String xml) throws Exception {
        File file = dir.resolve("config.xml").toFile();
        Files.writeString(file.toPath(), xml);
        // Answers the root element, whose own get builds the root's bean.
        return Dom.parse(file);
    }

    @Test
    void integrationPointsKeepAbsentOptionalsAndReadPriorityAsInt(@TempDir Path dir) throws Exception {
        // The first point sets every attribute, while the second sets only the required id and
        // type.
        List<Dom> nodes = parse(dir, "<console-config>"
                + "<integration-point id=\"jdbc\" type=\"navNode\" parentId=\"resources\" content=\"jdbc.jsf\" priority=\"200\"/>"
                + "<integration-point id=\"css\" type=\"customtheme\"/></console-config>").nodeElements("integration-point");
        IntegrationPoint full = (IntegrationPoint) nodes.get(0).get();
        assertEquals("jdbc navNode resources jdbc.jsf 200", full.getId() + " " + full.getType() + " "
                + full.getParentId() + " " + full.getContent() + " " + full.getPriority());
        IntegrationPoint bare = (IntegrationPoint) nodes.get(1).get();
        assertEquals("css customtheme", bare.getId() + " " + bare.getType());
        assertNull(bare.getParentId());
        assertNull(bare.getContent());
        // Absent optional strings stay null, and the absent priority keeps the int default of 0.
        assertEquals(0, bare.getPriority());
    }

    @Test
    void tocReadsNestedItems(@TempDir Path dir) throws Exception {
        TOC toc = (TOC) parse(dir, "<toc version=\"2.0\">"
                + "<tocitem text=\"Resources\" target=\"resources\" expand=\"true\">"
                + "<tocitem text=\"JDBC\" target=\"jdbc\" expand=\"false\"/></tocitem>"
                + "<tocitem text=\"Monitoring\" target=\"monitoring\" expand=\"false\"/></toc>").get();
        assertEquals("2.0", toc.getVersion());
        // Only the two direct tocitem children of the root count, because the nested JDBC item
        // belongs to Resources.
        assertEquals(2, toc.getTOCItems().size());
        TOCItem resources = toc.getTOCItems().get(0);
        // toString is expected to give the text and the target separated by a space.
        assertEquals("Resources resources", resources.toString());
        assertTrue(resources.isExpand());
        TOCItem jdbc = resources.getTOCItems().get(0);
        assertEquals("JDBC jdbc", jdbc.toString());
        assertFalse(jdbc.isExpand());
        // A leaf is expected to have null items rather than an empty list, since nodeElements
        // answers null when there are no children.
        assertNull(jdbc.getTOCItems());
    }
}
