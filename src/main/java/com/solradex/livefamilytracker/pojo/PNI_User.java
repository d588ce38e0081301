package com.solradex.livefamilytracker.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A user as stored under users/<id>. Gson turns each node into this class, so the JSON names are
 * the keys the screens write: online, lat and lng, and groupid for the user's groups.
 */
public class PNI_User {
    private String name;
    private String email;
    private String password;
    private String number;
    private String image;
    private double lat;
    private double lng;
    private boolean online;

    // The address, worked out on the device from lat and lng. Transient, so Gson neither stores
    // nor reads it.
    private transient String location;

    // The user's group ids, pushed under users/<id>/groupid: push key -> group id.
    @SerializedName("groupid")
    private Map<String, String> groupList;

    // Gson needs a no-argument constructor.
    public PNI_User() {
    }

    public PNI_User(String name, String email, String password, String number, String image) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.number = number;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getNumber() {
        return number;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Map<String, String> getGroupList() {
        return groupList;
    }
}
