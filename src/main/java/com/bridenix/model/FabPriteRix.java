package com.bridenix.model;

import lib.ibm.model.OwnCard;

/**
 * A card of an account, as the accounts list builds it for the account's type.
 */
public interface FabPriteRix extends OwnCard {
}
