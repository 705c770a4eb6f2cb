/*
 * Declares an empty final class named URL with no fields or methods.
 */
package com.zenvoria.client.net;

public final class URL {
}
