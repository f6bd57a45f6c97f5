/*
 * Response bean that nests weather data three levels deep: weather holds a Weathers, whose result
 * is a list of Weather entries. Each entry has weather, temperature and air condition strings,
 * plus an AirQuality that carries a pm25 string.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class QueryWeatherByIpResultBean extends BaseResultBean {

    private Weathers weather;

    public Weathers getWeather() {
        return weather;
    }

    public void setWeather(Weathers weather) {
        this.weather = weather;
    }

    /**
     * Reaching pm25 means calling getWeather().getResult().get(0).getAirQuality().getPm25(). Each
     * object or list along that path is null until set, and an empty result list makes get(0)
     * throw, so check each level before chaining.
     */
    public static class Weathers {

        private List<Weather> result;

        public List<Weather> getResult() {
            return result;
        }

        public void setResult(List<Weather> result) {
            this.result = result;
        }
    }

    public static class Weather {

        /**
         * This weather string is a field of one entry, distinct from the outer bean's weather
         * field, which is of type Weathers.
         */
        private String weather;
        private String temperature;
        private String airCondition;
        private AirQuality airQuality;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getAirCondition() {
            return airCondition;
        }

        public void setAirCondition(String airCondition) {
            this.airCondition = airCondition;
        }

        public AirQuality getAirQuality() {
            return airQuality;
        }

        public void setAirQuality(AirQuality airQuality) {
            this.airQuality = airQuality;
        }
    }

    public static class AirQuality {

        private String pm25;

        public String getPm25() {
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }
    }
}
