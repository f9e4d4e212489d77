package com.belnevo.lm.ui.widget.indexlib.suspension;

/** An item of a list with section headers: the header it falls under. */
public interface ISuspensionInterface {
    /** Whether this item takes part in the headers. */
    boolean isShowSuspension();

    /** The header text of this item's section. */
    String getSuspensionTag();
}
