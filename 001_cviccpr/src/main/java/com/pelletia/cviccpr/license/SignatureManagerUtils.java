/*
 * Checks a client license, loaded through LicenseManagerUtils, against the running machine and the
 * caller's expectations, and reads display values from it. verifyLicense runs a fixed chain of
 * checks: that the license exists, that it is not a template, expiration, IP, CPU count, licensee,
 * component and version, and finally the signed items. It throws a LicenseCommonException carrying
 * a numeric code at the first check that fails. verifyByC wraps that chain and turns the outcome
 * into an int, which is zero on success. Several checks decrypt the license signature with a DES
 * key chosen by whether the license is formal, then search the decrypted text for "key=value@@"
 * entries.
 */
package com.pelletia.cviccpr.license;

import com.pelletia.cviccpr.exception.LicenseCommonException;
import com.pelletia.cviccpr.exception.LicenseExtendsException;
import com.pelletia.cviccpr.log.A2Logger;
import com.pelletia.cviccpr.log.ResourceManager;
import com.pelletia.cviccpr.util.ClassReader;
import com.pelletia.cviccpr.util.DateUtil;
import com.pelletia.cviccpr.util.DesUtils;
import com.pelletia.cviccpr.util.UtilsHelper;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignatureManagerUtils {

    private static final A2Logger log = A2Logger.getLogger("");
    
    /**
     * Returns 0 when every check passes. Otherwise it returns the thrown exception's own code, for
     * example 12004 for an expired license. A date parse failure gives 10000, and any other
     * exception, runtime ones included, gives 10001.
     */
    public static int verifyByC(String component, String version, String licensee){
        int ret = 0;
        LicenseFileQO licenseQo = new LicenseFileQO(component, version);
        try {
            // The boolean result is not needed here because verifyLicense never returns false;
            // every failure arrives as one of the exceptions caught below.
            verifyLicense(licenseQo, licensee);
        } catch (LicenseExtendsException e1) {
            ret = e1.getCode();
        } catch (LicenseCommonException e2) {
            ret = e2.getCode();
        } catch (ParseException e3) {
            ret = 10000;
        } catch (Exception e4){
            ret = 10001;
        }
        return ret;
    }
    // 验证授权文件,验证成功返回true,验证失败抛出异常
    public static boolean verifyLicense(LicenseFileQO licenseQo,String licensee) throws LicenseExtendsException,LicenseCommonException,ParseException {
        License license = LicenseManagerUtils.getLicenseInstance(licenseQo, "CLIENT").getLicense();
        // step 1 -- 验证「授权文件」是否存在
        if(!license.isLicenExist()){
            log.error("verify : The required license doesn't exist!");
            throw new LicenseCommonException(12001, ResourceManager.getLocaleString("LICENSE_NOT_EXIST"));
        }
        // step 1.5 -- 验证「授权文件」是否是模板生成
        if(!verifyModel(license)){
            log.error("verify: Didn`t create license file!");
            throw new LicenseCommonException(12036, ResourceManager.getLocaleString("FILE_IS_MODEL"));
        }
        // step 2 -- 验证今天时间是否超过授权文件时间
        if (!verifyDate(license.getExpiration())) {
            log.error("verify : This is an overdue license!");
            throw new LicenseCommonException(12004,ResourceManager.getLocaleString("ERR_USE_EXPIRATION"));
        }
        // step 3 -- 验证本机IP是否在授权文件内
        if (!verifyIp(license.getIp())) {
            log.error("verify : Wrong IP address!");
            throw new LicenseCommonException(12016,ResourceManager.getLocaleString("DIFFERENT_IP"));
        }
        // step 4（1）--验证CPU个数是否合法
        if (!verifyCpus(license.getCpus())) {
            log.error("verify : Wrong CPU's number!");
            throw new LicenseCommonException(12015,ResourceManager.getLocaleString("EXCEED_CPUS"));
        }
        
        // This comparison is exact and case-sensitive. If getLicensee returns null, the call
        // throws, and verifyByC reports that as 10001.
        if (!license.getLicensee().equals(licensee)) {
            log.error("verify : Wrong Licensee!");
            throw new LicenseCommonException(12021,ResourceManager.getLocaleString("DIFFERENT_LICENSESEE"));
        }
        // step 4（2）-- 验证产品名与版本号是否合法
        if (!verfiyProductAndVersion(licenseQo,license)) {
            log.error("verify : Wrong Product's name and version!");
            throw new LicenseCommonException(12039,ResourceManager.getLocaleString("ERR_PRODUCT_VERSION"));
        }
        // step 6 -- 验证item的值是否合法
        verifyItemKeyValue(license);
        return true;
    }
    
    /**
     * Appends "@@" to the decrypted signature so the last entry is terminated like the others. It
     * then cuts out the component and version, and passes only when the requested values, the
     * license fields and the signed values all agree. If a marker is missing, indexOf returns -1
     * and substring may throw.
     */
    private static boolean verfiyProductAndVersion(LicenseFileQO licenseQo,License license)throws LicenseCommonException {
        String sign = license.getSignature();
        boolean isFormal = license.isFormal();
        String signsItem = getLicenItem(sign, isFormal)
                + "@@";
        String component = "";
        String version = "";
        // The offsets 10 and 8 are the lengths of "component=" and "version=". For example,
        // "...component=abc@@cpus=4..." yields "abc".
        component = signsItem.substring(signsItem.indexOf("component=") + 10,signsItem.indexOf("@@cpus"));
        version = signsItem.substring(signsItem.indexOf("version=") + 8,signsItem.indexOf("@@formal"));
        if(licenseQo.getLicense().getComponent().equals(license.getComponent()) && licenseQo.getLicense().getVersion().equals(license.getVersion()))
            if(component.equals(license.getComponent()) && version.equals(license.getVersion()))
                return true;
        return false;
    }
    
    // true表示为授权文件,false为模板
    private static boolean verifyModel(License license) {
        log.info("Verify STEP 1 : Verify model file");
        if(!license.getExpiration().trim().equals(ClassReader.parseFile("ExpirationDefault")) && !license.getSerial().trim().equals(ClassReader.parseFile("SerialDefault")) && !license.getSignature().trim().equals(ClassReader.parseFile("SignatureDefault"))){
            return true;
        }
        return false;
    }
    
    // 获取用户信息
    public static String getUserInfo(LicenseFileQO licenseQo)throws LicenseCommonException, UnsupportedEncodingException {
        String userInfo = "";
        License license = LicenseManagerUtils.getLicenseInstance(licenseQo, "CLIENT").getLicense();
        userInfo = (String) license.getFeatrueMap().get("userinfor");
        if(userInfo == null || userInfo.equals("")){
            userInfo = ClassReader.parseFile("SignatureDefault");
        }
        return userInfo;
    }
    
    

    private static char[] userInfoCharArray(String userInfo) {
        int index = userInfo.indexOf("\\u");
        if(index == -1)
            return userInfo.toCharArray();
        else{
            char out[];
            int indexOfOut = 0;
            String [] strs = userInfo.split("\\\\u");
            // The array is sized by lengthOfArray using the same rules as the loops below, so
            // indexOfOut ends exactly at the array's end.
            out = new char[lengthOfArray(strs)];
            if(!strs[0].equals("")){
                for(int q = 0;q<strs[0].length();q++)  
                    out[indexOfOut++] = strs[0].charAt(q);
            }
            for(int i= 1;i<strs.length ;i++) {  
                // This assumes every piece after a marker starts with four hex digits; a shorter
                // piece would make substring(0, 4) throw.
                if(strs[i].length() != 4){
                    out[indexOfOut++] = (char)Integer.decode("0x" + strs[i].substring(0, 4)).intValue();
                    for(int w = 0;w<strs[i].substring(4).length();w++)  
                        out[indexOfOut++] = strs[i].substring(4).charAt(w);
                }else{
                    out[indexOfOut++] = (char)Integer.decode("0x" + strs[i]).intValue();
                } 
            } 
            return out;
        }
    }
    
    /**
     * Counts the output chars: the length of the first piece (zero if it is empty), one char for
     * each escape, plus any text after the four digits. For ["a","0041bc"] that is 1 + 1 + 2 = 4.
     */
    private static int lengthOfArray(String[] strs){
        int length = 0;
        if(!strs[0].equals("")){
            length = strs[0].length();
        }
        for(int i= 1;i<strs.length ;i++) {  
            if(strs[i].length() == 4){
                length++;
            }else{
                length = length+1+strs[i].substring(4).length();
            }  
        } 
        return length;
    }
    
    // 获取产品名
    public static String getProName(LicenseFileQO licenseQo) throws LicenseCommonException, UnsupportedEncodingException {
        String proname = "";
        License license = LicenseManagerUtils.getLicenseInstance(licenseQo, "CLIENT").getLicense();
        proname = (String) license.getFeatrueMap().get("proname");
        if(proname == null || proname.equals("")){
            proname = ClassReader.parseFile("SignatureDefault");
        }
        return proname;
    }
    
    /**
     * Returns the license's feature map object itself, untyped, so callers see whatever keys the
     * license carries.
     */
    public static Map getExtMap(LicenseFileQO licenseQo)
            throws LicenseCommonException {
        License license = LicenseManagerUtils.getLicenseInstance(licenseQo, "CLIENT").getLicense();
        return license.getFeatrueMap();
    }

    /**
     * "never", in any case and with surrounding spaces, always passes. A value that
     * DateUtil.verifyNull rejects fails. Anything else is parsed as yyyyMMdd and passes only when
     * DateUtil.compare of now against that date is positive.
     */
    private static boolean verifyDate(String dateStr) throws ParseException {
        log.info("Verify STEP 2 : Verify date");
        if(dateStr.trim().toLowerCase().equals("never")){
            return true;
        }
        if(!DateUtil.verifyNull(dateStr)){
            return false;
        }
        Calendar endTime = DateUtil.getCalendar(dateStr,"yyyyMMdd");
        Calendar startTime = Calendar.getInstance();
        if(DateUtil.compare(startTime,  endTime) > 0){
            return true;
        }else{
            return false;
        }
    }

    private static boolean verifyIp(String ipStr)throws LicenseCommonException {
        log.info("Verify STEP 3 : Verify IP");
        boolean verify = false;
        ipStr = ipStr.trim().toLowerCase();
        if(!DateUtil.verifyNull(ipStr)){
            verify = false;
        }else if(ipStr.equals("any") || ipStr.equals("127.0.0.1") || ipStr.equals("0.0.0.0") ){
            verify = true;
        }else {
            // 以分号分隔多个IP,每段可用"*"通配
            String[] ips = ipStr.split(";");  
            String[] localIP = UtilsHelper.getLocalIp().split("\\.");  
            for(int i = 0; i < ips.length; i++) {  
                String[] ipArr = ips[i].split("\\.");  
                // Each entry is expected to have four dot-separated parts. The first mismatched
                // octet breaks out with verify false, and the outer loop stops at the first entry
                // that matches fully.
                for(int j = 0; j < 4; j++) {  
                    if(ipArr[j].equals(localIP[j]) || ipArr[j].equals("*")){  
                        verify = true;  
                    }else {  
                        verify = false;  
                        break;  
                    }  
                }  
                if(verify){  
                    break;  
                }  
            }
        }
        return verify;
    }

    /**
     * "nolimited" accepts any machine. Otherwise the value is a maximum, and the check passes only
     * when availableProcessors is at or below it, so "4" on an 8-processor machine fails.
     * Non-numeric text fails instead of throwing.
     */
    private static boolean verifyCpus(String cpus) {
        log.info("Verify STEP 4 : Verify cpu");
        Runtime runTime = Runtime.getRuntime();
        if(!DateUtil.verifyNull(cpus)){
            return false;
        }
        if(cpus.trim().toLowerCase().equals("nolimited")){
            return true;
        }
        try{
            if(runTime.availableProcessors() <= Integer.parseInt(cpus)){
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Each plain field must appear in the decrypted signature as "name=value@@", and each missing
     * field has its own error code. The trailing "@@" stops prefix matches, so "cpus=4@@" does not
     * match a signed "cpus=48".
     */
    private static void verifyItemKeyValue(License license)throws LicenseCommonException,LicenseExtendsException{
        String signature = license.getSignature();
        boolean isFormal = license.isFormal();
        String signsItem =  getLicenItem(signature,isFormal) + "@@";
        if (signsItem.indexOf("cpus=" + license.getCpus() + "@@") < 0) {
            log.error("verify items : The CPUs item doesn't exist in signature");
            throw new LicenseCommonException(12005,ResourceManager.getLocaleString("ERR_CPUS"));
        }
        if (signsItem.indexOf("expiration=" + license.getExpiration() + "@@") < 0) {
            log.error("verify items : The expiration item doesn't exist in signature");
            throw new LicenseCommonException(12023,ResourceManager.getLocaleString("ERR_EXPIRATION"));
        }
        if (signsItem.indexOf("ip=" + license.getIp() + "@@") < 0) {
            log.error("verify items : The IP item doesn't exist in signature");
            throw new LicenseCommonException(12009,ResourceManager.getLocaleString("ERR_IP"));
        }
        if (signsItem.indexOf("licensee=" + license.getLicensee() + "@@") < 0) {
            log.error("verify items : The licensee item doesn't exist in signature");
            throw new LicenseCommonException(12013,ResourceManager.getLocaleString("ERR_LICENSESEE"));
        }
        if (signsItem.indexOf("serial=" + license.getSerial() + "@@") < 0) {
            log.error("verify items : The serial item doesn't exist in signature");
            throw new LicenseCommonException(12006,ResourceManager.getLocaleString("ERR_SERIAL"));
        }
        if (signsItem.indexOf("units=" + license.getUnits() + "@@") < 0) {
            log.error("verify items : The units item doesn't exist in signature");
            throw new LicenseCommonException(12007,ResourceManager.getLocaleString("ERR_UNITS"));
        }
        // Formal licenses also need DesUtils.getSysInfo to return at least one entry; an empty
        // list is rejected with 12035.
        if (isFormal) {
            List addList = DesUtils.getSysInfo();
            String mac = signsItem.substring(9,
                    26);
            if (addList.size() == 0 || mac.length() < 0) {
                log.error("verify items : The local hard information doesn't exist in signature");
                throw new LicenseCommonException(12035,ResourceManager.getLocaleString("ERR_HARDINFO"));
            }
        }
        // Every feature key is visited. Only an UnsupportedEncodingException from the utf-8
        // conversion raises LicenseExtendsException 12003, which names the key being checked.
        Map feature = license.getFeatrueMap();
        if (feature != null && !feature.isEmpty()) {
            Iterator iter = feature.keySet().iterator();
            while (iter.hasNext()) {
                String tmpKey = (String) iter.next();
                try {
                    new String(signsItem.getBytes(),"utf-8").
                            indexOf(new String((tmpKey + "="
                            + feature.get(tmpKey) + "@@").getBytes(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    log.error("verify items : The extends item doesn't exist in signature");
                    throw new LicenseExtendsException(ResourceManager.getLocaleString("EXP_EXTENDS"),12003,tmpKey);
                }
            }
        }
    }

    /**
     * The formal flag selects the seed, and that seed builds the DES key, so a signature must be
     * decrypted with the same flag it was made with.
     */
    private static String getLicenItem(String signature,boolean isFormal) throws LicenseCommonException {
        String seedStr = seedStr(isFormal);
        return DesUtils.decrypt(signature, DesUtils.createKey(seedStr));
    }

    /**
     * Builds the seed by joining two fixed digit strings around the getSeed text; the formal
     * branch puts the two outer strings in the opposite order.
     */
    private static String seedStr(boolean isFormal)throws LicenseCommonException {
        if (!isFormal) {
            return "800625" + getSeed1()
                    + "791115";
        } else {
            return  "791115" + getSeed2()
                    + "800625";
        }
    }
    
    private static String getSeed1() {
        int i = 19;
        return String.valueOf(i);
    }

    private static String getSeed2() {
        int i = 19;
        return String.valueOf(i);
    }

}
