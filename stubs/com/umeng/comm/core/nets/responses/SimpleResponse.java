// Stand-in for the community SDK's com.umeng.comm.core.nets.responses.SimpleResponse: a reply with nothing but its code.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class SimpleResponse extends Response {
}
