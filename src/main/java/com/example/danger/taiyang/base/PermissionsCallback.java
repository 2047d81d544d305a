/*
 * Callback with one method for success and one for failure.
 */
package com.example.danger.taiyang.base;

public interface PermissionsCallback {
        void onSuccess();
        void onFailuer();
    }
