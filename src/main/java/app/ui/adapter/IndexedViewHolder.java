/*
 * A ViewHolder that stores its own index and rebinds whenever that index is set; setIndex saves
 * the position and then calls the subclass's bind.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IndexedViewHolder extends RecyclerView.ViewHolder {

    public int position;

    public IndexedViewHolder(View itemView) {
        super(itemView);
    }

    public int getIndex() {
        return position;
    }

    /**
     * position is assigned before bind runs, so bind can read it through getIndex.
     */
    public void setIndex(int position) {
        this.position = position;
        bind();
    }

    public abstract void bind();
}
