/*
 * Fills a TOC from a toc element. Dom.get picks this injector because its @Service name is toc,
 * creates the TOC from @InjectionTarget, and calls inject, which sets the tocitem children first
 * and then the version attribute.
 */
package com.pelletia.inforsuite.admingui.connector;

import com.pelletia.loong.bixi.annotations.Service;
import com.pelletia.loong.bixi.config.ConfigInjector;
import com.pelletia.loong.bixi.config.Dom;
import com.pelletia.loong.bixi.config.InjectionTarget;

import java.util.ArrayList;
import java.util.List;

@Service(name="toc",metadata="<tocitem>=collection:com.pelletia.inforsuite.admingui.connector.TOCItem,@version=required,@version=datatype:java.lang.String,@version=leaf,target=com.pelletia.inforsuite.admingui.connector.TOC")
@InjectionTarget(TOC.class)
public class TOCInjector extends ConfigInjector<TOC>
{
 public TOCInjector() {
 }

 @Override
 public void inject(Dom dom, TOC target) {
  element_setTOCItems(dom, target);
  attribute_setVersion(dom, target);
 }

 @Override
 public void injectAttribute(Dom dom, String name,
 TOC target) {
   if("version".equals(name)) attribute_setVersion(dom, target);
 }

 @Override
 public void injectElement(Dom dom, String name,
 TOC target) {
   if("tocitem".equals(name)) element_setTOCItems(dom, target);
 }


 public void element_setTOCItems(Dom dom, TOC target) {
  List<Dom> nodes = dom.nodeElements("tocitem");
  // Without tocitem children, nodeElements answers null, and the TOC's items are left unset rather
  // than emptied.
  if(nodes == null) {
   return;
  }
  List tocItems = new ArrayList(nodes.size());
  for(Dom node : nodes) {
   // Each child's get builds its TOCItem through the injector named tocitem, so nested items fill
   // recursively. nodeElements makes fresh Dom wrappers, so every call builds new items.
   tocItems.add((com.pelletia.inforsuite.admingui.connector.TOCItem)node.get());
  }
  target.setTOCItems(tocItems);
 }

 public void attribute_setVersion(Dom dom, TOC target) {
  String value = dom.attribute("version");
  target.setVersion(value);
 }

}
