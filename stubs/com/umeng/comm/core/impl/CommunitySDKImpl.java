// Stand-in for the community SDK's implementation: the community server is not in this build, so the server's side is kept here, in memory.
package com.umeng.comm.core.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.utils.ResFinder;

import java.util.HashSet;
import java.util.Set;

public final class CommunitySDKImpl implements CommunitySDK {

	/** The profile and portrait the app last sent. */
	public CommUser profile;
	public Bitmap portrait;
	private final Set<String> followed = new HashSet<String>();
	private final Set<String> reported = new HashSet<String>();

	@Override
	public void initSDK(Context context) {
		ResFinder.init(context);
	}

	@Override
	public void updateUserProtrait(Bitmap portrait, FetchListener<Response> listener) {
		this.portrait = portrait;
		reply(listener, new Response());
	}

	@Override
	public void updateUserProfile(CommUser user, FetchListener<Response> listener) {
		profile = user;
		reply(listener, new Response());
	}

	/** No other user is known here, so the list is empty. */
	@Override
	public void fetchActiveUsers(String topicId, FetchListener<FansResponse> listener) {
		reply(listener, new FansResponse());
	}

	@Override
	public void followUser(CommUser user, FetchListener<Response> listener) {
		Response response = new Response();
		if (!followed.add(user.id)) {
			response.errCode = 10007;
		}
		reply(listener, response);
	}

	@Override
	public void cancelFollowUser(CommUser user, FetchListener<Response> listener) {
		Response response = new Response();
		if (!followed.remove(user.id)) {
			response.errCode = 110000;
		}
		reply(listener, response);
	}

	@Override
	public void spammerFeed(String feedId, FetchListener<SimpleResponse> listener) {
		SimpleResponse response = new SimpleResponse();
		if (!reported.add(feedId)) {
			response.errCode = 40002;
		}
		reply(listener, response);
	}

	@Override
	public void fetchUserProfile(String uid, FetchListener<ProfileResponse> listener) {
		ProfileResponse response = new ProfileResponse();
		response.result = new CommUser();
		response.result.id = uid;
		response.hasFollowed = followed.contains(uid);
		reply(listener, response);
	}

	/** No topics are known here, so the list is empty. */
	@Override
	public void searchTopic(String keyword, FetchListener<TopicResponse> listener) {
		reply(listener, new TopicResponse());
	}

	private static <T> void reply(FetchListener<T> listener, T response) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(response);
		}
	}
}
