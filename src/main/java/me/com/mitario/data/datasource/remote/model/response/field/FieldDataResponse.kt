/*
 * Keeps a list of field choice entries; the init block puts one entry with empty label and value
 * at its head.
 */
package me.com.mitario.data.datasource.remote.model.response.field

open class FieldDataResponse {

    var listData: ArrayList<FieldComponentData> = ArrayList()
    var myArray: ArrayList<String>? = null

    init {
        myArray = ArrayList()

        val data = FieldComponentData()
        data.label = ""
        data.value = ""
        listData.add(data)
        if (!myArray!!.isEmpty()){
            // Each string becomes both label and value of a new entry.
            for (i in myArray!!.indices){
                val data1 = FieldComponentData()
                data1.label = myArray!![i]
                data1.value = myArray!![i]
                listData.add(data1)
            }
        }
    }
}
