package com.telteria.mcconfig.constants;

/**
 * The backend environment, told by the host of the base URL (api.d1.*, api.t1.*, api.pre.*, else production).
 */
public enum Environment {
    DEV("d1"), TEST("t1"), PRE("pre"), PROD("api");

    private final String value;

    Environment(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static Environment getEnv(String url) {
        if (url != null) {
            for (Environment env : values()) {
                if (env != PROD && url.contains("." + env.value + ".")) {
                    return env;
                }
            }
        }
        return PROD;
    }
}
