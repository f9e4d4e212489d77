// Stand-in for CZXing (me.devilsen.czxing.view.ScanListener), written from this app's calls.
package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormat;

public interface ScanListener {
    void onScanSuccess(String result, BarcodeFormat format);

    void onOpenCameraError();
}
