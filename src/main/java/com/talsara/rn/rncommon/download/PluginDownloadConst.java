package com.talsara.rn.rncommon.download;

/**
 * FAIL_TYPE_* codes are positive and TASK_STATUS_* codes are small signed values.
 * ALHPluginDownloadService treats -1 as failure, so an illegal-task result from adding tasks is
 * reported through onFail.
 */
public interface PluginDownloadConst {

    //success code
    int SUCCESS = 0;

    //failed type ,pluginId not exist when check
    int FAIL_TYPE_PLUGIN_ID_NOT_EXIST = 1000;

    //api interface fail
    int FAIL_TYPE_API_FAIL = 1001;

    //downloading task fail
    int FAIL_TYPE_DOWNLOAD_ERROR = 1002;

    //download finished but unzip fail
    int FAIL_TYPE_UNZIP_FAIL = 1003;

    //download or unzip finished
    int FAIL_TYPE_DOWNLOAD_OR_UNZIP_FINISHED = 1007;

    //exception
    int FAIL_TYPE_EXCEPTION = 1004;

    //file not exist when compute has downloaded task
    int FAIL_TYPE_FILE_NOT_EXIST = 1005;

    //file error
    int FAIL_TYPE_FILE_ERROR = 1006;

    //retry count full
    int FAIL_TYPE_RETRY_MAX_COUNT = 1008;

    //task unknown error when add
    int TASK_STATUS_TASK_UNKNOWN_ERROR = -2;
    //task illegal when add, task is illegal.
    int TASK_STATUS_TASK_ILLEAGAL = -1;
    //task exist when add
    int TASK_STATUS_TASK_EXIST = 1;
    //task add success
    int TASK_STATUS_ADD_SUCCESS = 2;
}
