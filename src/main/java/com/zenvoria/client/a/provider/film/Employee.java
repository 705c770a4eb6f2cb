/*
 * Holds one public, mutable name field and nothing else.
 */
package com.zenvoria.client.a.provider.film;

public class Employee {
    public String name;
}
