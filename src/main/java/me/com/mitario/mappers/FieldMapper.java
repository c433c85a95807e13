package me.com.mitario.mappers;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.endpoints.appinfo.data.FieldData;
import me.com.mitario.models.Field;
import me.com.mitario.models.FieldComponentData;

/**
 * Turns the form fields the server sends into the app's fields; a field's choices become its
 * components.
 */
public class FieldMapper {

    public List<Field> toFields(List<FieldData> data) {
        List<Field> fields = new ArrayList<>();
        if (data == null) {
            return fields;
        }
        for (FieldData item : data) {
            fields.add(toField(item));
        }
        return fields;
    }

    public Field toField(FieldData data) {
        Field field = new Field();
        field.name = data.name;
        field.label = data.label;
        field.value = data.value;
        field.order = data.order;
        field.size = data.maxSize;
        field.dataType = data.type;
        if (data.data != null) {
            field.components = new ArrayList<>();
            for (FieldData.Data choice : data.data) {
                FieldComponentData component = new FieldComponentData();
                component.name = choice.label;
                component.value = choice.value;
                field.components.add(component);
            }
        }
        return field;
    }
}
