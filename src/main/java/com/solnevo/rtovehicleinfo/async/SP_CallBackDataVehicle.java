/*
 * Callback that receives the list of stored vehicles once a fetch finishes.
 */
package com.solnevo.rtovehicleinfo.async;

import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import java.util.List;

public interface SP_CallBackDataVehicle {

    void dataVehicle(List<SP_VehicleTable> vehicleTableList);
}
