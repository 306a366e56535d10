/*
 * Intent extra keys used to pass the card details and content ID to CashBackCardDetailActivity.
 */
@file:JvmName("CashBackCardDetailActivityKt")

package com.cyrizo.fab.activities

const val EXTRA_CASH_BACK_CARD_DETAILS = "cyrizo_con_extra_cashbackcard_details"

const val EXTRA_CASH_BACK_CONTENT_ID = "cyrizo_con_extra_cashbackcard_content_id"
