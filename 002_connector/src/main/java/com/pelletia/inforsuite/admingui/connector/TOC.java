/*
 * Holds a table of contents read from a "toc" configuration element: a required version attribute
 * plus the nested tocitem elements, which setTOCItems receives as one list.
 */
package com.pelletia.inforsuite.admingui.connector;

import com.pelletia.loong.bixi.config.Attribute;
import com.pelletia.loong.bixi.config.Configured;
import com.pelletia.loong.bixi.config.Element;

import java.util.List;

@Configured(name="toc")
public class TOC {    
    private List<TOCItem>   iasTocItems;
    private String   iasVersion;

    public List<TOCItem> getTOCItems() {
        return iasTocItems;
    }

    @Element("tocitem")
    public void setTOCItems(List<TOCItem> tocItems) {
        this.iasTocItems = tocItems;
    }

    public String getVersion() {
        return iasVersion;
    }

    @Attribute(required=true)
    public void setVersion(String version) {
        this.iasVersion = version;
    }
    
    
}
