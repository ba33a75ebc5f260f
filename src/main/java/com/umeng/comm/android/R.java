package com.umeng.comm.android;

public final class R {}
