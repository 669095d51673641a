/*
 * An effect's icon resource and display name, fixed at construction.
 */
package com.elrevo.three.entitys;

public class FilterEntity {
    public final int icon;
    public final String name;

    public FilterEntity(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
