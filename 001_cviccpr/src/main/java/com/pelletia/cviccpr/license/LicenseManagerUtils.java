/*
 * Reads license records and product data from the XML file "license.infor", resolved for a
 * location that defaults to "CLIENT". `getLicenseInstance` keeps one shared instance and reloads
 * its license and product on every call. `getFeature` and `daysLeft` read that stored license, so
 * they depend on a successful `getLicenseInstance` call first; until then the field is null.
 * `getLicenseList` works on its own: it builds a `License` for every `license` element and returns
 * them sorted. Lookup and validation failures are logged and raised as `LicenseCommonException`,
 * with a numeric code and a localized message.
 */
package com.pelletia.cviccpr.license;

import com.pelletia.cviccpr.exception.LicenseCommonException;
import com.pelletia.cviccpr.exception.XmlHandlerException;
import com.pelletia.cviccpr.itf.FileUtilsItf;
import com.pelletia.cviccpr.itf.LicenseManagerUtilsItf;
import com.pelletia.cviccpr.log.A2Logger;
import com.pelletia.cviccpr.log.ResourceManager;
import com.pelletia.cviccpr.util.ClassReader;
import com.pelletia.cviccpr.util.DateUtil;
import com.pelletia.cviccpr.util.FileUtil;
import com.pelletia.cviccpr.util.XmlHandler;
import com.pelletia.cviccpr.util.jdom.Element;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicenseManagerUtils implements
		LicenseManagerUtilsItf {

	private static final A2Logger log = A2Logger.getLogger("");
	/**
	 * Created lazily on the first `getLicenseInstance` call and returned by every later call.
	 */
	private static LicenseManagerUtils m_instance;
	private License license;
	private Production product;

	public License getLicense() {
		return license;
	}

	private void setLicense(License license) {
		this.license = license;
	}

	public Production getProduct() {
		return product;
	}

	private void setProduct(Production product) {
		this.product = product;
	}

	/**
	 * 根据license文件查询并返回LicenseManagerUtils实例
	 * 
	 * @param filter
	 * @param location
	 * @return
	 * @throws LicenseCommonException
	 */
	public static synchronized LicenseManagerUtils getLicenseInstance(
			LicenseFileQO filter,String location) throws LicenseCommonException {

		// Every caller shares this object, so each call replaces the license and product for all
		// holders. If `loadLicense` throws, the previous license and product stay in place. If
		// `loadProduct` throws, the new license is already set but the old product remains.
		if (m_instance == null)
			m_instance = new LicenseManagerUtils();

		m_instance.setLicense(loadLicense(filter,location));
		m_instance.setProduct(loadProduct(location));

		return m_instance;
	}
	/**
	 * 使用默认位置CLIENT查询并返回LicenseManagerUtils实例
	 * @param filter
	 * @return
	 * @throws LicenseCommonException
	 */
	public static synchronized LicenseManagerUtils getLicenseInstance(
			LicenseFileQO filter) throws LicenseCommonException {
			return getLicenseInstance(filter,"CLIENT");
	}

	/**
	 * 获取指定特征量feature的值
	 * 
	 */
	public String getFeature(String keyName) {

		log.debug("LicenseManager : Get feature");

		// A null or blank key yields null. The fixed keys below are checked before the extension
		// map is consulted.
		if (keyName == null||"".equals(keyName.trim()))
			return null;

		if ("cpus".equals(keyName)) {
			return license.getCpus();
		}

		if ("ip".equals(keyName)) {
			return license.getIp();
		}
		
		if ("licensee".equals(keyName)) {
			return license.getLicensee();
		}

		if ("units".equals(keyName)) {
			return license.getUnits();
		}

		if ("expiration".equals(keyName)) {
			return license.getExpiration();
		}
		
		if ("serial".equals(keyName)) {
			return license.getSerial();
		}

		if ("formal".equals(keyName)) {
		    // Turns the boolean into the text "true" or "false".
		    return license.isFormal()+"";
		}
		
		// Any other key is looked up in `featrueMap`. That map never holds the skipped names, so a
		// key such as "signature" returns null here.
		if (license.getFeatrueMap() != null
				&& license.getFeatrueMap().size() > 0)
			return (String) license.getFeatrueMap().get(keyName);
		else
			return null;
	}

	/**
	 * 获取license列表， 客户端调用
	 * 
	 * @throws LicenseCommonException
	 * @return
	 */
	public static List getLicenseList() throws LicenseCommonException {
		return getLicenseList("CLIENT");
	}
	
	public static List getLicenseList(String location) throws LicenseCommonException {

		log.debug("LicenseManagerUtils : Get license list");

		List licenseList = new ArrayList();

		FileUtilsItf licenseFile = new FileUtil();
		XmlHandler xmlHandler = null;
		try {

			// Opens the same file that `getLicenseHandler` uses, but a failure here surfaces as
			// `XmlHandlerException` and is mapped to 12008.
			xmlHandler = new XmlHandler(licenseFile.LicensePath(location,"license.infor"));

			if (xmlHandler == null)
				return null;

			Element rootElement = xmlHandler.findRootElement();
			List children = rootElement.getChildren();

			if (children == null || children.size() < 0)
				return null;

			for (int i = 0; i < children.size(); i++) {

				Element licenseelement = (Element) children.get(i);

				// Only children named "license" are built; siblings such as the "production"
				// element are ignored. A `LicenseCommonException` from `buildLicense` propagates
				// unchanged.
				if (licenseelement.getName().equals("license")) {
					licenseList.add(buildLicense(licenseelement));
				}
			}
		} catch (XmlHandlerException e1) {
			log.error("LicenseManagerUtils : Exception while getting license list");
			throw new LicenseCommonException(
					12008, ResourceManager
							.getLocaleString("ERR_FILE_IO"));
		}
		// Orders the records by `License.compareTo`, that is by component followed by version.
		Collections.sort(licenseList);
		return licenseList;
	}

	/**
	 * 获取离过期时间还有多少天
	 */
	public int daysLeft() throws LicenseCommonException {

		log.debug("LicenseManagerUtils : Get days left");
		int days = 0;

		String exDate = license.getExpiration();

		// "never" returns -1, which distinguishes an unlimited license from an expired one (0).
		if ("never".equals(exDate)) {
			return -1;
		}

		Calendar now = Calendar.getInstance();
		Calendar expriatDate = Calendar.getInstance();
		try {
			// Parses yyyyMMdd, for example "20301231". A `ParseException` becomes code 12020.
			expriatDate = DateUtil.getCalendar(exDate, "yyyyMMdd");
			days = DateUtil.compare(now, expriatDate);
			
			// Any result from `DateUtil.compare` that is zero or negative is clamped to 0, so a
			// value of -3 gives 0 and a value of 12 gives 12.
			if (days <= 0) {
				return 0;
			}else
			{
				return days;
			}
		} catch (ParseException e) {
			log.error("LicenseManager : An error has been reached while parsing date to get days left.");
			throw new LicenseCommonException(
					12020, ResourceManager
							.getLocaleString("ERR_DATE_FORMATE"));
		}
	}

	private static License loadLicense(LicenseFileQO filter,String location) throws LicenseCommonException {

		log.debug("LicenseManagerUtils : Loading license......");

		License license = new License();

		XmlHandler xmlHandler = getLicenseHandler(location);
		Element ele = null;
		try {
			// Searches for a `license` element whose component and version attributes equal those
			// of the license carried by `filter`.
			ele = xmlHandler.findElement("license", "component", filter
					.getLicense().getComponent(), "version", filter
					.getLicense().getVersion());
		} catch (XmlHandlerException e1) {
			log.error("LicenseManagerUtils : Exception while finding matched license!");
			throw new LicenseCommonException(
					12012,
					ResourceManager
							.getLocaleString("QUERY_LICENSE_FROM_LICENSE_FILE_EX"));
		}

		// A missing match raises the same code, 12012, as a failed search.
		if (ele != null) {
			license = buildLicense(ele);
			log.debug("LicenseManagerUtils : Get matched license");
		} else {
			log.error("LicenseManagerUtils : Can't find matched license");
			throw new LicenseCommonException(
					12012,
					ResourceManager
							.getLocaleString("QUERY_LICENSE_FROM_LICENSE_FILE_EX"));
		}
		return license;
	}

	private static Production loadProduct(String location) throws LicenseCommonException {

		log.debug("LicenseManagerUtils : Loading production......");

		Production product = new Production();
		XmlHandler xmlHandler = getLicenseHandler(location);
		Element ele = null;

		try {
			// Only the first `production` element, at index 0, is used.
			ele = xmlHandler.findElementByIndex("production", 0);
		} catch (XmlHandlerException e1) {
			log.error("LicenseManagerUtils : Exception while finding matched production");
			throw new LicenseCommonException(
					12014, ResourceManager
							.getLocaleString("QUERY_PRODUCT"));
		}

		if (ele != null) {
			String productionName = ele.getAttributeValue("name");

			// The name must be non-empty and must be found by `indexOf` in the result of
			// `ClassReader.parseFile("productions")`.
			if (productionName == null || productionName.equals("")
					|| ClassReader.parseFile("productions").indexOf(productionName) < 0) {
				log.error("LicenseManagerUtils : Wrong production name!");
				throw new LicenseCommonException(
						12014, ResourceManager
								.getLocaleString("QUERY_PRODUCT"));
			} else {
				product.setName(productionName);
				log.debug("LicenseManagerUtils : Set production name");
			}

			String productionVersion = ele.getAttributeValue("version");
			// A missing or empty version attribute fails with the same code, 12014, as every other
			// product error.
			if(productionVersion == null || productionVersion.equals("")){
				log.error("LicenseManagerUtils : Wrong production version!");
				throw new LicenseCommonException(
						12014, ResourceManager
								.getLocaleString("QUERY_PRODUCT"));
			}else{
				product.setVersion(ele.getAttributeValue("version"));
				log.debug("LicenseManagerUtils : Set production version");
			}
		} else {
			log.error("LicenseManagerUtils : Can't find product infor");
			throw new LicenseCommonException(
					12014, ResourceManager
							.getLocaleString("QUERY_PRODUCT"));
		}
		return product;
	}

	/**
	 * Catches any exception, logs it, and returns null instead of throwing.
	 */
	private static XmlHandler getLicenseHandler(String location) {

		FileUtilsItf licenseFile = new FileUtil();
		XmlHandler xmlHandler = null;

		try {
			xmlHandler = new XmlHandler(licenseFile.LicensePath(location,"license.infor"));
			log.debug("LicenseManagerUtils : Get license file path");
		} catch (Exception e) {
			log.error("LicenseManagerUtils : Get license file path....failed!");
		}
		return xmlHandler;
	}

	/**
	 * Collects the child elements not in the fixed name list. Names outside that list, including
	 * "userinfor" and "proname", land in the map with trimmed text even though `buildLicense` also
	 * stores them in fields.
	 */
	private static Map getExtendAttri(Element element) throws LicenseCommonException 
	{
		List listElem = new ArrayList();
		listElem = element.getChildren();
		Element elem = null;
		Map map = new HashMap();
		for (int i = 0; i < listElem.size(); i++) {
			elem = (Element) listElem.get(i);
			// Because the null-text test sits inside this condition, a child of any name with null
			// text reaches the first branch and raises 12003. Fixed-name children that do have
			// text are skipped silently.
			if (elem.getName().equals("cpus") || 
					elem.getName().equals("expiration")|| 
					elem.getName().equals("ip") || 
					elem.getName().equals("licensee")|| 
					elem.getName().equals("serial") || 
					elem.getName().equals("signature")|| 
					elem.getName().equals("units")||
					elem.getName().equals("formal")||
					elem.getText() == null ) {
				if( elem.getText() == null){
					log.error("LicenseManager : Extends attribute value is null");
					throw new LicenseCommonException(
							12003, ResourceManager
							.getLocaleString("EXP_EXTENDS"));
				}
			} else {
				map.put(elem.getName(), elem.getText().trim());
			}
		}

		return map;

	}

	/**
	 * get license element value to set license instance value.
	 * 
	 * @param ele
	 * @throws LicenseCommonException 
	 */
	private static License buildLicense(Element ele) throws LicenseCommonException 
	{
		
		// Expects the attributes component and version and the children cpus, expiration, ip,
		// licensee, serial, signature, units, userinfor, proname and formal. Every value is
		// trimmed before it is stored.
		License license = new License();
		license.setLicenExist(true);
		/* add set component and version */
		license.setComponent(ele.getAttributeValue("component").trim());
		license.setVersion(ele.getAttributeValue("version").trim());
		license.setCpus(ele.getChild("cpus").getText().trim());
		license.setExpiration(ele.getChild("expiration").getText().trim());
		license.setIp(ele.getChild("ip").getText().trim());
		license.setLicensee(ele.getChild("licensee").getText().trim());
		license.setSerial(ele.getChild("serial").getText().trim());
		license.setSignature(ele.getChild("signature").getText().trim());
		license.setUnits(ele.getChild("units").getText().trim());
		license.setUserInfor(ele.getChild("userinfor").getText().trim());
		license.setProname(ele.getChild("proname").getText().trim());
		// After trimming, only the exact text "true" or "false" is accepted. Any other value, for
		// example "TRUE", raises 12022.
		if(ele.getChild("formal").getText().trim().equals("true"))
		{
			license.setFormal(true);
		}else if(ele.getChild("formal").getText().trim().equals("false"))
		{
			license.setFormal(false);
		}else{
			log.error("LicenseManager : Wrong formal attribute!");
			throw new LicenseCommonException(
					12022, ResourceManager
					.getLocaleString("ERR_FORMAL"));
		}

		log.debug("LicenseManager : Get element value to set license value");

		Map map = new HashMap();
		// Attaches the extension entries so that `getFeature` can answer keys outside the fixed
		// set.
		map = getExtendAttri(ele);

		if (map != null) {
			license.setFeatrueMap(map);
			log.debug("LicenseManager : Put extends attris into license");
		}

		return license;
	}
}
