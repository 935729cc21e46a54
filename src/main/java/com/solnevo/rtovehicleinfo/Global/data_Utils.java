package com.solnevo.rtovehicleinfo.Global;

/**
 * Twelve titles. A new field needs its title at the matching position here.
 */
public class data_Utils {
    /**
     * Row titles of the details screen, in the order of data_value in SP_OwnerActivity.
     */
    public static final String[] VEHICLE_TITLE = {
            "Registration No", "Chassis No", "Engine No", "Fitness Upto", "Fuel Type", "Insurance Upto",
            "Maker", "Owner", "Registration Date", "RTO", "Vehicle Class", "Fuel Norms"
    };
}
