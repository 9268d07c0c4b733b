/*
 * Serializable value object for one license record. `LicenseManagerUtils.buildLicense` fills it
 * from a `license` XML element. Fixed fields carry the standard entries, and `featrueMap` holds
 * any other child elements as name-to-text pairs. Instances are ordered by `compareTo`, which
 * compares component concatenated with version.
 */
package com.pelletia.cviccpr.license;

import java.io.Serializable;
import java.util.Map;

public class License implements Serializable, Comparable{

	private static final long serialVersionUID = -7556207801056573068L;

	/**
	 * Left false by the constructor. `buildLicense` sets it to true for every record it creates.
	 */
	private boolean licenExist;
	
	/*正式版或非正式版*/
	private boolean formal;
	private String component;
	private String version;
	private String cpus;
	/**
	 * `daysLeft` expects either the literal "never" or a date in yyyyMMdd form here.
	 */
	private String expiration;
	private String ip;
	private String licensee;
	private String serial;
	private String signature;
	private String units;
	private String setupDate;
	private String softRandom;
    private String userinfor;
    private String proname;//产品名字
	
	//扩展存储其它参数
	private Map featrueMap;
	
	public License(){
		
	}
	
	public String getComponent() {
		return component;
	}
	public void setComponent(String component) {
		this.component = component;
	}
	public String getCpus() {
		return cpus;
	}
	public void setCpus(String cpus) {
		this.cpus = cpus;
	}
	public String getExpiration() {
		return expiration;
	}
	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}
	/**
	 * Holds trimmed text for child elements whose names are outside the set that `getExtendAttri`
	 * skips. `getFeature` falls back to this map for keys it does not handle itself.
	 */
	public Map getFeatrueMap() {
		return featrueMap;
	}
	public void setFeatrueMap(Map featrueMap) {
		this.featrueMap = featrueMap;
	}
	
	public String getLicensee() {
		return licensee;
	}
	public void setLicensee(String licensee) {
		this.licensee = licensee;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getUnits() {
		return units;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getSetupDate() {
		return setupDate;
	}
	public void setSetupDate(String setupDate) {
		this.setupDate = setupDate;
	}
	public String getSoftRandom() {
		return softRandom;
	}
	public void setSoftRandom(String softRandom) {
		this.softRandom = softRandom;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public void setUserInfor(String userinfor){
		this.userinfor=  userinfor; 
	}
	public String getUserInfor(){
		return this.userinfor;
	}
	

	public boolean isLicenExist() {
		return licenExist;
	}

	public void setLicenExist(boolean licenExist) {
		this.licenExist = licenExist;
	}
	/**
	 * 正式/非正式license
	 */
	public boolean isFormal() {
		return formal;
	}

	public void setFormal(boolean formal) {
		this.formal = formal;
	}

	/**
	 * Throws `ClassCastException` when `o` is not a `License`. A null field concatenates as the
	 * text "null".
	 */
	public int compareTo(Object o)
	{
		License l = (License)o;
		
		// Compares the joined strings, so the boundary is lost: component "ab" with version "1"
		// and component "a" with version "b1" both give "ab1" and compare as equal.
		return (this.component+this.version).compareTo(l.getComponent()+l.getVersion());
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public String getProname() {
		return proname;
	}
}
