/*
 * Holds one base address, under the same field name as Url.
 */
package com.gallatix.smart.contract;

public class url2 {

    public static final String BASE_URL="http://192.168.1.50:7857/user";


}
