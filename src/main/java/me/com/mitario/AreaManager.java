package me.com.mitario;

import me.com.mitario.models.Area;

/**
 * The driver's area, as the session holds it.
 */
public class AreaManager {

    private static final AreaManager instance = new AreaManager();

    public static AreaManager getInstance() {
        return instance;
    }

    public Area getCurrentArea() {
        return AppConfig.getInstance().getCurrentArea();
    }
}
