package com.proxy.valvoria.util

/**
 * Where a published node list comes from: the database at start, a network load, or a protocol
 * change.
 */
enum class NodesState {
    Cache,
    Loaded,
    ChangeProtocol
}

/**
 * The node list request: running, done, or failed (the request threw or the server refused it).
 */
enum class RefreshState {
    Loading,
    Success,
    Failed
}

/**
 * The pings that follow a node list load.
 */
enum class PingState {
    Pinging,
    PingEnd
}
