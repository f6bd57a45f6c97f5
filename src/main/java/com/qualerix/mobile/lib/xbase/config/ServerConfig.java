package com.qualerix.mobile.lib.xbase.config;

/**
 * Hosts of the Qualerix cloud for the current environment. Every request of the library takes its
 * host from here; setHost points them all at one server (for example a stand-in on loopback).
 */
public final class ServerConfig {

    private static volatile String environment = "release";
    private static volatile String baseUrl = "https://api.qualerix.example";
    private static volatile String primaryUrl = "https://cloud-primary.qualerix.example";
    private static volatile String secondaryUrl = "https://cloud-secondary.qualerix.example";
    private static volatile String serverUrl = "https://robot.qualerix.example";
    private static volatile String homeBaseUrl = "https://homebase.example";
    private static volatile String openApiUrl = "https://homebase-openapi.qualerix.com";
    private static volatile String tracingUrl = "https://tracing-service.example/das-tracing-collection";
    private static volatile String feedbackUrl = "https://app-service.vendor.example/mobileapi/http/openapi/feedback/sendfeedback";
    private static volatile String mqttUrl = "ssl://mqtt.qualerix.example:8883";

    private ServerConfig() {
    }

    /**
     * Points every service at one host, e.g. "http://127.0.0.1:8080"; the MQTT broker keeps its
     * own address (setMqttUrl).
     */
    public static void setHost(String host) {
        baseUrl = host;
        primaryUrl = host;
        secondaryUrl = host;
        serverUrl = host;
        homeBaseUrl = host;
        openApiUrl = host;
        tracingUrl = host + "/das-tracing-collection";
        feedbackUrl = host + "/mobileapi/http/openapi/feedback/sendfeedback";
    }

    public static void setMqttUrl(String url) {
        mqttUrl = url;
    }

    public static void setEnvironment(String env) {
        environment = env;
    }

    public static String getEnvironment() {
        return environment;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getPrimaryUrl() {
        return primaryUrl;
    }

    public static String getSecondaryUrl() {
        return secondaryUrl;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static String getHomeBaseUrl() {
        return homeBaseUrl;
    }

    public static String getOpenApiUrl() {
        return openApiUrl;
    }

    public static String getTracingUrl() {
        return tracingUrl;
    }

    public static String getFeedbackUrl() {
        return feedbackUrl;
    }

    public static String getMqttUrl() {
        return mqttUrl;
    }
}
