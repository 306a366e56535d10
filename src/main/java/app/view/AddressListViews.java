/*
 * Declares the contracts of an address list screen and its presenter. The presenter hears action
 * results, refreshes, takes a flag and pairs a TransferBase item with an Address. The views are
 * ValidationView screens that show one item, a list of items or an address, or that hold an
 * OwnCard.
 */
package app.view;

import app.context.TransferBase;
import app.navigation.NavigationTarget;
import app.payment.ValidationView;

import java.util.List;

import lib.ibm.model.Address;
import lib.ibm.model.OwnCard;

public interface AddressListViews {
    interface AddressListPresenter {
        void onActionResult(NavigationTarget action);
        void refresh();
        void setFlag(boolean flag);
        void setItem(TransferBase item, Address address);

        /** Opens the help screen. */
        void help();
    }

    interface AddressListView extends ValidationView {
        void showItem(TransferBase item);
        void showItems(List<TransferBase> collection);
        void showAddress(Address address);
    }

    interface AddressItemCallback extends ValidationView {
        void onItemSelected(TransferBase item);
    }

    interface AddressCardView extends ValidationView {
        void setCard(OwnCard card);
        OwnCard getCard();
    }
}
