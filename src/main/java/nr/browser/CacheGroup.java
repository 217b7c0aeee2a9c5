/*
 * One row of the cleanup list: a display name, an optional shown path, a size in KB, and every
 * path removed when the row is deleted.
 */
package nr.browser;

import java.util.ArrayList;

class CacheGroup
{
	String name;
	String path;
	double size;
	
	ArrayList paths;
	
	/**
	 * Leaves path null and size zero; callers add to paths and size afterwards.
	 */
	public CacheGroup(String name)
	{
		this.name = name;
		paths = new ArrayList();
	}
	
	public CacheGroup(String name, String path, double size)
	{
		this.name = name;
		this.path = path;
		this.size = size;
		
		paths = new ArrayList();
		paths.add(path);
	}
}
