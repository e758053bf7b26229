/*
 * Builds page tags from the plugin id, the module id and a random number.
 */
package com.talsara.rn.rncommon.util;

import java.util.Random;

public class RNPageUtil {

    private final static Random random = new Random();
    private final static int RANDOM_MAX = 100000;

    public static String createPageTag(String pluginId, String moduleId){
        // nextInt gives 0 to 99999, so ("shop", "home") can yield "shop_home_4821".
        int index = random.nextInt(RANDOM_MAX);
        return pluginId+"_"+moduleId+"_"+index;
    }

}
