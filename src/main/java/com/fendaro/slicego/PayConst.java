/*
 * Integer status codes that GameActitity stores in subMap and returns to Unity for subscription
 * queries.
 */
package com.fendaro.slicego;

public class PayConst {
    public static final int Sub_Service_NoInstall=-1;
    public static final int Sub_Query_Init=1;
    public static final int Sub_Query_Ok=0;
    public static final int Sub_Query_UnSub=2;
    public static final int Sub_Query_Error=3;
    public static final int Sub_Query_Unknown=4;
}
