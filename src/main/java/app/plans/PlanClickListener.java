/*
 * Click listener that fixes an item and a position at construction and calls selectInstalment with
 * that position on every click.
 */
package app.plans;

import android.view.View;

import app.transactions.DranoLorItem;

public final class PlanClickListener implements View.OnClickListener {
    public final DranoLorItem item;
    public final int position;

    public PlanClickListener(DranoLorItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.item.selectInstalment(this.position);
    }
}
