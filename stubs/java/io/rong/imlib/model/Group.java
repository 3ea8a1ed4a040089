// Stand-in for RongCloud IMLib's Group (not served here).
package io.rong.imlib.model;

public class Group {
    private final String name;

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
