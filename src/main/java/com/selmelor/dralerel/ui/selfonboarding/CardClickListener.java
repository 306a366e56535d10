/*
 * Callback through which CardAdapter reports a tapped offer together with its list position.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import cardcontent.CardOffer;

public interface CardClickListener {
     void onCardClicked(int position, CardOffer item);
}
