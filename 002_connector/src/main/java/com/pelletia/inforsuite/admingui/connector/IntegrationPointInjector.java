/*
 * Copies the attributes of a parsed configuration node onto an IntegrationPoint. inject applies
 * all five attribute setters in a fixed order, and injectAttribute applies only the setter whose
 * name matches. id and type are passed on even when the read value is null. parentId, content and
 * priority are skipped when null, so the target keeps whatever it already held.
 */
package com.pelletia.inforsuite.admingui.connector;

import com.pelletia.loong.bixi.annotations.Service;
import com.pelletia.loong.bixi.config.ConfigInjector;
import com.pelletia.loong.bixi.config.Dom;
import com.pelletia.loong.bixi.config.InjectionTarget;

@Service(name="integration-point",metadata="@content=optional,@content=datatype:java.lang.String,@content=leaf,@id=required,@id=datatype:java.lang.String,@id=leaf,@parentId=optional,@parentId=datatype:java.lang.String,@parentId=leaf,@priority=optional,@priority=datatype:java.lang.String,@priority=leaf,@type=required,@type=datatype:java.lang.String,@type=leaf,target=com.pelletia.inforsuite.admingui.connector.IntegrationPoint")
@InjectionTarget(IntegrationPoint.class)
public class IntegrationPointInjector extends ConfigInjector<IntegrationPoint>
{
 public IntegrationPointInjector() {
 }

 @Override
 public void inject(Dom dom, IntegrationPoint target) {
  attribute_setId(dom, target);
  attribute_setType(dom, target);
  attribute_setParentId(dom, target);
  attribute_setContent(dom, target);
  attribute_setPriority(dom, target);
 }

 @Override
 public void injectAttribute(Dom dom, String name,
 IntegrationPoint target) {
   // Names must match exactly and are case-sensitive; an unknown name matches no branch and
   // changes nothing.
   if("id".equals(name)) attribute_setId(dom, target);
   if("type".equals(name)) attribute_setType(dom, target);
   if("parentId".equals(name)) attribute_setParentId(dom, target);
   if("content".equals(name)) attribute_setContent(dom, target);
   if("priority".equals(name)) attribute_setPriority(dom, target);
 }

 /**
  * IntegrationPoint declares no child elements, so there is nothing to inject here.
  */
 @Override
 public void injectElement(Dom dom, String name,
 IntegrationPoint target) {
 }


 public void attribute_setId(Dom dom, IntegrationPoint target) {
  String value = dom.attribute("id");
  target.setId(value);
 }

 public void attribute_setType(Dom dom, IntegrationPoint target) {
  String value = dom.attribute("type");
  target.setType(value);
 }

 public void attribute_setParentId(Dom dom, IntegrationPoint target) {
  String value = dom.attribute("parentId");

  // Returning here leaves the target's existing parentId untouched instead of overwriting it with
  // null.
  if(value == null) {
   return;
  }

  target.setParentId(value);
 }

 public void attribute_setContent(Dom dom, IntegrationPoint target) {
  String value = dom.attribute("content");

  if(value == null) {
   return;
  }

  target.setContent(value);
 }

 public void attribute_setPriority(Dom dom, IntegrationPoint target) {
  String value = dom.attribute("priority");

  if(value == null) {
   return;
  }

  // The metadata declares priority as a String, and the text is converted by asInt before it
  // reaches setPriority.
  target.setPriority(asInt(value));
 }

}
