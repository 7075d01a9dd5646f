package com.dalderel.shebang.utils;

/**
 * File-name helpers.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * The last path segment without its extension, e.g. "x" for "http://host/uploads/x.jpg".
     */
    public static String getBaseName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
