// Stand-in for the community SDK's com.umeng.comm.core.nets.uitls.NetworkUtils: reading replies and telling failed ones.
package com.umeng.comm.core.nets.uitls;

import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;

public final class NetworkUtils {

	public static String convertStreamToString(InputStream in) throws IOException {
		return new String(in.readAllBytes(), "UTF-8");
	}

	/** True when the call itself failed: no reply, or a network error. */
	public static boolean handleResponseComm(Response response) {
		return response == null || CommonUtils.isNetworkErr(response.errCode);
	}

	/** True when the call failed in any way. */
	public static boolean handleResponseAll(Response response) {
		return handleResponseComm(response) || response.errCode != 0;
	}

	/** True when the reply carries an error code. */
	public static boolean handResponseWithDefaultCode(Response response) {
		return response.errCode != 0;
	}
}
