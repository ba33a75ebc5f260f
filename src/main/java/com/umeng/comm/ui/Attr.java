/*
 * Declares no fields, only an empty public constructor, so it carries no values at all.
 */
package com.umeng.comm.ui;

public final class Attr
{

    public Attr()
    {
    }
}
