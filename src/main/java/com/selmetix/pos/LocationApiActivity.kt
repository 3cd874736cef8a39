/*
 * Fetches one location fix through LocationApi and returns it as this activity's result. onCreate
 * checks the fine and coarse location permissions and either asks for them or marks permission as
 * already granted; otherwise onRequestPermissionsResult supplies the answer. Both paths meet in
 * permissionAnswer, which a coroutine awaits after posLib reports ready. Only then does the
 * coroutine start LocationApi, take a fix, read the coordinates and stop it before finishing.
 */
package com.selmetix.pos

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.databinding.ActivityApiLocationBinding
import com.selmetix.pos.posHelper.PosLib
import com.melmerio.trans.api.LocationApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns one location reading to the caller as "lat" and "lng" extras with RESULT_OK, then closes
 * itself. The reading waits for the location permission; if it is refused, the result is
 * RESULT_CANCELED.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LocationApiActivity : Hilt_LocationApiActivity() {
    private lateinit var binding: ActivityApiLocationBinding

    @Inject
    lateinit var posLib: PosLib

    /**
     * Lets onRequestPermissionsResult tell this activity's own permission request apart from any
     * other.
     */
    private val PERMISSIONS_REQUEST_CODE = 1200

    /**
     * Links the permission callback to the coroutine; only the first complete call takes effect
     * and later ones are ignored.
     */
    private val permissionAnswer = CompletableDeferred<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityApiLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = intent
        // A missing extra or a null intent falls back to 10, which is passed unchanged to
        // LocationLoc_Api.
        val timeout = intent?.getIntExtra("timeout", 10) ?: 10

        var hasFinePermission =
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
        var hasCoarsePermission =
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        var lat = 0.0
        var lng = 0.0

        // Both permissions must already be granted to skip the request; if either is missing, both
        // are requested.
        if (hasCoarsePermission != PackageManager.PERMISSION_GRANTED || hasFinePermission != PackageManager.PERMISSION_GRANTED ) {
            requestPermissions()
        } else {
            permissionAnswer.complete(true)
        }
        // Runs on the IO dispatcher, so the readiness polling and the LocationApi calls stay off
        // the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // Wait until the POS library has finished initialising
            while (!posLib.ready) {
                delay(500)
            }
            // Suspends until the permission outcome is known; a refusal ends the activity before
            // LocationApi is called.
            if (!permissionAnswer.await()) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return@launch
            }
            // LocationLoc_Api takes the fix with the caller's timeout, both coordinates are read
            // after it returns, and LocationStop_Api runs only once they are read.
            LocationApi.SetLocationType_Api(0)
            LocationApi.LocationStart_Api()
            LocationApi.LocationLoc_Api(timeout)
            lat = LocationApi.LocationGetLat_Api()
            lng = LocationApi.LocationGetLng_Api()
            LocationApi.LocationStop_Api()
            val resultIntent = Intent()
            resultIntent.putExtra("lat", lat)
            resultIntent.putExtra("lng", lng)

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
            PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Counts as granted only when every requested permission was granted; an empty
            // grantResults counts as refusal, so denying fine but granting coarse gives false.
            permissionAnswer.complete(
                grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            )
        }
    }
}
