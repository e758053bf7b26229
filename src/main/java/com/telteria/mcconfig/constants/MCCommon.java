package com.telteria.mcconfig.constants;

/**
 * Codes shared by the live and meeting modules.
 */
public class MCCommon {
    private MCCommon() {
    }

    /**
     * State of a live or meeting as the server's live_status gives it: 50 not started, 51 on air,
     * 60 ended and 61 ended with a replay, 70 cancelled. Any other code is Unknown.
     */
    public enum LiveCreatedStatus {
        To_start(50), Started(51), End(60, 61), Cancelled(70), Unknown();

        private final int[] codes;

        LiveCreatedStatus(int... codes) {
            this.codes = codes;
        }

        public static LiveCreatedStatus getStatus(int liveStatus) {
            for (LiveCreatedStatus status : values()) {
                for (int code : status.codes) {
                    if (code == liveStatus) {
                        return status;
                    }
                }
            }
            return Unknown;
        }
    }
}
