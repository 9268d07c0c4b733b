package com.pelletia.cviccpr.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class UtilsHelper {

	/**
	 * This machine's first IPv4 address outside loopback, as dotted text; 127.0.0.1 when it has
	 * none.
	 */
	public static String getLocalIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) {
					continue;
				}
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// no interface could be read: fall back to loopback
		}
		return "127.0.0.1";
	}
}
