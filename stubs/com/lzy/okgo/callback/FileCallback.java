// Stand-in for OkGo 2.x (com.lzy.okgo): callback that saves the response body to destFileDir/destFileName.
package com.lzy.okgo.callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        // Written beside it first (each download its own), so the file under its name is always complete.
        File part = File.createTempFile(destFileName, ".part", dir);
        BufferedSink sink = Okio.buffer(Okio.sink(part));
        try {
            sink.writeAll(response.body().source());
            sink.close();
        } catch (IOException e) {
            sink.close();
            part.delete();
            throw e;
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot write " + file);
        }
        return file;
    }
}
