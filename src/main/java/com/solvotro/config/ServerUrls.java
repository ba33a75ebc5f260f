/*
 * Collects static URL strings for the app's pages, version file and interfaces. Static
 * initialisers run in textual order, so each page and interface URL copies serverUrl's value once
 * during class loading. Reassigning serverUrl later does not change them. baseUrl is likewise
 * fixed from host and port.
 */
package com.solvotro.config;

/**
 * 当前服务器配置
 */
public final class ServerUrls {

	/** 是否调试模式。 **/
	public static boolean debugMode = false;

	/** 服务器HOST地址 **/
	public static String host = "app3.service.example";

	/** 服务器PORT端口。 **/
	public static String port = "9080";

	/** 服务器URL地址。 **/
	public static String baseUrl = "http://" + ServerUrls.host + ":" + ServerUrls.port + "/";

	/**
	 * Declared before the fields that concatenate it, so they see its value rather than null. Each
	 * of them ends up with exactly one slash before its page name.
	 */
	public static String serverUrl = "http://203.0.113.10:8036/";

	public static String productPageUrl = serverUrl + "product.html";

	public static String tradeRuleUrl = serverUrl + "traderule.html";

	/**
	 * This field and the next resolve to the same page string.
	 */
	public static String withdrawRuleUrl = serverUrl + "withdrawrule.html";
	public static String withdrawRuleAltUrl = serverUrl + "withdrawrule.html";

	public static String faqUrl = serverUrl + "faq.html";


	public static String friendsRuleUrl = serverUrl + "friendsrule.html";

	public static String registProtocolUrl = serverUrl + "regist_protocol.html";

	public static int mode = 0;

	/** 版本升级地址。 **/
	public static String versionXmlUrl = serverUrl + "version.xml";

	/**
	 * Kept without a trailing slash, unlike baseUrl and serverUrl, so anything appended to it must
	 * start with "/".
	 */
	public static String legacyHostUrl = "http://app3.service.example:9080";

	/** 微博地址。 **/
	public static String weiboUrl = "http://k.service.example/weibo/weibos.php";

	/** 业务层URL前缀。 **/
	public static String bizLayerUrl = serverUrl + "bizlayer/";

	public static String fingerImageUrl = serverUrl + "fingure/";

	/** 业务接口地址。 **/
	public static String bizInterfaceUrl = serverUrl + "/bizlayer/bizinterface.php";

	/** 数据接口地址。 **/
	public static String dataInterfaceUrl = serverUrl + "/bizlayer/datainterface.php";
}
