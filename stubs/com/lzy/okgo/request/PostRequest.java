// Stand-in for OkGo 2.x (com.lzy.okgo): POST request with form fields and file parts.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Fields go out as application/x-www-form-urlencoded; once a file is added the body is
 * multipart/form-data with the fields as text parts. Fields whose value is null are not sent.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(Map<String, String> params) {
        fields.putAll(params);
        return this;
    }

    public PostRequest params(HttpParams params) {
        fields.putAll(params.urlParamsMap);
        return this;
    }

    public PostRequest params(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    form.add(field.getKey(), field.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                multipart.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        for (Map.Entry<String, File> part : files.entrySet()) {
            File file = part.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) {
                type = "application/octet-stream";
            }
            multipart.addFormDataPart(part.getKey(), file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        return multipart.build();
    }

    @Override
    protected String method() {
        return "POST";
    }
}
