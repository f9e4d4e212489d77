package com.belnevo.lm.ui.widget.flycotablayout.listener;

/** A tab of a tab strip: its title and its icons (0 for none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
