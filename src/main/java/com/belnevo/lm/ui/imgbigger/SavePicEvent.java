/*
 * Holds one mutable boolean flag, passed to CustomPreviewContract.View.savePic.
 */
package com.belnevo.lm.ui.imgbigger;

public class SavePicEvent {

    private boolean isSave;

    public SavePicEvent(boolean isSave){
        this.isSave =isSave;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }
}
