/*
 * Holds mutable static server settings shared across the app. baseUrl is built once from host and
 * port when the class loads, so later changes to host or port leave it unchanged unless setBaseUrl
 * is called.
 */
package com.solvotro.config;

import java.util.ArrayList;

/**
 * 当前服务器配置
 */
public final class ServerConfig {

	/** 是否为DEBUG模式。 **/
	public static boolean debugMode = false;
	
	/** 服务器HOST地址 **/
	public static String host = "203.0.113.10";
	
	/** 服务器PORT端口。 **/
	public static String port = "9080";
	
	/**
	 * Starts as null, so any reader must check for null before using it.
	 */
	public static ArrayList stockList = null;
	
	/** 服务器URL地址。 **/
	public static String baseUrl = "http://" + host + ":" + port + "/";
	
	/** 设置服务器URL地址，补全结尾的"/"和"http://"前缀。 **/
	public static void setBaseUrl(String pBaseUrl){
		if(!pBaseUrl.endsWith("/")){
			pBaseUrl += "/";
		}
		if(pBaseUrl.indexOf("http") == -1){
			pBaseUrl = "http://" + pBaseUrl;
		}
		baseUrl = pBaseUrl;
	};
	
}
