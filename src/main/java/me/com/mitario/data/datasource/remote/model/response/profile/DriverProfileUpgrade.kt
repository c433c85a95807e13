/*
 * Gson model with lists of string options for gender, education, employment type and marital
 * status, and each list defaults to empty.
 */
package me.com.mitario.data.datasource.remote.model.response.profile

import com.google.gson.annotations.SerializedName

data class DriverProfileUpgrade(@SerializedName("gender") var gender: ArrayList<String> = arrayListOf(),
                                @SerializedName("education") var education: ArrayList<String> = arrayListOf(),
                                @SerializedName("employment_type") var employmentType: ArrayList<String> = arrayListOf(),
                                @SerializedName("marital_status") var maritalStatus: ArrayList<String> = arrayListOf())
