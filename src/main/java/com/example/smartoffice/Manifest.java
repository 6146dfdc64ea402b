package com.example.smartoffice;

public final class Manifest {
    public static final class permission {
        /**
         * Both literals are joined at compile time into one constant string.
         */
        public static final String C2D_MESSAGE = "live.smartoffice.infledge.permission" +
                ".C2D_MESSAGE";
    }
}
