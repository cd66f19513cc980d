/*
 * Wraps a body in a RequestBean with a new RequestHead and returns the bean as JSON text.
 */
package com.gallatix.smart.https;

import android.content.Context;

import com.gallatix.smart.util.GsonTools;
import com.gallatix.smart.util.SwitchSp;

// 请求帮助类
public class RequestTools
{

    public static String getRes(Object body,Context context) {
        // Reads the "token" and "Userid" entries from SwitchSp, passing null as the default for
        // each.
        String token = SwitchSp.getInstance(context).getString("token", null);
        String userid = SwitchSp.getInstance(context).getString("Userid",null);
        RequestBean requestBean = new RequestBean();
        RequestHead requestHead = new RequestHead();
        // Current time in epoch milliseconds, as a decimal string.
        requestHead.setCallTime(System.currentTimeMillis() + "");
        requestHead.setCallCode(1);
        requestHead.setCallSource("android");
        requestBean.setHead(requestHead);
        requestBean.setToken(token);
        requestBean.setUserid(userid);
        requestBean.setBody(body);
        return GsonTools.getJsonByGson(requestBean);
    }
}
