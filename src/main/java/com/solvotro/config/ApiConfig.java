package com.solvotro.config;

/**
 * Addresses of the chat server's calls.
 */
public final class ApiConfig {
	/** Chat history is asked of the business interface. */
	public static String chatRecordUrl = ServerUrls.bizInterfaceUrl;
}
