package com.belnevo.lm.ui.publish

/**
 * Hands the activity to the price-unit picker's listeners (PriceUnitCustomListener and its
 * confirm and dismiss clicks).
 */
class PublishDetailsActivityPriceUnitLambda(val activity: PublishDetailsActivity)
