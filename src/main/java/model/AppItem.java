/*
 * Holds one app's package id; getPackageId only returns the public field, so both read the same
 * value.
 */
package model;

/**
 * One of the maker's other apps, known by its package id (the store link is built from it).
 */
public class AppItem {
    public String packageId;

    public String getPackageId() {
        return packageId;
    }
}
