package com.pelletia.loong.corba.ee.org.omg.CORBA;

/**
 * Vendor minor code ID for system exception minor codes.
 */
public interface SUNVMCID {
    // Constant to OR with minor codes.
    public static final int value = 1398079488;
}
