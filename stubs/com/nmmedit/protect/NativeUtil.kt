/*
 * Stand-in for the runtime of a code-protection tool, which binds the native bodies of a class's
 * methods when that class is initialized. The tool itself cannot be had, so this binds nothing:
 * classes3Init0 takes the class's number and returns.
 */
package com.nmmedit.protect

object NativeUtil {
    @JvmStatic
    fun classes3Init0(index: Int) {
    }
}
