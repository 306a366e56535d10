/*
 * Runs on its own thread and polls a ZoomView every 100 ms. When the zoom or scroll position has
 * changed since the previous poll, it rewrites a frame's title with the position in unzoomed image
 * coordinates and the zoom. Another thread ends the loop by setting the volatile stopped flag.
 */
package zoomview;

import java.awt.Frame;
import java.awt.Point;

public class TitleUpdater implements Runnable {

    private static final int SLEEP_INTERVAL = 100;

    private ZoomView zoomView;
    private Frame frame;
    private String baseTitle;

    public TitleUpdater(ZoomView zoomView, Frame frame, String baseTitle) {
        this.zoomView = zoomView;
        this.frame = frame;
        this.baseTitle = baseTitle;
    }
    public volatile boolean stopped = false;
    public void run() {

        Point oldScrollPosition = zoomView.getScrollPosition();
        float scrollFactor = zoomView.getZoom();

        while(!stopped) {

            Point scrollPosition = zoomView.getScrollPosition();
            float newZoom = zoomView.getZoom();
            if(newZoom!=scrollFactor || !scrollPosition.equals(oldScrollPosition)) {
                // Dividing by the zoom maps view pixels to image pixels: scroll x 300 at zoom 2.0
                // shows as 150.
                frame.setTitle(baseTitle +" @ ("+(int)(scrollPosition.x/newZoom)+","+
                    (int)(scrollPosition.y/newZoom)+") : "+zoomView.getZoom());
            }
            try {
                Thread.currentThread().sleep(SLEEP_INTERVAL);
            } catch(InterruptedException e) {
                // Ignore.
            }

            oldScrollPosition = scrollPosition;
            scrollFactor = newZoom;
        }

    }
}
