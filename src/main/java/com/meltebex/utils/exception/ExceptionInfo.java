/*
 * Holds one crash report as plain mutable fields: device details (system, manufacturer, model,
 * radio), the reporter's email and description, the path of the crash log and the crash time. Each
 * getter returns exactly what its setter last stored, and every field starts as null or zero.
 * Being Serializable, the whole object can be written and read back with Java serialization.
 */
package com.meltebex.utils.exception;

import java.io.Serializable;

/**
 * 崩溃信息
 */
public class ExceptionInfo implements Serializable {
    private String system;
    private String manufacturer;
    private String model;
    private String radio;
    private String email;
    private String description;
    /**
     * Only the path string is kept; nothing here opens the file or checks that it exists.
     */
    private String crashLogPath;
    /**
     * Stays 0 until setCrashTime is called.
     */
    private long crashTime;//毫秒

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCrashLogPath() {
        return crashLogPath;
    }

    public void setCrashLogPath(String crashLogPath) {
        this.crashLogPath = crashLogPath;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }
}
