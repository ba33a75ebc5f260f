// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare: records what it would share, shares nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
	/** The last share shown. */
	public static OnekeyShare shown;

	public String title, titleUrl, text, imagePath, url, comment, site, siteUrl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		// Only keeps this share in shown; ShareSDK's OnekeyShare opens its share menu.
		shown = this;
	}
}
