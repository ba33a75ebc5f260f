// Stand-in for the community SDK's com.umeng.comm.core.nets.responses.ProfileResponse: a user's profile.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.Response;

public class ProfileResponse extends Response {

	public CommUser result;
	public boolean hasFollowed;
	public int mFeedsCount;
	public int mFollowedUserCount;
	public int mFansCount;
}
