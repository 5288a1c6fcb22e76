/*
 * Creates a directory together with its parents: a null path yields false and an existing path
 * yields true.
 */
package com.ralvalix.f.util;

import java.io.File;

public final class FileUtils
{
	static
	{
		LogFactory.getLogger();
	}
	
	public static boolean createDirectory(String dirPath){
		
		if(dirPath == null)
			return false;
		
		File file = new File(dirPath);
		return file.exists() ? true : file.mkdirs();
	}
}
