// Stand-in for the DbOpenListener of org.smixutils (a renamed xUtils3): called once the database is open.
package org.smixutils;

public interface c {
    void a(a_2 db);
}
