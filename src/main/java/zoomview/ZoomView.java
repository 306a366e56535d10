/*
 * Shows one AWT image, scaled by a zoom factor capped at 32, in a BorderLayout with a canvas in
 * the center and scrollbars to the south and east. The image's size arrives asynchronously through
 * imageUpdate. Once both dimensions are known, updateLayout picks which bars to show in auto mode,
 * and updateScrollValues resets their ranges so the view's center stays put across zoom changes.
 * Painting takes the bars' values as the scroll offset. When auto-update is on and only the offset
 * moved, it copies the still visible pixels and redraws the uncovered strips. Zoom, sizes, flags
 * and lastOffset are read and written under the ZoomView monitor, and outside calls that add or
 * remove children or change the layout throw IllegalArgumentException.
 */
package zoomview;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Canvas;
import java.awt.Scrollbar;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageObserver;

/**
 *  A container that shows an image which can be scrolled and zoomed.
 */
public class ZoomView extends Container {

    /**
     * Used as the bars' preferred thickness, as the room reserved for the other bar in auto mode,
     * and as the amount trimmed from the horizontal bar when both are shown.
     */
    protected static final int SCROLLBAR_THICKNESS = 16;

    /* The current zoom level.*/
    protected float zoom=1.0F;
    /**
     * Zoom in effect at the last updateScrollValues. A value of 0 marks a fresh image, and the
     * next update then takes the current zoom, so the scroll ratio is 1.
     */
    protected float baseZoom;
    /* The visible size used by the last scroll update. */
    protected Dimension imageSize;

    /**
     * When true, a paint that only changes the offset copies existing pixels instead of redrawing
     * the whole image.
     */
    protected boolean autoUpdate = true;

    /* Operation modes - same as ScrollPane */
    public static final int MODE_AUTO = 0;
    public static final int MODE_ALWAYS = 1;
    public static final int MODE_NEVER = 2;
    /**
     * setZoom clamps any larger factor to this value.
     */
    public static final float MAX_ZOOM = 32.0f;

    /**
     * Acts as the ImageObserver for its image, so size and loading notifications arrive here.
     */
    public static class ImageCanvas extends Canvas {

        private final ZoomView zoomView;
        protected Image image;
        /* The image size as reported by the notification function - may not be the same
           as image.getWidth()/getHeight() */
        protected Dimension imageSize;
        /* The scaled image size. */
        protected Dimension scaledSize;
        /* The last offset that was used to draw the image. */
        public Point lastOffset;
        /**
         * Both sizes start at 0x0 and stay unusable until readyFlags reaches 3.
         */
        private ImageCanvas(ZoomView zoomView) {
            this.zoomView = zoomView;
            scaledSize = new Dimension();
            imageSize = new Dimension();
        }
        /* Flag to force the background to be cleared and the whole image to be redrawn. */
        protected boolean imageChanged;
        /* Bit 1 is set once the image width is known, bit 2 once the image height is known. */
        protected int readyFlags;
        /**
         * Returns false until both image dimensions are known. Otherwise it truncates zoom times
         * size: zoom 1.5 on a 101x50 image gives 151x75.
         */
        public boolean updateScaledSize() {
            /* Get the scaled image dimensions, if possible. */
            if(readyFlags!=3) return false;
            // At zoom 1 the size is copied exactly, without a float round trip.
            if(zoomView.zoom==1.0F) {
                scaledSize.width = imageSize.width;
                scaledSize.height = imageSize.height;
            } else {
                scaledSize.width = (int)(zoomView.zoom*imageSize.width);
                scaledSize.height = (int)(zoomView.zoom*imageSize.height);
            }
            return true;
        }
        public void setImage(Image image) {
            synchronized(zoomView) {
            
                // A null image is rejected. Passing the current image again returns without
                // resetting anything.
                if(image==null) throw new IllegalArgumentException();
                if(this.image==image) return;
                // Clearing readyFlags makes updateScaledSize fail until the new image reports its
                // size. A null imageSize and zero baseZoom make the next scroll update start from
                // the canvas size and the current zoom, instead of rescaling from the previous
                // image.
                this.readyFlags = 0;
                this.image = image;
                zoomView.imageSize = null;
                zoomView.baseZoom = 0;
                zoomView.updateScrollValues();
                this.imageChanged = true;
            }
            // Starts loading outside the lock with the canvas as observer. Notifications may come
            // on a loader thread and take the lock themselves in imageUpdate.
            zoomView.prepareImage(image, this);
        }
        public Dimension getMaximumSize() {
            return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        public Dimension getMinimumSize() {
            return new Dimension(0,0);
        }
        public Dimension getPreferredSize() {
             // Returns the live scaledSize object, so layout sees the zoomed image size. Changing
             // the returned object changes the canvas state.
             return scaledSize;
        }
        /**
         * Notifications for any image other than the current one return false, which tells AWT to
         * stop sending them for it. Width and height bits are recorded under the lock. Once both
         * are set, updateLayout runs, re-entering the monitor already held. The superclass call
         * supplies the usual repaint and the return value.
         */
        public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
            if(image!=img) return false;
            if((infoflags&(ImageObserver.HEIGHT|ImageObserver.WIDTH))!=0)
                synchronized(zoomView) {
                    if((infoflags&ImageObserver.WIDTH)!=0) {
                        imageSize.width = width;
                        readyFlags|=1;
                    }
                    if((infoflags&ImageObserver.HEIGHT)!=0) {
                        imageSize.height = height;
                        readyFlags|=2;
                    }
                    if(readyFlags==3) zoomView.updateLayout();
            }
            return super.imageUpdate(img, infoflags, x, y, width, height);
        }



        public void paint(Graphics g) {
            paintImage(g);
        }
        /**
         * Takes a snapshot of the shared state under the lock, then does all drawing after
         * releasing it.
         */
        public void paintImage(Graphics g) {
            Image img;
            float zoom;
            boolean imageChanged;
            int infoFlags;
            boolean autoUpdate;
            Rectangle bounds;
            int xOffset, yOffset;
            Rectangle clip;
            int newOffsetX, newOffsetY;
            int oldOffsetX, oldOffsetY;
            int xSrc1=0, ySrc1=0, xSrc2=0, ySrc2=0;
            int xDst1=0, yDst1=0, xDst2=0, yDst2=0;
            synchronized(zoomView) {
                img = image;
                zoom = zoomView.zoom;

                imageChanged = this.imageChanged;
                autoUpdate = zoomView.autoUpdate;
                // Clearing the flag here makes a forced full clear happen once per request.
                this.imageChanged = false;
                if(img!=null) {
                    // With no status bits yet, nothing is known about the image and nothing is
                    // drawn.
                    infoFlags = checkImage(img, null);
                    if(infoFlags==0) return;
                } else
                    return;
                bounds = getBounds();
                // A dimension smaller than the canvas is centered: bounds width 500 and scaled
                // width 300 give xOffset 100.
                if(bounds.width>scaledSize.width)
                    xOffset = (bounds.width-scaledSize.width)/2;
                else
                    xOffset = 0;
                if(bounds.height>scaledSize.height)
                    yOffset = (bounds.height-scaledSize.height)/2;
                else
                    yOffset = 0;
                clip = g.getClipBounds();
                // The bars' values are used on the first paint or when the whole canvas is
                // repainted. A partial clip, such as an exposed region, reuses the last offset so
                // the patch matches what is already on screen.
                if(lastOffset==null || (clip.width>=bounds.width && clip.height>=bounds.height)) {
                    newOffsetX= zoomView.horizontalBar.getValue();
                    newOffsetY= zoomView.verticalBar.getValue();
                } else {
                    newOffsetX = lastOffset.x;
                    newOffsetY = lastOffset.y;
                }
                if(lastOffset==null) lastOffset = new Point();
                oldOffsetX = lastOffset.x;
                oldOffsetY = lastOffset.y;
                lastOffset.x = newOffsetX;
                lastOffset.y = newOffsetY;
                // At zoom 1 the whole image is drawn shifted by the offset, and the clip limits
                // the work.
                if(zoom==1.0F) {
                    xOffset-=newOffsetX;
                    yOffset-=newOffsetY;
                } else {
                    // When zoomed, only the source rectangle that maps onto the visible area is
                    // scaled. If the scaled image fits, the full image is used.
                    if(readyFlags!=3) return;
                    xSrc2 = imageSize.width;
                    ySrc2 = imageSize.height;
                    int xDstOffset = 0;
                    int yDstOffset = 0;
                    int width = scaledSize.width;
                    int height = scaledSize.height;
                    if(width>bounds.width) {
                        // Adds ceil(zoom) pixels of slack so a partly visible source pixel at the
                        // edge is covered. For integral zoom the width is rounded up to a whole
                        // number of source pixels. Example with bounds 500, zoom 3 and offset 100:
                        // width 503 becomes 504, xSrc1 is 33, xDstOffset is 99-100 = -1 and xSrc2
                        // is 201.
                        width = bounds.width + (zoom>1 ? (int)Math.ceil(zoom) : 0);
                        if((int)zoom==zoom)
                            width=(int)(Math.ceil(width/zoom)*zoom);
                        xSrc1 = (int)(newOffsetX/zoom);
                        xDstOffset = (int)(xSrc1*zoom-newOffsetX);
                        xSrc2 = xSrc1 + (int)(width/zoom);
                    }
                    if(height>bounds.height) {
                        // Same computation as the horizontal case, applied to the vertical axis.
                        height = bounds.height + (zoom>1 ? (int)Math.ceil(zoom) : 0);
                        if((int)zoom==zoom)
                        height = (int)(Math.ceil(height/zoom)*zoom);
                        ySrc1 = (int)(newOffsetY/zoom);
                        yDstOffset = (int)(ySrc1*zoom-newOffsetY);
                        ySrc2 = ySrc1 + (int)(height/zoom);
                    }
                    xDst1 = xOffset+xDstOffset;
                    yDst1 = yOffset+yDstOffset;
                    xDst2 = xOffset+xDstOffset + width;
                    yDst2 = yOffset+yDstOffset + height;

                }
            }
            // While the image is still loading, a changed offset forces a full clear and redraw,
            // because copying would move incomplete pixels.
            if((infoFlags&ImageObserver.ALLBITS)==0 && (oldOffsetX!=newOffsetX || oldOffsetY!= newOffsetY))
                imageChanged = true;
            if(imageChanged) {
                // The clip is widened to the whole canvas so the background fill also covers
                // pixels outside the damaged region.
                g.setClip(0,0, bounds.width, bounds.height);
                g.setColor(getBackground());
                g.fillRect(0,0, bounds.width, bounds.height);
            }
            // A full draw is done when auto-update is off, a clear was forced, or the offset is
            // unchanged.
            if(!autoUpdate || imageChanged  || (oldOffsetX==newOffsetX && oldOffsetY==newOffsetY)) {
                if(zoom==1.0F)
                    g.drawImage(img, xOffset, yOffset, this);
                else
                    g.drawImage(img, xDst1, yDst1, xDst2, yDst2, xSrc1, ySrc1, xSrc2, ySrc2, this);
            } else {
                if((infoFlags&ImageObserver.ALLBITS)==0) return;

                // Move the still visible part and redraw only the uncovered strips.
                int xOldL = clip.x;
                int yOldU = clip.y;
                int xOldR = clip.x + clip.width;
                int yOldB = clip.y + clip.height;
                // The copy rectangle is where the old content lands after shifting by old minus
                // new offset, intersected with the clip. Scrolling right by 20 (100 to 120) with
                // bounds and clip 0..500 gives 0..480. The copy source starts at 20 with width 480
                // and dx -20, which leaves 480..500 to redraw.
                int xCopyL = oldOffsetX - newOffsetX;
                int yCopyU = oldOffsetY - newOffsetY;
                int xCopyR = xCopyL + bounds.width;
                int yCopyB = yCopyU + bounds.height;
                xCopyL = xOldL > xCopyL ? xOldL : xCopyL;
                yCopyU = yOldU > yCopyU ? yOldU : yCopyU;
                xCopyR = xOldR < xCopyR ? xOldR : xCopyR;
                yCopyB = yOldB < yCopyB ? yOldB : yCopyB;
                // With an empty intersection no old pixels stay visible, so the image is drawn in
                // full.
                if(xCopyL>=xCopyR || yCopyU>=yCopyB) {
                    // We moved too far!
                    if(zoom==1.0F)
                        g.drawImage(img, xOffset, yOffset, this);
                    else
                        g.drawImage(img, xDst1, yDst1, xDst2, yDst2, xSrc1, ySrc1, xSrc2, ySrc2, this);
                    return;
                }
                // The source is the destination rectangle moved back by the scroll delta.
                g.copyArea(xCopyL+newOffsetX-oldOffsetX, yCopyU+newOffsetY-oldOffsetY, xCopyR-xCopyL, yCopyB-yCopyU,
                    oldOffsetX-newOffsetX, oldOffsetY-newOffsetY);
                // The left and right strips span the full clip height, and each strip redraw is
                // limited by its own clip.
                if(xOldL<xCopyL) {
                    g.setClip(xOldL, yOldU, xCopyL-xOldL, yOldB - yOldU);
                    if(zoom==1.0F)
                        g.drawImage(img, xOffset, yOffset, this);
                    else
                        g.drawImage(img, xDst1, yDst1, xDst2, yDst2, xSrc1, ySrc1, xSrc2, ySrc2, this);
                }
                if(xCopyR<xOldR) {
                    g.setClip(xCopyR, yOldU, xOldR - xCopyR, yOldB - yOldU);
                    if(zoom==1.0F)
                        g.drawImage(img, xOffset, yOffset, this);
                    else
                        g.drawImage(img, xDst1, yDst1, xDst2, yDst2, xSrc1, ySrc1, xSrc2, ySrc2, this);
                }
                // The top and bottom strips span only the copied width, so corners already covered
                // by the side strips are not drawn twice.
                if(yOldU<yCopyU) {
                    g.setClip(xCopyL, yOldU, xCopyR - xCopyL, yCopyU - yOldU);
                    if(zoom==1.0F)
                        g.drawImage(img, xOffset, yOffset, this);
                    else
                        g.drawImage(img, xDst1, yDst1, xDst2, yDst2, xSrc1, ySrc1, xSrc2, ySrc2, this);
                }
                if(yCopyB<yOldB) {
                    g.setClip(xCopyL, yCopyB, xCopyR - xCopyL, yOldB - yCopyB);
                    if(zoom==1.0F)
                        g.drawImage(img, xOffset, yOffset, this);
                    else
                        g.drawImage(img, xDst1, yDst1, xDst2, yDst2, xSrc1, ySrc1, xSrc2, ySrc2, this);
                }
            }
        }
    }

    protected ImageCanvas canvas;

    /**
     * Its range setters and setOrientation throw, so range changes go through setValues, as
     * updateScrollValues uses them.
     */
    public static class ScrollBar extends Scrollbar {

        final ZoomView zoomView;
        ScrollBar(ZoomView zoomView, int direction, int value, int visible, int min, int max) {
            super(direction, value, visible, min, max);
            this.zoomView = zoomView;
        }
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            // Only the thickness is overridden. The length still comes from the platform
            // scrollbar.
            if(getOrientation()==HORIZONTAL) size.height = SCROLLBAR_THICKNESS;
            else size.width = SCROLLBAR_THICKNESS;
            return size;
        }
        public void setMinimum(int minimum) {
            throw new IllegalArgumentException();
        }
        public void setBlockIncrement(int v) {
            super.setBlockIncrement(v);
        }
        public void setMaximum(int maximum) {
            throw new IllegalArgumentException();
        }
        public void setVisibleAmount(int newValue) {
            throw new IllegalArgumentException();
        }
        /**
         * The superclass clamps the value, which is then re-read. A repaint is skipped when the
         * canvas was last drawn at that offset on this axis, and it is requested after the lock is
         * released.
         */
        public void setValue(int newValue) {
            synchronized(zoomView) {
                super.setValue(newValue);
                newValue = getValue();
                if(zoomView.canvas.lastOffset !=null) {
                    if( (getOrientation()==HORIZONTAL) ?
                        zoomView.canvas.lastOffset.x==newValue :  zoomView.canvas.lastOffset.y==newValue)
                        return;
                }
            }
            zoomView.canvas.repaint();
        }
        /* Sets the value without repainting the canvas. */
        public void setValueDirect(int newValue) {
            // Lets scrollTo set both axes before making a single repaint decision.
            super.setValue(newValue);
        }
        public void setOrientation(int i) {
            throw new IllegalArgumentException();
        }
    }
    protected ScrollBar horizontalBar;
    protected ScrollBar verticalBar;
    protected int mode;
    /**
     * Keeps the view center fixed across zoom changes. The old center (position plus half the old
     * visible size) is scaled by zoom/baseZoom, then half the new visible size is subtracted.
     * Example: position 100, old visible width 400, baseZoom 1, zoom 2, visible 400 gives
     * (100+200)*2-200 = 400, then clamped to 0..size-client.
     */
    protected void updateScrollValues() {
        if(!canvas.updateScaledSize()) return;

        Dimension clientSize = canvas.getSize();
        Dimension size = canvas.getPreferredSize();
        // After a new image, baseZoom takes the current zoom, so the ratio is 1.
        if(baseZoom==0) baseZoom = zoom;
        if(imageSize==null) {
            // On the first update after a reset, the canvas size stands in for the previous
            // visible size.
            imageSize = new Dimension(clientSize.width, clientSize.height);
        }
        // The visible extent is the smaller of canvas and scaled image.
        int visibleWidth = clientSize.width < size.width ? clientSize.width : size.width;
        int visibleHeight = clientSize.height < size.height ? clientSize.height : size.height;
        float xPos = horizontalBar.getValue();
        int x = (int)((xPos + imageSize.width/2.0F)/baseZoom*zoom - visibleWidth/2.0F);
        if(x>size.width-clientSize.width) x = size.width-clientSize.width;
        if(x<0) x = 0;
        // Zero or negative sizes become 1 so setValues gets a non-empty range.
        if(clientSize.width<=0) clientSize.width = 1;
        if(size.width<=0) size.width = 1;
        horizontalBar.setValues(x, clientSize.width, 0, size.width);
        // A page scroll moves 80% of the visible width, and at least 1.
        clientSize.width = (int)(clientSize.width*0.8f);
        if(clientSize.width<=0) clientSize.width = 1;
        horizontalBar.setBlockIncrement(clientSize.width);
        float yPos = verticalBar.getValue();
        int y = (int)((yPos + imageSize.height/2.0F)/baseZoom*zoom - visibleHeight/2.0F);
        if(y>size.height-clientSize.height) y = size.height-clientSize.height;
        if(y<0) y = 0;
        if(clientSize.height<=0) clientSize.height = 1;
        if(size.height<=0) size.height = 1;
        verticalBar.setValues(y, clientSize.height, 0, size.height);
        clientSize.height = (int)(clientSize.height*0.8f);
        if(clientSize.height<=0) clientSize.height = 1;
        verticalBar.setBlockIncrement(clientSize.height);
        // Stores the zoom and visible size that the next call scales from.
        baseZoom = zoom;
        imageSize.width = visibleWidth;
        imageSize.height = visibleHeight;
        return;
    }
    /* Set the scroll postion. */
    public synchronized void scrollTo(int x, int y) {
        // The bars clamp the requested values. The canvas is repainted only if the clamped
        // position differs from the last drawn offset.
        horizontalBar.setValueDirect(x);
        verticalBar.setValueDirect(y);
        int x1 = horizontalBar.getValue();
        int y1 = verticalBar.getValue();
        if(canvas.lastOffset !=null && canvas.lastOffset.x==x1 && canvas.lastOffset.y==y1) return;
        canvas.repaint();
    }
    /* Get the current scroll position. This is the top left corner of the
       currently displayed portion of the image. */
    public Point getScrollPosition() {
        // Not synchronized. Each call returns a new Point built from the two bar values.
        return new Point(horizontalBar.getValue(), verticalBar.getValue());
    }
    /* Scroll to a particular point. */
    public synchronized void scrollToPoint(Point p) {
        scrollTo(p.x,p.y);
    }

    public ZoomView() {
        this(DEFAULT_MODE);
    }
    protected static final int DEFAULT_MODE = MODE_AUTO;
    public ZoomView(int mode) {
        // Calls the superclass directly, because this class's setLayout throws.
        super.setLayout(new BorderLayout(0,0));

        this.mode = mode;
        // Both bars start with range 0..1 until the image size is known.
        horizontalBar = new ScrollBar(this, Adjustable.HORIZONTAL, 0, 1, 0, 1);
        verticalBar = new ScrollBar(this, Adjustable.VERTICAL, 0, 1, 0, 1);
        canvas = new ImageCanvas(this);
        super.add(horizontalBar, BorderLayout.SOUTH);
        super.add(verticalBar, BorderLayout.EAST);
        super.add(canvas, BorderLayout.CENTER);
        // Auto and never modes both start with hidden bars. Only auto mode may show them later, in
        // updateLayout.
        switch(mode) {
            case MODE_ALWAYS:
                horizontalBar.setVisible(true);
                verticalBar.setVisible(true);
                break;
            case MODE_AUTO:
            case MODE_NEVER:
                horizontalBar.setVisible(false);
                verticalBar.setVisible(false);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }
    public void throwUnsupported() {
        throw new IllegalArgumentException();
    }
    /**
     * An invalid mode throws before the field is written, so the old mode stays. Setting the
     * current mode again does nothing.
     */
    public void setMode(int mode) {
        if(mode==this.mode) return;
        switch(mode) {
            case MODE_ALWAYS:
                horizontalBar.setVisible(true);
                verticalBar.setVisible(true);
                break;
            case MODE_AUTO:
            case MODE_NEVER:
                horizontalBar.setVisible(false);
                verticalBar.setVisible(false);
                break;
            default:
                throw new IllegalArgumentException();
        }
        this.mode = mode;
        updateLayout();
    }
    /**
     * Focus and key listeners reach the canvas and both bars. Mouse listeners reach only the
     * canvas.
     */
    public synchronized void removeFocusListener(FocusListener fl) {
        super.removeFocusListener(fl);
        canvas.removeFocusListener(fl);
        horizontalBar.removeFocusListener(fl);
        verticalBar.removeFocusListener(fl);
    }
    public synchronized void removeKeyListener(KeyListener kl) {
        super.removeKeyListener(kl);
        canvas.removeKeyListener(kl);
        horizontalBar.removeKeyListener(kl);
        verticalBar.removeKeyListener(kl);
    }
    public synchronized void removeMouseListener(MouseListener ml) {
        super.removeMouseListener(ml);
        canvas.removeMouseListener(ml);
    }
    public synchronized void removeMouseMotionListener(MouseMotionListener mll) {
        super.removeMouseMotionListener(mll);
        canvas.removeMouseMotionListener(mll);
    }
    public synchronized void setBackground(Color c) {
        super.setBackground(c);
        canvas.setBackground(c);
        horizontalBar.setBackground(c);
        verticalBar.setBackground(c);
    }
    /**
     * Takes effect on the next paint, which reads the flag under the same lock.
     */
    public synchronized void setAutoUpdate(boolean value) {
        autoUpdate = value;
    }
    public synchronized void setCursor(Cursor cursor) {
        super.setCursor(cursor);
        canvas.setCursor(cursor);
    }
    public synchronized void setEnabled(boolean b) {
        super.setEnabled(b);
        canvas.setEnabled(b);
        horizontalBar.setEnabled(b);
        verticalBar.setEnabled(b);
    }
    public synchronized void setForeground(Color c) {
        super.setForeground(c);
        canvas.setForeground(c);
        horizontalBar.setForeground(c);
        verticalBar.setForeground(c);
    }
    public void setImage(Image image) {
        canvas.setImage(image);
    }
    /**
     * The fixed BorderLayout arrangement of canvas and bars cannot be replaced.
     */
    public void setLayout(LayoutManager mgrffs) {
        throw new IllegalArgumentException();
    }
    private static final float VISIBLE_RATIO = 0.8f;


    /**
     * A factor equal to the current zoom, or above the cap while already at the cap, returns
     * early. Example: scaleZoom(2) from 20 gives 40, clamped to 32. Calling it again gives 64 and
     * returns.
     */
    public synchronized void setZoom(float factor) {

        if(factor==zoom || (factor>MAX_ZOOM && zoom==MAX_ZOOM))
            return;
        zoom = factor;
        if(factor>ZoomView.MAX_ZOOM) zoom = ZoomView.MAX_ZOOM;
        // In auto mode updateLayout may change bar visibility and recomputes scroll values for the
        // resized canvas. The other modes keep the first result.
        updateScrollValues();
        if(mode==MODE_AUTO) updateLayout();
        // A zoom change invalidates every drawn pixel, so the next paint clears and redraws fully.
        canvas.imageChanged = true;
        canvas.repaint();
    }
    public synchronized void scaleZoom(float factor) {
        setZoom(zoom*factor);
    }

    /**
     * Every add overload throws, so the three children set up by the constructor are the only
     * ones.
     */
    public Component add(Component comp) {
        throw new IllegalArgumentException();
    }

    public Component add(Component comp, int index) {
        throw new IllegalArgumentException();
    }

    public Component add(String name, Component comp) {
        throw new IllegalArgumentException();
    }

    public void add(Component comp, Object constraints) {
        throw new IllegalArgumentException();
    }

    public void add(Component comp, Object constraints, int index) {
        throw new IllegalArgumentException();
    }

    /**
     * Registers the listener on the container and on each child, mirroring removeFocusListener.
     */
    public synchronized void addFocusListener(FocusListener fl) {
        super.addFocusListener(fl);
        canvas.addFocusListener(fl);
        horizontalBar.addFocusListener(fl);
        verticalBar.addFocusListener(fl);
    }

    public synchronized void addKeyListener(KeyListener kl) {
        super.addKeyListener(kl);
        canvas.addKeyListener(kl);
        horizontalBar.addKeyListener(kl);
        verticalBar.addKeyListener(kl);
    }

    public synchronized void addMouseListener(MouseListener ml) {
        super.addMouseListener(ml);
        canvas.addMouseListener(ml);
    }

    public synchronized void addMouseMotionListener(MouseMotionListener mml) {
        super.addMouseMotionListener(mml);
        canvas.addMouseMotionListener(mml);
    }
    /**
     * Updates the layout of the component. This may be necesary when the image or zoom factor
     * has changed but the size of the enclosing container compononent has not.
     */
    public synchronized void updateLayout() {
        // Example: client 400x300 and scaled image 350x500. The height does not fit, so the
        // vertical bar shows. The horizontal bar shows only if 400 < 350+16, which is false.
        if(mode==MODE_AUTO && canvas.updateScaledSize()) {
            Dimension clientSize = getSize();
            Dimension size = canvas.getPreferredSize();
            if(clientSize.width>=size.width) {
                if(clientSize.height>=size.height) {
                    horizontalBar.setVisible(false);
                    verticalBar.setVisible(false);
                } else {
                    verticalBar.setVisible(true);
                    horizontalBar.setVisible(
                        clientSize.width<size.width+SCROLLBAR_THICKNESS);
                }
            } else {
                // Once the width overflows, the vertical bar is needed if the height lacks room
                // for the horizontal bar's thickness.
                horizontalBar.setVisible(true);
                verticalBar.setVisible(
                    clientSize.height<size.height+SCROLLBAR_THICKNESS);
            }
        }
        // The new layout invalidates the drawn image, so the next paint clears and redraws it.
        canvas.imageChanged = true;
        super.doLayout();
        // BorderLayout gives the south bar the full width. Trimming it leaves the bottom-right
        // corner under the vertical bar free.
        if(horizontalBar.isVisible() && verticalBar.isVisible()) {
            Rectangle bounds = horizontalBar.getBounds();
            if(bounds.width>SCROLLBAR_THICKNESS)
                bounds.width-=SCROLLBAR_THICKNESS;
            horizontalBar.setBounds(bounds);
        }

        // Runs after doLayout so the scroll ranges use the canvas's new size.
        updateScrollValues();
    }
    /**
     * Checks whether scrolling moves the already drawn part of the image instead of
     * redrawing the whole image.
     * @return true if scrolling moves the already drawn part of the image.
     * @see ZoomView#setAutoUpdate
     */
    public synchronized boolean isAutoUpdate() {
        return autoUpdate;
    }
    /**
     * Retrieves the Adjustable instance used for horizontal scrolling.
     * @return the Adjustable object used for horizontal scrolling.
     */
    public Adjustable getHorizontalBar() {
        // Range setters on the returned bar throw. Only the value and block increment can be
        // changed through it.
        return horizontalBar;
    }

    public synchronized Image getImage() {
        return canvas.image;
    }

    public int getMode() {
        return mode;
    }

    public Adjustable getVerticalBar() {
        return verticalBar;
    }

    public Dimension getViewSize() {
        // The size of the canvas area the image is drawn in, which excludes visible bars.
        return canvas.getSize();
    }

    public synchronized float getZoom() {
        return zoom;
    }

    /**
     * Both remove overloads throw, so the canvas and bars cannot be taken out.
     */
    public void remove(int index) {
        throw new IllegalArgumentException();
    }

    public void remove(Component component) {
        throw new IllegalArgumentException();
    }
}
