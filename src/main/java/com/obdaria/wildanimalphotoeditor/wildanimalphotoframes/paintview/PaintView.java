/*
 * Paints brush strokes over an image held in layer bitmaps. Touches pass through TouchInterceptor
 * to PaintStrokeListener, which walks the resampled path at spacing steps and calls
 * drawStrokeSegment for each sample. That builds one dab in brushBitmap (color, smudge, tip shape,
 * texture) and stamps it onto paintBitmap. While a stroke is active, onDraw shows foregroundBitmap
 * with paintBitmap on top, and finishStroke merges paintBitmap into the foreground and clears it.
 * onSizeChanged allocates the layer bitmaps and setBrush allocates the brush bitmaps, and touches
 * are passed to the default View handling until a brush is set.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class PaintView extends View {

    /**
     * A 1x1 bitmap below Ice Cream Sandwich and null otherwise. Each canvas is pointed at it
     * before its own bitmap is recycled, so that no canvas keeps a recycled bitmap.
     */
    private static final Bitmap PLACEHOLDER_BITMAP;

    /**
     * Receives the masked action code along with the event, and its return value becomes the
     * result of onTouchEvent.
     */
    interface TouchHandler {
        boolean handleTouch(int action, MotionEvent event);
    }

    static {
        Bitmap placeholder = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        PLACEHOLDER_BITMAP = placeholder;
    }

    /**
     * Divisor in pressureRange, so the line-end taper length grows with brush size.
     */
    private static float BASE_SIZE = 130;

    private BitmapDrawable backgroundDrawable;
    private Paint brushPaint;
    private Paint srcPaint;
    private Paint dstInPaint;
    private Paint dstOutPaint;
    private Brush brush;
    /**
     * Copied from brush.size in setBrush. Both brushBitmap and smudgingBitmap are squares of this
     * side, truncated to whole pixels.
     */
    private float brushSize;
    /**
     * Half of brushSize. Dabs are placed at a point minus this value, so the dab is centered on
     * the point.
     */
    private float brushRadius;

    private Canvas paintCanvas;
    private Canvas brushCanvas;
    /**
     * Holds the dabs of the current stroke until commitStroke merges them into foregroundBitmap.
     */
    public  Bitmap paintBitmap;

    /**
     * True when any of the brush's hue, saturation or brightness jitter is nonzero, as set by
     * setBrush.
     */
    private boolean colorJitter;
    /**
     * Path distance between dabs at full size, in pixels.
     */
    private float strokeSpacing;
    private float pressureRange;

    /**
     * Union of every batch rect in the current stroke, used as the clip when the stroke is
     * committed.
     */
    private RectF dirtyRect;
    /**
     * Area covered by the dabs of one onTimedPoint batch.
     */
    private RectF strokeRect;
    /**
     * Filled from the canvas clip bounds in each onDraw.
     */
    private Rect clipRect;

    private TouchResampler touchResampler;

    /**
     * True from resetStroke until clearBrushCanvas. drawForeground overlays paintBitmap only while
     * it is set.
     */
    private boolean strokeActive;
    /**
     * When true, commitStroke and mergeDirtyRect skip their invalidate calls. onTouchEvent sets it
     * to false for every event.
     */
    private boolean skipInvalidate;

    private int drawingColor;
    private int bgColor;
    private int currentColor;

    /**
     * Added to the tip angle only when the brush has useDeviceAngle set.
     */
    private float baseAngle;
    private float drawingAlpha;

    /**
     * Transparent margin added to each tip image on every side, equal to brushSize / 3.5
     * truncated: size 40 gives 11.
     */
    private int tipOffset;

    /**
     * The previous sample point, stored before any spread is applied. It supplies the start point
     * for the flowing angle and the smudge source.
     */
    private PointF lastPoint;
    private Bitmap brushBitmap;
    /**
     * One scaled tip bitmap per mask image name, built by setBrush.
     */
    private Bitmap[] brushTips;

    private Matrix matrix;
    private Random random;

    /**
     * Brush angle is a fraction of a full turn, so 0.25 gives PI/2 radians. useFlowingAngle
     * adds the stroke heading minus PI/2, which turns the tip's vertical axis along the motion. A
     * jitter of 1 adds up to plus or minus PI.
     */
    private float computeAngle(Brush $b, float $x0, float $y0, float $x1, float $y1) {
        float $a;
        float $direction, $jitter = $b.angleJitter;

        $a = $b.angle * (float) Math.PI * 2f;
        if ($b.useDeviceAngle) {
            $a+= baseAngle;
        }

        if ($b.useFlowingAngle) {
            $direction = (float) Math.atan2($y1 - $y0, $x1 - $x0);
            $a+= $direction - (float) Math.PI / 2f;
        }

        if ($jitter > 0) {
            // Adds a random turn of up to plus or minus PI * jitter: a jitter of 0.5 gives up to a
            // quarter turn either way.
            $a+= (random.nextFloat() - 0.5f) * (float) Math.PI * 2f * $jitter;
        }

        return $a;
    }

    /**
     * The hue shift is up to plus or minus 180 * jitterHue degrees. Adding 360 before the modulo
     * wraps negative results, so 350 + 20 gives (370 + 360) % 360 = 10.
     */
    private int jitterColor(int $color) {
        if (colorJitter) {
            float[] $hsv = new float[3];
            float $h, $s, $jitter;

            Color.colorToHSV($color, $hsv);
            $h = $hsv[0];
            $s = $hsv[1];

            $hsv[0] = ($h + (random.nextFloat() - 0.5f) * 360.0f * brush.jitterHue + 360.0f) % 360.0f;
            // Saturation and brightness shift by up to half their jitter either way:
            // jitterSaturation 0.4 moves saturation by up to 0.2. The alpha of the result is
            // replaced by fillBrushColor anyway.
            $hsv[1] = $s + (random.nextFloat() - 0.5f) * brush.jitterSaturation;
            $hsv[2]+= (random.nextFloat() - 0.5f) * brush.jitterBrightness;
            $color = Color.HSVToColor($hsv);
        }

        return $color;
    }

    /**
     * Asset brushes are read from the app assets. Other brushes are decoded as ARGB_8888 from
     * data/paint under the app's files directory. Returns null if decoding fails.
     */
    private Bitmap loadTipBitmap(Brush $b, int $index) {
        Bitmap   $m;
        BitmapFactory.Options $opts;

        if ($b.isAsset) {
            $m = loadAsset($b.maskImageArray[$index]);
        } else {
            $opts = new BitmapFactory.Options();
            $opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            $m = BitmapFactory.decodeFile(getContext().getFilesDir() + "/data/paint/" + $b.maskImageArray[$index], $opts);
        }
        return $m;
    }

    /**
     * Scales the mask into width by height inside a tile padded by tipOffset on each side. For
     * size 40 the tile is 62 px, and its half-width of 31 exceeds the dab's half-diagonal of about
     * 28.3. So at any rotation the tile covers the whole dab, and DST_IN clears the dab's corners
     * too.
     */
    private Bitmap createTipBitmap(Brush $b, int $index, int $width, int $height, int $tipOffset) {
        Bitmap   $a, $tile;
        Canvas   $c;

        // A mask that cannot be loaded leaves a null entry in brushTips.
        if (($a = loadTipBitmap($b, $index)) == null)
            return null;

        // ARGB_8888 keeps the transparent padding, so DST_IN clears the dab wherever the padding
        // lands.
        $tile = Bitmap.createBitmap($tipOffset * 2 + $width, $tipOffset * 2 + $height, Bitmap.Config.ARGB_8888);
        $c = new Canvas($tile);
        $c.drawBitmap($a,
                new Rect(0, 0, $a.getWidth(), $a.getHeight()),
                new Rect($tipOffset, $tipOffset, $tipOffset + $width, $tipOffset + $height),
                null);
        // detach the tile from the canvas
        $c.setBitmap(PLACEHOLDER_BITMAP);
        if ($a != $tile) $a.recycle();
        return $tile;
    }

    private Bitmap loadAsset(String $assetName) {
        Bitmap $bm = null;
        InputStream $is = null;

        // On IOException the stack trace is printed and null is returned.
        try {
            $is = getContext().getAssets().open($assetName);
            $bm = BitmapFactory.decodeStream($is);
            $is.close();
        } catch (IOException $ioe) {
            $ioe.printStackTrace();
        }
        return $bm;
    }

    /**
     * Clears the stroke's dirty area, marks the stroke active and records the first point. Each
     * stroke starts with the current drawingColor, because setLastPoint calls updateColor.
     */
    private void beginStroke(float $x, float $y) {
        resetStroke();
        setLastPoint($x, $y, 1.0f);
    }

    private void setLastPoint(float $x, float $y, float $pressure) {
        lastPoint.set($x, $y);
        updateColor(lastPoint.x, lastPoint.y);
    }

    /**
     * Builds one dab in brushBitmap and stamps it onto the paint layer. The order matters. The SRC
     * color fill replaces the whole bitmap, so it must come first. The smudging is blended over
     * the color. The DST_IN tip then cuts both to the tip shape, and the texture removes color
     * last.
     */
    private void drawStrokeSegment(float $x2, float $y2, float $strokeScale, float $alphaAdjust) {
        float $angle, $xx2 = $x2, $yy2 = $y2;

        Brush $b = brush;

        // Offsets the dab by up to spread * size in a random direction; spread 0.5 at size
        // 40 moves it up to 20 px.
        if ($b.spread > 0) {
            $angle = random.nextFloat() * (float) Math.PI * 2f;
            $xx2 = (float) ($xx2 + Math.cos($angle) * $b.spread * $b.size);
            $yy2 = (float) ($yy2 + Math.sin($angle) * $b.spread * $b.size);
        }
        fillBrushColor($b, $xx2, $yy2, $alphaAdjust);

        // Smudging picks up what lies under the previous point and carries it into this dab.
        if ($b.useSmudging) {
            drawSmudging($b, lastPoint.x - brushRadius, lastPoint.y - brushRadius, $alphaAdjust);
        }

        // The angle runs from the previous unspread point to the new unspread point, so random
        // spread does not disturb the flowing direction.
        $angle = computeAngle($b, lastPoint.x, lastPoint.y, $x2, $y2);
        drawBrushTip($b, $angle, $alphaAdjust);

        if ($b.textureDepth > 0) {
            drawTexture($b, $xx2 - brushRadius, $yy2 - brushRadius);
        }

        drawBrushDab($xx2, $yy2, $strokeScale);

        // The unspread position is stored so that the next segment's angle and smudge follow the
        // real path.
        lastPoint.set($x2, $y2);

        // Grows the batch area by this dab's square at full radius.
        strokeRect.union($xx2 - brushRadius, $yy2 - brushRadius, $xx2 + brushRadius, $yy2 + brushRadius);
    }

    /**
     * Merges the paint layer into the foreground inside the rect, clears that part of the paint
     * layer and ends the stroke. When useSingleLayerStroke is off, the dabs already carry
     * drawingAlpha, so the merge is done at full alpha.
     */
    private void commitStroke(float $opacity, Paint $p, RectF $rectRel) {
        Brush $b = brush;

        if ($b.useSingleLayerStroke) {
            $p.setAlpha((int)($opacity * 255));
        } else {
            $p.setAlpha(255);
        }
        // Saving and clipping limit the merge to the stroke's area, so the rest of the foreground
        // is not redrawn.
        foregroundCanvas.save();

        foregroundCanvas.clipRect($rectRel);
        foregroundCanvas.drawBitmap(paintBitmap, 0, 0, $p);
        foregroundCanvas.restore();

        // Clears the same area of the paint layer and ends the stroke, so drawForeground stops
        // overlaying paintBitmap.
        clearBrushCanvas($rectRel);

        if (!skipInvalidate) {
            Rect $r = new Rect();
            $rectRel.round($r);
            invalidate($r);
        }
    }

    /**
     * Composites the foreground and any active stroke into an offscreen layer. An eraser's DST_OUT
     * then removes only foreground pixels, not whatever super.onDraw drew beneath.
     */
    private void drawForeground(Canvas $canvas, Rect $rectRel) {

        if ($rectRel == null) {
            $canvas.saveLayer(null, null, 4);
        } else {
            $canvas.saveLayer($rectRel.left-1, clipRect.top-1, clipRect.right+1, clipRect.bottom+1,
                    null, 4);
        }

        if (brush.useSingleLayerStroke) {

            $canvas.drawBitmap(foregroundBitmap, 0, 0, srcPaint);
            if (strokeActive) {
                Paint $p = brush.isEraser ? dstOutPaint : brushPaint;
                // In single-layer mode, opacity is applied once to the whole stroke: drawingAlpha
                // 0.5 gives (int) 127.5 = 127, so overlapping dabs do not build up beyond it.
                $p.setAlpha((int) (drawingAlpha * 255.0f));
                $canvas.drawBitmap(paintBitmap, 0, 0, $p);
                $canvas.restore();
            } else {
                $canvas.restore();
            }
        } else {
            $canvas.drawBitmap(foregroundBitmap, 0, 0, srcPaint);
            if (strokeActive) {
                // In the other mode, the dabs already carry drawingAlpha and the layer is drawn at
                // the paint's current alpha.
                $canvas.drawBitmap(paintBitmap, 0, 0, brush.isEraser ? dstOutPaint : brushPaint);
            }
            $canvas.restore();
        }
    }

    /**
     * A SRC fill with transparent sets every pixel inside the clip to zero rather than blending.
     */
    private void clearBrushCanvas(RectF $bbox) {
        paintCanvas.save();
        paintCanvas.clipRect($bbox);
        paintCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        paintCanvas.restore();
        strokeActive = false;
    }

    private void drawBrushTip(Brush $b, float $angle, float $alpha) {
        Bitmap $tip;

        try {
            // Squaring sharpens the fade: alpha 0.5 gives (int)(0.25 * 255) = 63, which scales the
            // dab's coverage under DST_IN.
            dstInPaint.setAlpha((int) ($alpha * $alpha * 255.0f));

            // With several tips, each dab picks one at random.
            $tip = (brushTips.length == 1)
                    ? brushTips[0]
                    : brushTips[random.nextInt(brushTips.length)];


            // Translating by -tipOffset lines the tile's inner square up with brushBitmap.
            // Rotating about (brushRadius, brushRadius) turns it around the dab's center. A zero
            // angle skips the matrix.
            if ($angle!=0) {
                matrix.setTranslate(-tipOffset, -tipOffset);
                matrix.postRotate((float) Math.toDegrees($angle), brushRadius, brushRadius);
                brushCanvas.drawBitmap($tip, matrix, dstInPaint);
            } else {
                brushCanvas.drawBitmap($tip, -tipOffset, -tipOffset, dstInPaint);
            }

        } catch (Exception $e) {
            $e.printStackTrace();
        }
    }

    /**
     * With useSingleLayerStroke off, drawingAlpha is baked into every dab. For example, brush
     * colorPatchAlpha 0.8 times drawingAlpha 0.5 gives 102 of 255. Jittered colors do not use colorPatchAlpha.
     */
    private void fillBrushColor(Brush $b, float $x, float $y, float $alpha) {
        int $color;
        float $alphaScale = 1.0f;

        if (!brush.useSingleLayerStroke) {
            $alphaScale*= drawingAlpha;
        }
        // With useFirstJitter set, this branch is skipped and the dab uses the unjittered
        // currentColor.
        if (colorJitter && !$b.useFirstJitter) {
            $color = jitterColor(currentColor);
            $color = Color.argb((int) ($alphaScale * $alpha * 255), Color.red($color),
                    Color.green($color), Color.blue($color));
        } else {
            $color = Color.argb((int)($alphaScale * $b.colorPatchAlpha * $alpha * 255), Color.red(currentColor),
                    Color.green(currentColor), Color.blue(currentColor));
        }
        // SRC replaces every pixel of brushBitmap, wiping the previous dab's tip shape, so each
        // dab starts from a flat color.
        brushCanvas.drawColor($color, PorterDuff.Mode.SRC);
    }

    private void updateColor(float $x, float $y) {
        currentColor = drawingColor;
    }

    /**
     * At a scale other than 1, the canvas is moved to the dab center before scaling, so the dab
     * shrinks around its center: scale 0.5 with radius 20 covers 10 px each side.
     */
    private void drawBrushDab(float $x, float $y, float $scale) {
        // drawSmudging changes brushPaint's alpha, so it is reset here before stamping.
        brushPaint.setAlpha(255);
        if ($scale== 1f) {

            paintCanvas.drawBitmap(brushBitmap, $x - brushRadius, $y - brushRadius, brushPaint);

        } else {
            paintCanvas.save();

            paintCanvas.translate($x, $y);
            paintCanvas.scale($scale, $scale);
            paintCanvas.drawBitmap(brushBitmap, -brushRadius, -brushRadius, brushPaint);
            paintCanvas.restore();
        }
    }

    /**
     * Offsetting the mask by the dab's top-left aligns the mask pixels under the dab with
     * brushBitmap. DST_OUT removes color where the background is opaque, in proportion to
     * textureDepth.
     */
    private void drawTexture(Brush $b, float $x, float $y) {
        // textureDepth 0.4 gives an alpha of 102, so at most 40 percent of the dab is removed
        // where the mask is opaque.
        dstOutPaint.setAlpha((int) ($b.textureDepth * 255f));
        brushCanvas.drawBitmap(backgroundMask, -$x, -$y, dstOutPaint);
    }

    /**
     * Full-view ALPHA_8 coverage of the tiled drawable, rebuilt in onSizeChanged.
     */
    private Bitmap backgroundMask;
    /**
     * A brushSize square that holds the area under the previous dab for smudging.
     */
    private Bitmap smudgingBitmap;
    private Bitmap foregroundBitmap;

    private Canvas smudgingCanvas;
    private Canvas foregroundCanvas;
    private Canvas backgroundMaskCanvas;

    /**
     * Renders the foreground plus the current stroke beneath the dab into smudgingBitmap, then
     * blends it into the dab. The bitmap is cleared first because the later draws blend rather
     * than replace.
     */
    private void drawSmudging(Brush $b, float $left, float $top, float $alphaMod) {
        // Negative offsets move the view point (left, top) to the bitmap origin.
        float $x = -$left, $y = -$top;

        smudgingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        smudgingCanvas.drawBitmap(foregroundBitmap, $x, $y, null);
        // The stroke in progress is included at drawingAlpha, so smudging also picks up paint laid
        // earlier in the same stroke.
        brushPaint.setAlpha((int) (drawingAlpha * 255.0f));
        smudgingCanvas.drawBitmap(paintBitmap, $x, $y, brushPaint);

        // smudgingPatchAlpha 0.5 with alphaMod 0.8 blends the pickup in at alpha 102.
        brushPaint.setAlpha((int)($b.smudgingPatchAlpha * $alphaMod * 255.0f));
        brushCanvas.drawBitmap(smudgingBitmap, 0, 0, brushPaint);
    }

    /**
     * An eraser commits with DST_OUT, which removes foreground wherever the stroke has coverage.
     * Other brushes are drawn over it.
     */
    private void finishStroke() {
        if (brush.isEraser) {
            commitStroke(drawingAlpha, dstOutPaint, dirtyRect);
        } else {
            commitStroke(drawingAlpha, brushPaint, dirtyRect);
        }
    }

    /**
     * Starts each batch rect at the last point's dab square, so the redraw also covers the dab
     * that ended the previous batch.
     */
    private void updateStrokeRect() {
        strokeRect.set(lastPoint.x - brushRadius, lastPoint.y - brushRadius, lastPoint.x + brushRadius, lastPoint.y + brushRadius);
    }

    /**
     * Adds the batch area to the whole-stroke area and redraws only the batch area.
     */
    private void mergeDirtyRect() {
        dirtyRect.union(strokeRect);

        if (!skipInvalidate) {
            Rect $r = new Rect();
            strokeRect.round($r);
            invalidate($r);
        }
    }

    private void resetStroke() {
        dirtyRect.setEmpty();
        strokeActive = true;
    }

    /**
     * Creates the paints, canvases and touch chain. Layer bitmaps are not allocated here but in
     * onSizeChanged, and brush bitmaps in setBrush.
     */
    public PaintView(Context $context, AttributeSet $attrs) {
        super($context, $attrs);

        // The tiled drawable is used only to fill backgroundMask, which the texture reads.
        backgroundDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.lab86));

        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        brushPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        srcPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        dstInPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        dstOutPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paintCanvas = new Canvas();
        brushCanvas = new Canvas();
        foregroundCanvas = new Canvas();
        backgroundMaskCanvas = new Canvas();
        smudgingCanvas = new Canvas();

        clipRect = new Rect();
        dirtyRect = new RectF();
        strokeRect = new RectF();
        drawingAlpha = 1.0f;

        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        dstOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        touchHandler = new TouchInterceptor(this);
        touchResampler = new PaintStrokeListener(this);

        random = new Random();
        matrix = new Matrix();
        lastPoint = new PointF();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Layer bitmaps come back only in onSizeChanged, and brush bitmaps only in setBrush.
        releaseBitmaps();
    }

    /**
     * Empties both the paint and foreground layers.
     */
    public void clearDrawing() {
        setDrawingForegroundBitmap(null);
    }

    public void releaseBitmaps() {
        releaseLayerBitmaps();
        releaseBrushResources();
    }

    public Brush getBrush() {
        return brush;
    }

    public float getDrawingAlpha() {
        return drawingAlpha;
    }

    public float getDrawingScaledSize() {
        return brush.getNormalizedSize();
    }

    /**
     * Returns the live layer bitmap itself. releaseLayerBitmaps recycles it on resize or detach.
     */
    public Bitmap getForegroundBitmap() {
        return foregroundBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The clip bounds give the area being redrawn, which drawForeground uses for its offscreen
        // layer.
        canvas.getClipBounds(clipRect);
        drawForeground(canvas, clipRect);
        canvas.restore();

        invalidate(clipRect);
    }

    @Override
    protected void onSizeChanged(int $w, int $h, int $oldw, int $oldh) {
        super.onSizeChanged($w, $h, $oldw, $oldh);

        // New blank layers replace the old ones, so earlier drawing is lost on every size change.
        releaseLayerBitmaps();

        paintBitmap = Bitmap.createBitmap($w, $h, Bitmap.Config.ARGB_8888);
        paintCanvas.setBitmap(paintBitmap);

        foregroundBitmap = Bitmap.createBitmap($w, $h, Bitmap.Config.ARGB_8888);
        foregroundCanvas.setBitmap(foregroundBitmap);

        // ALPHA_8 keeps only coverage, which is all that drawTexture needs.
        backgroundMask = Bitmap.createBitmap($w, $h, Bitmap.Config.ALPHA_8);
        backgroundMaskCanvas.setBitmap(backgroundMask);
        // The drawable repeats its tile across the mask.
        backgroundDrawable.setBounds(0, 0, $w, $h);
        backgroundDrawable.draw(backgroundMaskCanvas);
    }

    private TouchHandler touchHandler;

    @Override
    public boolean onTouchEvent(MotionEvent $evt) {
        boolean $handled = false;
        skipInvalidate = false;

        // With no brush set, the event goes to the default View handling.
        if (brush == null) {
            $handled = super.onTouchEvent($evt);
        } else if (touchHandler != null) {
            // getActionMasked exists from Froyo on. Before that, masking getAction with
            // ACTION_MASK yields the same action code.
            $handled = touchHandler.handleTouch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
                    ? $evt.getActionMasked() : $evt.getAction() & MotionEvent.ACTION_MASK, $evt);
        }

        return $handled;
    }

    /**
     * Old brush bitmaps are released before new ones are allocated. Sizes are truncated to whole
     * pixels. For example, spacing 0.1 at size 40 places dabs 4 px apart, and size 65 with
     * lineEndSpeedLength 1 gives a pressureRange of 0.5.
     */
    public void setBrush(Brush $brush) {
        // brush.size must truncate to at least 1 pixel, because Bitmap.createBitmap rejects a zero
        // width or height.
        this.brush = $brush;

        brushSize = brush.size;
        brushRadius = brush.size / 2f;
        strokeSpacing = brush.spacing * brush.size;

        // Detaches and recycles the previous brush bitmaps before allocating new ones.
        releaseBrushResources();

        brushBitmap = Bitmap.createBitmap((int)brushSize, (int)brushSize, Bitmap.Config.ARGB_8888);
        brushCanvas.setBitmap(brushBitmap);

        pressureRange = brush.size * brush.lineEndSpeedLength / BASE_SIZE;

        // Creates one tip per mask name. An empty maskImageArray leaves no tips for drawBrushTip.
        brushTips = new Bitmap[brush.maskImageArray.length];
        tipOffset = (int) (brushSize / 3.5f);

        for (int i = 0; i < brushTips.length; i++) {
            brushTips[i] = createTipBitmap($brush, i, (int) brushSize, (int) brushSize, tipOffset);
        }

        if (brush.jitterHue != 0 || brush.jitterSaturation != 0 || brush.jitterBrightness != 0) {
            colorJitter = true;
        } else {
            colorJitter = false;
        }

        smudgingBitmap = Bitmap.createBitmap((int)brushSize, (int)brushSize, Bitmap.Config.ARGB_8888);
        smudgingCanvas.setBitmap(smudgingBitmap);
    }

    private void releaseBrushResources() {
        brushCanvas.setBitmap(PLACEHOLDER_BITMAP);
        if (brushBitmap != null) {
            brushBitmap.recycle();
            brushBitmap = null;
        }
        smudgingCanvas.setBitmap(PLACEHOLDER_BITMAP);
        if (smudgingBitmap != null) {
            smudgingBitmap.recycle();
            smudgingBitmap = null;
        }
        if (this.brushTips != null) {
            for (int i = 0; i < brushTips.length; i++) {
                if (brushTips[i] != null) {
                    brushTips[i].recycle();
                    brushTips[i] = null;
                }
            }
            brushTips = null;
        }
    }

    private void releaseLayerBitmaps() {
        foregroundCanvas.setBitmap(PLACEHOLDER_BITMAP);
        if (foregroundBitmap != null) {
            foregroundBitmap.recycle();
            foregroundBitmap = null;
        }
        paintCanvas.setBitmap(PLACEHOLDER_BITMAP);
        if (paintBitmap != null) {
            paintBitmap.recycle();
            paintBitmap = null;
        }
        backgroundMaskCanvas.setBitmap(PLACEHOLDER_BITMAP);
        if (backgroundMask != null) {
            backgroundMask.recycle();
            backgroundMask = null;
        }
    }

    public void setDrawingAlpha(float $alpha) {
        drawingAlpha = $alpha;
    }

    public void setDrawingBgColor(final int $color) {
        bgColor = $color;
        invalidate();
    }

    /**
     * The color is copied into currentColor only when the next stroke begins.
     */
    public void setDrawingColor(final int $color) {
        drawingColor = $color;
    }

    public void setDrawingForegroundBitmap(Bitmap $bitmap) {
        paintCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        foregroundCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        invalidate();
    }

    /**
     * Rebuilds the brush bitmaps only when the clamped size actually changed.
     */
    public void setDrawingScaledSize(float $size) {
        Brush $b = brush;
        if ($b.setNormalizedSize($size)) {
            setBrush($b);
        }
    }

    class PaintStrokeListener extends PathTouchResampler {
        /**
         * Path distance at which the next dab is placed. It is reset at the start of each stroke.
         */
        private float distance;
        /**
         * Receives x, y and a third value that is treated as pressure.
         */
        private float[] sample;
        private final PaintView paintView;

        private PaintStrokeListener(PaintView $paintView) {
            this.paintView = $paintView;
            sample = new float[3];
        }

        @Override
        public void onStrokeEnd() {
            Log.d("PaintView", "onTouchUp");
            paintView.finishStroke();
        }

        @Override
        public void onPoint(float $x, float $y) {
            Log.d("PaintView", "onTouchDown");
            // Resetting distance to 0 places the first sample at the start of the path.
            distance = 0;
            paintView.beginStroke($x, $y);
        }

        @Override
        public void onTimedPoint(float $x, float $y, float $time) {
            Brush $b = paintView.brush;
            float $pressure, $x1, $y1, $1minsize, $1minalpha;

            // Starts this batch's area at the previous dab's position.
            paintView.updateStrokeRect();
            // Takes every sample the path can supply up to the current distance, stepping distance
            // forward after each one.
            while (getPointAt(distance, sample)) {
                $x1 = sample[0];
                $y1 = sample[1];
                $pressure = sample[2];

                $1minalpha = 1.0f;
                $1minsize = 1.0f;

                if ($b.lineEndSpeedLength > 0) {
                    if ($pressure > paintView.pressureRange) {
                        $pressure = 1.0f;
                    } else {
                        // The sample is normalised against pressureRange and capped at 1. With
                        // lineEndSizeScale 0.5, a value of 0.5 gives size factor 0.5 + 0.5 * 0.5 =
                        // 0.75. A value of 1 gives the minimum, and 0 gives full size.
                        $pressure = $pressure / paintView.pressureRange;
                    }
                    $1minalpha = $b.lineEndAlphaScale + (1.0f - $pressure) * (1.0f - $b.lineEndAlphaScale);
                    $1minsize = $b.lineEndSizeScale + (1.0f - $pressure) * (1.0f - $b.lineEndSizeScale);
                }

                // The sample at distance 0 only advances the distance. The start point is not
                // stamped.
                if (distance > 0) {
                    Log.d("PaintView", "onTouchMove " + $x1 + ", " + $y1);
                    paintView.drawStrokeSegment($x1, $y1, $1minsize, $1minalpha);
                }

                // The step shrinks with the size factor, so tapered ends get denser dabs: a
                // spacing of 4 at factor 0.75 gives a 3 px step.
                distance+= paintView.strokeSpacing * $1minsize;
            }

            // Runs once per batch, after all the dabs it produced.
            paintView.mergeDirtyRect();
        }
    }

    class TouchInterceptor implements PaintView.TouchHandler {
        final PaintView paintView;

        TouchInterceptor(PaintView $paintView) {
            this.paintView = $paintView;
        }

        @Override
        public boolean handleTouch(int $eventType, MotionEvent $evt) {
            boolean $handled = false;

            // Returning false leaves the event unconsumed for traceMode brushes.
            if (paintView.brush.traceMode) {
                $handled = false;
            } else {
                // Every touch event goes to the resampler, which calls back onPoint, onTimedPoint
                // and onStrokeEnd.
                paintView.touchResampler.processEvent($evt);
                $handled = true;
            }

            return $handled;
        }
    }

}
