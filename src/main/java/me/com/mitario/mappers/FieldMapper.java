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
        // The screens read a field's key as its index (sent as name[index]), its text as the hint, its
        // kind (text, list, radio, checkbox) as the label and its value as the help text.
        field.name = data.parent;
        field.index = data.name;
        field.hint = data.label;
        field.label = data.type;
        field.value = data.value;
        field.helpText = data.value;
        field.order = data.order;
        field.size = data.maxSize;
        field.dataType = data.typeMobile;
        field.template = data.endpoint;
        field.placeholder = data.parentData;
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
