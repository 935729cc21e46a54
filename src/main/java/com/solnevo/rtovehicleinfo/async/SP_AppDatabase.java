package com.solnevo.rtovehicleinfo.async;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class SP_AppDatabase extends RoomDatabase {
    /**
     * This name is the database file on disk. Changing it opens a new, empty database.
     */
    private static String DB_NAME = "VEHICLE_DATABASE";

    private static SP_AppDatabase INSTANCE;

    public static synchronized SP_AppDatabase getDatabase(final Context context) {
        // Lazy creation under the class lock, so threads that ask at once share one instance.
        // Main-thread queries are allowed, so callers may read on the UI thread.
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context, SP_AppDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }


        return INSTANCE;
    }

    public static void disposeInstance() {
        // The next getDatabase call builds a new instance. The old one is not closed here.
        INSTANCE = null;
    }

    public abstract SP_VehicleDao vehicleDao();
}
