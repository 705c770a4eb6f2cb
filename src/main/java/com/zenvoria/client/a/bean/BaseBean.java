/*
 * Empty Serializable base with only a public no-argument constructor.
 */
package com.zenvoria.client.a.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public BaseBean() {
    }
}
