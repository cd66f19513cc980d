// Stand-in for OkGo 2.x (com.lzy.okgo): GET request.
package com.lzy.okgo.request;

import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }

    @Override
    protected String method() {
        return "GET";
    }
}
