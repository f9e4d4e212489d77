/*
 * Company detail entry holding a description; its init sets item type zero.
 */
package com.belnevo.lm.data.model

class EssentialInformationBean(
     val desc: String
):BaseCompanyDetailBean(){
    init {
        itemType=0
    }
}
