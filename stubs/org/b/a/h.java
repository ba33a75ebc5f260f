// Stand-in for org.b.a.h, an obfuscated build's name for ksoap2's SoapObject.
package org.b.a;

import org.ksoap2.serialization.SoapObject;

public class h extends SoapObject {

	public h(String namespace, String name) {
		super(namespace, name);
	}

	/** getProperty(name) */
	public Object a(String name) {
		return getProperty(name);
	}

	/** getPropertyCount() */
	public int a() {
		return getPropertyCount();
	}

	/** getProperty(index) */
	public Object a(int index) {
		return getProperty(index);
	}
}
