/*
 * Declares an empty interface, with no methods or constants.
 */
package com.elvidex.tongduimall.api;

public interface Api {
}
