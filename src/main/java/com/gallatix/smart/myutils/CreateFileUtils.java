package com.gallatix.smart.myutils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Folder helpers for the downloaded ECG waveform files in external storage.
 */
public class CreateFileUtils {

    /**
     * Makes sure the folder exists in external storage, e.g. "ecg" gives "<sdcard>/ecg". True when
     * the folder exists afterwards.
     */
    public static Boolean getFile(String folder) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.isDirectory();
    }

    /**
     * Names (with extension) of the files in the folder at path that end with suffix, e.g.
     * "abc.txt" for ".txt". Empty when the folder is missing.
     */
    public static ArrayList<String> getFileName(String path, String suffix) {
        ArrayList<String> names = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files == null) {
            return names;
        }
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(suffix)) {
                names.add(f.getName());
            }
        }
        return names;
    }
}
