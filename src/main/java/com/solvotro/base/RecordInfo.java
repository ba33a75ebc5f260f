/*
 * Holds a numeric id and a name as plain mutable fields, with no checks on either.
 */
package com.solvotro.base;

public final class RecordInfo {
	private long id;
	private String name;

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
