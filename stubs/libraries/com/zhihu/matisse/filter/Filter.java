/*
 * Stand-in for Matisse's Filter (see Matisse.java): decides whether a picked file may be returned.
 */
package com.zhihu.matisse.filter;

public abstract class Filter {
    public static final int K = 1024;

    public abstract boolean accept(String path);
}
