/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvoria.client.net;

public class HttpConnector {
}
