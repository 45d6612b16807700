package com.jd.ad.sdk.constants;

public class AdTypes {

    public enum AdType {
        /**
         * getValue returns this number, not the ordinal, so reordering constants leaves it
         * unchanged.
         */
        BANNER(1);

        private final int value;

        AdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Why an exposure was reported: the view passed the visibility checks, or a click forced it.
    public enum ExposureReason {
        /**
         * getCode gives 1 or 2 whatever the declaration order.
         */
        EXPOSURE_VALID(1),
        EXPOSURE_FORCE(2);

        private final int code;

        ExposureReason(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
