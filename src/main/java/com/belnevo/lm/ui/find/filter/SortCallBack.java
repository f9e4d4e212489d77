/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.belnevo.lm.ui.find.filter;

public interface SortCallBack {
}
