/*
 * ViewPager adapter that inflates one page per card, tags it with the card id, and fills in the
 * number, expiry and holder line. Each status shows at most one of the active, locked, inactive or
 * unknown layouts. Credit cards get the credit-card backgrounds and other cards get the plain
 * ones. setCards swaps the list without notifying, so callers must call notifyDataSetChanged.
 */
package ui.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bridenix.AppResources;
import com.bridenix.manager.AbstractProfileAuthenticator;

import app.di.AppRegistry;

import app.core2.CardFormatter;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Card;
import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;

import org.apache.commons.lang3.StringUtils;

import androidx.viewpager.widget.PagerAdapter;

public class CardsPagerAdapter extends PagerAdapter {

    public List<OwnCard> cards;
    public Context context;

    @Inject
    public AbstractProfileAuthenticator profileManager;

    public CardsPagerAdapter(Context context, List<OwnCard> cards) {
        // Injection runs first so that profileManager is set before any page needs the holder-name
        // fallback.
        AppRegistry.getComponent().inject(this);
        this.context = context;
        this.cards = cards;
    }

    public void setCards(List<OwnCard> cards) {
        this.cards = cards;
    }

    @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the inflated view itself, because instantiateItem returns it, so it
        // can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page view as its own key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup view = (ViewGroup) inflater.inflate(AppResources.Layout.item_card, container, false);

        OwnCard card = cards.get(position);

        // The tag links the page view to its card's id.
        view.setTag(card.getId());

        view.findViewById(AppResources.Id.layout_active_card).setVisibility(card.getStatus3() == Card.Status.ACTIVE ? View.VISIBLE : View.GONE);
        view.findViewById(AppResources.Id.layout_active_card).setBackgroundResource(card instanceof OwnCreditCard ? AppResources.Drawable2.bg_credit_card : AppResources.Drawable2.bg_card);
        ((TextView) view.findViewById(AppResources.Id.tv_holder_name)).setText(StringUtils.isBlank(card.getCardNumber()) ? profileManager.getUserProfile().getFullName() : card.getCardNumber());
        ((TextView) view.findViewById(AppResources.Id.tv_card_number)).setText(CardFormatter.formatCardNumber(card.getNumber()));
        ((TextView) view.findViewById(AppResources.Id.tv_card_expiry)).setText(CardFormatter.formatExpiry(card, false));

        // An empty formatted expiry hides the block with INVISIBLE, which keeps its space, whereas
        // the status layouts use GONE and collapse.
        if (CardFormatter.formatExpiry(card, false).isEmpty()) {
            view.findViewById(AppResources.Id.layout_expiry).setVisibility(View.INVISIBLE);
        } else {
            view.findViewById(AppResources.Id.layout_expiry).setVisibility(View.VISIBLE);
        }

        // LOCKED and BLOCKED share this overlay; the other status checks test different values, so
        // they never overlap with it.
        view.findViewById(AppResources.Id.layout_locked_card).setVisibility((card.getStatus3() == Card.Status.LOCKED || card.getStatus3() == Card.Status.BLOCKED) ? View.VISIBLE : View.GONE);
        view.findViewById(AppResources.Id.layout_locked_card).setBackgroundResource(card instanceof OwnCreditCard ? AppResources.Drawable2.bg_credit_card_overlay : AppResources.Drawable2.bg_card_overlay);

        view.findViewById(AppResources.Id.layout_inactive_card).setVisibility(card.getStatus3() == Card.Status.INACTIVE ? View.VISIBLE : View.GONE);
        view.findViewById(AppResources.Id.layout_inactive_card).setBackgroundResource(card instanceof OwnCreditCard ? AppResources.Drawable2.bg_credit_card_overlay : AppResources.Drawable2.bg_card_overlay);

        view.findViewById(AppResources.Id.layout_unknown_card).setVisibility(card.getStatus3() == Card.Status.UNKNOWN ? View.VISIBLE : View.GONE);
        view.findViewById(AppResources.Id.layout_unknown_card).setBackgroundResource(card instanceof OwnCreditCard ? AppResources.Drawable2.bg_credit_card_overlay : AppResources.Drawable2.bg_card_overlay);

        // The page must be in the container before it is returned, because destroyItem later
        // removes it from there.
        container.addView(view);
        return view;
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the ViewPager destroys and
     * reinstantiates every page.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // No fixed position: pages are always recreated on data change
        return -2;
    }
}
