// Stand-in for the community SDK's com.umeng.comm.core.nets.responses.LoginResponse: the signed-in user.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.Response;

public class LoginResponse extends Response {

	public CommUser result;
}
