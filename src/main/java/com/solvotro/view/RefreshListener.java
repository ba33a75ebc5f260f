/*
 * Single-method callback interface; implementers supply onLoad.
 */
package com.solvotro.view;

public abstract interface RefreshListener
{
  public abstract void onLoad();
}
