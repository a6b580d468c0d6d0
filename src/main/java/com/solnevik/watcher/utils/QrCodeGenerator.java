/*
 * Builds QR code bitmaps with ZXing in two ways. generateQrCode and its three wrappers let
 * MultiFormatWriter produce a size-by-size bit matrix from the static hints and copy it pixel by
 * pixel into a two-color bitmap. createStyledQrBitmap encodes the raw module grid itself, fits
 * module size and border to the requested bitmap, and draws each dark module as a square, circle
 * or star, with drawModule and drawFinderPatterns handling the three finder corners. Both paths
 * end in addLogo, which centers a logo scaled to a third of the code's width.
 */
package com.solnevik.watcher.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

public class QrCodeGenerator {

    /**
     * Shared by every generateQrCode call; the static block fills it once with UTF-8, level H
     * correction and zero margin, while createStyledQrBitmap builds its own local map instead.
     */
    public static final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

    /**
     * ①：初始化二维码的一些配置
     */
    static {
        // 指定编码格式为utf-8
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 指定纠错等级
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 指定边框宽度
        hints.put(EncodeHintType.MARGIN, 0);
    }

    /**
     * 给二维码图片添加Logo
     *
     */
    public static Bitmap addLogo(Bitmap qrCode, Bitmap logo) {
        // A null code gives null and a null logo returns the code itself, so callers can pass an
        // optional logo straight through.
        if (qrCode == null) {
            return null;
        }
        if (logo == null) {
            return qrCode;
        }
        //获取图片的宽高
        int qrCodeWidth = qrCode.getWidth();
        int qrCodeHeight = qrCode.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // The scale comes from widths only and is applied to both axes, so the logo keeps its
        // aspect ratio; a 300-pixel code with a 50-pixel logo gives 2, drawing the logo 100 pixels
        // wide.
        float scaleFactor = qrCodeWidth * 1f / 3 / logoWidth; //logo大小为二维码整体大小的1/3
        Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrCode, 0, 0, null);
            // The logo is placed centered in unscaled coordinates and scaled about the code's
            // center, so it stays centered; with the numbers above it spans 100 to 200.
            canvas.scale(scaleFactor, scaleFactor, qrCodeWidth / 2f, qrCodeHeight / 2f);
            canvas.drawBitmap(logo, (qrCodeWidth - logoWidth) / 2f, (qrCodeHeight - logoHeight) / 2f, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure returns null rather than the code without a logo.
            return null;
        }
        return bitmap;
    }

    /**
     * Draws one dark module for the cell at column x, row y; the offsets arrive top first, then
     * left. Corner 0 draws a square of side padding × moduleSize centered in the cell, 1 a circle
     * of that diameter, 3 to 6 a star with that many points, and any other value draws nothing.
     * With moduleSize 10, padding 0.8, x 2 and outputLeft 5, the square runs from 26 to 34.
     */
    public static void drawModule(int corner, float outputTop, float outputLeft, int moduleSize, Paint paint, Canvas canvas, int x, int y, float padding) {
        switch (corner) {
            case 0:
                // 矩形
                float x1 = outputLeft + x * moduleSize + (1 - padding) * moduleSize / 2;
                float y1 = outputTop + y * moduleSize + (1 - padding) * moduleSize / 2;

                float r = padding * moduleSize + x1;
                float b = padding * moduleSize + y1;

                canvas.drawRect(x1, y1, r, b, paint);
                break;
            case 1:
                // 圆形
                float half = (float) (moduleSize * 1.0 / 2);
                canvas.drawCircle(
                        outputLeft + x * moduleSize + half,
                        outputTop + y * moduleSize + half,
                        (float) (padding * moduleSize * 1.0 / 2),
                        paint);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                // 多叉星形
                float boundLeft = outputLeft + x * moduleSize;
                float boundTop = outputTop + y * moduleSize;

                // The star ignores padding: outer points sit half a module from the cell center
                // and inner points a quarter module away, both by integer division, and each
                // vertex is truncated to whole pixels. Angles start at the top (minus PI/2) and
                // alternate outer and inner, giving corner points of each kind.
                double delta = (Math.PI * 2) / corner;
                int outerRadius = moduleSize / 2;
                int innerRadius = moduleSize / 4;
                Path path = new Path();
                path.moveTo(boundLeft + outerRadius, boundTop);

                double _delta = delta / 2;
                path.lineTo((int) (boundLeft + outerRadius + innerRadius * Math.cos(_delta - Math.PI / 2)), (int) (boundTop + outerRadius + innerRadius * Math.sin(_delta - Math.PI / 2)));
                // 第一个点在顶部，所以要从1开始
                for (int i = 1; i < corner; i++) {
                    path.lineTo((int) (boundLeft + outerRadius + outerRadius * Math.cos(delta * i - Math.PI / 2)), (int) (boundTop + outerRadius + outerRadius * Math.sin(delta * i - Math.PI / 2)));
                    path.lineTo((int) (boundLeft + outerRadius + innerRadius * Math.cos(delta * i + _delta - Math.PI / 2)), (int) (boundTop + outerRadius + innerRadius * Math.sin(delta * i + _delta - Math.PI / 2)));
                }
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }
    // 绘制圆形定位点
    public static void drawFinderPatterns(int outputWidth, int outputHeight, int width_, int height_, float psRandom, Paint pen, Canvas canvas, int fillColor, BitMatrix reservedRegion, float ps) {
        float moduleSize = psRandom * 2;
        float qrWidth = width_ * moduleSize;
        float qrHeight = height_ * moduleSize;
        float left = (outputWidth - qrWidth) / 2;
        float top = (outputHeight - qrHeight) / 2;
        float right = left + qrWidth;
        float bottom = top + qrHeight;
        float finderSize = 7 * psRandom;
        float centerRadius = 3 * psRandom * ps;

        Paint finderPen = new Paint();
        finderPen.setColor(fillColor);
        finderPen.setStyle(Paint.Style.STROKE);
        finderPen.setAntiAlias(true);
        finderPen.setStrokeWidth(moduleSize * ps);

        // 绘制左上角定位点中心
        canvas.drawCircle(left + finderSize, top + finderSize, centerRadius, pen);
        // 绘制右上角定位点中心
        canvas.drawCircle(right - finderSize, top + finderSize, centerRadius, pen);
        // 绘制左下角定位点中心
        canvas.drawCircle(left + finderSize, bottom - finderSize, centerRadius, pen);

        // Three modules out, the ring lies on the middle of the finder's outer frame; its stroke
        // is ps modules wide, so ps = 1 gives a one-module band.
        float ringRadius = psRandom * 6;
        // 绘制左上角定位点外环
        canvas.drawCircle(left + finderSize, top + finderSize, ringRadius, finderPen);
        // 绘制右上角定位点外环
        canvas.drawCircle(right - finderSize, top + finderSize, ringRadius, finderPen);
        // 绘制左下角定位点外环
        canvas.drawCircle(left + finderSize, bottom - finderSize, ringRadius, finderPen);

        // 在矩阵中标记定位点区域为保留区域
        // 左上角定位点区域
        reservedRegion.setRegion(0, 0, 7, 7);
        // 右上角定位点区域
        reservedRegion.setRegion(width_ - 7, 0, 7, 7);
        // 左下角定位点区域
        reservedRegion.setRegion(0, height_ - 7, 7, 7);
    }
    // 按样式生成二维码：定位点按 corner 指定的形状绘制，数据点按 modify 指定的形状绘制
    public static Bitmap createStyledQrBitmap(String content, float defaultPsRandom, int[] wh, int[] colors,int border, int corner,
                                              int modify, float ps, float pp, Bitmap logo) throws Exception {
        // wh holds the requested width and height, and colors holds the foreground and then the
        // background. border is a per-side pixel margin before it is doubled. pp is the fraction
        // of a module each data dot fills, and ps scales only the circular finder strokes.
        int width = wh[0];
        int height = wh[1];
        // 前景色(二维码颜色) 背景色
        int fillColor = colors[0];
        int backColor = colors[1];

        // 生成二维码
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);

        // Encoder returns the bare module grid, one cell per module with no quiet zone, where 1
        // marks a dark module.
        ByteMatrix matrix = Encoder.encode(content, ErrorCorrectionLevel.Q, hints).getMatrix();

        // 初始化参数处理
        int width_ = matrix.getWidth();
        int height_ = matrix.getHeight();

        // A requested size smaller than the module count is raised to it.
        int _width = Math.max(width_, width);
        int _height = Math.max(height_, height);

        // 边框至少保留一个模块的宽度
        border = Math.max(border, Math.min(_width / (width_ + 2), _height / (height_ + 2)));

        // With a 300-pixel width and a 25-module grid, 300 / 27 gives 11, so border is at least
        // 11. Doubling covers both sides (22), moduleSize is 278 / 25 = 11, and the grid is offset
        // by (300 − 275) / 2 = 12.
        border *= 2;
        int moduleSize = Math.min((_width - border) / width_, (_height - border) / height_);

        // Pixels left over because moduleSize is a whole number are split between the two sides by
        // integer division.
        int x = (_width - moduleSize * width_) / 2;
        int y = (_height - moduleSize * height_) / 2;

        // Half a module as a float, used as the data-dot radius and the cell-center offset; 5.5 in
        // the example above.
        float psRandom = (float) (moduleSize * 1.0 / 2);

        // 圆形数据点半径的随机浮动幅度
        double debug = Math.min(defaultPsRandom * 0.25, 0.15);

        Paint paint = new Paint();
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        Bitmap qrCodeMatrixBitmap = Bitmap.createBitmap(_width, _height, Bitmap.Config.ARGB_8888);
        qrCodeMatrixBitmap.eraseColor(backColor);
        Canvas canvas = new Canvas(qrCodeMatrixBitmap);

        // Same size as the module grid; drawFinderPatterns marks the three 7-by-7 finder squares
        // in it.
        BitMatrix reservedRegion = new BitMatrix(width_,height_); // 标记为定位点保留的区域

        // corner 为 2 时定位点整体绘制为圆形
        if (corner == 2) {
            // drawModule has no case for 2, so in this mode the finder modules appear only as
            // these circles and the loop's finder branch paints nothing.
            drawFinderPatterns( _width, _height, width_, height_, psRandom, paint, canvas, fillColor, reservedRegion, ps);
        }

        // 绘制二维码
        int Rin = moduleSize / 4;
        // With moduleSize 11 and pp 0.8, each square is 8.8 pixels wide and starts 1.1 pixels into
        // its cell.
        float rectWidth_ = moduleSize * pp;
        float rectStartPos = moduleSize * (1 - pp) / 2;
        for (int v = 0; v < height_; v++) {
            for (int w = 0; w < width_; w++) {
                if (matrix.get(w, v) == 1) {
                    // The top-left, top-right and bottom-left 7-by-7 finder squares take the
                    // corner style; bottom-right modules fall through and are drawn as data.
                    if ((w < 7 && v < 7) || (w >= width_ - 7 && v < 7) || (w < 7 && v >= height_ - 7)) {
                        // 定位点区域的模块
                        drawModule(corner, y, x, moduleSize, paint, canvas, w, v, pp);
                        continue;
                    }

                    float boundTop = y + (v * moduleSize);
                    float rectTop = boundTop + rectStartPos;
                    float boundLeft = x + (w * moduleSize);
                    float rectLeft = boundLeft + rectStartPos;

                    // 1 draws circles of radius psRandom × pp, scaled by a random factor in [1 −
                    // debug, 1 + debug) unless debug is 0; 0 draws squares; any other value draws
                    // a star with modify points.
                    if (modify == 1) {
                        // 圆形，半径可随机浮动
                        canvas.drawCircle(
                                boundLeft + psRandom,
                                boundTop + psRandom,
                                debug == 0 ? psRandom * pp : (float) (pp * (((Math.random() - 0.5) * debug * 2 + 1) * psRandom)),
                                paint);
                    } else if (modify == 0) {
                        // 矩形
                        canvas.drawRect(rectLeft, rectTop, rectLeft + rectWidth_, rectTop + rectWidth_, paint);
                    } else {
                        // 多叉星形
                        double delta = (Math.PI * 2) / modify;
                        Path path = new Path();
                        float centerX = boundLeft + psRandom;
                        // rectTop lies psRandom × pp above the center, the same outer radius the
                        // loop uses for later points.
                        path.moveTo(centerX, rectTop);

                        double _delta = delta / 2;
                        float centerY = boundTop + psRandom;
                        path.lineTo((int) (centerX + Rin * Math.cos(_delta - Math.PI / 2)), (int) (centerY + Rin * Math.sin(_delta - Math.PI / 2)));
                        // 第一个点在顶部，所以要从1开始
                        for (int i = 1; i < modify; i++) {
                            path.lineTo((int) (centerX + Math.cos(delta * i - Math.PI / 2) * psRandom * pp), (int) (centerY + Math.sin(delta * i - Math.PI / 2) * psRandom * pp));
                            path.lineTo((int) (centerX + Rin * Math.cos(delta * i + _delta - Math.PI / 2)), (int) (centerY + Rin * Math.sin(delta * i + _delta - Math.PI / 2)));
                        }
                        path.close();

                        canvas.drawPath(path, paint);
                    }
                }
            }
        }
        // May return null if drawing the logo fails, even though the code itself was drawn.
        return addLogo(qrCodeMatrixBitmap, logo);
    }

    /**
     * ②：生产黑白两色二维码
     */
    public static Bitmap createQrCode(String url, int size) {
        // Black on white, with no logo.
        return generateQrCode(url, size, Color.BLACK, Color.WHITE, null);
    }

    /**
     * ③：生成指定颜色的二维码
     */
    public static Bitmap createColoredQrCode(String url, int size, int foregroundColor) {
        return generateQrCode(url, size, foregroundColor, Color.WHITE, null);
    }

    /**
     * ④：生成指定前景色、背景色的二维码，并添加logo
     */
    public static Bitmap generateQrCode(String url, int size, int foregroundColor, int backgroundColor, Bitmap logo) {
        // Any exception from encoding or bitmap creation yields null instead of propagating.
        try {
            // 生成二维码的数据矩阵
            BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major buffer: pixel (x, y) lives at y × size + x, matching the stride of size
            // given to setPixels.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = foregroundColor;
                    } else {
                        pixels[y * size + x] = backgroundColor;
                    }
                }
            }
            Bitmap qrCode = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            qrCode.setPixels(pixels, 0, size, 0,0, size, size);
            // 添加logo
            return addLogo(qrCode, logo);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * ⑤：生成指定颜色的二维码，并添加logo
     */
    public static Bitmap generateQrCodeWithLogo(String url, int size, int foregroundColor, Bitmap logo) {
        // Same as generateQrCode with a white background.
        return generateQrCode(url, size, foregroundColor, Color.WHITE, logo);
    }

}
