/*
 * Holds two int progress values and one label string; the constructor takes progress, then
 * progress1, then the label.
 */
package com.gallatix.smart.widget.zhuzi;

public class ZhuziDoubleBean {

    public int progress;

    public String Xvalue;

    public int progress1;

    public ZhuziDoubleBean(int progress, int progress1, String xValue) {
        super();
        this.progress = progress;
        Xvalue = xValue;
        this.progress1 = progress1;
    }

}
