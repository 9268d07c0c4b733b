package com.pelletia.cviccpr.util;

import com.pelletia.cviccpr.itf.FileUtilsItf;

import java.io.File;

/**
 * CLIENT names the folder set by the system property cviccpr.home (the working directory when
 * unset); any other location is a folder path.
 */
public class FileUtil implements FileUtilsItf {

	public String LicensePath(String location, String fileName) {
		String folder = "CLIENT".equals(location)
				? System.getProperty("cviccpr.home", System.getProperty("user.dir")) : location;
		return new File(folder, fileName).getPath();
	}
}
