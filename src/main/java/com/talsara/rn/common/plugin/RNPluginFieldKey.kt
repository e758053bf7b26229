/*
 * Holds the file name of the bundled plugin list and the keys under which PluginHelper stores each
 * plugin's record.
 */
package com.talsara.rn.common.plugin

object RNPluginFieldKey {
    const val JSON_FILE = "users_plugin.profile"
    const val MIN_HOST_VERSION = "users_biz_min_host_version"
    const val MAX_HOST_VERSION = "users_biz_max_host_version"
    const val FILE_FULL_PATH = "users_biz_file_full_path"
    const val MD5 = "users_biz_file_md5"
    const val FILE_PATH = "users_biz_file_path"
    const val PLUGIN_VERSION = "users_biz_plugin_version"
    const val PLUGIN_UNPACKING = "users_biz_unpacking"
}
