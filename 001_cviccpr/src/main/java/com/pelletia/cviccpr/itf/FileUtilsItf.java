/*
 * Turns a location and a file name into the path of a file, such as the license file.
 */
package com.pelletia.cviccpr.itf;

public interface FileUtilsItf {

	/**
	 * 返回location所指目录下文件fileName的路径
	 */
	String LicensePath(String location, String fileName);
}
