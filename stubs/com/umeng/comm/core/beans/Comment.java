// Stand-in for the community SDK's comment bean, com.umeng.comm.core.beans.Comment (only named by a view interface).
package com.umeng.comm.core.beans;

public class Comment {
}
