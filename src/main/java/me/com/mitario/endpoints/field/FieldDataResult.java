/*
 * Parses a JSON array of strings into selectable options that use the same string as both name and
 * value. One empty option is placed first.
 */
package me.com.mitario.endpoints.field;

import java.util.ArrayList;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.models.FieldComponentData;

import org.json.JSONArray;

public class FieldDataResult extends EndpointResult {
    public ArrayList<FieldComponentData> listData = new ArrayList<>();

    @Override
    protected void parse(String body) throws Exception {
        JSONArray jso =  new JSONArray(body);
        // The empty entry is added before the loop, so it always sits at index 0. For example, a
        // body of ["A","B"] yields three items: "", "A" and "B".
        FieldComponentData defaultData =new FieldComponentData();
        defaultData.name ="";
        defaultData.value = "";
        listData.add(defaultData);

        for (int i=0;i<jso.length();i++){
            FieldComponentData data =new FieldComponentData();
            data.name = jso.getString(i);
            data.value = jso.getString(i);
            listData.add(data);
        }
    }
}
