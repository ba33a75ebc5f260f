/*
 * Holds one banner's id, picture address, link and type as plain strings; the id also serves as
 * the key for caching its picture.
 */
package com.solvotro.base;

/**
 * One home-screen banner: its picture, and where a click on it leads (by its type).
 */
public final class AdItem {
	private String adId;
	private String adUrl;
	private String linkUrl;
	private String adType;

	public final void setAdId(String adId) {
		this.adId = adId;
	}

	public final void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public final String getLinkUrl() {
		return linkUrl;
	}

	public final void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public final String getAdType() {
		return adType;
	}

	public final void setAdType(String adType) {
		this.adType = adType;
	}

	/** The picture's address. */
	public final String getImageUrl() {
		return adUrl;
	}

	public final String getCacheKey() {
		// The id, not the address, keys the image cache, so two banners with the same id share one
		// cached picture.
		return adId;
	}
}
