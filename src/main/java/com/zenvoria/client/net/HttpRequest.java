/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenvoria.client.net;

public final class HttpRequest {
}
