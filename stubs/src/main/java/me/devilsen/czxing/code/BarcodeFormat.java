// Stand-in for CZXing (me.devilsen.czxing.code.BarcodeFormat), written from this app's calls: the
// format a scan reports (the app writes and reads QR codes).
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
