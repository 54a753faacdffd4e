package com.calnerix.studyhousekeeper.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Receives the outcome of a ScanManager on the main thread.
 */
public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
