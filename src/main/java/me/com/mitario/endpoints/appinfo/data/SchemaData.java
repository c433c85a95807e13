/*
 * Gson wrapper whose schema key holds the global and driver field lists.
 */
package me.com.mitario.endpoints.appinfo.data;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SchemaData {

    @SerializedName("schema")
    public SchemaFieldsData schemaFields;

}
