/*
 * Turns a sign-up schema reply into one ordered field list: on HTTP 200 the global and driver
 * groups are mapped to Field models, each group is sorted by Field's natural order, and the global
 * fields come first.
 */
package me.com.mitario.endpoints.appinfo;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.appinfo.data.SchemaData;
import me.com.mitario.mappers.FieldMapper;
import me.com.mitario.models.Field;
import me.com.mitario.utils.ParserUtil;

public class SchemaResult extends EndpointResult {

    public List<Field> fieldsList;

    @Override
    protected void parse(String json) throws Exception {

        // Any other status leaves fieldsList null.
        if (getStatusCode() == HttpURLConnection.HTTP_OK) {

            SchemaData data = ParserUtil.fromJsonType(json, SchemaData.class);
            FieldMapper mapper = new FieldMapper();

            List<Field> globalFields = mapper.toFields(data.schemaFields.globalFields);
            Collections.sort(globalFields);

            List<Field> localFields = mapper.toFields(data.schemaFields.localFields);
            // Sorting each group on its own keeps every global field ahead of any local field,
            // even one that would compare lower.
            Collections.sort(localFields);

            fieldsList = new ArrayList<>();
            fieldsList.addAll(globalFields);
            fieldsList.addAll(localFields);
        }
    }
}
