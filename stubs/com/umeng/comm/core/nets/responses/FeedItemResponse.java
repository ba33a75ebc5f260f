// Stand-in for the community SDK's com.umeng.comm.core.nets.responses.FeedItemResponse: one feed.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.nets.Response;

public class FeedItemResponse extends Response {

	public FeedItem result;
}
