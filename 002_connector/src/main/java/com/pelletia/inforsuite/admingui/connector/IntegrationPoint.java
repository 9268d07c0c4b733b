/*
 * A bean for one integration-point element: the injector calls its setters with the element's
 * attributes, and consumers read the getters. Only id and type are marked required.
 */
package com.pelletia.inforsuite.admingui.connector;

import com.pelletia.loong.bixi.config.Attribute;
import com.pelletia.loong.bixi.config.Configured;

/**
 * One integration point of the admin console, filled by IntegrationPointInjector.
 */
@Configured(name="integration-point")
public class IntegrationPoint {
    private String iasId;
    private String iasType;
    private String iasParentId;
    private String iasContent;
    /**
     * This is an int, so a priority that is never set reads as 0. The optional strings stay null
     * unless their setters are called.
     */
    private int iasPriority;

    public String getId() {
        return iasId;
    }

    @Attribute(required=true)
    public void setId(String id) {
        this.iasId = id;
    }

    public String getType() {
        return iasType;
    }

    @Attribute(required=true)
    public void setType(String type) {
        this.iasType = type;
    }

    public String getParentId() {
        return iasParentId;
    }

    @Attribute
    public void setParentId(String parentId) {
        this.iasParentId = parentId;
    }

    public String getContent() {
        return iasContent;
    }

    @Attribute
    public void setContent(String content) {
        this.iasContent = content;
    }

    public int getPriority() {
        return iasPriority;
    }

    @Attribute
    public void setPriority(int priority) {
        this.iasPriority = priority;
    }
}
