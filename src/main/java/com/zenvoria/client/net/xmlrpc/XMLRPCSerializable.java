/*
 * Implementors return, through getSerializable, an object standing in for themselves.
 */
package com.zenvoria.client.net.xmlrpc;

public interface XMLRPCSerializable
{
  public abstract Object getSerializable();
}
