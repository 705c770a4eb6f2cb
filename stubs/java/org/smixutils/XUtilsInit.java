// Stand-in for the library init of org.smixutils (a renamed xUtils3): keeps the Application for its databases.
package org.smixutils;

import android.app.Application;

public class XUtilsInit {
    static Application app;

    public static void init(Application application) {
        app = application;
    }
}
