/*
 * Tests the license library against license files built in a temporary folder. entry renders one
 * license element, write wraps entries and a production element into license.infor, and the tests
 * then query that file. The cviccpr.home property is process-wide, so every test that reads a
 * license file calls write first.
 */
package com.pelletia.cviccpr.license;

import com.pelletia.cviccpr.exception.LicenseCommonException;
import com.pelletia.cviccpr.util.DesUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Every license file here carries a signature that does not decrypt, so no entry is ever valid.
 */
class LicenseTest {

    /**
     * Holds pairs of element name and value, and entry walks them two at a time, so the array must
     * keep an even length.
     */
    private static final String[] DEFAULTS = {"cpus", "nolimited", "expiration", "never", "ip", "any",
            "licensee", "ACME", "serial", "S-1", "signature", "not-a-signature", "units", "5",
            "userinfor", "ACME Ltd", "proname", "Web", "formal", "false"};

    /**
     * The LinkedHashMap keeps the default order. An override of an existing name replaces its
     * value in place, and a new name such as seats is added after the defaults as an extra
     * element.
     */
    private static String entry(String component, String version, String... overrides) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < DEFAULTS.length; i += 2) fields.put(DEFAULTS[i], DEFAULTS[i + 1]);
        for (int i = 0; i < overrides.length; i += 2) fields.put(overrides[i], overrides[i + 1]);
        StringBuilder xml = new StringBuilder("<license component=\"" + component + "\" version=\"" + version + "\">");
        fields.forEach((k, v) -> xml.append('<').append(k).append('>').append(v).append("</").append(k).append('>'));
        return xml.append("</license>").toString();
    }

    private static void write(Path dir, String production, String... entries) throws Exception {
        Files.writeString(dir.resolve("license.infor"), "<licenses><production name=\"" + production
                + "\" version=\"10\"/>" + String.join("", entries) + "</licenses>");
        // FileUtil reads this property for the CLIENT location.
        System.setProperty("cviccpr.home", dir.toString());
    }

    /**
     * Each row gives the expected code, the queried component, the production name, and one field
     * changed on the entry, which is always web 2.0. The first row asks for mq, which the file
     * lacks. The last row sets units to its default of 5, so 10001 is what an unchanged entry
     * gets.
     */
    @ParameterizedTest(name = "{0} when {1} {3}={4}")
    @CsvSource({
            "12012, mq,  AppServer, units,      5",
            "12022, web, AppServer, formal,     yes",
            "12014, web, Unknown,   units,      5",
            "12036, web, AppServer, serial,     SERIAL",
            "12004, web, AppServer, expiration, 20000101",
            "12016, web, AppServer, ip,         0.0.0.1",
            "12015, web, AppServer, cpus,       0",
            "12021, web, AppServer, licensee,   Other",
            "10001, web, AppServer, units,      5"})
    void verifyByCRefusesWithTheFirstFailingStep(int code, String component, String production, String field,
                                                 String value, @TempDir Path dir) throws Exception {
        write(dir, production, entry("web", "2.0", field, value));
        assertEquals(code, SignatureManagerUtils.verifyByC(component, "2.0", "ACME"));
    }

    @Test
    void instanceAnswersTheEntryAndItsFeatures(@TempDir Path dir) throws Exception {
        // The signature still does not decrypt, yet the test expects every reading call to answer,
        // and daysLeft to be positive for 20991231.
        write(dir, "AppServer", entry("web", "2.0", "cpus", "4", "formal", "true", "expiration", "20991231",
                "seats", "20"));
        LicenseManagerUtils utils = LicenseManagerUtils.getLicenseInstance(new LicenseFileQO("web", "2.0"), dir.toString());
        assertEquals("web", utils.getLicense().getComponent());
        assertEquals("AppServer 10", utils.getProduct().getName() + " " + utils.getProduct().getVersion());
        assertEquals("4", utils.getFeature("cpus"));
        assertEquals("true", utils.getFeature("formal"));
        assertEquals("20", utils.getFeature("seats"));
        assertTrue(utils.daysLeft() > 0);
    }

    @Test
    void daysLeftOfNeverPassedAndUnparsableDates(@TempDir Path dir) throws Exception {
        write(dir, "AppServer", entry("a", "1", "expiration", "never"), entry("b", "1", "expiration", "20000101"),
                entry("c", "1", "expiration", "2099-12-31"));
        // never is expected to give -1, and a passed date to give 0 rather than a negative count.
        assertEquals(-1, LicenseManagerUtils.getLicenseInstance(new LicenseFileQO("a", "1")).daysLeft());
        assertEquals(0, LicenseManagerUtils.getLicenseInstance(new LicenseFileQO("b", "1")).daysLeft());
        LicenseManagerUtils bad = LicenseManagerUtils.getLicenseInstance(new LicenseFileQO("c", "1"));
        // The dashed date is expected to fail with code 12020 instead of giving a count.
        assertEquals(12020, assertThrows(LicenseCommonException.class, bad::daysLeft).getCode());
    }

    @Test
    void licenseListIsSortedAndAnUnreadableFileGives12008(@TempDir Path dir) throws Exception {
        // The entries are written out of order, so the expected order ejb mq web can only come
        // from sorting by component.
        write(dir, "AppServer", entry("web", "2.0"), entry("mq", "1.0"), entry("ejb", "3.1"));
        List list = LicenseManagerUtils.getLicenseList();
        assertEquals("ejb mq web", ((License) list.get(0)).getComponent() + " " + ((License) list.get(1)).getComponent()
                + " " + ((License) list.get(2)).getComponent());
        // An unclosed root makes the file unparseable, so the form that takes a folder is expected
        // to refuse with 12008.
        Files.writeString(dir.resolve("license.infor"), "<licenses>");
        assertEquals(12008, assertThrows(LicenseCommonException.class,
                () -> LicenseManagerUtils.getLicenseList(dir.toString())).getCode());
    }

    @Test
    void userInfoProNameAndExtraElements(@TempDir Path dir) throws Exception {
        write(dir, "AppServer", entry("web", "2.0", "seats", "20"));
        LicenseFileQO query = new LicenseFileQO("web", "2.0");
        assertEquals("ACME Ltd", SignatureManagerUtils.getUserInfo(query));
        assertEquals("Web", SignatureManagerUtils.getProName(query));
        assertEquals("20", SignatureManagerUtils.getExtMap(query).get("seats"));
    }

    @Test
    void sysInfoListsMacAddresses() {
        // Each address must be six lowercase two-digit hex groups joined by colons. An empty list
        // passes.
        for (Object mac : DesUtils.getSysInfo()) {
            assertTrue(((String) mac).matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"), (String) mac);
        }
    }
}
