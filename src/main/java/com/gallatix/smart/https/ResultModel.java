/*
 * Head and body of a response; HttpRequest uses only the nested HeadBean, which Gson fills from
 * the head JSON.
 */
package com.gallatix.smart.https;

public class ResultModel {

    public HeadBean head;
    public Object body;
    public ResultModel(HeadBean head) {
        this.head = head;
    }
    public ResultModel(Object body) {
        this.body = body;
    }
    public static class HeadBean {

        public String resCode;
        public String resMessage;

    }

}
