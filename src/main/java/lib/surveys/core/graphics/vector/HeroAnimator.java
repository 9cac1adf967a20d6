/*
 * Reads a vector drawable's XML once, keeping its pixel size, its viewport and each path tag as a
 * Layer, then puts a drawable of its own into the ImageView. That drawable shares the layers list
 * and the sizes with this object. Callers change a layer through findLayer or the public fields,
 * and the view shows the change once it is invalidated. Drawing scales viewport coordinates to the
 * drawable's bounds and paints each layer's optional background rectangle, then its path, with one
 * shared Paint.
 */
package lib.surveys.core.graphics.vector;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a vector drawable in an ImageView with each of its named paths as a layer whose colour,
 * brightness and background can be changed. The layers are read each time the image is drawn, so
 * a change shows at the view's next invalidate().
 */
public class HeroAnimator {

    /** One named path of the vector. */
    public static class Layer {
        /**
         * Null when the path tag has no android:name; such a layer is drawn but never found by
         * name.
         */
        public final String name;
        /**
         * In viewport coordinates; draw scales it to the bounds.
         */
        public final Path path;
        /** The fill colour; the path's own fill colour until set. */
        public int color;
        /** How much of color shows over white: 1 is the colour itself, 0 is white. */
        public float brightModifier = 1f;
        /** Filled over the layer's bounds behind it; transparent draws nothing. */
        public int backgroundColor = Color.TRANSPARENT;

        public Layer(String name, Path path, int color) {
            this.name = name;
            this.path = path;
            this.color = color;
        }

        /**
         * Blends from white toward color by brightModifier. For example, red 0xFFFF0000 at 0.5
         * gives 0xFFFF7F7F, each channel being 255 * 0.5 + channel * 0.5 cut to an int. Alpha
         * blends the same way, so a transparent path at 0.5 comes out as half-transparent grey.
         */
        public int shownColor() {
            return ColorUtils.blendARGB(Color.WHITE, color, brightModifier);
        }
    }

    // obtainAttributes needs its attributes in ascending order
    private static final int[] VECTOR_ATTRS = sorted(android.R.attr.width, android.R.attr.height,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight);
    /**
     * Sorted for the same reason. index() finds each attribute's slot in the TypedArray by binary
     * search, which needs this order.
     */
    private static final int[] PATH_ATTRS = sorted(android.R.attr.name, android.R.attr.pathData,
            android.R.attr.fillColor);

    /**
     * Filled in document order by the constructor. That order is the drawing order, so later
     * layers paint over earlier ones.
     */
    public final List<Layer> layers = new ArrayList<>();
    /**
     * Falls back to the pixel width when the vector gives no viewportWidth. draw() paints nothing
     * while either viewport side is 0 or less.
     */
    public float viewportWidth;
    public float viewportHeight;
    /**
     * android:width in pixels, or 0 when absent; it is reported as the drawable's intrinsic width.
     */
    public int width;
    public int height;

    public HeroAnimator(Context context, int drawableRes, ImageView imageView) {
        // try-with-resources closes the parser on every way out, including the rethrow below.
        try (XmlResourceParser parser = context.getResources().getXml(drawableRes)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            // Every start tag in the document is checked, at any depth, and tags other than vector
            // and path are skipped.
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("vector".equals(parser.getName())) {
                    // The TypedArray is recycled once read, before the loop moves on to the next
                    // tag.
                    TypedArray a = context.getResources().obtainAttributes(attrs, VECTOR_ATTRS);
                    width = a.getDimensionPixelSize(index(VECTOR_ATTRS, android.R.attr.width), 0);
                    height = a.getDimensionPixelSize(index(VECTOR_ATTRS, android.R.attr.height), 0);
                    viewportWidth = a.getFloat(index(VECTOR_ATTRS, android.R.attr.viewportWidth), width);
                    viewportHeight = a.getFloat(index(VECTOR_ATTRS, android.R.attr.viewportHeight), height);
                    a.recycle();
                } else if ("path".equals(parser.getName())) {
                    TypedArray a = context.getResources().obtainAttributes(attrs, PATH_ATTRS);
                    // A path without fillColor gets a transparent colour, so it paints nothing
                    // until its colour or brightness is changed.
                    layers.add(new Layer(a.getString(index(PATH_ATTRS, android.R.attr.name)),
                            PathParser.createPathFromPathData(a.getString(index(PATH_ATTRS, android.R.attr.pathData))),
                            a.getColor(index(PATH_ATTRS, android.R.attr.fillColor), Color.TRANSPARENT)));
                    a.recycle();
                }
            }
        } catch (Exception e) {
            // Any failure, whether in the XML, a resource lookup or unparsable pathData, becomes
            // one IllegalArgumentException. The ImageView is left unchanged, because setting the
            // drawable comes after the parse.
            throw new IllegalArgumentException("not a vector drawable: " + drawableRes, e);
        }
        // The drawable is an inner object that reads this instance's fields on every draw, so no
        // copy of the layers is made.
        imageView.setImageDrawable(new HeroDrawable());
    }

    /** The layer of that name, or null if the vector has none. */
    public Layer findLayer(String name) {
        // The search is linear and the first match wins, so of two paths sharing a name only the
        // earlier one is returned. name must not be null.
        for (Layer layer : layers) {
            if (name.equals(layer.name)) {
                return layer;
            }
        }
        return null;
    }

    private static int[] sorted(int... attrs) {
        // Sorts the varargs array in place and returns that same array.
        Arrays.sort(attrs);
        return attrs;
    }

    private static int index(int[] attrs, int attr) {
        // Every attribute looked up here is in its array, so the position returned is never
        // negative.
        return Arrays.binarySearch(attrs, attr);
    }

    /** Draws the layers in their order, scaled from the viewport to the drawable's bounds. */
    public class HeroDrawable extends Drawable {
        /**
         * One Paint serves every layer and background, so the color filter set below applies to
         * all of them.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF layerBounds = new RectF();
        /**
         * The drawable's alpha, 0 to 255, multiplied into each colour's own alpha when drawing.
         */
        private int alpha = 255;

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // A zero viewport would make the scale below infinite, so nothing is drawn.
            if (viewportWidth <= 0 || viewportHeight <= 0) {
                return;
            }
            // Saving first and restoring to that count keeps the translate and scale off the
            // caller's canvas.
            int count = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            // Each axis scales on its own, so the aspect ratio follows the bounds. Bounds of 200
            // by 100 over a 24 by 24 viewport scale by about 8.33 and 4.17.
            canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
            for (Layer layer : layers) {
                if (Color.alpha(layer.backgroundColor) != 0) {
                    // The bounds come in viewport units, which match the scaled canvas.
                    layer.path.computeBounds(layerBounds, true);
                    paint.setColor(layer.backgroundColor);
                    // setColor also sets the alpha, so the alpha is set again afterwards. A
                    // background alpha of 128 with a drawable alpha of 128 gives 128 * 128 / 255 =
                    // 64.
                    paint.setAlpha(Color.alpha(layer.backgroundColor) * alpha / 255);
                    canvas.drawRect(layerBounds, paint);
                }
                int color = layer.shownColor();
                paint.setColor(color);
                // At drawable alpha 255 the colour's own alpha is kept exactly, since 255 / 255
                // leaves nothing to round down.
                paint.setAlpha(Color.alpha(color) * alpha / 255);
                canvas.drawPath(layer.path, paint);
            }
            canvas.restoreToCount(count);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Layers may be partly transparent or leave parts of the bounds bare.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
