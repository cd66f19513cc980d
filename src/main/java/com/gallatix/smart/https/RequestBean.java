/*
 * Serializable request envelope that RequestTools fills with a RequestHead, token, userid and a
 * body of any type T before it is turned into JSON.
 */
package com.gallatix.smart.https;

import java.io.Serializable;

public class RequestBean<T> implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String            token;

    private String            extraDataSer;

    private RequestHead       head;

    private String            userid;

    // 扩展参数
    private String            extraData;

    /**
     * Java serialization of the bean succeeds only if the body object is itself serializable.
     */
    private T                 body;

    public String getExtraDataSer()
    {
        return extraDataSer;
    }

    public void setExtraDataSer(String extraDataSer)
    {
        this.extraDataSer = extraDataSer;
    }

    public RequestHead getHead()
    {
        return head;
    }

    public void setHead(RequestHead head)
    {
        this.head = head;
    }

    /**
     * Replaces a null extraData with an empty string and stores it, so reading the value changes
     * the field. getToken does the same, while getUserid returns null unchanged.
     */
    public String getExtraData()
    {
        if (extraData == null)
        {
            extraData = "";
        }
        return extraData;
    }

    public void setExtraData(String extraData)
    {
        this.extraData = extraData;
    }

    public String getToken()
    {
        if (token == null)
        {
            token = "";
        }
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public T getBody()
    {
        return body;
    }

    public void setBody(T body)
    {
        this.body = body;
    }

}
