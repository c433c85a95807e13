package me.com.mitario.profile;

import me.com.mitario.R;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Driver;
import me.com.mitario.utils.string.StringUtils;

/**
 * Fills the editor with the driver's car and the brand and color lists (the model list once a
 * brand is known), checks plate and year, and sends the car through the model.
 */
public class EditCarDataPresenter implements EditCarDataContract.Presenter {

    private final EditCarDataContract.View view;
    private final CarDataModel model;

    public EditCarDataPresenter(EditCarDataContract.View view, CarDataModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
        Driver driver = DriverManager.getInstance().getDriver();
        if (driver != null) {
            view.setPlate(driver.licensePlate);
            view.setYear(driver.carYear);
            view.setBrand(driver.carBrand);
            view.setModel(driver.carModel);
            view.setColor(driver.carColor);
        }
        model.loadBrands(result -> view.setBrandData(result.listData));
        model.loadColors(result -> view.setColorData(result.listData));
        if (StringUtils.isNotEmpty(view.getBrand())) {
            onBrandSelected(view.getBrand());
        }
    }

    @Override
    public void onBrandSelected(String brand) {
        model.loadModels(brand, result -> view.setModelData(result.listData));
    }

    /** The year has four digits; the plate must not be empty. */
    @Override
    public void sendCarData() {
        boolean valid = true;
        if (StringUtils.isEmpty(view.getPlate())) {
            view.showInvalidPlateLabel();
            valid = false;
        }
        if (!view.getYear().matches("\\d{4}")) {
            view.showInvalidYearLabel();
            valid = false;
        }
        if (!valid) return;

        view.showLoading();
        model.sendCarData(view.getPlate(), view.getBrand(), view.getModel(), view.getColor(), view.getYear(), result -> {
            view.hideLoading();
            if (result.isSuccess()) {
                view.closeScreen();
            } else {
                view.showMessage(R.string.error_conection);
            }
        });
    }
}
