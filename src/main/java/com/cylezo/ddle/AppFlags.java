/*
 * Holds one process-wide mutable flag, which stays false until some code sets it.
 */
package com.cylezo.ddle;

/**
 * 应用程序标示类
 */
public class AppFlags {

    public static boolean enabled = false;

}
