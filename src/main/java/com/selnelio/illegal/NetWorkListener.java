package com.selnelio.illegal;

/**
 * Answer to a NetWorkHelper request; called on a worker thread, or at once for a rejected request.
 */
public interface NetWorkListener {
    void onRequestSuccess(String content);

    void onRequestFailed(int code, String message);
}
