// Stand-in for zxinglibrary's scan settings (com.yzq.zxinglibrary.bean.ZxingConfig), passed to CaptureActivity as extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    /** Scan the whole preview instead of a frame; there is no camera preview here, so it only travels with the Intent. */
    private boolean isFullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        isFullScreenScan = fullScreenScan;
    }
}
