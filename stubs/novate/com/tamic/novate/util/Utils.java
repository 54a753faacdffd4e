// Stand-in for the Novate library (com.tamic.novate): request bodies for JSON and multipart parts.
package com.tamic.novate.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Utils {
    public static RequestBody createJson(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static RequestBody createImage(File file) {
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    public static RequestBody createFile(String text) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), text);
    }
}
