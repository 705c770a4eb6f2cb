// Stand-in for DbException of org.smixutils (a renamed xUtils3).
package org.smixutils.ex;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
