/*
 * Holds one record that Gson fills from JSON, with each annotated key naming the property it sets.
 * The record has a company entry and entries for the project manager, manager, construction
 * manager and group leader, each with a status code and a reason string. It also carries team and
 * group names and two manager-type lists.
 */
package com.belnevo.lm.data.model.team

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BePrefectListBean {
    @SerializedName("company_id")
    var company_id: Int = 0

    /**
     * Status properties default to -1 and strings to empty. Gson builds this class through its
     * no-argument constructor, so these defaults remain when a key is absent.
     */
    @SerializedName("company_status")
    var company_status: Int = -1

    @SerializedName("company_name")
    var company_name: String = ""

    @SerializedName("no_perfect")
    var no_perfect: Int = -1

    @SerializedName("company_reason")
    var company_reason: String = ""

    @SerializedName("project_manager_status")
    var project_manager_status: Int = -1

    @SerializedName("project_manager_reason")
    var project_manager_reason: String = ""

    @SerializedName("manager_status")
    var manager_status: Int = -1

    @SerializedName("manager_reason")
    var manager_reason: String = ""

    @SerializedName("manager_types")
    var manager_types: ArrayList<String> = arrayListOf()

    @SerializedName("manager_types_name")
    var manager_types_name: ArrayList<String> = arrayListOf()

    @SerializedName("construction_manager_status")
    var construction_manager_status: Int = -1

    @SerializedName("team_name")
    var team_name: String = ""

    @SerializedName("construction_manager_reason")
    var construction_manager_reason: String = ""

    @SerializedName("group_leader_status")
    var group_leader_status: Int = -1

    @SerializedName("group_name")
    var group_name: String = ""

    @SerializedName("group_leader_reason")
    var group_leader_reason: String = ""
}
