// Stands in for AMap's map view (com.amap.api.maps.MapView): a plain View drawing a pin and its info window, no map.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Inflated from the layout. Over its background it draws, once the camera has moved, a pin at
 * the camera's target (the view's centre) and, above it, the title, snippet and position of each
 * marker whose info window is shown. The lifecycle calls have nothing to do.
 */
public class MapView extends View {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lifecycle calls do nothing here, unlike AMap, whose map view needs them to create, pause and
     * free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.target == null) return;
        float dp = getResources().getDisplayMetrics().density;
        float x = getWidth() / 2f, y = getHeight() / 2f, r = 10 * dp;

        // the pin: a round head over a point whose tip is the target
        Path pin = new Path();
        pin.addCircle(x, y - 2 * r, r, Path.Direction.CW);
        pin.moveTo(x + r * 0.8f, y - 1.4f * r); // clockwise as the circle, so the two fill as one
        pin.lineTo(x, y);
        pin.lineTo(x - r * 0.8f, y - 1.4f * r);
        pin.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawPath(pin, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y - 2 * r, r / 3, paint);

        // the info windows: their lines in a box, stacked upwards from over the pin's head
        paint.setTextSize(14 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        float line = paint.getFontSpacing(), pad = 6 * dp, bottom = y - 3 * r - pad;
        // Info windows stack over the single pin here, unlike AMap, which draws each marker at its
        // own position.
        for (Marker marker : map.markers) {
            if (!marker.isInfoWindowShown()) continue;
            List<String> lines = new ArrayList<>();
            if (marker.getTitle() != null) lines.add(marker.getTitle());
            if (marker.getSnippet() != null) lines.add(marker.getSnippet());
            LatLng at = marker.getPosition();
            if (at != null) lines.add(String.format(Locale.ROOT, "%.6f, %.6f", at.latitude, at.longitude));
            float width = 0;
            for (String text : lines) width = Math.max(width, paint.measureText(text));
            float top = bottom - lines.size() * line - 2 * pad;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(x - width / 2 - pad, top, x + width / 2 + pad, bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(x - width / 2 - pad, top, x + width / 2 + pad, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            for (int i = 0; i < lines.size(); i++) {
                canvas.drawText(lines.get(i), x, top + pad + (i + 1) * line - paint.descent(), paint);
            }
            bottom = top - pad;
        }
    }
}
