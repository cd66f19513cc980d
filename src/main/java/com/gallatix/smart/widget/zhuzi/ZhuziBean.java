/*
 * Holds a float progress value paired with a label string.
 */
package com.gallatix.smart.widget.zhuzi;

public class ZhuziBean {
	
	public float progress;

	public String Xvalue;

	public ZhuziBean(float progress, String xValue) {
		super();
		this.progress = progress;
		Xvalue = xValue;
	}

}
