// Stand-in for the community SDK's unread-count bean, com.umeng.comm.core.beans.MessageCount (only named by a view interface).
package com.umeng.comm.core.beans;

public class MessageCount {
}
