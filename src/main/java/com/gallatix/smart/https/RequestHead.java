/*
 * Request metadata: call time, source, numeric call code, LAN IP and MAC. The string getters
 * replace a null field with a default and store it, so later reads keep that default.
 */
package com.gallatix.smart.https;

public class RequestHead
{
    private String callTime;
    // 请求来源 ios android
    private String callSource;
    /**
     * Primitive, so it is 0 until setCallCode is called.
     */
    private int callCode;

    private String lanIp;

    private String mac;

    public String getMac()
    {
        if (mac == null)
        {
            mac = "";
        }
        return mac;
    }

    public void setMac(String mac)
    {
        this.mac = mac;
    }

    public String getLanIp()
    {
        if (lanIp == null)
        {
            lanIp = "";
        }
        return lanIp;
    }

    public void setLanIp(String lanIp)
    {
        this.lanIp = lanIp;
    }

    /**
     * Unlike the other getters, the default here is "0" rather than an empty string.
     */
    public String getCallTime()
    {
        if (callTime == null)
        {
            callTime = "0";
        }
        return callTime;
    }

    public void setCallTime(String callTime)
    {
        this.callTime = callTime;
    }

    public String getCallSource()
    {
        if (callSource == null)
        {
            callSource = "";
        }
        return callSource;
    }

    public void setCallSource(String callSource)
    {
        this.callSource = callSource;
    }

    public int getCallCode()
    {
        return callCode;
    }

    public void setCallCode(int callCode)
    {
        this.callCode = callCode;
    }

}
