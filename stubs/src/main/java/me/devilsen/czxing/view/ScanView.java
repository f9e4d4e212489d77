// Stand-in for CZXing (me.devilsen.czxing.view.ScanView), written from this app's calls. The camera
// is a device this host does not have: openCamera reports onOpenCameraError to the listener, and
// the view draws only the dimmed frame with its scan box.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private ScanListener scanListener;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    /** The square in the middle where a code is looked for. */
    public Rect getScanBox() {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        box.set(left, top, left + side, top + side);
        return box;
    }

    public void openCamera() {
        if (scanListener != null) {
            scanListener.onOpenCameraError();
        }
    }

    public void closeCamera() {
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        scanListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#99000000"));
        Rect frame = getScanBox();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }
}
