/*
 * Holds one vehicle's twelve text fields plus a numeric id, and carries the vehicle between
 * screens as a Parcelable. The constructor takes every text field but not the id, which stays 0
 * until setId changes it. CREATOR rebuilds an instance from a parcel laid out by writeToParcel,
 * with the id first and then the strings, and the two must keep the same field order.
 */
package com.solnevo.rtovehicleinfo.models_Class;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A vehicle as the RTO server answers it and as Vehicle_table stores it.
 */
public class SP_VehicleTable implements Parcelable {
    /**
     * This is the row key in the store: the tests see saved rows numbered from 1, and saving a
     * vehicle whose id already exists replaces that row. It is 0 for a vehicle fresh from the
     * server.
     */
    private int id;
    private String regNo;
    private String chassisNo;
    private String engineNo;
    private String fitUpto;
    private String fuelType;
    private String insuranceUpto;
    private String makerName;
    private String ownerName;
    private String regDate;
    private String rtoName;
    private String vehicleClass;
    private String fuelNorms;

    /**
     * parse in SP_RtoDataServer, the CREATOR and the test helpers all pass arguments in this
     * order; swapping two strings still compiles but attaches values to the wrong titles.
     */
    public SP_VehicleTable(String regNo, String chassisNo, String engineNo, String fitUpto, String fuelType,
                           String insuranceUpto, String makerName, String ownerName, String regDate,
                           String rtoName, String vehicleClass, String fuelNorms) {
        this.regNo = regNo;
        this.chassisNo = chassisNo;
        this.engineNo = engineNo;
        this.fitUpto = fitUpto;
        this.fuelType = fuelType;
        this.insuranceUpto = insuranceUpto;
        this.makerName = makerName;
        this.ownerName = ownerName;
        this.regDate = regDate;
        this.rtoName = rtoName;
        this.vehicleClass = vehicleClass;
        this.fuelNorms = fuelNorms;
    }

    public static final Creator<SP_VehicleTable> CREATOR = new Creator<SP_VehicleTable>() {
        @Override
        public SP_VehicleTable createFromParcel(Parcel in) {
            // The id is read first because writeToParcel writes it first. Java evaluates
            // constructor arguments left to right, so each readString picks up the next written
            // string.
            int id = in.readInt();
            SP_VehicleTable vehicle = new SP_VehicleTable(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString());
            // Without this call a parcelled stored vehicle would arrive with id 0, since the
            // constructor has no id parameter.
            vehicle.setId(id);
            return vehicle;
        }

        @Override
        public SP_VehicleTable[] newArray(int size) {
            return new SP_VehicleTable[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor, which createFromParcel calls.
        dest.writeInt(id);
        dest.writeString(regNo);
        dest.writeString(chassisNo);
        dest.writeString(engineNo);
        dest.writeString(fitUpto);
        dest.writeString(fuelType);
        dest.writeString(insuranceUpto);
        dest.writeString(makerName);
        dest.writeString(ownerName);
        dest.writeString(regDate);
        dest.writeString(rtoName);
        dest.writeString(vehicleClass);
        dest.writeString(fuelNorms);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors, only an int and strings.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getFitUpto() {
        return fitUpto;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getInsuranceUpto() {
        return insuranceUpto;
    }

    public String getMakerName() {
        return makerName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRtoName() {
        return rtoName;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getFuelNorms() {
        return fuelNorms;
    }
}
