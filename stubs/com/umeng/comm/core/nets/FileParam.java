// Stand-in for the community SDK's com.umeng.comm.core.nets.FileParam: one file of a multipart request.
package com.umeng.comm.core.nets;

public class FileParam {

	public String paramName;
	public String fileName;
	public byte[] data;
}
