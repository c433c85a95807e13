/*
 * Parses a bank-details reply: only on HTTP 200 is the body read as a FieldData list and mapped to
 * Field models, and other statuses leave fieldsList null.
 */
package me.com.mitario.endpoints.appinfo;

import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.List;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.appinfo.data.FieldData;
import me.com.mitario.mappers.FieldMapper;
import me.com.mitario.models.Field;
import me.com.mitario.utils.ParserUtil;

public class BankDetailsResult extends EndpointResult {

	public List<Field> fieldsList;

	@Override
	protected void parse(String json) throws Exception {

		if (getStatusCode() == HttpURLConnection.HTTP_OK) {
			// The anonymous TypeToken keeps the generic element type, so Gson builds FieldData
			// items rather than plain maps.
			List<FieldData> fieldData = ParserUtil.fromJsonType(json, new TypeToken<List<FieldData>>(){}.getType());
			fieldsList = new FieldMapper().toFields(fieldData);
		}
	}
}
