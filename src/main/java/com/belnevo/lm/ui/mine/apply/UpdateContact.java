/*
 * Mutable holder pairing a contact's name and mobile, both public and unvalidated.
 */
package com.belnevo.lm.ui.mine.apply;

public class UpdateContact {
    public String name;
    public String mobile;

    public UpdateContact(String name, String mobile){
        this.name = name;
        this.mobile = mobile;
    }
}
