/*
 * Two int cart mode constants: NORMAL is 1 and DELETE is 2.
 */
package com.elvidex.tongduimall.menum;

public interface CartMode {
    int NORMAL = 1;
    int DELETE = 2;
}
