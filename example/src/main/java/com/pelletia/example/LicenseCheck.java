package com.pelletia.example;

import com.pelletia.cviccpr.license.License;
import com.pelletia.cviccpr.license.LicenseFileQO;
import com.pelletia.cviccpr.license.LicenseManagerUtils;
import com.pelletia.cviccpr.license.SignatureManagerUtils;

/**
 * Usage: java -Dcviccpr.home=DIR LicenseCheck component version licensee. Prints the entries of
 * DIR/license.infor and whether the named one is valid on this machine.
 */
public class LicenseCheck {

    public static void main(String[] args) {
        String component = args[0], version = args[1], licensee = args[2];
        try {
            for (Object entry : LicenseManagerUtils.getLicenseList()) {
                License license = (License) entry;
                System.out.println("entry " + license.getComponent() + " " + license.getVersion());
            }
            SignatureManagerUtils.verifyLicense(new LicenseFileQO(component, version), licensee);
            System.out.println("valid");
        } catch (Exception e) {
            System.out.println("refused " + SignatureManagerUtils.verifyByC(component, version, licensee)
                    + ": " + e.getMessage());
        }
    }
}
