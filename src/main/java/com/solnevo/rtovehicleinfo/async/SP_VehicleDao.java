/*
 * Operations on stored vehicles: read all, insert one or many, and delete by id, which returns the
 * count removed.
 */
package com.solnevo.rtovehicleinfo.async;

import com.solnevo.rtovehicleinfo.models_Class.SP_VehicleTable;

import java.util.ArrayList;
import java.util.List;

public interface SP_VehicleDao {

    List<SP_VehicleTable> getAllUser() throws Throwable;

    void addUser(SP_VehicleTable user);

    void insertAl(ArrayList<SP_VehicleTable> dataList);


    int deleteById(int key);

}
