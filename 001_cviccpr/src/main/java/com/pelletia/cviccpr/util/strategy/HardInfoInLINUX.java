/*
 * Collects MAC addresses on Linux by running /sbin/ip addr show and scanning its standard output
 * line by line. Each line that contains "ether" past its start, together with one of the interface
 * substrings tested in getHardInfo, yields a 17-character address that is lowercased and appended
 * to the result list. The caller gets whatever was collected, even when reading stops partway.
 */
package com.pelletia.cviccpr.util.strategy;

import com.pelletia.cviccpr.log.A2Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HardInfoInLINUX extends HardInfoStrategy{

	/** 系统日志输入 */
	private static final A2Logger   log         = A2Logger.getLogger("");
	
	public HardInfoInLINUX() {
	}

	/**
	 * The list is raw in the signature, but every element added is a String; addresses keep the
	 * order of the command output, and repeats are not removed.
	 */
	@Override
	public List getHardInfo() {
		//command /sbin/ip addr show
		
		List<String> addList = new ArrayList<String> ();
		String address = "";
		
		try {
            // Only the process's standard output is read below.
            Process p = Runtime.getRuntime().exec("/sbin/ip addr show");
        
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                // take the 17-character MAC address starting two characters before the first ':' after "ether"
                if (line.indexOf("eth") > 0 && line.indexOf("ether") > 0) {
                	int index = line.indexOf("ether");
                	index = line.indexOf(":", index);
                	// For "    link/ether AA:BB:CC:DD:EE:FF brd ff:ff:ff:ff:ff:ff" the first ':'
                	// after "ether" follows "AA", so stepping back two lands on its first "A", and
                	// 17 characters give "AA:BB:CC:DD:EE:FF".
                	index = index - 2;
                	address = line.substring(index);
                	// A line ending right after the address is already 17 characters long and is
                	// kept whole, while longer tails such as " brd ..." are cut off.
                	if(address.length() > 17) {
                		address = line.substring(index, index + 17);
                	}
                	// Lowercasing gives one spelling whether the tool prints upper- or lowercase
                	// hex.
                	address = address.toLowerCase();
                	addList.add(address);
                }
                else if (line.indexOf("en") > 0 && line.indexOf("ether") > 0) {
                	int index = line.indexOf("ether");
                	index = line.indexOf(":", index);
                	index = index - 2;
                	address = line.substring(index);
                	if(address.length() > 17) {
                		address = line.substring(index, index + 17);
                	}
                	address = address.toLowerCase();
                	addList.add(address);
                }
                else if (line.indexOf("em") > 0 && line.indexOf("ether") > 0) {
                	int index = line.indexOf("ether");
                	index = line.indexOf(":", index);
                	index = index - 2;
                	address = line.substring(index);
                	if(address.length() > 17) {
                		address = line.substring(index, index + 17);
                	}
                	address = address.toLowerCase();
                	addList.add(address);
                }
                else if (line.indexOf("bond0") > 0 && line.indexOf("ether") > 0) {
                	int index = line.indexOf("ether");
                	index = line.indexOf(":", index);
                	index = index - 2;
                	address = line.substring(index);
                	if(address.length() > 17) {
                		address = line.substring(index, index + 17);
                	}
                	address = address.toLowerCase();
                	addList.add(address);
                }
            }
        
            br.close();
            return  addList;
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException is only logged, and entries read before it stay in the list returned
            // below.
            log.error("license.infor ："+"Can not get Physical Address!");
        }
		return addList;
	}

	
}
