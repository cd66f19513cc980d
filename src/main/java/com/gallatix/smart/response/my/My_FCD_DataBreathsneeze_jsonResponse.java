/*
 * Declares an empty public class that holds no fields and defines no methods.
 */
package com.gallatix.smart.response.my;

public class My_FCD_DataBreathsneeze_jsonResponse {

}
