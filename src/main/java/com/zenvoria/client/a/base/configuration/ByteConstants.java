/*
 * Binary size units in bytes: KB is 1024 and MB is 1,048,576.
 */
package com.zenvoria.client.a.base.configuration;

public class ByteConstants {

    public static final int KB = 1024;
    public static final int MB = 1024 * KB;

    private ByteConstants() {}
}
