// Stand-in for the card terminal's vendor SDK (a device that can't be had here): SDK start-up result.
package com.melmerio.appsdk.client;

public interface ISdkStatue {
    void sdkInitSuccessed();

    void sdkInitFailed();
}
