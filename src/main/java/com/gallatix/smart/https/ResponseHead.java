/*
 * Response head holding a result code and message; both getters turn a null field into an empty
 * string and store it, so they never return null.
 */
package com.gallatix.smart.https;

public class ResponseHead
{
    private String resCode;// 响应状态码
    private String resMessage;// 响应结果

    public String getResCode()
    {
        if(resCode == null){
            resCode = "";
        }
        return resCode;
    }

    public void setResCode(String resCode)
    {
        this.resCode = resCode;
    }

    public String getResMessage()
    {
        if(resMessage == null){
            resMessage = "";
        }
        return resMessage;
    }

    public void setResMessage(String resMessage)
    {
        this.resMessage = resMessage;
    }
}
