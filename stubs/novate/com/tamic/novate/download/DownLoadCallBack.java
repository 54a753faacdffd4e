// Stand-in for the Novate library (com.tamic.novate): the outcome of Novate.download.
package com.tamic.novate.download;

import com.tamic.novate.Throwable;

public interface DownLoadCallBack {
    void onError(Throwable e);

    void onSucess(String key, String path, String name, long fileSize);
}
