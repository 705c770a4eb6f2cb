// Stand-in for the DaoConfig builder of org.smixutils (a renamed xUtils3): database name, version, open listener.
package org.smixutils;

public class b {
    String name;
    int version = 1;
    c listener;

    public b a(String name) {
        this.name = name;
        return this;
    }

    public b a(int version) {
        this.version = version;
        return this;
    }

    public b a(c listener) {
        this.listener = listener;
        return this;
    }
}
