/*
 * Lets a listener receive either a list of vehicle records or a result message string.
 */
package com.solnevo.rtovehicleinfo.async;

import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import java.util.ArrayList;

public interface SP_RtoCallBack {

    void getRtoData( ArrayList<SP_VehicleTable> tcl);

    void getRtoMessage(String str_result);
}
