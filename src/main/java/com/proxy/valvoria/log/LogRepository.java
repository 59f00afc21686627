package com.proxy.valvoria.log;

import coil.util._Logs;

import com.jalnedor.common.net.ApiService;

public final class LogRepository extends _Logs {
    /**
     * Assigned once in the constructor and never changed.
     */
    public final ApiService apiService;

    // Every variant selected by i is set up the same way
    public LogRepository(ApiService apiService, int i) {
        this.apiService = apiService;
    }
}
