// Stand-in for zxinglibrary's Intent keys (com.yzq.zxinglibrary.common.Constant).
package com.yzq.zxinglibrary.common;

public class Constant {
    /** Result extra holding the decoded text; DomainActivity reads it by this literal name. */
    public static final String CODED_CONTENT = "codedContent";
    /** Extra naming the image file to decode (file path), read by CaptureActivity. */
    public static final String IMAGE_PATH = "imagePath";
}
