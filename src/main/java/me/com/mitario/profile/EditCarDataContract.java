package me.com.mitario.profile;

import java.util.ArrayList;

import me.com.mitario.models.FieldComponentData;

/**
 * The car data editor: plate, year, brand, model and color, with the pick lists for the last three.
 */
public interface EditCarDataContract {

    interface View {
        String getPlate();

        String getYear();

        String getBrand();

        String getModel();

        String getColor();

        void setPlate(String plate);

        void setYear(String year);

        void setBrand(String brand);

        void setModel(String model);

        void setColor(String color);

        void setBrandData(ArrayList<FieldComponentData> brandData);

        void setModelData(ArrayList<FieldComponentData> modelData);

        void setColorData(ArrayList<FieldComponentData> colorData);

        void showInvalidPlateLabel();

        void showInvalidYearLabel();

        void showLoading();

        void hideLoading();

        void showMessage(int resId);

        void closeScreen();
    }

    interface Presenter {
        void start();

        void onBrandSelected(String brand);

        void sendCarData();
    }
}
