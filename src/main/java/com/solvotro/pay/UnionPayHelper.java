package com.solvotro.pay;

/**
 * The UnionPay launch that PayFragment keeps; the plugin itself is started through PluginHelper.
 */
public final class UnionPayHelper {
}
