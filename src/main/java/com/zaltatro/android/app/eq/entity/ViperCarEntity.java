package com.zaltatro.android.app.eq.entity;

import com.zaltatro.common.app.KGCommonApplication;

/** Car brands with their own tuned sound effect, and the car the user chose. */
public class ViperCarEntity {

    private static CarInfo currentCar;

    public static CarInfo getCurrentCar() {
        return currentCar;
    }

    public static void setCurrentCar(CarInfo car) {
        currentCar = car;
    }

    public static class Brand {
        private final String name;
        private final String logoUrl;
        private final int brandId;
        private final int count;

        public Brand(String name, String logoUrl, int brandId, int count) {
            this.name = name;
            this.logoUrl = logoUrl;
            this.brandId = brandId;
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public int getBrandId() {
            return brandId;
        }
    }

    public static class CarInfo {
        private final int carId;

        public CarInfo(int carId) {
            this.carId = carId;
        }

        public int getCarId() {
            return carId;
        }
    }

    /** Effect files that ship with the app live under PREFIX; the user's own edits go elsewhere. */
    public static class Paths {
        public static final String PREFIX = KGCommonApplication.getContext().getFilesDir() + "/viper_car/";
    }
}
