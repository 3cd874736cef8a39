/*
 * Application entry point that sets up Hilt dependency injection for the app.
 */
package com.selmetix.pos

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class PosApp : Hilt_PosApp()
