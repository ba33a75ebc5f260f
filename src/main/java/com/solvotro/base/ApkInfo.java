/*
 * Holds one recommended app's text fields. Each starts as an empty string, so a getter returns
 * null only when a setter was given null.
 */
package com.solvotro.base;

/**
 * A recommended app (GetFineApplication): name, summary, detail, download URL and logo URL.
 */
public final class ApkInfo {
	private String name = "", summary = "", detail = "", url = "", logo = "";

	public final void setName(String name) {
		this.name = name;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final String getName() {
		return name;
	}

	public final String getInfo() {
		// Returns the summary text.
		return summary;
	}

	public final String getDownloadUrl() {
		return url;
	}

	public final String getIconUrl() {
		return logo;
	}

	/** The logo's key in the image caches. */
	public final String getIconKey() {
		// Same field as getIconUrl, so the logo's address is also its cache key.
		return logo;
	}
}
