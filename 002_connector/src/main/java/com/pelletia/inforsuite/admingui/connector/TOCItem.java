/*
 * One node of a table-of-contents tree. text, target and expand come from required attributes, and
 * nested tocitem elements become its child list. targetPath is not annotated, so only code sets
 * it.
 */
package com.pelletia.inforsuite.admingui.connector;

import com.pelletia.loong.bixi.config.Attribute;
import com.pelletia.loong.bixi.config.Configured;
import com.pelletia.loong.bixi.config.Element;

import java.util.List;

@Configured(name="tocitem")
public class TOCItem {
    private String iasText;
    private String iasTarget;
    private String iasTargetPath;
    private boolean iasExpand;
    private List<TOCItem> iasTocItems;

    public List<TOCItem> getTOCItems() {
        return iasTocItems;
    }

    @Element("tocitem")
    public void setTOCItems(List<TOCItem> tocItems) {
        this.iasTocItems = tocItems;
    }

    public boolean isExpand() {
        return iasExpand;
    }

    /**
     * These setters are package-private, so TOCItemInjector in the same package can call them.
     */
    @Attribute(required=true)
    void setExpand(boolean expand) {
        this.iasExpand = expand;
    }

    public String getTarget() {
        return iasTarget;
    }

    @Attribute(required=true)
    void setTarget(String target) {
        this.iasTarget = target;
    }

    public String getTargetPath() {
        return iasTargetPath;
    }

    public void setTargetPath(String targetPath) {
        this.iasTargetPath = targetPath;
    }

    public String getText() {
        return iasText;
    }
    
    @Attribute(required=true)
    void setText(String text) {
        this.iasText = text;
    }

    /**
     * Equality and hashCode use only target, so items with equal targets are equal even when their
     * text or children differ. getTarget() must be non-null on both items, or a
     * NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object obj){
        if(obj instanceof TOCItem){
            return ((TOCItem)obj).getTarget().equals(this.getTarget());
        }
        return false;
    }

    @Override
    public int hashCode(){
        return this.getTarget().hashCode();
    }

    /**
     * Prints null for a missing text or target, for example "null home".
     */
    @Override
    public String toString(){
        return this.getText()+" "+this.getTarget();
    }
}
