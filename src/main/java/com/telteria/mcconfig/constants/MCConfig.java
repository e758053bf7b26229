package com.telteria.mcconfig.constants;

/**
 * Per-environment settings of the shared modules.
 */
public class MCConfig {
    private MCConfig() {
    }

    /**
     * Where analytics events are posted: the stat host in production, the collector behind the api host elsewhere.
     */
    public static String getStatUrl(Environment env) {
        if (env == Environment.PROD) {
            return "https://stat.medhost.example/nut/stat";
        }
        return "https://api." + env.value() + ".medhost.example/cobra-collector/nut/stat";
    }
}
