/*
 * Runs LocationApiActivity under Robolectric with a timeout extra of 1 and checks the lat and lng
 * extras it returns. A position set on LocationHandler comes back as given. When the location is
 * cleared first, both extras come back as 0.0.
 */
package com.selmetix.pos

import android.Manifest
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.melmerio.appsdk.client.LocationHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationApiActivityTest {

    private fun call(): Intent {
        // Both location permissions are granted before the launch, so the activity runs with
        // location access.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationApiActivity::class.java)
            .putExtra("timeout", 1)
        val activity = Robolectric.buildActivity(LocationApiActivity::class.java, intent).setup().get()
        // The result intent is read only once the activity is finishing, by which point it has set
        // its result.
        idleUntil { activity.isFinishing }
        return shadowOf(activity).resultIntent
    }

    @Test
    fun fixIsReturnedAndTimeOutGivesNone() {
        LocationHandler.setLocation(35.6892, 51.3890)
        val fix = call()
        assertEquals(35.6892, fix.getDoubleExtra("lat", 0.0), 1e-9)
        assertEquals(51.3890, fix.getDoubleExtra("lng", 0.0), 1e-9)

        // no fix before the time-out: the screen returns no position
        LocationHandler.clearLocation()
        val none = call()
        // The default of -1.0 shows that the extras are present and hold 0.0, rather than being
        // absent.
        assertEquals(0.0, none.getDoubleExtra("lat", -1.0), 1e-9)
        assertEquals(0.0, none.getDoubleExtra("lng", -1.0), 1e-9)
    }
}
