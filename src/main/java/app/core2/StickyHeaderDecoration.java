/*
 * Draws a pinned header over the top of a RecyclerView for the section of its topmost visible
 * item. On each frame, onDrawOver finds that item, asks the adapter for its header, binds it into
 * one cached view, and measures and lays it out. It then checks the child that crosses the
 * header's bottom edge. If that child is itself a header, the pinned one is shifted up so the next
 * header appears to push it away.
 */
package app.core2;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

  public View headerView;
  public StickyHeaderAdapter adapter;

  public interface StickyHeaderAdapter {
    int getHeaderPositionForItem(int itemPosition);

    int getHeaderLayoutId(int headerPosition);

    void bindHeader(View headerView, int headerPosition);

    boolean isHeader(int headerPosition);
  }

  public StickyHeaderDecoration(@NonNull StickyHeaderAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    super.onDrawOver(c, parent, state);

    View topChild = parent.getChildAt(0);
    if (topChild == null) {
      return;
    }

    int position = parent.getChildAdapterPosition(topChild);
    // Skips drawing when the top child has no adapter position (-1).
    if (position == RecyclerView.NO_ID) {
      return;
    }

    View headerView = getHeaderView(position, parent);
    if (headerView == null) {
      return;
    }

    measureHeader(parent, headerView);
    View nextHeaderView = findHeaderAt(parent, headerView.getBottom());

    // If no child spans the header's bottom edge, nothing is drawn this frame.
    if (nextHeaderView == null) {
      return;
    }

    if (adapter.isHeader(parent.getChildAdapterPosition(nextHeaderView))) {
      drawPushedHeader(c, headerView, nextHeaderView);
    } else {
      drawHeader(c, headerView);
    }
  }

  public final View findHeaderAt(RecyclerView parent, int at) {
    View nextHeaderView = null;
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (child.getBottom() > at && child.getTop() <= at) {
        nextHeaderView = child;
        break;
      }
    }
    return nextHeaderView;
  }

  public final void drawHeader(Canvas c, View header) {
    c.save();
    c.translate(0, 0);
    header.draw(c);
    c.restore();
  }

  public final void drawPushedHeader(Canvas c, View header, View nextHeader) {
    c.save();
    // Example: a header 48 tall and a next header whose top is at 30 give a shift of -18, so the
    // pinned header's bottom meets the next header's top.
    c.translate(0, nextHeader.getTop() - header.getHeight());
    header.draw(c);
    c.restore();
  }

  public final View getHeaderView(int forChildPosition, RecyclerView parent) {
    int headerPosition = adapter.getHeaderPositionForItem(forChildPosition);
    int layoutId = adapter.getHeaderLayoutId(headerPosition);

    if (headerView == null) {
      // The view is inflated once, from the first layout id seen, and is then rebound on every
      // frame.
      headerView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
    adapter.bindHeader(headerView, headerPosition);

    return headerView;
  }

  public final void measureHeader(ViewGroup parent, View header) {
    int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

    int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
      parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
    int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
      parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

    header.measure(childWidth, childHeight);
    // Laying out at 0,0 makes getBottom() equal the measured height, which onDrawOver uses as the
    // line to test.
    header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
  }
}
