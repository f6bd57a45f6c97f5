/*
 * Describes one gateway call as an api name, an api version, a pversion and ordered string
 * parameters. A request can only be made through Builder, whose setters return the builder so
 * calls chain before build(); all fields are final apart from the contents of the parameter map.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call of the Qualerix RAPI gateway: the api name, its version and string parameters.
 */
public final class RKRapiRequest {

    private final String api;
    private final String apiVersion;
    private final String pversion;
    private final Map<String, String> params;

    private RKRapiRequest(Builder builder) {
        this.api = builder.api;
        this.apiVersion = builder.apiVersion;
        this.pversion = builder.pversion;
        // The request keeps the builder's map itself, so parameters added to the same builder
        // after build() also show up in requests already built.
        this.params = builder.params;
    }

    public String getApi() {
        return api;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getPversion() {
        return pversion;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static final class Builder {
        private String api;
        private String apiVersion = "1.0";
        private String pversion = "1.0.0";
        /**
         * Insertion order is kept; adding a key twice keeps its first position and takes the later
         * value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setAPI(String api) {
            this.api = api;
            return this;
        }

        public Builder setAPIVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder setPversion(String pversion) {
            this.pversion = pversion;
            return this;
        }

        public Builder addStringParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RKRapiRequest build() {
            return new RKRapiRequest(this);
        }
    }
}
