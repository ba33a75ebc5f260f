// Stand-in for the community SDK's com.umeng.comm.ui.location.DefaultLocationImpl: no location work.
package com.umeng.comm.ui.location;

public class DefaultLocationImpl {
}
