/*
 * Gson holder for the two schema field groups, where the local list binds to the JSON key driver.
 */
package me.com.mitario.endpoints.appinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SchemaFieldsData {

	/**
	 * Either list stays null when its key is missing.
	 */
	@SerializedName("global_fields")
    public List<FieldData> globalFields;

	@SerializedName("driver")
    public List<FieldData> localFields;

}
