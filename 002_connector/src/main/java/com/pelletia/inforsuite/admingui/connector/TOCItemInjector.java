/*
 * Fills a TOCItem from its configuration node. inject builds the child list from nested tocitem
 * nodes first, then reads the expand, target and text attributes. injectAttribute and
 * injectElement refresh only the part whose name was given, and an unknown name is ignored.
 */
package com.pelletia.inforsuite.admingui.connector;

import com.pelletia.loong.bixi.annotations.Service;
import com.pelletia.loong.bixi.config.ConfigInjector;
import com.pelletia.loong.bixi.config.Dom;
import com.pelletia.loong.bixi.config.InjectionTarget;

import java.util.ArrayList;
import java.util.List;

@Service(name="tocitem",metadata="<tocitem>=collection:com.pelletia.inforsuite.admingui.connector.TOCItem,@expand=required,@expand=datatype:java.lang.String,@expand=leaf,@target=required,@target=datatype:java.lang.String,@target=leaf,@text=required,@text=datatype:java.lang.String,@text=leaf,target=com.pelletia.inforsuite.admingui.connector.TOCItem")
@InjectionTarget(TOCItem.class)
public class TOCItemInjector extends ConfigInjector<TOCItem>
{
 public TOCItemInjector() {
 }

 @Override
 public void inject(Dom dom, TOCItem target) {
  element_setTOCItems(dom, target);
  attribute_setExpand(dom, target);
  attribute_setTarget(dom, target);
  attribute_setText(dom, target);
 }

 @Override
 public void injectAttribute(Dom dom, String name,
 TOCItem target) {
   if("expand".equals(name)) attribute_setExpand(dom, target);
   if("target".equals(name)) attribute_setTarget(dom, target);
   if("text".equals(name)) attribute_setText(dom, target);
 }

 @Override
 public void injectElement(Dom dom, String name,
 TOCItem target) {
   if("tocitem".equals(name)) element_setTOCItems(dom, target);
 }


 public void element_setTOCItems(Dom dom, TOCItem target) {
  List<Dom> nodes = dom.nodeElements("tocitem");
  // A null node list leaves the item's current children unchanged.
  if(nodes == null) {
   return;
  }
  // Builds a new list in node order, so three nested tocitem nodes give a three-item list. Each
  // entry is whatever node.get() returns. The raw List is passed to setTOCItems, which expects
  // List<TOCItem>.
  List tocItems = new ArrayList(nodes.size());
  for(Dom node : nodes) {
   tocItems.add(node.get());
  }
  target.setTOCItems(tocItems);
 }

 public void attribute_setExpand(Dom dom, TOCItem target) {
  String value = dom.attribute("expand");
  // Unlike the optional attributes in IntegrationPointInjector, there is no null check, so the
  // value is always passed through asBoolean.
  target.setExpand(asBoolean(value));
 }

 public void attribute_setTarget(Dom dom, TOCItem target) {
  String value = dom.attribute("target");
  target.setTarget(value);
 }

 public void attribute_setText(Dom dom, TOCItem target) {
  String value = dom.attribute("text");
  target.setText(value);
 }

}
